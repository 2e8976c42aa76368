// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell.security;

import emds.epi.decl.modell.ScenarioElement;

public class Role extends ScenarioElement {

    public Role(String processScenarioID, String name) {
        super(processScenarioID, "Role", name);
    }
}
