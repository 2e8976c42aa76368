// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import java.util.HashSet;
import java.util.Set;

/** Names an element of a scenario; equal by scenario id and name. */
public class NamedReference<T> {

    private final String processScenarioID;
    private final String name;

    public NamedReference(String processScenarioID, String name) {
        this.processScenarioID = processScenarioID;
        this.name = name;
    }

    /** The references named in a comma separated list, none for null. */
    public static <T> Set<NamedReference<T>> parse(String processScenarioID, String names) {
        Set<NamedReference<T>> result = new HashSet<NamedReference<T>>();
        if (names != null) {
            for (String name : names.split(",")) {
                result.add(new NamedReference<T>(processScenarioID, name.trim()));
            }
        }
        return result;
    }

    public String getProcessScenarioID() {
        return processScenarioID;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedReference && processScenarioID.equals(((NamedReference<?>) other).processScenarioID)
                && name.equals(((NamedReference<?>) other).name);
    }

    @Override
    public int hashCode() {
        return processScenarioID.hashCode() * 31 + name.hashCode();
    }
}
