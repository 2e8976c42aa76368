package ixvarex.customerapi.util;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.identityservice.IdentifierStrategy;
import emds.epi.decl.server.identityservice.IdentityService;

import ixvarex.customerapi.common.OrchestraCustomerException;

public class UniqueCounter {
	
	/**
	 * Eindeutiger Zähler (einfache Long, nicht UUID)
	 * Die übergebene Kategorie gibt dabei den Scope an. Innerhalb des Scopes werden innerhalb des Prozessservers Ids eindeutig vergeben
	 * @param category
	 * @return
	 * @throws OrchestraCustomerException
	 */
	public static long createUniqueCounter(String category) throws OrchestraCustomerException {
		// Anything these two lookups throw passes through unwrapped; only the counter call is
		// converted.
		IdentityService identityService = (IdentityService) ServiceRegistry.getServiceInstance("IdentityService", IdentityService.class);
   	 	IdentifierStrategy identifierStrategy = identityService.getStrategy("EXT_SEQUENCE");
    	try {
            return identifierStrategy.getLongIdentifier(category);
        } catch (EpiBaseException e) {
          throw new OrchestraCustomerException("createUniqueCounter", e);
        }
	}

}
