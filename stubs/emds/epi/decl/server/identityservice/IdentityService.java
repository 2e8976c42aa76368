// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.identityservice;

public class IdentityService {

    private final IdentifierStrategy sequence = new IdentifierStrategy();

    /** The strategy EXT_SEQUENCE, null for any other name. */
    public IdentifierStrategy getStrategy(String name) {
        return name.equals("EXT_SEQUENCE") ? sequence : null;
    }
}
