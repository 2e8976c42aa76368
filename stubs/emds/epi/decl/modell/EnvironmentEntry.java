// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.landscape.data.LandscapeEntryValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** An entry of the landscape: keys entryType, address, value.NAME and description.NAME. */
public class EnvironmentEntry extends ScenarioElement {

    public EnvironmentEntry(String processScenarioID, String name) {
        super(processScenarioID, "EnvironmentEntry", name);
    }

    public String getEntryTypeName() {
        return getSettings().get("entryType");
    }

    public String getAddressInfo() {
        return getSettings().get("address");
    }

    public String getValue(String name) {
        return getSettings().get("value." + name);
    }

    public List<LandscapeEntryValue> getProperties() throws EpiBaseException {
        List<LandscapeEntryValue> result = new ArrayList<LandscapeEntryValue>();
        for (Map.Entry<String, String> setting : getSettings().entrySet()) {
            if (setting.getKey().startsWith("value.")) {
                String name = setting.getKey().substring("value.".length());
                result.add(new LandscapeEntryValue(name, setting.getValue(), getSettings().get("description." + name)));
            }
        }
        return result;
    }
}
