package ixvarex.customerapi.scenario;

import java.util.Map;

/**
 * This class represents an environment entry.
 * 
 */
public class EnvironmentEntryModell extends ScenarioElementModell {

  private Map<String, String> landscapeValues;

  public EnvironmentEntryModell(ModellElement elementInfo, String description,
                                Map<String, String> landscapeValues) {
    super(elementInfo, description);
    this.landscapeValues = landscapeValues;
  }

  /**
   * 
   * @return the list of possible landscapes and values of the environment
   *         entry.
   */
  public Map<String, String> getLandscapeValues() {
    return landscapeValues;
  }
}
