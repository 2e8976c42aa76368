/*
 * Shortcuts that pass the fixed scenario "WORKLIST" to SecurityAdapter's lookups. Each reports its
 * own deprecation before delegating, so a first call logs two notices: one for this class and one
 * for SecurityAdapter, because the keys differ by class name.
 */
package ixvarex.customerapi.security;

import emds.epi.decl.server.security.PrincipalReference;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class WorklistSecurityAdapter {

	public static PrincipalReference findUserByName(String userName) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(WorklistSecurityAdapter.class, "findUserByName", true, null);
		// An OrchestraCustomerException from SecurityAdapter passes through unchanged.
		return SecurityAdapter.findUserByName("WORKLIST", userName);
	}
	
	public static PrincipalReference findGroupByName(String groupName) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(WorklistSecurityAdapter.class, "findGroupByName", true, null);
		return SecurityAdapter.findGroupByName("WORKLIST", groupName);
	}
	
	public static PrincipalReference findPrincialByName(String principalName) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(WorklistSecurityAdapter.class, "findPrincialByName", true, null);
		return SecurityAdapter.findPrincialByName("WORKLIST", principalName);
	}
}
