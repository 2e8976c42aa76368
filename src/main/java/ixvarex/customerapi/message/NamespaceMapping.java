package ixvarex.customerapi.message;

/**
 * Maps a namespace prefix used in an XPath query to its namespace.
 */
public class NamespaceMapping {

  private String prefix;

  private String namespace;

  public NamespaceMapping(String prefix, String namespace) {
    this.prefix = prefix;
    this.namespace = namespace;
  }

  /**
   * 
   * @return the prefix used in the XPath query.
   */
  public String getPrefix() {
    return prefix;
  }

  /**
   * 
   * @return the namespace the prefix stands for.
   */
  public String getNamespace() {
    return namespace;
  }
}
