// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.wsdl;

/** The address data of a port whose binding is not SOAP. */
public class PortData {
}
