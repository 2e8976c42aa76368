// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.comon;

import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.decl.server.processengine.VariableContainer;

/** The answer of a flow: how it ended and its data. */
public class SignalContainer {

    private final ProcessSignal processSignal;
    private final VariableContainer data;

    public SignalContainer(ProcessSignal processSignal, VariableContainer data) {
        this.processSignal = processSignal;
        this.data = data;
    }

    public ProcessSignal getProcessSignal() {
        return processSignal;
    }

    public VariableContainer getData() {
        return data;
    }
}
