// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import java.util.HashMap;
import java.util.Map;

/**
 * An element of a scenario. Its own keys from the scenario are its settings. Its fields are not
 * final, so that the configuration XML of the customer API shows them.
 */
public class ScenarioElement {

    private String processScenarioID;
    private String type;
    private String name;
    private String description;
    private Map<String, String> settings = new HashMap<String, String>();

    public ScenarioElement(String processScenarioID, String type, String name) {
        this.processScenarioID = processScenarioID;
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Map<String, String> getSettings() {
        return settings;
    }

    public Reference<? extends ScenarioElement> getReference() {
        return new Reference<ScenarioElement>(processScenarioID, type, name);
    }
}
