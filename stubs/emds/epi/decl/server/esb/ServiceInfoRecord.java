// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.esb;

import emds.util.wsdl.WSDLComposition;

public class ServiceInfoRecord {

    private final WSDLComposition wsdlComposition;

    public ServiceInfoRecord(WSDLComposition wsdlComposition) {
        this.wsdlComposition = wsdlComposition;
    }

    public WSDLComposition getWsdlComposition() {
        return wsdlComposition;
    }
}
