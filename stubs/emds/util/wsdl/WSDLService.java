// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.wsdl;

import java.util.List;

public class WSDLService {

    private final List<WSDLPort> ports;

    public WSDLService(List<WSDLPort> ports) {
        this.ports = ports;
    }

    public List<WSDLPort> getPorts() {
        return ports;
    }
}
