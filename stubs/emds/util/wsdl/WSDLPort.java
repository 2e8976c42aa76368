// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.wsdl;

public class WSDLPort {

    private final PortData portData;

    public WSDLPort(PortData portData) {
        this.portData = portData;
    }

    public PortData getPortData() {
        return portData;
    }
}
