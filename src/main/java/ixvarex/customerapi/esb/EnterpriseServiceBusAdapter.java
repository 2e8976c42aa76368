/*
 * Collects the SOAP endpoint URLs of a named service provider in a process scenario. The scenario
 * is read through the persistence service and its providers are matched by name. For each match,
 * the service info from the enterprise service registry is walked through its WSDL services and
 * their ports.
 */
package ixvarex.customerapi.esb;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.ProcessScenarioReader;
import emds.epi.decl.modell.ScenarioElementInfo;
import emds.epi.decl.modell.ServiceProvider;
import emds.epi.decl.server.baseservices.PersistenceService;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.esb.EnterpriseServiceRegistry;
import emds.epi.decl.server.esb.ServiceInfoRecord;
import emds.util.wsdl.SOAPPortData;
import emds.util.wsdl.WSDLPort;
import emds.util.wsdl.WSDLService;

import java.util.ArrayList;
import java.util.List;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class EnterpriseServiceBusAdapter
{
    
    public static List<String> getServiceURLS(String scenarioIdentifier, String serviceProviderName) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(EnterpriseServiceBusAdapter.class, "getServiceURLS", false, null);
        try
        {
            EnterpriseServiceRegistry serviceRegistry = 
                    (EnterpriseServiceRegistry) ServiceRegistry.getServiceInstance("EnterpriseServiceRegistry", EnterpriseServiceRegistry.class);
            PersistenceService persistenceService = (PersistenceService) ServiceRegistry.getServiceInstance("PersistenceService", PersistenceService.class);
            ProcessScenarioReader scenarioReader = persistenceService.getProcessScenarioReader(scenarioIdentifier);
            // This list is filled across all matching providers and is returned even when no name
            // matches.
            List<String> resultList = new ArrayList<String>();
            List<ScenarioElementInfo<ServiceProvider>> result = scenarioReader.getInfos(ServiceProvider.class);
            // A scenario with no providers yields an empty list, not null.
            if (result == null || result.size() == 0)
            {
                return resultList;
            }

            for (ScenarioElementInfo<ServiceProvider> entry : result)
            {
                // The match is exact and case-sensitive, and every provider with this name
                // contributes, so URLs from several matches are appended in scenario order and
                // duplicates are kept.
                if (entry.getName().equals(serviceProviderName))
                {
                    ServiceInfoRecord infoRecord = serviceRegistry.getServiceInfo(entry.getReference());
                    for (WSDLService service : infoRecord.getWsdlComposition().getAllServices())
                    {
                        for (WSDLPort port : service.getPorts())
                        {
                            // Ports whose data is not SOAPPortData are skipped, so a service with
                            // only non-SOAP ports adds nothing.
                            if (port.getPortData() instanceof SOAPPortData)
                            {
                                resultList.add(((SOAPPortData)port.getPortData()).getServiceURL());
                            }
                        }
                    }
                }
            }            
            return resultList;
        }
        catch (EpiBaseException e)
        {
            throw new OrchestraCustomerException("Failed to obtain service urls for required service", e);
        }
    }

}
