/*
 * Checks that DeprecationHandler raises one WARNING event per deprecated function, however often
 * that function is reported, and none for a function flagged as not deprecated.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.event.EventClient;
import emds.epi.decl.server.event.EventService;
import emds.epi.decl.server.event.EventType;
import emds.epi.decl.server.event.SystemEvent;
import java.util.List;
import org.junit.Test;

public class DeprecationHandlerTest {

  @Test
  public void warnsOncePerDeprecatedFunction() {
    EventClient client =
        ((EventService) ServiceRegistry.getServiceInstance("EventEngine", EventService.class)).getEventClient();
    // The event client is shared, so counts are taken relative to the events already there.
    int before = client.getEvents().size();
    DeprecationHandler.handleDeprecation(DeprecationHandlerTest.class, "oldCall", true, "use newCall");
    DeprecationHandler.handleDeprecation(DeprecationHandlerTest.class, "oldCall", true, "use newCall");
    // With the flag false nothing is raised, so the three calls add one event in total.
    DeprecationHandler.handleDeprecation(DeprecationHandlerTest.class, "currentCall", false, null);
    List<SystemEvent> events = client.getEvents();
    assertEquals(before + 1, events.size());
    assertEquals(EventType.WARNING, events.get(before).getType());
    // The description names the function as simple class name, '.', function name and "()".
    assertTrue(events.get(before).getDescription().contains("DeprecationHandlerTest.oldCall()"));
    // A different function name warns again, even with no hint text.
    DeprecationHandler.handleDeprecation(DeprecationHandlerTest.class, "otherOldCall", true, null);
    assertEquals(before + 2, client.getEvents().size());
  }
}
