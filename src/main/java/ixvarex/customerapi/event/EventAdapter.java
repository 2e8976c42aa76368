/*
 * Publishes a system event with a given severity and description through the event engine's
 * client, mapping this class's int constants to EventType.
 */
package ixvarex.customerapi.event;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.event.EventAction;
import emds.epi.decl.server.event.EventClient;
import emds.epi.decl.server.event.EventService;
import emds.epi.decl.server.event.EventSource;
import emds.epi.decl.server.event.EventType;
import emds.epi.decl.server.event.SystemEvent;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

public class EventAdapter
{

    /**
     * These are the severity codes submitEvent accepts; the values 0, 1 and 2 select the matching
     * case in its switch.
     */
    public final static int EVENT_INFO = 0;
    public final static int EVENT_WARNING = 1;
    public final static int EVENT_ERROR = 2;

    public static void submitEvent(int eventType, String eventDescription) throws OrchestraCustomerException
    {
        DeprecationHandler.handleDeprecation(EventAdapter.class, "submitEvent", false, null);

        EventService eventService = 
                (EventService) ServiceRegistry.getServiceInstance("EventEngine", EventService.class);
        
        EventClient eventClient = eventService.getEventClient();

        // This is the default for any code outside 0..2, so submitEvent(7, "x") publishes an ERROR
        // event.
        EventType evType = EventType.ERROR;

        switch (eventType)
        {
            case EVENT_INFO:
                    evType = EventType.INFO;
                    break;
                case EVENT_WARNING: 
                    evType = EventType.WARNING;
                    break;
                case EVENT_ERROR:
                    evType = EventType.ERROR;
                    break;
        }

        // Source and action are UNDEFINED and the last two arguments are null, so only severity
        // and description carry information.
        eventClient.publishEventEnforced(
                new SystemEvent(evType, EventSource.UNDEFINED, EventAction.UNDEFINED, eventDescription, null, null));
    }

}
