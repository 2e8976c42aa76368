/*
 * Checks that ChannelOutboundAdapter creates its CustomOutboundAdapter through
 * createOutboundAdapter during init, passes it the element's configuration and routes serveMethod,
 * start, stop and state queries to it. Request properties reach the custom adapter as a copy, and
 * its OrchestraCustomerException comes out as TechnicalException.
 */
package ixvarex.customerapi.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import ixvarex.customerapi.common.OrchestraCustomerException;

public class ChannelOutboundAdapterTest {

  /**
   * Custom adapter that records the request, marks it with sent=yes and returns the same map; a
   * request containing the key fail is refused.
   */
  static class Sender implements CustomOutboundAdapter {
    ChannelConfiguration configured;
    Map<String, Object> request;

    public void configureChannel(ChannelConfiguration configuration) {
      configured = configuration;
    }

    public Map<String, Object> serveRequest(Map<String, Object> properties) throws OrchestraCustomerException {
      if (properties.containsKey("fail")) {
        throw new OrchestraCustomerException("serveRequest", "refused");
      }
      request = properties;
      properties.put("sent", "yes");
      return properties;
    }

    public void startChannel() {
    }

    public void stopChannel() {
    }

    public void resetChannelState() {
    }

    public String getLastError() {
      return "no route";
    }

    public List<ChannelStateEntry> getChannelState() {
      return Collections.singletonList(new ChannelStateEntry("sent", "1"));
    }
  }

  private final Sender sender = new Sender();
  private final ChannelConfigurationAdapter element = new ChannelConfigurationAdapter("out", 1);
  private final ChannelOutboundAdapter channel = new ChannelOutboundAdapter() {
    public CustomOutboundAdapter createOutboundAdapter(ChannelConfiguration configuration) {
      // Asserts inside the factory that init passes exactly the element's configuration object.
      assertSame(element.getConfiguration(), configuration);
      return sender;
    }
  };

  @Before
  public void setUp() throws Exception {
    element.setConfiguration(new ProcessScenario("out"), new ChannelConfiguration());
    channel.init(element);
  }

  @Test
  public void servesRequestThroughCustomAdapter() throws Exception {
    assertSame(element.getConfiguration(), sender.configured);
    channel.start();
    // Even a null property map comes back with sent=yes, so serveMethod hands the custom adapter a
    // writable map of its own.
    assertEquals("yes", channel.serveMethod(null, false).get("sent"));
    AdapterState state = channel.getState();
    assertEquals(1, state.getAdapterState());
    assertEquals("no route", state.getLastError());
    assertEquals("sent", state.getDetailInfo().get(0).getKey());
    channel.stop();
    assertEquals(0, channel.getState().getAdapterState());
  }

  @Test
  public void servesCopyOfPropertiesAndWrapsErrors() throws Exception {
    Map<String, Object> properties = new HashMap<String, Object>();
    properties.put("order", "A-1");
    channel.serveMethod(properties, false);
    // The caller's map still has one entry although the sender added sent to what it got, so
    // serveMethod passes a copy.
    assertEquals(1, properties.size());
    assertEquals("A-1", sender.request.get("order"));
    // The exception is thrown before put, so the immutable singleton map is never written to.
    Map<String, Object> failing = Collections.<String, Object> singletonMap("fail", true);
    assertThrows(TechnicalException.class, () -> channel.serveMethod(failing, false));
  }
}
