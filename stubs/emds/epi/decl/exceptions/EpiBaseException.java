// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.exceptions;

public class EpiBaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public EpiBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
