// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.baseservices;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.impl.modell.FileContainer;
import emds.epi.impl.modell.StreamBasedFileSystemScenario;

import java.io.File;
import java.io.IOException;

/**
 * Reads scenario X from the folder X below the folder that the system property
 * orchestra.scenarios names (default stubs/scenarios), at each look-up.
 */
public class PersistenceService {

    public static File getScenarioFolder(String scenarioIdentifier) {
        return new File(System.getProperty("orchestra.scenarios", "stubs/scenarios"), scenarioIdentifier);
    }

    public ProcessScenario getProcessScenario(String scenarioIdentifier) throws EpiBaseException {
        File folder = getScenarioFolder(scenarioIdentifier);
        if (!folder.isDirectory()) {
            throw new ConfigurationException("no scenario " + scenarioIdentifier + " in " + folder);
        }
        StreamBasedFileSystemScenario scenario = new StreamBasedFileSystemScenario(scenarioIdentifier);
        try {
            scenario.initFromContainer(new FileContainer(folder));
        } catch (IOException e) {
            throw new ConfigurationException("cannot read scenario " + scenarioIdentifier, e);
        }
        return scenario;
    }

    public ProcessScenarioReader getProcessScenarioReader(String scenarioIdentifier) throws EpiBaseException {
        return getProcessScenario(scenarioIdentifier);
    }
}
