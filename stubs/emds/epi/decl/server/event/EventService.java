// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.event;

public class EventService {

    private final EventClient eventClient = new EventClient();

    public EventClient getEventClient() {
        return eventClient;
    }
}
