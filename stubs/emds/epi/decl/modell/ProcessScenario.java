// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A scenario held in memory: its id, name, description and elements. */
public class ProcessScenario implements ProcessScenarioReader {

    protected String id;
    protected String name;
    protected String description;
    private final Map<String, ScenarioElement> elements = new LinkedHashMap<String, ScenarioElement>();

    public ProcessScenario(String id) {
        this.id = id;
    }

    public String getUnqiueID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public <T extends ScenarioElement> List<T> elements(Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (ScenarioElement element : elements.values()) {
            if (type.isInstance(element)) {
                result.add(type.cast(element));
            }
        }
        return result;
    }

    public <T extends ScenarioElement> List<ScenarioElementInfo<T>> getInfos(Class<T> type) {
        List<ScenarioElementInfo<T>> result = new ArrayList<ScenarioElementInfo<T>>();
        for (T element : elements(type)) {
            result.add(new ScenarioElementInfo<T>(element));
        }
        return result;
    }

    public List<ScenarioElementInfo<ScenarioElement>> getInfos(String typeName) {
        List<ScenarioElementInfo<ScenarioElement>> result = new ArrayList<ScenarioElementInfo<ScenarioElement>>();
        for (ScenarioElementInfo<ScenarioElement> info : getInfos(ScenarioElement.class)) {
            if (info.getReference().getTypeName().equals(typeName)) {
                result.add(info);
            }
        }
        return result;
    }

    /** The element, or null where the scenario has none under that reference. */
    public ScenarioElement load(Reference<?> reference) {
        return elements.get(reference.toString());
    }

    public void store(ScenarioElement element) {
        elements.put(element.getReference().toString(), element);
    }
}
