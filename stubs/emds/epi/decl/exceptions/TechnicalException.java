// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.exceptions;

/** A failure of the server or of a resource; the stand-in does not tell fatal ones apart. */
public class TechnicalException extends EpiBaseException {

    private static final long serialVersionUID = 1L;

    public TechnicalException(String message, Throwable cause, boolean fatal) {
        super(message, cause);
    }

    public TechnicalException(String message, boolean fatal) {
        this(message, null, fatal);
    }

    public TechnicalException(Throwable cause, boolean fatal) {
        this(String.valueOf(cause), cause, fatal);
    }
}
