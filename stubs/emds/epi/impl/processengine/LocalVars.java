// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.processengine;

import emds.epi.decl.server.processengine.VariableContainer;

/** The local variables of a script. */
public class LocalVars extends VariableContainer {
}
