// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

public class ServiceProvider extends ScenarioElement {

    public ServiceProvider(String processScenarioID, String name) {
        super(processScenarioID, "ServiceProvider", name);
    }
}
