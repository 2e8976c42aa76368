package ixvarex.customerapi.channel;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ProcessScenario;
import emds.epi.decl.modell.ServiceExchangePattern;
import emds.epi.decl.modell.ServiceInterface;
import emds.util.ServiceInterfaceUtil;
import emds.util.type.Parameter;
import emds.util.type.PredefinedType;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the direct mapping of a Orchestra Channel. The channel is part of 
 * the ProcessScenario. It handles the configuration, which is managed by a simple 
 * Orchestra Custom Channel API Configuration java object. The object keeps also track
 * of adjusting the invocation interface on the process scenario. All input and output 
 * parameters will map directly to the interface of the custom channel API. 
 * It is not responsible to adjust the serializer and deserializer do be manipulated. 
 * This is task of the implementation of the channel code itself. 
 * 
 */
public class ChannelConfigurationAdapter extends Channel
{

	private ChannelConfiguration configuration;

	/**
	 * Creates a new instance, processScenarioID will get the reference
	 * of the process scenario it belongs to, and identifier will give the
	 * id of the channel
	 * 
	 * @param processScenarioID The reference of the scenario
	 * @param identifier id of the channel
	 */
	public ChannelConfigurationAdapter(String processScenarioID, long identifier)
	{
		super(processScenarioID, identifier);
	}

	/**
	 * gets the configuration object of the channel. The 
	 * configuration object lists all the parameters
	 * of the channel
	 * 
	 * @return configuration object
	 */
	public ChannelConfiguration getConfiguration()
	{
		return configuration;
	}

	/**
	 * sets the configuration of the channel. This will also lead to the following
	 * operations:
	 * calls the {@link #adjustInterface(emds.epi.decl.modell.ProcessScenario) }  method
	 * to adjust the attached service interface.
	 * 
	 * @param scenario scenario context for this operation
	 * @param configuration new configuration
	 * @throws EpiBaseException Anything goes wrong 
	 */
	public void setConfiguration(ProcessScenario scenario, ChannelConfiguration configuration) throws EpiBaseException
	{
		this.configuration = configuration;
		adjustInterface(scenario);
	}

	/**
	 * Initializes the operation mode of the 
	 * channel as well as the interface to be used
	 * 
	 * @param scenario The related scenario object
	 * @throws EpiBaseException Something went wrong
	 */
	public void onCreation(ProcessScenario scenario) throws EpiBaseException
	{
		ServiceInterfaceUtil interfaceUtil = new ServiceInterfaceUtil(scenario);
		interfaceUtil.createDefaultServiceInterface(this, ServiceExchangePattern.REQUEST_RESPONSE, "DEFAULT_INTERFACE", false, null);
	}

	/**
	 * Adjusts the interface given in the channel. The
	 * interface will be generated based on the 
	 * configuration parameter
	 * 
	 * @param scenario active scenario context 
	 * @throws EpiBaseException Something went wrong
	 */
	public void adjustInterface(ProcessScenario scenario) throws EpiBaseException
	{
		if (getDefaultOperation() == null)
		{
			onCreation(scenario);
		}
		ServiceInterface serviceInterface = (ServiceInterface) scenario.load(getDefaultOperation());
		List<Parameter> properties = new ArrayList<Parameter>();
		List<PropertyDeclaration> propDecl = configuration.getInvocationProperties();
		if (propDecl != null)
		{
			for (PropertyDeclaration dec : propDecl)
			{
				properties.add(new Parameter(dec.getName(), PredefinedType.lookup(dec.getTypeName()),
						dec.isInputParameter() ? Parameter.UsagePattern.INPUT : Parameter.UsagePattern.OUTPUT, true, dec.getDescription()));
			}
		}
		serviceInterface.setParameter(properties);
		scenario.store(serviceInterface);
	}
}
