// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine;

public class ProcessReference {

    private final String processIdentifier;
    private final String globalSessionIdentifier;

    public ProcessReference(String processIdentifier, String globalSessionIdentifier) {
        this.processIdentifier = processIdentifier;
        this.globalSessionIdentifier = globalSessionIdentifier;
    }

    public String getProcessIdentifier() {
        return processIdentifier;
    }

    /** The global session of the process, null where it has none. */
    public String getGlobalSessionIdentifier() {
        return globalSessionIdentifier;
    }
}
