// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.context;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;

/** Tracks the end of a runtime context: "open", "committed", "rolled back" or "closed". */
public class RuntimeContextHandle {

    private String state = "open";

    public String getState() {
        return state;
    }

    public void commit() throws EpiBaseException {
        if (state.equals("closed")) {
            throw new TechnicalException("the context is closed", false);
        }
        state = "committed";
    }

    public void rollback() {
        state = "rolled back";
    }

    public void close() {
        state = "closed";
    }
}
