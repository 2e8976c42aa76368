package ixvarex.customerapi.scenario;

import emds.epi.decl.modell.Channel;
import emds.epi.impl.util.XMLHelper;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * Represents a single channel of a landscape definition. See
 * {@link ScenarioElementModell} for details.
 */
public class ChannelModell extends ScenarioElementModell {

  private String channelType;

  private Channel configuration;

  /**
   * Creates a new modell channel information.
   * 
   * @param elementInfo
   *          The general information of the element.
   * @param description
   *          The description of the element.
   * 
   * @param channelType
   *          The string that identifies the type of the represented channel,
   *          i.e. JMSChannel, HTTPChannel, ...
   * @param configuration
   *          The configuration of the channel.
   */
  public ChannelModell(ModellElement elementInfo,
                       String description, String channelType, Channel configuration) {
    super(elementInfo, description);
    this.channelType = channelType;
    this.configuration = configuration;
  }

  /**
   * 
   * @return the type of the defined channel. Example values are JMSChannel,
   *         HTTPChannel, etc.
   */
  public String getChannelType() {
    return channelType;
  }

  /**
   * Retrieves the configuration of the represented channel as XML string in
   * UTF-8 encoding.
   * 
   * @return the channel configuration of the represented channel as XML string.
   * 
   * @throws OrchestraCustomerException
   */
  public String getChannelConfiguration() throws OrchestraCustomerException {

    ObjectEmitter emitter = new ObjectEmitter(Channel.class);
    try {
      return XMLHelper.serialize(emitter.createXMLForObject(XMLHelper.makeXML11Name("config."
                                                                                    + channelType),
                                                            configuration),
                                 "UTF-8",
                                 true);
    } catch (Exception e) {
      throw new OrchestraCustomerException("getChannelConfiguration", e);
    }

  }

}
