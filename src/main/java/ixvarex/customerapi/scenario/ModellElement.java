package ixvarex.customerapi.scenario;

import java.util.Map;

/**
 * Any element can be represented by an instance of this class.
 */
public class ModellElement {

  private String uniqueIdentifier;

  private String name;

  private String type;

  private Map<String, String> infoProperties;

  public ModellElement(String uniqueIdentifier, String type, String name,
                       Map<String, String> infoProperties) {

    this.uniqueIdentifier = uniqueIdentifier;
    this.name = name;
    this.infoProperties = infoProperties;
    this.type = type;
  }

  /**
   * 
   * @return the unique identifier of this model element. The identifier is an
   *         internal identifier that might me non-readable.
   */
  public String getUniqueIdentifier() {
    return uniqueIdentifier;
  }

  /**
   * 
   * @return the name of the modell element.
   */
  public String getName() {
    return name;
  }

  /**
   * 
   * @return a map of information properties of the element.
   */
  public Map<String, String> getInfoProperties() {
    return infoProperties;
  }

  /**
   * 
   * @return gets a constant string that determines one of the following values.
   *         Values that can be regarded in the scenario definition are
   *         described in the manual.
   * 
   *         Process, Channel, Report, ProductName, Interface, Class, Function,
   *         MappingTable, Datatype, ActivexClass, Sql, Nameset, Database,
   *         EnvironmentEntry, StateMachine, Plugin.
   * 
   */
  public String getType() {
    return type;
  }
}
