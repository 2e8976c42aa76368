/*
 * Static wrappers over the platform SecurityService that check a password, test whether a user
 * holds a role directly or through a group, and look up user, group or principal references within
 * a scenario. Each method fetches the service from ServiceRegistry on every call and keeps no
 * state of its own. Each method first reports itself to DeprecationHandler; checkUserPassword
 * passes false, so it stays silent. Any EpiBaseException is rethrown as an
 * OrchestraCustomerException that carries the method's name.
 */
package ixvarex.customerapi.security;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.NamedReference;
import emds.epi.decl.modell.security.AuthenticationType;
import emds.epi.decl.modell.security.Credential;
import emds.epi.decl.modell.security.Role;
import emds.epi.decl.modell.security.SecGroup;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.security.PrincipalReference;
import emds.epi.decl.server.security.SecurityService;

import java.util.Set;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class SecurityAdapter {

	/**
	 * Prüfen, ob der Benutzer zu dem Passwort passt. 
	 * Wenn kein Benutzer existiert, wird false zurückgeliefert. Es wird keine Ausnahme geworfen
	 * @param scenarioIdentifier
	 * @param userName
	 * @param password
	 * @return
	 * @throws OrchestraCustomerException
	 */
	public static boolean checkUserPassword(String scenarioIdentifier, String userName, String password) throws OrchestraCustomerException {
		String functionName = "checkUserPassword";
		DeprecationHandler.handleDeprecation(SecurityAdapter.class, "checkUserPassword", false, null);
		try {
			SecurityService security = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
			// The user name is resolved to its password credential first. If no credential exists
			// the user is treated as unknown and false is returned instead of an exception.
			NamedReference<Credential> credential = security.findIdentifierByCredential(AuthenticationType.PASSWORD, scenarioIdentifier, userName);
			if (credential == null)
				return false;
			// The password is verified only against the credential found above, using the password
			// authentication type.
			return security.checkAuthentication(credential, AuthenticationType.PASSWORD, password);
		} catch (EpiBaseException e) {
			throw new OrchestraCustomerException(functionName, e);
		}
	}
	
	/**
	 * Rolle des Benutzers prüfen
	 * Wenn der Benutzer nicht exisitert, wird einfach false zurückgeliefert
	 * @param scenarioIdentifier
	 * @param userName
	 * @param roleName
	 * @return
	 * @throws OrchestraCustomerException
	 */
	public static boolean hasUserRole(String scenarioIdentifier, String userName, String roleName) throws OrchestraCustomerException {
		String functionName = "hasUserRole";
		// Passing true means the first call per process logs a warning and publishes a deprecation
		// event; later calls are silent.
		DeprecationHandler.handleDeprecation(SecurityAdapter.class, "hasUserRole", true, null);
		try {
			SecurityService security = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
			NamedReference<Credential> credentialRef = null;
			// The role is built from scenario and role name, and the contains checks below depend
			// on NamedReference equality with the stored role references.
			NamedReference<Role> requiredRole = new NamedReference<Role>(scenarioIdentifier, roleName);

			credentialRef = security.findIdentifierByCredential(AuthenticationType.PASSWORD, scenarioIdentifier, userName);
			if (credentialRef == null)
				return false;
			Credential cred = security.lookupCredential(credentialRef);
			// Direct roles are checked first, so a direct hit returns without loading any groups.
			if (cred.getRoles().contains(requiredRole))
				return true;
			Set<NamedReference<SecGroup>> groups = cred.getGroups();
			if (groups == null)
				return false;
			for (NamedReference<SecGroup> ref : groups) {
				// The scenario's group list is fetched again for each group reference, so a user
				// in three groups fetches it three times. Each fetched group is matched to the
				// reference by equality before its roles are examined.
				for (SecGroup group : security.getGroups(scenarioIdentifier)) {
					if (group.getNamedReference().equals(ref)) {
						if (group.getRoles().contains(requiredRole))
							return true;
					}
				}
			}
			// Reached only when neither the credential's own roles nor the roles of any listed
			// group contain the required role.
			return false;
		} catch (EpiBaseException e) {
			throw new OrchestraCustomerException(functionName, e);
		}
	}

	public static PrincipalReference findUserByName(String scenarioIdentifier, String userName) throws OrchestraCustomerException {
		String functionName = "findUserByName";
		DeprecationHandler.handleDeprecation(SecurityAdapter.class, "findUserByName", true, null);
		try {

			SecurityService securityService = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
			
			// The service's result is returned as is, with no further checks.
			return securityService.findUserByName(scenarioIdentifier, userName);
			
		} catch (EpiBaseException e) {
			throw new OrchestraCustomerException(functionName, e);
		}
	}
	
	public static PrincipalReference findGroupByName(String scenarioIdentifier, String groupName) throws OrchestraCustomerException {
		String functionName = "findGroupByName";
		DeprecationHandler.handleDeprecation(SecurityAdapter.class, "findGroupByName", true, null);
		try {
			
			SecurityService securityService = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
			return securityService.findGroupByName(scenarioIdentifier, groupName);
						
		} catch (EpiBaseException e) {
			throw new OrchestraCustomerException(functionName, e);
		}
	}
	
	public static PrincipalReference findPrincialByName(String scenarioIdentifier, String principalName) throws OrchestraCustomerException {
		String functionName = "findPrincialByName";
		DeprecationHandler.handleDeprecation(SecurityAdapter.class, "findPrincialByName", true, null);
		try {
			
			SecurityService securityService = (SecurityService) ServiceRegistry.getServiceInstance("SecurityService", SecurityService.class);
			return securityService.findPrincialByName(scenarioIdentifier, principalName);
						
		} catch (EpiBaseException e) {
			throw new OrchestraCustomerException(functionName, e);
		}
	}
}
