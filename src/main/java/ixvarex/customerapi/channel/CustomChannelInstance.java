package ixvarex.customerapi.channel;

import java.util.List;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * The methods needs to implemented in indeed in any type of channel
 * implementation.
 * 
 */
public interface CustomChannelInstance
{

	/**
	 * if not already up it will start the channel. If the channel is running already 
	 * a TCP Port needs to be build or some other restrictions apply, the method
	 * should return an exception
	 *  
	 * @throws OrchestraCustomerException If the channel could not be started 
	 */
	public void startChannel() throws OrchestraCustomerException;

	
	/**
	 * stop the channel, could be restarted, but also the channel object 
	 * might be discarded later on.
	 * 
	 * @throws OrchestraCustomerException If the channel could not be stopped
	 */
	public void stopChannel() throws OrchestraCustomerException;

	/**
	 * each channel needs to expose a status. A error could be traced here also.
	 * if the error doesn't need to be propagated to the execution engine it has 
	 * to be done here. 
	 */
	public void resetChannelState();

	/**
	 * each channel needs to expose a status. A error could be traced here also.
	 * if the error doesn't need to be propagated to the execution engine it has 
	 * to be done here. 
	 * @return last error message
	 */
	public String getLastError();

	/**
	 * returns the status of the adapter. 
	 * @return channel state
	 */
	public List<ChannelStateEntry> getChannelState();

}
