// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell.security;

import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ScenarioElement;

import java.util.Set;

/** A user: keys user, password, roles and groups (comma lists). */
public class Credential extends ScenarioElement {

    public Credential(String processScenarioID, String name) {
        super(processScenarioID, "Credential", name);
    }

    public Set<NamedReference<Role>> getRoles() {
        return NamedReference.parse(getReference().getProcessScenarioID(), getSettings().get("roles"));
    }

    public Set<NamedReference<SecGroup>> getGroups() {
        return NamedReference.parse(getReference().getProcessScenarioID(), getSettings().get("groups"));
    }
}
