/*
 * Checks that ConfigurationManager looks a component up in the shared ComponentDirectoryFactory by
 * key and gives its configuration, configuration type or the component itself. Unknown keys fail
 * with OrchestraCustomerException for the configuration lookups and with ConfigurationException
 * for getComponent.
 */
package ixvarex.customerapi.component.configuration;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import emds.epi.decl.exceptions.ConfigurationException;
import ixvarex.customerapi.common.OrchestraCustomerException;
import org.junit.Test;
import sofxt.framework.api.ComponentDirectoryFactory;
import sofxt.framework.api.IConfiguration;
import sofxt.framework.api.IConfigurationType;
import sofxt.framework.api.ManagedComponent;

public class ConfigurationManagerTest {

  @Test
  public void givesConfigurationOfRegisteredComponent() throws Exception {
    // Empty implementations, used only to compare identities.
    final IConfiguration conf = new IConfiguration() { };
    final IConfigurationType type = new IConfigurationType() { };
    ManagedComponent component = new ManagedComponent() {
      public IConfiguration getConfiguration() {
        return conf;
      }

      public IConfigurationType getConfigurationType() {
        return type;
      }
    };
    // The directory is a shared singleton, so the key is specific to this test.
    ComponentDirectoryFactory.getInstance().register("cm-test", component);
    assertSame(conf, ConfigurationManager.getConfiguration("cm-test"));
    assertSame(type, ConfigurationManager.getConfigurationType("cm-test"));
    // The overload with a component class gives the same configuration object.
    assertSame(conf, ConfigurationManager.getConfiguration("cm-test", ManagedComponent.class));
    assertSame(component, ConfigurationManager.getComponent("cm-test"));
  }

  @Test
  public void unknownKeyFails() throws Exception {
    try {
      ConfigurationManager.getConfiguration("cm-unknown");
      fail();
    } catch (OrchestraCustomerException expected) {
    }
    try {
      ConfigurationManager.getConfigurationType("cm-unknown");
      fail();
    } catch (OrchestraCustomerException expected) {
    }
    try {
      ConfigurationManager.getComponent("cm-unknown");
      // getComponent reports an unknown key with ConfigurationException, unlike the two lookups
      // above.
      fail();
    } catch (ConfigurationException expected) {
    }
  }
}
