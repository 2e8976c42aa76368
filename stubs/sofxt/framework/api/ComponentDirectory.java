// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

import java.util.HashMap;
import java.util.Map;

/** The managed components that the host registered, by key. */
public class ComponentDirectory {

    private final Map<String, ManagedComponentBase> components = new HashMap<String, ManagedComponentBase>();

    public synchronized void register(String key, ManagedComponentBase component) {
        components.put(key, component);
    }

    /** The component of that key, null for an unknown key. */
    public synchronized Object getComponent(String key, Class<?> type) throws ComponentException {
        return components.get(key);
    }
}
