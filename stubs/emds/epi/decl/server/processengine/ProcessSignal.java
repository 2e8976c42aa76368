// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine;

/** How a flow ended. */
public enum ProcessSignal {
    SUCCESS, ERROR
}
