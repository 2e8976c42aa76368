// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.service;

/** An endpoint a dynamic resource calls: its protocol ("soap" or "java"), name and address. */
public class DynamicEndpoint {

    private final String protocol;
    private final String name;
    private final String address;

    DynamicEndpoint(String protocol, String name, String address) {
        this.protocol = protocol;
        this.name = name;
        this.address = address;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
