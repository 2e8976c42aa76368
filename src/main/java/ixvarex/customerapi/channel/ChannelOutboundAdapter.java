/*
 * Bridges the platform's outbound channel interface to a custom outbound adapter that a subclass
 * supplies. The platform calls init first, which builds and configures the custom adapter. Start,
 * stop, state queries and requests are then delegated to that adapter, and any
 * OrchestraCustomerException it throws is rethrown as a TechnicalException. The running flag is
 * kept here and reported in the state.
 */
package ixvarex.customerapi.channel;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.server.communicationengine.OutboundChannel;
import emds.epi.decl.server.communicationengine.data.AdapterDetailInfo;
import emds.epi.decl.server.communicationengine.data.AdapterState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * The adapter maps an channel call to the caller of the custom channel API. 
 * The class is quite simple: 
 * The channel is of a given type and maintains a configuration based on this type.
 * The instance will be created based on the {@link #createOutboundAdapter(ixvarex.customerapi.channel.ChannelConfiguration)  }
 * method.
 */
public abstract class ChannelOutboundAdapter implements OutboundChannel
{

	private QName channelName;
	/**
	 * Holds the channel cast in init; it may be null, in which case the custom adapter gets a null
	 * configuration.
	 */
	private ChannelConfigurationAdapter channelConfiguration;
	/**
	 * Created in init; every later lifecycle, state and request method dereferences it, so init
	 * must run before them.
	 */
	private CustomOutboundAdapter outboundChannel;
	/**
	 * Changed only after startChannel or stopChannel returns without throwing, so a failed start
	 * leaves it false.
	 */
	private boolean isRunning = false;

	public void setName(QName name)
	{
		channelName = name;
	}

	public QName getName()
	{
		return channelName;
	}

	/**
	 * Create a new instance of the type of the custom outbound adapter.
	 * @param configuration Configuration container
	 * @return The outbound instance
	 */
	public abstract CustomOutboundAdapter createOutboundAdapter(ChannelConfiguration configuration);

	final public void init(Channel init) throws EpiBaseException
	{
		// A null channel passes the cast, but a Channel of another type fails here with a
		// ClassCastException.
		channelConfiguration = (ChannelConfigurationAdapter) init;
		try
		{
			// The subclass hook creates the adapter, and configureChannel then gets the same
			// configuration; both receive null when no channel was given.
			outboundChannel = createOutboundAdapter(channelConfiguration != null ? channelConfiguration.getConfiguration() : null);
			outboundChannel.configureChannel(channelConfiguration != null ? channelConfiguration.getConfiguration() : null);
		}
		catch (OrchestraCustomerException e)
		{
			throw new TechnicalException(e, true);
		}
	}

	final public void start() throws EpiBaseException
	{
		try
		{
			outboundChannel.startChannel();
			isRunning = true;
		}
		catch (OrchestraCustomerException e)
		{
			throw new TechnicalException(e, true);
		}
	}

	final public void stop() throws EpiBaseException
	{
		try
		{
			outboundChannel.stopChannel();
			isRunning = false;
		}
		catch (OrchestraCustomerException e)
		{
			throw new TechnicalException(e, true);
		}
	}

	final public void reConfigure(Channel init) throws EpiBaseException
	{
	}

	final public void resetAdapterState()
	{
		outboundChannel.resetChannelState();
	}

	final public AdapterState getState()
	{
		AdapterState adapterState = new AdapterState();
		List<AdapterDetailInfo> details = new ArrayList<AdapterDetailInfo>();
		// The state is 1 from a successful start until a successful stop, and 0 otherwise.
		adapterState.setAdapterState(isRunning ? 1 : 0);
		List<ChannelStateEntry> result = outboundChannel.getChannelState();
		if (result != null)
		{
			// Each custom state entry becomes one detail row in the Info category; a null list
			// yields an empty detail list.
			for (ChannelStateEntry entry : result)
			{
				AdapterDetailInfo detailInfo = new AdapterDetailInfo();
				detailInfo.setKategory("Info");
				detailInfo.setKey(entry.getKey());
				detailInfo.setValue(entry.getValue());
				details.add(detailInfo);
			}
		}
		String lastError = outboundChannel.getLastError();
		// The last error is set only when present and is otherwise left unset here.
		if (lastError != null)
		{
			adapterState.setLastError(outboundChannel.getLastError());
		}
		adapterState.setDetailInfo(details);
		return adapterState;
	}

	final public Map<String, Object> serveMethod(Map<String, Object> props, boolean optimizeForMassData) throws EpiBaseException
	{
		try
		{
			// The adapter gets its own map copy, so changes it makes to the map leave the caller's
			// map untouched; null props give an empty map.
			Map<String, Object> requestProps = new HashMap<String, Object>();
			if (props != null)
			{
				requestProps.putAll(props);
			}
			return outboundChannel.serveRequest(requestProps);
		}
		catch (OrchestraCustomerException e)
		{
			throw new TechnicalException(e, true);
		}
	}

	final public boolean supportsGlobalTransaction()
	{
		// Global transactions are reported as unsupported for every channel of this kind.
		return false;
	}
}
