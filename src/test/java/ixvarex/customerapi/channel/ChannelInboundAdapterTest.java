/*
 * Drives a ChannelInboundAdapter subclass through init, start, stop, state reporting and message
 * submission, with a ChannelConfigurationAdapter as its configuration element. The event publisher
 * assigned to the channel stands in for the flow: it either records fired events or answers them
 * at once through onResponseMessage. Transactions come from startTransaction and are passed to the
 * submit methods. Customer exceptions thrown by the subclass surface as TechnicalException from
 * the lifecycle methods.
 */
package ixvarex.customerapi.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.Before;
import org.junit.Test;

import emds.epi.decl.common.QualityOfService;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.server.communicationengine.ChannelQOSLevel;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import emds.epi.decl.server.processengine.ErrorObject;
import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.decl.server.processengine.VariableContainer;
import emds.epi.decl.server.processengine.dispatcher.FiredEvent;
import ixvarex.customerapi.common.OrchestraCustomerException;

public class ChannelInboundAdapterTest {

  /**
   * Minimal channel whose lifecycle methods all fail while failing is set, and whose state detail
   * is one fixed port entry.
   */
  static class OrderChannel extends ChannelInboundAdapter {
    ChannelConfiguration configured;
    String lastError;
    boolean failing;

    private void check() throws OrchestraCustomerException {
      if (failing) {
        throw new OrchestraCustomerException("channel", "refused");
      }
    }

    public void configureChannel(ChannelConfiguration configuration) throws OrchestraCustomerException {
      check();
      configured = configuration;
    }

    public void startChannel() throws OrchestraCustomerException {
      check();
    }

    public void stopChannel() throws OrchestraCustomerException {
      check();
    }

    public void resetChannelState() {
      lastError = null;
    }

    public String getLastError() {
      return lastError;
    }

    public List<ChannelStateEntry> getChannelState() {
      return Collections.singletonList(new ChannelStateEntry("port", "4711"));
    }
  }

  private final Map<String, Object> order = Collections.<String, Object> singletonMap("order", "A-1");
  private final List<FiredEvent> events = new ArrayList<FiredEvent>();
  private final ChannelConfigurationAdapter element = new ChannelConfigurationAdapter("in", 1);
  private final OrderChannel channel = new OrderChannel();

  @Before
  public void setUp() throws Exception {
    // setUp configures the element before init, because init hands the element's configuration to
    // configureChannel, which the first test checks by identity.
    element.setConfiguration(new ProcessScenario("in"), new ChannelConfiguration());
    channel.setName(new QName("in", "orders"));
    channel.init(element);
  }

  private SynchronousResult submit(final ProcessSignal signal, final ErrorObject error) throws Exception {
    // The publisher answers synchronously inside the publish call, with the event's listening key,
    // so the response is present before submitSynchronousMessage returns.
    channel.assignEventPublisher(event -> {
      VariableContainer data = new VariableContainer();
      data.setVariable("status", "got " + event.getEventProperties().getVariable("order"));
      // The default error, null or an ErrorObject, decides together with the signal whether the
      // result counts as success or error.
      data.setDefaultError(error);
      channel.onResponseMessage(signal, data, event.getListeningKey());
    });
    return channel.submitSynchronousMessage(channel.startTransaction(), order, 1000);
  }

  @Test
  public void runsAndReportsItsState() throws Exception {
    assertSame(element.getConfiguration(), channel.configured);
    assertEquals("in", channel.getScenarioIdentifier());
    channel.start();
    channel.lastError = "timeout";
    AdapterState state = channel.getState();
    // After start the adapter state is 1; after stop it goes back to 0. Last error and detail
    // entries come from getLastError and getChannelState of the subclass.
    assertEquals(1, state.getAdapterState());
    assertEquals("timeout", state.getLastError());
    assertEquals("4711", state.getDetailInfo().get(0).getValue());
    // resetAdapterState reaches resetChannelState, which clears the last error.
    channel.resetAdapterState();
    assertNull(channel.getState().getLastError());
    channel.stop();
    assertEquals(0, channel.getState().getAdapterState());
  }

  @Test
  public void customerErrorsComeOutAsTechnicalException() throws Exception {
    channel.failing = true;
    assertThrows(TechnicalException.class, () -> channel.init(element));
    assertThrows(TechnicalException.class, channel::start);
    assertThrows(TechnicalException.class, channel::stop);
    // Because start failed, the state stays at 0.
    assertEquals(0, channel.getState().getAdapterState());
  }

  @Test
  public void asynchronousMessageReachesFlowInTransaction() throws Exception {
    channel.assignEventPublisher(events::add);
    channel.setRequiredQOS(new ChannelQOSLevel(QualityOfService.EXACTLY_ONCE));
    // The event still carries EXACTLY_ONCE, so this later AT_LEAST_ONCE request does not replace
    // the earlier setting.
    channel.setRequiredQOS(new ChannelQOSLevel(QualityOfService.AT_LEAST_ONCE));
    OrchestraTransaction transaction = channel.startTransaction();
    channel.submitAsynchronousMessage(transaction, order);
    FiredEvent event = events.get(0);
    assertEquals(channel.getName(), event.getChannelName());
    assertEquals(element.getReference(), event.getChannelReference());
    assertEquals(QualityOfService.EXACTLY_ONCE, event.getQos());
    assertEquals("A-1", event.getEventProperties().getVariable("order"));
    transaction.commitTransaction();
    assertEquals("committed", transaction.getHandle().getState());
    // Rollback still works after a commit; only closeTransaction makes the transaction unusable,
    // as the commit after it shows.
    transaction.rollbackTransaction();
    assertEquals("rolled back", transaction.getHandle().getState());
    transaction.closeTransaction();
    assertThrows(OrchestraCustomerException.class, transaction::commitTransaction);
  }

  @Test
  public void synchronousMessageGivesFlowAnswer() throws Exception {
    SynchronousResult result = submit(ProcessSignal.SUCCESS, null);
    assertTrue(result.isSuccess());
    assertFalse(result.hasError());
    assertEquals("got A-1", result.getResultVariables().get("status"));
  }

  @Test
  public void synchronousErrorAnswerIsReportedAndMissingFlowOrAnswerFails() throws Exception {
    OrchestraTransaction transaction = channel.startTransaction();
    // No publisher is assigned yet, so both submit calls fail with OrchestraCustomerException
    // instead of waiting.
    assertThrows(OrchestraCustomerException.class, () -> channel.submitAsynchronousMessage(transaction, order));
    assertThrows(OrchestraCustomerException.class, () -> channel.submitSynchronousMessage(transaction, order, 50));
    SynchronousResult result = submit(ProcessSignal.ERROR, new ErrorObject("rejected"));
    assertFalse(result.isSuccess());
    assertTrue(result.hasError());
    assertEquals("rejected", result.getError().getMessage());
    channel.assignEventPublisher(events::add);
    // A publisher that only records events never answers, so the synchronous submit fails after
    // its limit of 50, yet the event was still published once.
    assertThrows(OrchestraCustomerException.class, () -> channel.submitSynchronousMessage(transaction, order, 50));
    assertEquals(1, events.size());
  }
}
