// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.queuing;

/** A unit of work that the server runs. */
public interface WorkItem {
}
