// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.queuing;

/** A work item wrapping another one. */
public class DecoratedWorkItem implements WorkItem {

    private final WorkItem decoratedItem;

    public DecoratedWorkItem(WorkItem decoratedItem) {
        this.decoratedItem = decoratedItem;
    }

    public WorkItem getDecoratedItem() {
        return decoratedItem;
    }
}
