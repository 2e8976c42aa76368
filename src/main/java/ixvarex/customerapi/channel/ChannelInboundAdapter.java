package ixvarex.customerapi.channel;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.server.communicationengine.ChannelQOSLevel;
import emds.epi.decl.server.communicationengine.InboundChannel;
import emds.epi.decl.server.communicationengine.data.AdapterDetailInfo;
import emds.epi.decl.server.communicationengine.data.AdapterState;
import emds.epi.decl.server.processengine.ProcessSignal;
import emds.epi.decl.server.processengine.VariableContainer;
import emds.epi.decl.server.processengine.dispatcher.EventPublisher;
import emds.epi.decl.server.processengine.dispatcher.FiredEvent;
import emds.epi.impl.adapter.comon.ProcessStandardhandler;
import emds.epi.impl.adapter.comon.SignalContainer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * This is the glue between the inbound EPI channel and the user based channel 
 * implementation.
 *
 */
public abstract class ChannelInboundAdapter implements InboundChannel
{

	private QName channelName;
	private ChannelConfigurationAdapter channelConfiguration;
	private boolean isRunning = false;
	protected ProcessStandardhandler standardHandler;

	/**
	 *sets the name of the channel. This is related to the configuration of the channel. 
	 * @param name name of the channel
	 */
	public void setName(QName name)
	{
		channelName = name;
		// Each call builds a fresh handler, so setName must run before assignEventPublisher or any
		// submit call. Calling it again drops a publisher assigned to the previous handler.
		standardHandler = new ProcessStandardhandler(name.toString(), true);
	}

	/**
	 * returns the name of the channel assigned by the configuration.
	 * 
	 * @return the name of the channel
	 */
	public QName getName()
	{
		return channelName;
	}

	final public String getScenarioIdentifier()
	{
		return channelConfiguration.getReference().getProcessScenarioID();
	}

	final public void init(Channel init) throws EpiBaseException
	{
		// A Channel of another type fails this cast. A null passes it and reaches configureChannel
		// as a null configuration.
		channelConfiguration = (ChannelConfigurationAdapter) init;
		try
		{
			configureChannel(channelConfiguration != null ? channelConfiguration.getConfiguration() : null);
		}
		catch (OrchestraCustomerException e)
		{
			throw new TechnicalException(e, true);
		}
	}

	/**
	 * configures the channel based on the configuration object from the {@link ChannelConfigurationAdapter#getConfiguration() }
	 * The method is called during {@link #init(Channel) }, before any submission request ({@link #submitAsynchronousMessage(ixvarex.customerapi.channel.OrchestraTransaction, java.util.Map)  }
	 * or {@link #submitSynchronousMessage(ixvarex.customerapi.channel.OrchestraTransaction, java.util.Map, long)  })
	 * 
	 * @param configuration Actual configuration object
	 * 
	 * @throws OrchestraCustomerException Exception with error message
	 */
	public abstract void configureChannel(ChannelConfiguration configuration) throws OrchestraCustomerException;

	final public void start() throws EpiBaseException
	{
		try
		{
			startChannel();
			// The flag changes only after startChannel returns. If it throws, the reported state
			// stays as before.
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
			stopChannel();
			// If stopChannel throws, the flag stays true and getState keeps reporting 1.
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
		resetChannelState();
	}

	final public AdapterState getState()
	{
		AdapterState adapterState = new AdapterState();
		List<AdapterDetailInfo> details = new ArrayList<AdapterDetailInfo>();
		// 1 means the last start succeeded and no later stop succeeded; 0 means otherwise.
		adapterState.setAdapterState(isRunning ? 1 : 0);
		List<ChannelStateEntry> result = getChannelState();
		// A null state list gives an empty detail list. Each entry is filed under the category
		// "Info".
		if (result != null)
		{
			for (ChannelStateEntry entry : result)
			{
				AdapterDetailInfo detailInfo = new AdapterDetailInfo();
				detailInfo.setKategory("Info");
				detailInfo.setKey(entry.getKey());
				detailInfo.setValue(entry.getValue());
				details.add(detailInfo);
			}
		}
		String lastError = getLastError();
		// The last error is set only when the channel reports one.
		if (lastError != null)
		{
			adapterState.setLastError(getLastError());
		}
		adapterState.setDetailInfo(details);
		return adapterState;
	}

	final public void assignEventPublisher(EventPublisher publisher)
	{
		standardHandler.assignEventPublisher(publisher);
	}

	protected ChannelQOSLevel qosLevel = new ChannelQOSLevel();
	
	/**
	 * start new transaction context.  
	 * @return The Transaction context
	 */
	public OrchestraTransaction startTransaction()
	{
		return new OrchestraTransaction(qosLevel.getQos());
	}

	/**
	 * configures the QOS of the channel based on the actual runtime configuration.
	 * @param qosLevel quality of service information for the channel.
	 */
	public void setRequiredQOS(ChannelQOSLevel qosLevel)
	{
		// This merges into the shared level instead of replacing it, so repeated calls accumulate.
		// Transactions and submissions read the merged value.
		this.qosLevel.combine(qosLevel);
	}

	/**
	 * Sends a asynchronous message to Orchestra based on the parameters
	 * of the invocation parameter. The invocation uses the default process 
	 * interface to address the flow. 
	 * The method also configures the properties of the default process interface. 
	 * The transaction context can be obtained from {@link #startTransaction() }
	 * 
	 * @param transaction Context of the transaction
	 * @param inboundParameter List of input parameters
	 * @throws OrchestraCustomerException something went wrong
	 */
	public void submitAsynchronousMessage(OrchestraTransaction transaction, Map<String, Object> inboundParameter) throws OrchestraCustomerException
	{
		// This needs init to have set the configuration, or it throws NullPointerException. Only
		// EpiBaseException is wrapped below, and runtime failures pass through.
		FiredEvent firedEvent = new FiredEvent(channelName, qosLevel.getQos(), channelConfiguration.getReference());
		VariableContainer variables = firedEvent.getEventProperties();
		try
		{
			for (Map.Entry<String, Object> entry : inboundParameter.entrySet())
			{
				variables.setVariable(entry.getKey(), entry.getValue());
			}
			// The transaction gets a new runtime context only after the signal succeeds. On
			// failure, the transaction keeps its current context.
			standardHandler.signalAsynchronousMessage(transaction.getHandle(), firedEvent, qosLevel);
			transaction.createNewRuntimeContext(qosLevel.getQos());
		}
		catch (EpiBaseException e)
		{
			throw new OrchestraCustomerException("submitAsynchronousMessage", e);
		}
	}

	
	/**
	 * Sends a snychonous message to Orchestra based on the parameters
	 * of the invocation parameter. The invocation uses the default process 
	 * interface to address the flow and it will wait until the flow has finished
	 * but not longer then the parameter synchronousTimeout determines. 
	 * If the message call could not be processed by Orchestra or it timed out, 
	 * an exception will be thrown. 
	 * The method also configures the properties of the default process interface. 
	 * 
	 * @param transaction Context of the transaction
	 * @param inboundParameter List of input parameters
	 * @param synchronousTimeout Maximum timeout to wait for data in msec
	 * @return Result of the doing
	 * @throws OrchestraCustomerException something went wrong
	 */
	public SynchronousResult submitSynchronousMessage(OrchestraTransaction transaction, Map<String, Object> inboundParameter, long synchronousTimeout) throws OrchestraCustomerException
	{
		FiredEvent firedEvent = new FiredEvent(channelName, qosLevel.getQos(), channelConfiguration.getReference());
		VariableContainer variables = firedEvent.getEventProperties();
		// This copy loop sits outside the try, so a null parameter map fails here unwrapped.
		// Failures inside the try are all wrapped, runtime ones included.
		for (Map.Entry<String, Object> entry : inboundParameter.entrySet())
		{
			variables.setVariable(entry.getKey(), entry.getValue());
		}
		try
		{
			SignalContainer container = standardHandler.signalSynchronousMessage(transaction.getHandle(),
					firedEvent, synchronousTimeout, qosLevel);
			transaction.createNewRuntimeContext(qosLevel.getQos());
			return new SynchronousResult(container);
		}
		catch (Exception e)
		{
			throw new OrchestraCustomerException("submitSynchronousMessage", e);
		}
	}

	public void onResponseMessage(ProcessSignal processSignal, VariableContainer data, Serializable listeningObject)
	{
		// The listening object must be a String, or this cast throws ClassCastException.
		standardHandler.signalReceivedData(processSignal, (String) listeningObject, data);
	}

	public abstract void startChannel() throws OrchestraCustomerException;
	
	public abstract void stopChannel() throws OrchestraCustomerException;
	
	public abstract void resetChannelState();
	
	public abstract String getLastError();

	public abstract List<ChannelStateEntry> getChannelState();
	
	
}
