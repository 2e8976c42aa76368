/*
 * Runs a custom inbound channel and a custom outbound channel without a real server. main builds a
 * scenario holding a channel configuration element, then prints the parameters of the element's
 * default operation. It then drives an inbound channel whose event publisher answers each
 * submitted message in place of a flow, and an outbound channel whose adapter upper-cases every
 * value. Each channel keeps its own counter, which it reports through getChannelState and which
 * resetChannelState sets back to zero. main prints the adapter state of both channels before and
 * after they are stopped.
 */
package ixvarex.customerapi.channel;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceInterface;
import emds.epi.decl.server.communicationengine.data.AdapterDetailInfo;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.decl.server.processengine.VariableContainer;
import emds.util.type.Parameter;

/**
 * 
 * An example class for a custom inbound and a custom outbound channel. The
 * program plays the part of the server: it creates the channel configuration,
 * starts the channels and answers the inbound message as a flow would.
 * 
 */
public class ChannelAdapterSample {

  /** The configuration: an order number comes in, a status goes out. */
  public static class OrderConfiguration extends ChannelConfiguration {

    private static final long serialVersionUID = 1L;

    @Override
    public List<PropertyDeclaration> getInvocationProperties() {
      // order is declared as an input and status as an output, both of string type; main prints
      // the default operation's parameters after this configuration is set.
      return Arrays.asList(new PropertyDeclaration("order", "string", true, "order number"),
                           new PropertyDeclaration("status", "string", false, "status of the order"));
    }
  }

  /** An inbound channel that counts the messages it submits. */
  public static class OrderInbound extends ChannelInboundAdapter {

    /**
     * Counts only the submissions whose transaction was committed.
     */
    private int submitted;

    public void configureChannel(ChannelConfiguration configuration) {
    }

    /**
     * Opens a transaction, submits the order under the key order with a timeout of 1000 and waits
     * for the result before committing. If the submit or the commit throws, the exception reaches
     * the caller and submitted is left unchanged.
     */
    public SynchronousResult order(String order) throws Exception {
      OrchestraTransaction transaction = startTransaction();
      SynchronousResult result = submitSynchronousMessage(transaction,
                                                          Collections.<String, Object> singletonMap("order", order),
                                                          1000);
      transaction.commitTransaction();
      submitted++;
      return result;
    }

    public void startChannel() {
    }

    public void stopChannel() {
    }

    public void resetChannelState() {
      submitted = 0;
    }

    public String getLastError() {
      return null;
    }

    public List<ChannelStateEntry> getChannelState() {
      return Arrays.asList(new ChannelStateEntry("submitted", String.valueOf(submitted)));
    }
  }

  /** An outbound channel whose adapter writes the values in upper case. */
  public static class UpperCaseOutbound extends ChannelOutboundAdapter {

    public CustomOutboundAdapter createOutboundAdapter(ChannelConfiguration configuration) {
      return new CustomOutboundAdapter() {
        // Each call to createOutboundAdapter makes a new adapter, so each adapter has its own
        // counter.
        private int served;

        public void configureChannel(ChannelConfiguration configuration) {
        }

        // Builds a new map with the same keys, each value turned into its String.valueOf text in
        // upper case. For example, status=shipped gives status=SHIPPED, and a null value gives
        // NULL. An empty input gives an empty map, and served still goes up by one.
        public Map<String, Object> serveRequest(Map<String, Object> properties) {
          Map<String, Object> answer = new HashMap<String, Object>();
          for (Map.Entry<String, Object> entry : properties.entrySet()) {
            answer.put(entry.getKey(), String.valueOf(entry.getValue()).toUpperCase());
          }
          served++;
          return answer;
        }

        public void startChannel() {
        }

        public void stopChannel() {
        }

        public void resetChannelState() {
          served = 0;
        }

        public String getLastError() {
          return null;
        }

        public List<ChannelStateEntry> getChannelState() {
          return Arrays.asList(new ChannelStateEntry("served", String.valueOf(served)));
        }
      };
    }
  }

  /**
   * An example for custom channels... This program is not needed for real
   * development.
   * 
   * @param args
   * @throws Exception
   */
  public static void main(String[] args) throws Exception {
    // Creates the element in the scenario, sets the order configuration on it and stores it. Only
    // after that is the default operation loaded and cast to a ServiceInterface.
    ProcessScenario scenario = new ProcessScenario("sample");
    ChannelConfigurationAdapter element = new ChannelConfigurationAdapter("sample", 1);
    element.onCreation(scenario);
    element.setConfiguration(scenario, new OrderConfiguration());
    scenario.store(element);
    ServiceInterface serviceInterface = (ServiceInterface) scenario.load(element.getDefaultOperation());
    for (Parameter parameter : serviceInterface.getParameter()) {
      System.out.println(serviceInterface.getName() + " " + parameter.getName() + " "
                           + parameter.getType().getName() + " " + parameter.getUsagePattern());
    }

    final OrderInbound inbound = new OrderInbound();
    inbound.setName(new QName("sample", "orders-in"));
    inbound.init(element);
    // The publisher is assigned before start and before the first order. It answers with SUCCESS
    // and a status variable built from the event's order variable, so order A-17 gets status
    // "accepted A-17", sent under the event's listening key.
    inbound.assignEventPublisher(event -> {
      VariableContainer answer = new VariableContainer();
      answer.setVariable("status", "accepted " + event.getEventProperties().getVariable("order"));
      inbound.onResponseMessage(ProcessSignal.SUCCESS, answer, event.getListeningKey());
    });
    inbound.start();
    SynchronousResult result = inbound.order("A-17");
    System.out.println("inbound: success " + result.isSuccess() + " " + result.getResultVariables());

    UpperCaseOutbound outbound = new UpperCaseOutbound();
    outbound.setName(new QName("sample", "orders-out"));
    outbound.init(element);
    outbound.start();
    System.out.println("outbound: "
                         + outbound.serveMethod(Collections.<String, Object> singletonMap("status", "shipped"), false));

    // Printing each state while running and again after stop shows how stopping changes the
    // adapter state and its details.
    print("inbound", inbound.getState());
    print("outbound", outbound.getState());
    inbound.stop();
    outbound.stop();
    print("inbound", inbound.getState());
    print("outbound", outbound.getState());
  }

  /**
   * Writes one line per channel: the channel label, the overall adapter state, then key=value for
   * each detail entry, separated by spaces.
   */
  private static void print(String channel, AdapterState state) {
    StringBuilder line = new StringBuilder(channel + " state " + state.getAdapterState());
    for (AdapterDetailInfo info : state.getDetailInfo()) {
      line.append(" ").append(info.getKey()).append("=").append(info.getValue());
    }
    System.out.println(line);
  }
}
