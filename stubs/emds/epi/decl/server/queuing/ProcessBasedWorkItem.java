// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.queuing;

import emds.epi.decl.server.processengine.TokenReference;

/** A work item of a process token. */
public class ProcessBasedWorkItem implements WorkItem {

    private final TokenReference tokenReference;

    public ProcessBasedWorkItem(TokenReference tokenReference) {
        this.tokenReference = tokenReference;
    }

    public TokenReference getTokenReference() {
        return tokenReference;
    }
}
