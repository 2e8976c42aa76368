/*
 * Checks that ChannelConfigurationAdapter turns the PropertyDeclaration list of a
 * ChannelConfiguration into the parameters of the service interface that getDefaultOperation
 * references in a shared ProcessScenario. The helpers build an anonymous configuration from
 * varargs and read the parameter list back, so each test sets a configuration and then inspects
 * that interface.
 */
package ixvarex.customerapi.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceInterface;
import emds.util.type.Parameter;

public class ChannelConfigurationAdapterTest {

  private final ProcessScenario scenario = new ProcessScenario("cfg");

  /**
   * A null array, passed with a cast as in the second test, yields a null list, so a test can
   * check how setConfiguration treats a configuration without declarations.
   */
  private static ChannelConfiguration config(final PropertyDeclaration... declarations) {
    return new ChannelConfiguration() {
      @Override
      public List<PropertyDeclaration> getInvocationProperties() {
        return declarations == null ? null : Arrays.asList(declarations);
      }
    };
  }

  private List<Parameter> parameters(ChannelConfigurationAdapter channel) {
    // Loads the element referenced by the default operation from the scenario; the cast relies on
    // it being a ServiceInterface.
    return ((ServiceInterface) scenario.load(channel.getDefaultOperation())).getParameter();
  }

  @Test
  public void declarationsBecomeParametersOfDefaultInterface() throws Exception {
    ChannelConfigurationAdapter channel = new ChannelConfigurationAdapter("cfg", 1);
    channel.onCreation(scenario);
    channel.setConfiguration(scenario, config(new PropertyDeclaration("order", "int", true, "number"),
                                              new PropertyDeclaration("status", "string", false, null)));
    Parameter order = parameters(channel).get(0);
    assertEquals("order", order.getName());
    assertEquals("int", order.getType().getName());
    assertEquals(Parameter.UsagePattern.INPUT, order.getUsagePattern());
    assertEquals("number", order.getDescription());
    assertEquals(Parameter.UsagePattern.OUTPUT, parameters(channel).get(1).getUsagePattern());
  }

  @Test
  public void setConfigurationMakesMissingInterfaceAndReplacesParameters() throws Exception {
    // No onCreation call here, so setConfiguration alone has to create the interface in the
    // scenario.
    ChannelConfigurationAdapter channel = new ChannelConfigurationAdapter("cfg", 2);
    channel.setConfiguration(scenario, config(new PropertyDeclaration("order", "int", true, null)));
    assertEquals(1, parameters(channel).size());
    // A null list leaves no parameters, showing that the earlier single parameter is replaced
    // rather than kept.
    channel.setConfiguration(scenario, config((PropertyDeclaration[]) null));
    assertTrue(parameters(channel).isEmpty());
  }
}
