/*
 * Runs ProcessAdapter's three identifier lookups inside QueueFactory.execute for a given work item
 * and collects the results as process, token and session. The cases cover a plain item, an item
 * without a session, nested decorated items, an item without a process, and a call outside any
 * work item.
 */
package ixvarex.customerapi.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.processengine.ProcessReference;
import emds.epi.decl.server.processengine.TokenReference;
import emds.epi.decl.server.queuing.DecoratedWorkItem;
import emds.epi.decl.server.queuing.ProcessBasedWorkItem;
import emds.epi.decl.server.queuing.QueueFactory;
import emds.epi.decl.server.queuing.WorkItem;
import org.junit.Test;

public class ProcessAdapterTest {

  private static String[] identifiersWhileRunning(WorkItem item) {
    // The runnable fills this array and it is read after execute returns, so results appear only
    // if execute runs the runnable before returning.
    final String[] ids = new String[3];
    QueueFactory queue = (QueueFactory) ServiceRegistry.getServiceInstance("QueueEngine", QueueFactory.class);
    queue.execute(item, new Runnable() {
      public void run() {
        ids[0] = ProcessAdapter.obtainProcessIdentifier();
        ids[1] = ProcessAdapter.obtainTokenIdentifier();
        ids[2] = ProcessAdapter.obtainGlobalSessionIdentifier();
      }
    });
    return ids;
  }

  private static WorkItem item(String process, String session, String token) {
    // ProcessReference takes the process id and then the session, so the argument order here
    // differs from the result order.
    return new ProcessBasedWorkItem(new TokenReference(new ProcessReference(process, session), token));
  }

  @Test
  public void givesIdentifiersOfRunningWorkItem() {
    assertArrayEquals(new String[] {"p1", "t1", "s1"}, identifiersWhileRunning(item("p1", "s1", "t1")));
  }

  @Test
  public void sessionFallsBackToProcessDecoratedItemsUnwrapNullElsewhere() {
    // With no session set, the global session identifier falls back to the process identifier.
    assertArrayEquals(new String[] {"p2", "t2", "p2"}, identifiersWhileRunning(item("p2", null, "t2")));
    assertArrayEquals(new String[] {"p3", "t3", "s3"},
        identifiersWhileRunning(new DecoratedWorkItem(new DecoratedWorkItem(item("p3", "s3", "t3")))));
    // An item with no process reference yields null for all three lookups.
    assertArrayEquals(new String[3], identifiersWhileRunning(new WorkItem() { }));
    // Outside execute there is no current work item, so the lookup returns null.
    assertNull(ProcessAdapter.obtainGlobalSessionIdentifier());
  }
}
