/*
 * Wraps a platform runtime context handle so custom code can commit, roll back or close it without
 * handling platform exceptions directly.
 */
package ixvarex.customerapi.channel;

import emds.epi.decl.common.QualityOfService;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.impl.context.RuntimeContext;
import emds.epi.impl.context.RuntimeContextHandle;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * The transaction context helps to identify the resources that have to be
 * managed by it.
 * 
 */

public class OrchestraTransaction {

	private RuntimeContextHandle handle;

	/**
	 * Only code in this package can construct it; the context is created with the given quality of
	 * service.
	 */
	OrchestraTransaction(QualityOfService qos) {
		handle = RuntimeContext.createContext(false, qos);
	}

	/**
	 * Replaces the held handle, so later commit, rollback and close act on the new context.
	 */
	void createNewRuntimeContext(QualityOfService qos) {
		handle = RuntimeContext.createContext(false, qos);
	}

	RuntimeContextHandle getHandle() {
		return handle;
	}

	public void commitTransaction() throws OrchestraCustomerException {
		try {
			handle.commit();
		} catch (EpiBaseException e) {
			// Platform errors are rethrown as OrchestraCustomerException tagged with the operation
			// name.
			throw new OrchestraCustomerException("commitTransaction", e);
		}

	}

	public void rollbackTransaction() {
		handle.rollback();
	}

	public void closeTransaction() {
		handle.close();
	}

}
