/*
 * Checks that EventAdapter.submitEvent publishes one system event per call to the EventEngine
 * service, with the level mapped to an EventType and the text kept as description.
 */
package ixvarex.customerapi.event;

import static org.junit.Assert.assertEquals;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.event.EventService;
import emds.epi.decl.server.event.EventType;
import emds.epi.decl.server.event.SystemEvent;
import java.util.List;
import org.junit.Test;

public class EventAdapterTest {

  @Test
  public void publishesEventsOfEachLevel() throws Exception {
    EventService service = (EventService) ServiceRegistry.getServiceInstance("EventEngine", EventService.class);
    // The event client is shared, so only events added after this count are examined.
    int before = service.getEventClient().getEvents().size();
    EventAdapter.submitEvent(EventAdapter.EVENT_INFO, "started");
    EventAdapter.submitEvent(EventAdapter.EVENT_WARNING, "slow");
    EventAdapter.submitEvent(EventAdapter.EVENT_ERROR, "failed");
    // Level 7 is none of the constants and ends up as ERROR, as the last expected type shows.
    EventAdapter.submitEvent(7, "other");
    List<SystemEvent> events = service.getEventClient().getEvents();
    assertEquals(before + 4, events.size());
    EventType[] types = {EventType.INFO, EventType.WARNING, EventType.ERROR, EventType.ERROR};
    String[] texts = {"started", "slow", "failed", "other"};
    for (int i = 0; i < 4; i++) {
      assertEquals(types[i], events.get(before + i).getType());
      assertEquals(texts[i], events.get(before + i).getDescription());
    }
  }
}
