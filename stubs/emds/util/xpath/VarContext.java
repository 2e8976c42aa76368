// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util.xpath;

import emds.epi.decl.server.processengine.VariableContainer;

import org.jaxen.UnresolvableException;
import org.jaxen.VariableContext;

/** The variables of a container for jaxen; those it lacks are asked of the parent context, if any. */
public class VarContext implements VariableContext {

    private final VariableContainer container;
    private final VariableContext parent;

    public VarContext(VariableContainer container, VariableContext parent) {
        this.container = container;
        this.parent = parent;
    }

    public Object getVariableValue(String namespaceURI, String prefix, String localName) throws UnresolvableException {
        if (container.hasVariable(localName)) {
            return container.getVariable(localName);
        } else if (parent != null) {
            return parent.getVariableValue(namespaceURI, prefix, localName);
        }
        throw new UnresolvableException("no variable $" + localName);
    }
}
