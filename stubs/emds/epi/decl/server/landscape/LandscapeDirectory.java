// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.landscape;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.EnvironmentEntry;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;

/** Gives the connection factory of an environment entry of a scenario. */
public class LandscapeDirectory {

    public ConnectionFactory getConnectionByNameFactory(String scenarioIdentifier, String entryName, String typeName)
            throws EpiBaseException {
        PersistenceService persistence =
                (PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class);
        for (EnvironmentEntry entry : persistence.getProcessScenario(scenarioIdentifier).elements(EnvironmentEntry.class)) {
            if (!entry.getName().equals(entryName)) {
                continue;
            }
            if (!entry.getEntryTypeName().equals(typeName)) {
                throw new ConfigurationException("entry " + entryName + " is of type " + entry.getEntryTypeName() + ", not " + typeName);
            }
            if (typeName.equals("filepath")) {
                return new FileConnectionFactory(entry);
            } else if (typeName.equals("database connection")) {
                return new DatabaseConnectionFactory(entry);
            }
            throw new ConfigurationException("no connection for entries of type " + typeName);
        }
        throw new ConfigurationException("no environment entry " + entryName + " in scenario " + scenarioIdentifier);
    }
}
