package ixvarex.customerapi.channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class is the configuration container for the channel. Each channel has 
 * a configuration, which could be used as an invocation interface on a process 
 * automaton. The configuration should also detailed enough to model on the 
 * required serializer and deserializer. 
 * The class also manages the invocation interface details. They can be either
 * input or output parameters.
 * Adjusting the invocation interface of a process automaton is done after calling the
 * {@link ChannelConfigurationAdapter#setConfiguration(emds.epi.decl.modell.ProcessScenario, ixvarex.customerapi.channel.ChannelConfiguration) }.
 * 
 */
public class ChannelConfiguration implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * registers all property declarations for the channel. Changes to the list
	 * will be reflected back by calling {@link ChannelConfigurationAdapter#adjustInterface(emds.epi.decl.modell.ProcessScenario) }
	 * 
	 * @return list of property declarations
	 */
	public List<PropertyDeclaration> getInvocationProperties()
	{
		return new ArrayList<PropertyDeclaration>();
	}

}
