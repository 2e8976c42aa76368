/*
 * Checks ChannelPanelAdapter, the editor panel of a channel configuration: initialize accepts only
 * a ChannelConfigurationAdapter, shows the element's configuration through setChannelConfiguration
 * and wraps the custom panel in a scroll pane. With tracking on, edits in text fields and combo
 * boxes mark the panel modified and send an asterisked title to the modification handler;
 * storeChanges writes getChannelConfiguration back to the element and scenario and clears the
 * mark.
 */
package ixvarex.customerapi.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceInterface;

public class ChannelPanelAdapterTest {

  /**
   * The text field sits inside a nested panel while the combo box is a direct child, so tracking
   * has to reach components at both depths.
   */
  static class FieldPanel extends ChannelPanelAdapter {
    final JTextField field = new JTextField();
    final JComboBox<String> box = new JComboBox<String>(new String[] {"a", "b"});
    final JPanel custom = new JPanel();
    /**
     * Fixed configuration returned as the edited state, so storeChanges can be checked by
     * identity.
     */
    final ChannelConfiguration edited = new ChannelConfiguration();
    ChannelConfiguration shown;

    FieldPanel(boolean tracking) {
      super(tracking);
    }

    @Override
    public Container getCustomPanel() {
      JPanel inner = new JPanel();
      inner.add(field);
      custom.add(inner);
      custom.add(box);
      return custom;
    }

    @Override
    public ChannelConfiguration getChannelConfiguration() {
      return edited;
    }

    @Override
    public void setChannelConfiguration(ChannelConfiguration configuration) {
      shown = configuration;
    }
  }

  private final ProcessScenario scenario = new ProcessScenario("panel");
  private final List<String> titles = new ArrayList<String>();
  private final ChannelConfigurationAdapter element = new ChannelConfigurationAdapter("panel", 1);

  private FieldPanel panel(boolean tracking) throws Exception {
    element.setConfiguration(scenario, new ChannelConfiguration());
    FieldPanel panel = new FieldPanel(tracking);
    // Each title the panel reports is recorded; the last entry is the current one.
    panel.setModificationHandler(titles::add);
    panel.initialize(scenario, element, true);
    return panel;
  }

  @Test
  public void tracksEditsAndStoresConfiguration() throws Exception {
    FieldPanel panel = panel(true);
    assertSame(element.getConfiguration(), panel.shown);
    assertSame(panel.custom, panel.getPanel().getViewport().getView());
    // Calling the listeners directly simulates typing one character without a visible window.
    for (KeyListener listener : panel.field.getKeyListeners()) {
      listener.keyTyped(new KeyEvent(panel.field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
    }
    assertTrue(panel.isModified());
    // While unsaved edits exist, the title carries a leading asterisk; after storeChanges it is
    // reported without one.
    assertEquals("*Channel1", titles.get(titles.size() - 1));
    panel.storeChanges();
    assertSame(panel.edited, element.getConfiguration());
    // Loading the element by reference from the scenario returns the same object, so storeChanges
    // saved it there.
    assertSame(element, scenario.load(element.getReference()));
    assertFalse(panel.isModified());
    assertEquals("Channel1", titles.get(titles.size() - 1));
    // A combo selection after storing marks the panel modified again.
    panel.box.setSelectedIndex(1);
    assertTrue(panel.isModified());
  }

  @Test
  public void refusesOtherElementsAndTracksNothingWithoutListener() throws Exception {
    ServiceInterface other = new ServiceInterface("panel", "orders");
    // Any element other than a ChannelConfigurationAdapter is refused with TechnicalException.
    assertThrows(TechnicalException.class, () -> new FieldPanel(true).initialize(scenario, other, true));
    FieldPanel panel = panel(false);
    // With tracking off, no key listeners are added and selection changes neither mark the panel
    // nor produce titles.
    assertEquals(0, panel.field.getKeyListeners().length);
    panel.box.setSelectedIndex(1);
    assertFalse(panel.isModified());
    assertTrue(titles.isEmpty());
  }
}
