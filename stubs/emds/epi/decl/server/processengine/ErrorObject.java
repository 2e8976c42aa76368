// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine;

public class ErrorObject {

    private final String message;

    public ErrorObject(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
