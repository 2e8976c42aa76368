// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell.security;

import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.ScenarioElement;

import java.util.Set;

/** A group of users: key roles (a comma list). */
public class SecGroup extends ScenarioElement {

    public SecGroup(String processScenarioID, String name) {
        super(processScenarioID, "SecGroup", name);
    }

    public NamedReference<SecGroup> getNamedReference() {
        return new NamedReference<SecGroup>(getReference().getProcessScenarioID(), getName());
    }

    public Set<NamedReference<Role>> getRoles() {
        return NamedReference.parse(getReference().getProcessScenarioID(), getSettings().get("roles"));
    }
}
