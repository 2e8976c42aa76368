// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.xpath;

import emds.epi.decl.modell.process.NamespaceDeclaration;

import java.util.List;

import org.jaxen.ContextSupport;
import org.jaxen.Navigator;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.VariableContext;
import org.jaxen.XPathFunctionContext;

/** The jaxen context of a query: its namespace declarations, the XPath functions and its variables. */
public class JaxenContext extends ContextSupport {

    private static final long serialVersionUID = 1L;

    public JaxenContext(VariableContext variables, Navigator navigator, List<NamespaceDeclaration> namespaces) {
        super(namespaceContext(namespaces), XPathFunctionContext.getInstance(), variables, navigator);
    }

    private static SimpleNamespaceContext namespaceContext(List<NamespaceDeclaration> namespaces) {
        SimpleNamespaceContext context = new SimpleNamespaceContext();
        for (NamespaceDeclaration declaration : namespaces) {
            context.addNamespace(declaration.getPrefix(), declaration.getNamespace());
        }
        return context;
    }
}
