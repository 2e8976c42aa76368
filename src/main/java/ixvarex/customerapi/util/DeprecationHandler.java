/*
 * Reports use of deprecated API methods once for each class-and-method key. The first call logs a
 * warning and publishes a WARNING SystemEvent through the platform EventService; later calls with
 * the same key do nothing. Calls with isDeprecated false return at once. The static signalSet is
 * shared by all callers for as long as the class stays loaded.
 */
package ixvarex.customerapi.util;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.event.EventAction;
import emds.epi.decl.server.event.EventClient;
import emds.epi.decl.server.event.EventService;
import emds.epi.decl.server.event.EventSource;
import emds.epi.decl.server.event.EventType;
import emds.epi.decl.server.event.ScenarioContext;
import emds.epi.decl.server.event.SystemEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeprecationHandler {

	private static Logger execLogger = Logger.getLogger("ixvarex.customerapi.DepcrecationHandler");

	/**
	 * Holds keys such as "ixvarex.customerapi.security.SecurityAdapter.hasUserRole()" and grows by
	 * one entry per distinct key.
	 */
	private static Set<String> signalSet = new HashSet<String>();

	public static void handleDeprecation(final Class<?> ownerClass, final String method, final boolean isDeprecated, final String hint) {
		if (isDeprecated == false)
			return;
		String deprecatedObject = ownerClass.getCanonicalName() + "." + method + "()";
		boolean signalSent = false;
		// Checking and adding happen under one lock, so two threads racing on the same key produce
		// a single notice. Logging and publishing run outside the lock.
		synchronized(signalSet) {
			signalSent = signalSet.contains(deprecatedObject);
			if (!signalSent)
				signalSet.add(deprecatedObject);
		}
		if (signalSent)
		    return;
		final StringBuffer deprecationText = new StringBuffer();
	    deprecationText.append("OrchestraCustomerApi: The following function: "+deprecatedObject + " is marked for deprecation.");
	    if (hint != null) 
	    	deprecationText.append("Hint: " + hint);
	    execLogger.log(Level.WARNING, deprecationText.toString());
	    // The key is recorded before this point, so if fetching the service or publishing throws,
	    // the notice is not retried on later calls.
	    final EventService eventService = (EventService) ServiceRegistry.getServiceInstance("EventEngine", EventService.class);
	    final EventClient eventClient =  eventService.getEventClient();
	    final SystemEvent deprecationEvent = new SystemEvent(EventType.WARNING, EventSource.UNDEFINED, EventAction.UNDEFINED, deprecationText.toString(), 
		       getContext(ownerClass), null);
	    eventClient.publishEventEnforced(deprecationEvent);
	}	
	
	public static ScenarioContext getContext(Class<?> ownerClass) {
	    // Tags the event with the runtime component "CustomerApi" and the caller's simple class
	    // name.
	    return new ScenarioContext("RUNTIME", "CustomerApi", ownerClass.getSimpleName());
	}	
	
}
