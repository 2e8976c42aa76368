package ixvarex.customerapi.scenario;

import emds.epi.decl.modell.Channel;
import emds.epi.decl.modell.ScenarioElement;
import emds.epi.impl.util.XMLHelper;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * Represents a default scenario element as defined by any elements defined by a scenario and not
 * explicitly defined in Java.
 */
public class ScenarioElementModellDefault extends ScenarioElementModell {

  private ScenarioElement configuration;

  public ScenarioElementModellDefault(ModellElement elementInfo, String description, ScenarioElement configuration) {
    super(elementInfo, description);
    this.configuration = configuration;
  }

  /**
   * Retrieves the configuration of the represented element as XML string in
   * UTF-8 encoding.
   * 
   * @return the configuration of the represented element as XML string.
   * 
   * @throws OrchestraCustomerException
   */
  public String getConfiguration() throws OrchestraCustomerException {

    ObjectEmitter emitter = new ObjectEmitter(Channel.class);
    try {
      return XMLHelper.serialize(emitter.createXMLForObject(XMLHelper.makeXML11Name("config."
                                                                                    + getElementInfo().getType()),
                                                            configuration),
                                 "UTF-8",
                                 true);
    } catch (Exception e) {
      throw new OrchestraCustomerException("getConfiguration", e);
    }

  }
}
