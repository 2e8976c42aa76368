// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MessageProperties {

    private final Map<String, String> properties;

    public MessageProperties(Map<String, String> properties) {
        this.properties = properties == null ? new HashMap<String, String>() : new HashMap<String, String>(properties);
    }

    public Map<String, String> getUnmodifieableMap() {
        return Collections.unmodifiableMap(properties);
    }
}
