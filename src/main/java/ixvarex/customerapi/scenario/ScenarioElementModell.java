package ixvarex.customerapi.scenario;

/**
 * An instance of this class represents a modell element. In opposite to
 * {@link ModellElement} instances, an instance of this class represents
 * concrete modell elements.
 * 
 * Dependent on the represented modell element, other instances of this class
 * are derived and regarded.
 * 
 */
public class ScenarioElementModell {

  private ModellElement elementInfo;

  private String description;

  public ScenarioElementModell(ModellElement elementInfo, String description) {
    this.elementInfo = elementInfo;
    this.description = description;
  }

  /**
   * 
   * @return the element information regarding this element.
   */
  public ModellElement getElementInfo() {
    return elementInfo;
  }

  /**
   * 
   * @return the description of this element. In case of a process the
   *         description of the process is returned, in case of services their
   *         descriptions ...
   */
  public String getDescription() {
    return description;
  }

}
