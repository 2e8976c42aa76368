// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine;

public class TokenReference {

    private final ProcessReference processReference;
    private final String uniqueIdentifier;

    public TokenReference(ProcessReference processReference, String uniqueIdentifier) {
        this.processReference = processReference;
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public ProcessReference getProcessReference() {
        return processReference;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }
}
