// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.landscape;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.EnvironmentEntry;

public abstract class ConnectionFactory {

    private final EnvironmentEntry entry;

    protected ConnectionFactory(EnvironmentEntry entry) {
        this.entry = entry;
    }

    public EnvironmentEntry getEntry() {
        return entry;
    }

    /** Fails where the resource of the entry cannot be reached. */
    public abstract void testEntry() throws EpiBaseException;
}
