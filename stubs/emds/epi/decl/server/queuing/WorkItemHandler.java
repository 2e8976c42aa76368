// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.queuing;

public class WorkItemHandler {

    private final WorkItem currentWorkItem;

    WorkItemHandler(WorkItem currentWorkItem) {
        this.currentWorkItem = currentWorkItem;
    }

    public WorkItem getCurrentWorkItem() {
        return currentWorkItem;
    }
}
