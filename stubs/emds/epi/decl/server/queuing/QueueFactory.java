// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.queuing;

/** Runs work items; the active handler is the one of the work item running on the calling thread. */
public class QueueFactory {

    private final ThreadLocal<WorkItemHandler> activeHandler = new ThreadLocal<WorkItemHandler>();

    public WorkItemHandler getActiveHandler() {
        return activeHandler.get();
    }

    /** Runs the work of the item on the calling thread. */
    public void execute(WorkItem item, Runnable work) {
        activeHandler.set(new WorkItemHandler(item));
        try {
            work.run();
        } finally {
            activeHandler.remove();
        }
    }
}
