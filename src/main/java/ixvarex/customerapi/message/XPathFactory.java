package ixvarex.customerapi.message;

import emds.epi.decl.modell.process.NamespaceDeclaration;
import emds.epi.decl.server.processengine.VariableContainer;
import emds.epi.impl.processengine.LocalVars;
import emds.util.xpath.JaxenContext;
import emds.util.xpath.VarContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jaxen.BaseXPath;
import org.jaxen.JaxenException;
import org.jaxen.dom.DocumentNavigator;

/**
 * 
 * Allows to handle XPath queries on messages using fitting namespaces and
 * variables.
 * 
 */
public class XPathFactory {

  /**
   * Never returns null; a null mapping list yields an empty declaration list, so callers may omit
   * namespaces.
   */
  private static List<NamespaceDeclaration> convertNamespaceMapping(List<NamespaceMapping> namespaces) {

    List<NamespaceDeclaration> result = new ArrayList<NamespaceDeclaration>();
    if (namespaces == null) {
      return result;
    }

    for (NamespaceMapping mapping : namespaces) {
      result.add(new NamespaceDeclaration(mapping.getPrefix(),
                                          mapping.getNamespace()));
    }

    return result;
  }

  /**
   * Compiles an XPath query and allows to evaluate it. The full set of required
   * namespaces must be provided in case when a message shall be regarded.
   * 
   * The reported XPath object allows to evaluate its selector on available
   * variable values. References in the regarded message are automatically
   * resolved.
   * 
   * 
   * @param xpathQuery
   *          The XPath selector of a query.
   * @param namespaces
   *          The namespaces of a query.
   * @return a compiled XPath query that can be evaluated immediately.
   */
  public static BaseXPath compileXPath(String xpathQuery,
                                       List<NamespaceMapping> namespaces) throws JaxenException {

    return compileXPath(xpathQuery, null, namespaces);
  }

  /**
   * Compiles an XPath query and allows to evaluate it. The full set of required
   * namespaces must be provided in case when a message shall be regarded.
   * 
   * The reported XPath object allows to evaluate its selector on available
   * variable values. References in the regarded message are automatically
   * resolved.
   * 
   * 
   * 
   * @param selector
   *          The XPath selector of a query.
   * @param xpathVariables
   *          A map that allows to set values of variables that can be regarded
   *          in the XPath selector by '$' + variable name.
   * @param namespaces
   *          The namespaces of a query.
   * @return a compiled XPath query that can be evaluated immediately.
   */
  public static BaseXPath compileXPath(String selector,
                                       Map<String, Object> xpathVariables,
                                       List<NamespaceMapping> namespaces) throws JaxenException {
    // The DOM navigator fixes the input model: the compiled query can only be evaluated against
    // W3C DOM nodes.
    BaseXPath xpath = new BaseXPath(selector, DocumentNavigator.getInstance());

    // A fresh container is built on every call, so variables of one compiled query are never
    // shared with another.
    VariableContainer container = new LocalVars();

    // A null map compiles a query without variables; any '$name' in the selector then has no value
    // set here.
    if (xpathVariables != null) {
      for (Map.Entry<String, Object> entry : xpathVariables.entrySet()) {
        container.setVariable(entry.getKey(), entry.getValue());
      }
    }

    // Namespace declarations keep the order of the given list; prefixes in the selector resolve
    // only against these declarations.
    JaxenContext context = new JaxenContext(new VarContext(container, null),
                                            DocumentNavigator.getInstance(),
                                            convertNamespaceMapping(namespaces));

    // Both contexts must be attached before returning, because the query is handed out ready to
    // evaluate.
    xpath.setNamespaceContext(context.getNamespaceContext());
    xpath.setVariableContext(context.getVariableContext());

    return xpath;
  }
}
