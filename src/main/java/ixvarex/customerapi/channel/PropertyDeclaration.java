package ixvarex.customerapi.channel;

/**
 * Declares a single invocation property of a channel. The declarations of a
 * {@link ChannelConfiguration} become the parameters of the default service
 * interface of the channel.
 */
public class PropertyDeclaration {

  private String name;

  private String typeName;

  private boolean inputParameter;

  private String description;

  public PropertyDeclaration(String name, String typeName,
                             boolean inputParameter, String description) {
    this.name = name;
    this.typeName = typeName;
    this.inputParameter = inputParameter;
    this.description = description;
  }

  /**
   * 
   * @return the name of the property.
   */
  public String getName() {
    return name;
  }

  /**
   * 
   * @return the name of the XML schema simple type of the property, i.e.
   *         string, int, boolean, ...
   */
  public String getTypeName() {
    return typeName;
  }

  /**
   * 
   * @return true for an input parameter, false for an output parameter.
   */
  public boolean isInputParameter() {
    return inputParameter;
  }

  /**
   * 
   * @return the description of the property.
   */
  public String getDescription() {
    return description;
  }
}
