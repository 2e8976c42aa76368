// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.service;

import emds.epi.decl.exceptions.ConfigurationException;

import java.net.MalformedURLException;
import java.net.URL;

public class EndpointFactory {

    public static DynamicEndpoint createSOAPEndpoint(String url) throws ConfigurationException {
        try {
            return new DynamicEndpoint("soap", null, new URL(url).toString());
        } catch (MalformedURLException e) {
            throw new ConfigurationException("malformed URL " + url, e);
        }
    }

    /** For "name:class=full.ClassName": the name and the class. */
    public static DynamicEndpoint createDynamicJavaEndpoint(String instanceName) {
        String[] nameAndClass = instanceName.split(":class=", 2);
        return new DynamicEndpoint("java", nameAndClass[0], nameAndClass.length > 1 ? nameAndClass[1] : null);
    }
}
