// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.esb;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.decl.modell.ServiceProvider;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.util.wsdl.WSDLComposition;

import java.io.File;

/** A service provider names its WSDL file (key wsdl), which lies in the scenario folder. */
public class EnterpriseServiceRegistry {

    public ServiceInfoRecord getServiceInfo(Reference<ServiceProvider> provider) throws EpiBaseException {
        String scenarioIdentifier = provider.getProcessScenarioID();
        PersistenceService persistence =
                (PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class);
        ScenarioElement element = persistence.getProcessScenario(scenarioIdentifier).load(provider);
        String wsdl = element == null ? null : element.getSettings().get("wsdl");
        if (wsdl == null) {
            throw new ConfigurationException("no WSDL for " + provider);
        }
        return new ServiceInfoRecord(new WSDLComposition(new File(PersistenceService.getScenarioFolder(scenarioIdentifier), wsdl)));
    }
}
