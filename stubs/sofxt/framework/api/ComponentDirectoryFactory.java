// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

public class ComponentDirectoryFactory {

    private static final ComponentDirectory instance = new ComponentDirectory();

    public static ComponentDirectory getInstance() {
        return instance;
    }
}
