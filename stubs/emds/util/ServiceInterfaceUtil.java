// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceExchangePattern;
import emds.epi.decl.modell.ServiceInterface;

public class ServiceInterfaceUtil {

    private final ProcessScenario scenario;

    public ServiceInterfaceUtil(ProcessScenario scenario) {
        this.scenario = scenario;
    }

    /** Stores a new service interface, named after the channel, and makes it the channel's default operation. */
    public ServiceInterface createDefaultServiceInterface(Channel channel, ServiceExchangePattern pattern, String name,
            boolean oneWay, String description) {
        ServiceInterface serviceInterface =
                new ServiceInterface(channel.getReference().getProcessScenarioID(), channel.getName() + "." + name);
        serviceInterface.setDescription(description);
        scenario.store(serviceInterface);
        channel.setDefaultOperation(serviceInterface.getReference());
        return serviceInterface;
    }
}
