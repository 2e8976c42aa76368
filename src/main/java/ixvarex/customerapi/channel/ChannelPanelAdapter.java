package ixvarex.customerapi.channel;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.Reference;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.graph.ListenersAdapter;
import emds.epi.graph.ModificationCallBack;
import emds.epi.graph.ScenarioPanelBuilder;
import emds.epi.impl.adapter.comon.ConfigComponentPanel;
import emds.epi.impl.adapter.stream.SerializerConfigComponent;
import emds.util.swing.JEnvironmentPanel;
import emds.util.swing.JInfoDetailSetting;
import emds.util.swing.JPeriodicallyTiming;

import java.awt.Component;
import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

/**
 * The channel panel adapter acts as a container for the channel manager dialog
 * panel. The default implementation handles the required dialog contra the
 * underlying channel instance. The real implementation detail for the channel
 * is case specific and can reviewed by the actual type of channel underlying.
 * 
 */
public abstract class ChannelPanelAdapter implements ScenarioPanelBuilder {

	protected static Logger logger = Logger.getLogger("emds.epi");
	protected ProcessScenario scenario;
	private ModificationCallBack handler;
	private ChannelConfigurationAdapter channel;
	private boolean isModified;
	private JScrollPane panel = null;
	private ListenersAdapter listenerAdapter = null;

	/**
	 * Without a modification listener the adapter stays null. registerListener still runs and
	 * passes null to each registration call.
	 */
	public ChannelPanelAdapter(boolean wantModificationListener) {
		if (wantModificationListener) {
			listenerAdapter = new ListenersAdapter(this);
		}
	}

	final public boolean servesObject(Object servedObject) {
		// This needs initialize to have set the channel, or it throws NullPointerException.
		return getReference().equals(servedObject);
	}

	final public void store() throws EpiBaseException {
		storeChanges();
	}

	final public Reference<? extends ScenarioElement> getReference() {
		return channel.getReference();
	}

	final public Channel getCurrentElement() {
		return channel;
	}

	final public void setModified(boolean isModified) {
		this.isModified = isModified;
		setTitle();
	}

	final public void setModificationHandler(ModificationCallBack handler) {
		this.handler = handler;
	}

	final public void setTitle() {
		String tabTitle = channel.getName();
		// A leading '*' marks unsaved changes, so "Orders" becomes "*Orders". Without a handler
		// the title is not passed on.
		if (isModified()) {
			tabTitle = '*' + tabTitle;
		}
		if (handler != null) {
			handler.wasModified(tabTitle);
		}
	}

	final public void initialize(ProcessScenario scenario, ScenarioElement scenarioElement, boolean onInit)
			throws EpiBaseException {

		// instanceof is false for null as well, so a missing element is rejected here.
		if (scenarioElement instanceof ChannelConfigurationAdapter == false) {
			throw new TechnicalException("The channel is not configured correctly. "
					+ "Was expection a scenarioelement of type CustomChannelConfigurationAdapter", false);
		}
		channel = (ChannelConfigurationAdapter) scenarioElement;
		this.scenario = scenario;
		// The panel is built and its listeners registered before setChannelConfiguration runs, so
		// the subclass fills components that already exist.
		getPanel();
		setChannelConfiguration(channel.getConfiguration());
	}

	final public Channel storeChanges() throws EpiBaseException {
		// The configuration goes into the channel before the scenario stores it. The listener
		// reset runs only if the store did not throw.
		channel.setConfiguration(scenario, getChannelConfiguration());
		scenario.store(channel);
		if (listenerAdapter != null) {
			listenerAdapter.reset();
		}
		return channel;
	}

	/**
	 * Get the panel of this component and if required this method will register
	 * the listeners if a modification has to be tracked.
	 * 
	 * @return scroll pane holding the custom panel
	 */
	public JScrollPane getPanel() {
		// The pane is built once and cached, so later calls return the same pane and listeners are
		// never registered twice.
		if (panel == null) {
			Container panelComponent = getCustomPanel();
			// A custom JScrollPane is used as-is, without the scroll settings below. Listener
			// registration still starts from it.
			if (panelComponent instanceof JScrollPane) {
				panel = (JScrollPane) panelComponent;
			} else {
				JScrollPane scrollPane = new JScrollPane(panelComponent);
				// Each scroll step moves 16 pixels.
				scrollPane.getVerticalScrollBar().setUnitIncrement(16);
				scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				panel = scrollPane;
			}
			registerListener(panelComponent);
		}
		return panel;
	}

	/**
	 * Scratches all components in the panel to setup the listeners needed for
	 * the modification management. The first container has been allocated
	 * before calling in the getPanel method.
	 */
	private void registerListener(Container comp) {
		// This walks the component tree depth-first. Each supported component type gets the
		// matching listener kind.
		int size = comp.getComponentCount();
		for (int i = 0; i < size; i++) {
			Component child = comp.getComponent(i);
			if (child instanceof JTextComponent) {
				child.addKeyListener(listenerAdapter);
			} else if (child instanceof JTable) {
				((JTable) child).getModel().addTableModelListener(listenerAdapter);
			} else if (child instanceof JComboBox) {
				((JComboBox) child).addItemListener(listenerAdapter);
			} else if (child instanceof JEnvironmentPanel) {
				((JEnvironmentPanel) child).addPanelStateListener(listenerAdapter);
			} else if (child instanceof ConfigComponentPanel) {
				((ConfigComponentPanel) child).addChangeListener(listenerAdapter);
			} else if (child instanceof JPeriodicallyTiming) {
				((JPeriodicallyTiming) child).addActionListener(listenerAdapter);
			} else if (child instanceof JInfoDetailSetting) {
				((JInfoDetailSetting) child).addActionListener(listenerAdapter);
			}

			// Every non-JPanel child also gets the mouse listener, including those already
			// registered above.
			if (child instanceof JPanel == false) {
				child.addMouseListener(listenerAdapter);
			}

			/*
			 * Avoiding double registering of the listeners. JEnvironmentPanel
			 * will internally cope with the nested elements
			 */
			if (child instanceof Container && child instanceof JTree == false && child instanceof JComboBox == false
					&& child instanceof JEnvironmentPanel == false
					&& child instanceof SerializerConfigComponent == false && child instanceof JInfoDetailSetting == false) {
				registerListener((Container) child);
			}
		}
	}

	/**
	 * Gets the title of the channel (same as the channel name)
	 */
	final public String getTitle() {
		return channel.getName();
	}

	/**
	 * gets the current underlying channel object. This requires the
	 * initialization of the reference first.
	 * 
	 * @return the underlying channel
	 */
	final protected Channel getChannel() {
		return channel;
	}

	/**
	 * Returns Channel since this dialog deals with a channel.
	 */
	final public String getType() {
		return "Channel";
	}

	public final JTree[] requiredPrototypes() {
		// This returns null, not an empty array.
		return null;
	}

	/**
	 * Obtain the configuration container for the channel. All properties have
	 * to be processed accordingly to the instructions of the User interface
	 * entries.
	 * 
	 * @return channel specific configuration of the panel
	 */
	public ChannelConfiguration getChannelConfiguration() throws EpiBaseException {
		// Subclasses that do not override this store an empty configuration on every save.
		return new ChannelConfiguration();
	}

	/**
	 * Configure the panel of the channel given its configuration. The
	 * channelConfiguration object is handled by Orchestra and given by Orchestra
	 * call or initiated by the
	 * {@link ChannelPanelAdapter#getChannelConfiguration() } method Very
	 * important: This is NOT the reference to the channel instance
	 * 
	 * @param channelConfiguration
	 *            instance of the configuration container
	 */
	public void setChannelConfiguration(ChannelConfiguration channelConfiguration) throws EpiBaseException {

	}

	/**
	 * Handles the creation of the edit panel for the configuration edit dialog.
	 * The channel can create this in any form as far as the container of the
	 * panel is correct
	 * 
	 * @return edit panel for the dialog
	 */
	public Container getCustomPanel() {
		return new JPanel();
	}

	/**
	 * Method is hardcoded to false. Scroll pane is generated in any case.
	 */
	final public boolean needsScrollPane() {
		// This is false because getPanel already wraps the custom panel in a scroll pane.
		return false;
	}

	public boolean isModified() {
		return isModified;
	}
}
