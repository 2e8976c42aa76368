// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import java.util.HashMap;
import java.util.Map;

/** Name, reference and info properties (the own keys) of a scenario element. */
public class ScenarioElementInfo<T extends ScenarioElement> {

    private final ScenarioElement element;

    ScenarioElementInfo(ScenarioElement element) {
        this.element = element;
    }

    public String getName() {
        return element.getName();
    }

    @SuppressWarnings("unchecked")
    public Reference<T> getReference() {
        return (Reference<T>) element.getReference();
    }

    public Map<String, String> getProperties() {
        return new HashMap<String, String>(element.getSettings());
    }
}
