package ixvarex.customerapi.channel;

import java.util.Map;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * extends the {@link CustomChannelInstance} class to adjust the methods needed
 * for a outbound call only.
 * 
 */
public interface CustomOutboundAdapter extends CustomChannelInstance {

	/**
	 * Configure the channel based on the configuration object given from the
	 * configuration.
	 * 
	 * @param configuration
	 *            configuration object from the channel
	 * @throws OrchestraCustomerException
	 */
	public void configureChannel(ChannelConfiguration configuration) throws OrchestraCustomerException;

	/**
	 * Call the remote service. This special channel doesn't support a
	 * transaction context. Therefore ensure that it is the only one acting
	 * interface between orchestra and the customer.
	 * 
	 * @param invocationProperties
	 *            invocation properties
	 * @return output properties
	 * @throws OrchestraCustomerException
	 */
	public Map<String, Object> serveRequest(Map<String, Object> invocationProperties) throws OrchestraCustomerException;

}
