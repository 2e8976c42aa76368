// Stand-in for the Orchestra server, written from the calls of the customer API.
package sofxt.framework.api;

public class ComponentException extends Exception {

    private static final long serialVersionUID = 1L;

    public ComponentException(String message) {
        super(message);
    }
}
