// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine;

import java.util.HashMap;
import java.util.Map;

/** The variables (also given as properties) and the default error of a flow. */
public class VariableContainer {

    private final Map<String, Object> variables = new HashMap<String, Object>();
    private ErrorObject defaultError;

    public void setVariable(String name, Object value) {
        variables.put(name, value);
    }

    public boolean hasVariable(String name) {
        return variables.containsKey(name);
    }

    public Object getVariable(String name) {
        return variables.get(name);
    }

    public Map<String, Object> getProperties() {
        return variables;
    }

    public ErrorObject getDefaultError() {
        return defaultError;
    }

    public void setDefaultError(ErrorObject defaultError) {
        this.defaultError = defaultError;
    }
}
