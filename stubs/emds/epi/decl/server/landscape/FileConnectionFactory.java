// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.landscape;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.modell.EnvironmentEntry;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.security.Credential;
import emds.epi.impl.landscapedirectory.OrchestraFile;

import java.io.File;

/** A "filepath" entry: the folder value.path. The stand-in reaches it alike for every credential. */
public class FileConnectionFactory extends ConnectionFactory {

    public FileConnectionFactory(EnvironmentEntry entry) {
        super(entry);
    }

    public OrchestraFile getFile(NamedReference<Credential> credential) {
        return new OrchestraFile(new File(getEntry().getValue("path")));
    }

    public void testEntry() throws ConfigurationException {
        if (!getFile(null).isDirectory()) {
            throw new ConfigurationException("no folder " + getEntry().getValue("path"));
        }
    }
}
