// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.util;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.decl.modell.ScenarioElementInfo;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;

public class ProcessScenarioHelper {

    public static <T extends ScenarioElement> Reference<T> findScenarioElement(String scenarioIdentifier, Class<T> type,
            String name) throws EpiBaseException {
        PersistenceService persistence =
                (PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class);
        for (ScenarioElementInfo<T> info : persistence.getProcessScenario(scenarioIdentifier).getInfos(type)) {
            if (info.getName().equals(name)) {
                return info.getReference();
            }
        }
        throw new ConfigurationException("no " + type.getSimpleName() + " " + name + " in scenario " + scenarioIdentifier);
    }
}
