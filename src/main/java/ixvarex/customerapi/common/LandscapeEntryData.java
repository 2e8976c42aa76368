package ixvarex.customerapi.common;

/**
 * A single value of a landscape (environment) entry.
 */
public class LandscapeEntryData {

  private String name;

  private String value;

  private String description;

  public LandscapeEntryData(String name, String value, String description) {
    this.name = name;
    this.value = value;
    this.description = description;
  }

  /**
   * 
   * @return the name of the value.
   */
  public String getName() {
    return name;
  }

  /**
   * 
   * @return the value itself.
   */
  public String getValue() {
    return value;
  }

  /**
   * 
   * @return the description of the value.
   */
  public String getDescription() {
    return description;
  }
}
