// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.event;

public enum EventAction {
    UNDEFINED
}
