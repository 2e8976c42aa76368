// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.wsdl;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.impl.util.XMLHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The services of a WSDL 1.1 file with the ports of each. */
public class WSDLComposition {

    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
    private static final List<String> SOAP =
            Arrays.asList("http://schemas.xmlsoap.org/wsdl/soap/", "http://schemas.xmlsoap.org/wsdl/soap12/");

    private final List<WSDLService> services = new ArrayList<WSDLService>();

    public WSDLComposition(File wsdlFile) throws ConfigurationException {
        NodeList serviceElements;
        try {
            serviceElements = XMLHelper.getDocumentBuilder().parse(wsdlFile).getElementsByTagNameNS(WSDL, "service");
        } catch (Exception e) {
            throw new ConfigurationException("cannot read the WSDL " + wsdlFile, e);
        }
        for (int i = 0; i < serviceElements.getLength(); i++) {
            List<WSDLPort> ports = new ArrayList<WSDLPort>();
            for (Element port : XMLHelper.childElements(serviceElements.item(i))) {
                if (!WSDL.equals(port.getNamespaceURI()) || !port.getLocalName().equals("port")) {
                    continue;
                }
                PortData portData = new PortData();
                for (Element address : XMLHelper.childElements(port)) {
                    if (SOAP.contains(address.getNamespaceURI()) && address.getLocalName().equals("address")) {
                        portData = new SOAPPortData(address.getAttribute("location"));
                    }
                }
                ports.add(new WSDLPort(portData));
            }
            services.add(new WSDLService(ports));
        }
    }

    public List<WSDLService> getAllServices() {
        return services;
    }
}
