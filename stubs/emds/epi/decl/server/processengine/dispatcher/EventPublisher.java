// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.processengine.dispatcher;

/** The flows of the server, which receive the events of the channels. */
public interface EventPublisher {

    void publishEvent(FiredEvent event);
}
