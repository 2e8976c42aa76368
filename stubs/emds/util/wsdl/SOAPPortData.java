// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.wsdl;

/** A port with a SOAP 1.1 or 1.2 address. */
public class SOAPPortData extends PortData {

    private final String serviceURL;

    public SOAPPortData(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getServiceURL() {
        return serviceURL;
    }
}
