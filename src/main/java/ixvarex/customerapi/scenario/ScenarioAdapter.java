package ixvarex.customerapi.scenario;

import emds.epi.impl.modell.FileContainer;
import emds.epi.impl.modell.StreamBasedFileSystemScenario;
import emds.epi.impl.modell.ZipContainer;
import emds.epi.impl.util.ResourceHelper;

import java.io.File;
import java.io.FileInputStream;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

/**
 * This class allows to read scenario definitions out of PSC files and
 * directories.
 * 
 * This interface allows read access to plain files and to packed scenarios
 * (ZIP). Plain scenario structures are internally mapped on PSC files, which is
 * totally transparent to API clients.
 * 
 */
public class ScenarioAdapter {

  /**
   * Loads a scenario reference defined within a PSC scenario file.
   * 
   * Scenarios can be packed as PSC files that contain all UML models, resources
   * and dependencies.
   * 
   * @see #loadScenarioDirectory(File) for more information about scenario
   *      loading.
   * 
   * @param pscFile
   *          A PSC file that should be regarded as scenario file. The file must
   *          exist and be readable.
   * @return a scenario handle that represents the regarded PSC file.
   * @throws OrchestraCustomerException
   *           in case of problem where structure or the existence of the file
   *           cannot be read.
   */
  public static ScenarioHandle loadScenarioPSC(File pscFile) throws OrchestraCustomerException {

    // The deprecation notice is raised before any argument check, so even calls that then fail are
    // reported.
    DeprecationHandler.handleDeprecation(ScenarioAdapter.class,
                                         "loadScenarioPSC",
                                         false,
                                         null);

    // The checks run in order (null, existence, regular file), so each failure gets its own
    // message.
    if (pscFile == null) {
      throw new OrchestraCustomerException("loadScenarioPSC",
                                           "The given scenario file is null");
    }

    if (!pscFile.exists()) {
      throw new OrchestraCustomerException("loadScenarioPSC",
                                           "The given scenario does not exist");
    }

    if (!pscFile.isFile()) {
      throw new OrchestraCustomerException("loadScenarioPSC",
                                           "The given file does not denote a file");
    }

    // The scenario is created with an empty name; its content comes only from the container.
    StreamBasedFileSystemScenario streamScenario = new StreamBasedFileSystemScenario("");

    FileInputStream fileIn = null;

    try {
      fileIn = new FileInputStream(pscFile);
      ZipContainer zipContainer = new ZipContainer();
      // The ZIP container is initialised from the stream, and the scenario from the container,
      // before the stream is closed in finally. Anything that reads the file must therefore finish
      // here.
      zipContainer.initialize(fileIn);

      streamScenario.initFromContainer(zipContainer);
      return new ScenarioHandle(streamScenario);
    } catch (Exception e) {

      // Every failure while reading or parsing the file is wrapped with the method name as
      // context.
      throw new OrchestraCustomerException("loadScenarioPSC", e);
    } finally {
      // Runs on success and failure alike; fileIn is still null when the FileInputStream
      // constructor itself failed.
      ResourceHelper.close(fileIn);
    }
  }

  /**
   * Loads a scenario reference defined within a directory that contains all
   * necessary scenario files.
   * 
   * @param directory
   *          A directory that shall used to resolve the scenario.
   * @return an initialize handle to access the scenario.
   * @throws OrchestraCustomerException
   *           if the directory scenario reference cannot be accessed.
   */
  public static ScenarioHandle loadScenarioDirectory(File directory) throws OrchestraCustomerException {

    // Deprecation is handled before validation, as in loadScenarioPSC.
    DeprecationHandler.handleDeprecation(ScenarioAdapter.class,
                                         "loadScenarioDirectory",
                                         false,
                                         null);

    if (directory == null) {
      throw new OrchestraCustomerException("loadScenarioDirectory",
                                           "The given scenario file is null");
    }

    if (!directory.exists()) {
      throw new OrchestraCustomerException("loadScenarioDirectory",
                                           "The given scenario does not exist");
    }

    if (!directory.isDirectory()) {
      throw new OrchestraCustomerException("loadScenarioDirectory",
                                           "The given parameter does not denote a directory");
    }

    // No stream is opened here; the file container reads the directory itself, so nothing needs
    // closing.
    StreamBasedFileSystemScenario streamScenario = new StreamBasedFileSystemScenario("");

    try {
      FileContainer fileContainer = new FileContainer(directory);
      streamScenario.initFromContainer(fileContainer);

      return new ScenarioHandle(streamScenario);
    } catch (Exception e) {

      throw new OrchestraCustomerException("loadScenarioDirectory", e);
    }
  }
}
