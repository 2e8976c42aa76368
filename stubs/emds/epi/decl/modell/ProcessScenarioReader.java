// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

import java.util.List;

public interface ProcessScenarioReader {

    /** The elements that are instances of the given type. */
    <T extends ScenarioElement> List<ScenarioElementInfo<T>> getInfos(Class<T> type);
}
