// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.event;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/** Logs the events published and keeps them for the host to read. */
public class EventClient {

    private static final Logger logger = Logger.getLogger("emds.epi.event");

    private final List<SystemEvent> events = new ArrayList<SystemEvent>();

    public synchronized void publishEventEnforced(SystemEvent event) {
        logger.info(event.toString());
        events.add(event);
    }

    public synchronized List<SystemEvent> getEvents() {
        return new ArrayList<SystemEvent>(events);
    }
}
