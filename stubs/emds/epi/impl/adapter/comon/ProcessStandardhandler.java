// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.comon;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.server.communicationengine.ChannelQOSLevel;
import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.decl.server.processengine.VariableContainer;
import emds.epi.decl.server.processengine.dispatcher.EventPublisher;
import emds.epi.decl.server.processengine.dispatcher.FiredEvent;
import emds.epi.impl.context.RuntimeContextHandle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Hands the messages of a channel to the flows (the EventPublisher the host assigns). A synchronous
 * message waits for the flow's answer, which comes back through signalReceivedData under its key.
 */
public class ProcessStandardhandler {

    private final String name;
    private EventPublisher publisher;
    private final Map<String, CompletableFuture<SignalContainer>> waiting =
            new ConcurrentHashMap<String, CompletableFuture<SignalContainer>>();

    public ProcessStandardhandler(String name, boolean inbound) {
        this.name = name;
    }

    public void assignEventPublisher(EventPublisher publisher) {
        this.publisher = publisher;
    }

    private EventPublisher publisher() throws TechnicalException {
        if (publisher == null) {
            throw new TechnicalException("no flow receives the messages of " + name, false);
        }
        return publisher;
    }

    public void signalAsynchronousMessage(RuntimeContextHandle handle, FiredEvent event, ChannelQOSLevel qosLevel)
            throws EpiBaseException {
        publisher().publishEvent(event);
    }

    public SignalContainer signalSynchronousMessage(RuntimeContextHandle handle, FiredEvent event, long timeout,
            ChannelQOSLevel qosLevel) throws EpiBaseException {
        String key = UUID.randomUUID().toString();
        CompletableFuture<SignalContainer> answer = new CompletableFuture<SignalContainer>();
        waiting.put(key, answer);
        event.setListeningKey(key);
        try {
            publisher().publishEvent(event);
            return answer.get(timeout, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            throw new TechnicalException("no answer of the flow within " + timeout + " ms", e, false);
        } catch (InterruptedException | ExecutionException e) {
            throw new TechnicalException(e, false);
        } finally {
            waiting.remove(key);
        }
    }

    public void signalReceivedData(ProcessSignal signal, String key, VariableContainer data) {
        CompletableFuture<SignalContainer> answer = waiting.get(key);
        if (answer != null) {
            answer.complete(new SignalContainer(signal, data));
        }
    }
}
