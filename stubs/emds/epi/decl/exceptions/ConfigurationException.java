// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.exceptions;

/** Something named in a scenario or a configuration is missing or wrong. */
public class ConfigurationException extends EpiBaseException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message) {
        super(message, null);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
