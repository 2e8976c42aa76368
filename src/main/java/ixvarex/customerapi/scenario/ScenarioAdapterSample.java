/*
 * Loads the scenario directory named by the first command-line argument and prints each element's
 * name, unique identifier and info properties. Each element is then loaded and handled by its type
 * string: environment entries print their landscape values, and channels print their channel type
 * and write their configuration to a numbered XML file. Any other element writes its configuration
 * only when loading yields the default model.
 */
package ixvarex.customerapi.scenario;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ixvarex.customerapi.common.OrchestraCustomerException;

/**
 * 
 * An example class ...
 * 
 */
public class ScenarioAdapterSample {

  /**
   * An example for scenario meta data reading... This program is not needed for
   * real development.
   * 
   * @param args
   * @throws OrchestraCustomerException
   * @throws IOException
   */
  public static void main(String[] args) throws OrchestraCustomerException,
                                        IOException {

    // The first argument must be present; running with no arguments throws
    // ArrayIndexOutOfBoundsException here.
    ScenarioHandle handle = ScenarioAdapter.loadScenarioDirectory(new File(args[0]));

    // One counter numbers both channel and config files, so for a channel followed by a default
    // element the files are channel_0.xml and config_1.xml.
    int counter = 0;
    for (ModellElement element : handle.getInfos()) {
      System.out.println(element.getName() + " "
                           + element.getUniqueIdentifier() + " "
                           + element.getInfoProperties());

      if (element.getType().equals("EnvironmentEntry")) {
        // The cast assumes that an element of type EnvironmentEntry loads as an
        // EnvironmentEntryModell.
        EnvironmentEntryModell entry = (EnvironmentEntryModell) handle.load(element);
        System.out.println("    " + entry.getLandscapeValues());
      } else if (element.getType().equals("Channel")) {
        ChannelModell entry = (ChannelModell) handle.load(element);
        System.out.println("    " + entry.getChannelType());

        FileOutputStream fOut = new FileOutputStream(new File("c:/temp/channel_"
                                                                + counter++
                                                                + ".xml"));

        // getBytes encodes the configuration with the platform default charset.
        fOut.write(entry.getChannelConfiguration().getBytes());
        fOut.close();
      } else {
        ScenarioElementModell modell = handle.load(element);
        // Other model kinds are loaded but nothing is written for them, and the counter does not
        // advance.
        if (modell instanceof ScenarioElementModellDefault) {
          FileOutputStream fOut = new FileOutputStream(new File("c:/temp/config_"
                                                                  + counter++
                                                                  + ".xml"));

          fOut.write(((ScenarioElementModellDefault) modell).getConfiguration()
                                                            .getBytes());
          fOut.close();
        }
      }

    }
  }
}
