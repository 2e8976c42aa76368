// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.baseservices;

import java.util.HashMap;
import java.util.Map;

/** Serves one instance per service name, made on the first request from the requested type. */
public class ServiceRegistry {

    private static final Map<String, Object> services = new HashMap<String, Object>();

    public static synchronized Object getServiceInstance(String name, Class<?> type) {
        Object service = services.get(name);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create service " + name, e);
            }
            services.put(name, service);
        }
        return service;
    }
}
