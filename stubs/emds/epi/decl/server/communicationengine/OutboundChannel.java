// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine;

/** A channel the server loads; the stand-in's host calls its implementation directly. */
public interface OutboundChannel {
}
