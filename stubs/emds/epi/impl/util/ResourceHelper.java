// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.util;

public class ResourceHelper {

    /** Closes quietly; null is ignored. */
    public static void close(AutoCloseable resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (Exception e) {
                // nothing to do
            }
        }
    }
}
