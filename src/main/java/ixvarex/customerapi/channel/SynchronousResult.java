package ixvarex.customerapi.channel;

import emds.epi.decl.server.processengine.ErrorObject;
import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.impl.adapter.comon.SignalContainer;

import java.util.Map;

/**
 * Result of a synchronous transaction. The caller can obtain the content of the
 * EPI container for further processing
 * 
 */
public class SynchronousResult {

	private SignalContainer container;

	public SynchronousResult(SignalContainer container) {
		this.container = container;
	}

	/**
	 * Checks whether the flow ended with an success.
	 * 
	 * @return successful run.
	 */
	public boolean isSuccess() {
		return container.getProcessSignal() == ProcessSignal.SUCCESS;
	}

	/**
	 * Returns a flag indicating an error. If there is
	 * an error, the caller can obtain it through the getError() method.
	 * 
	 * @return true if there is an error.
	 */
	public boolean hasError() {
		ErrorObject error = container.getData().getDefaultError();
		return error != null;
	}

	/**
	 * Obtain the error of the flow.
	 * 
	 * @return error information (possibly null)
	 */
	public ErrorObject getError() {
		return container.getData().getDefaultError();
	}

	/**
	 * Obtain the result parameter of the flow.
	 * 
	 * @return parameter
	 */
	public Map<String, Object> getResultVariables() {
		return container.getData().getProperties();
	}

}
