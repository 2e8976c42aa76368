/*
 * Loads scenarios from a folder and from a zipped .psc file through ScenarioAdapter, and checks
 * what each ScenarioHandle reports. This includes element infos and their properties, the model
 * subclass that load returns, and the rule that only allowed element types are handled. It also
 * covers refusal of null, missing, wrongly typed and non-zip inputs.
 */
package ixvarex.customerapi.scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ixvarex.customerapi.common.OrchestraCustomerException;

public class ScenarioAdapterTest {

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * Resolved against the working directory, so the tests must run from the project root.
   */
  private static final File DEMO = new File("stubs/scenarios/demo");

  /**
   * Packs each file of the folder into a zip entry named folder/file. Files.readAllBytes fails on
   * a subdirectory, so the folder must hold plain files only. TemporaryFolder.newFile refuses an
   * existing name, so a test can call this only once.
   */
  private File zipOf(File folder) throws Exception {
    File psc = temp.newFile("scenario.psc");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(psc))) {
      for (File file : folder.listFiles()) {
        zip.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
        zip.write(Files.readAllBytes(file.toPath()));
      }
    }
    return psc;
  }

  @Test
  public void readsTheElementsOfAScenarioFolderAndPsc() throws Exception {
    ScenarioHandle handle = ScenarioAdapter.loadScenarioDirectory(DEMO);
    assertEquals("demo", handle.getUnqiueID());
    assertEquals("Demo", handle.getName());
    // Elements are keyed by name, so a duplicate name would hide all but the last one.
    Map<String, ModellElement> elements = new HashMap<String, ModellElement>();
    for (ModellElement element : handle.getInfos()) {
      elements.put(element.getName(), element);
    }
    assertEquals("8080", elements.get("orders-in").getInfoProperties().get("port"));

    // load returns a model subclass chosen by the element type: an environment entry, a channel,
    // or for types such as the order type a default model with its configuration text.
    EnvironmentEntryModell entry = (EnvironmentEntryModell) handle.load(elements.get("files"));
    assertEquals("target/demo-files", entry.getLandscapeValues().get("path"));
    ChannelModell channel = (ChannelModell) handle.load(elements.get("orders-in"));
    assertEquals("HTTPChannel", channel.getChannelType());
    assertTrue(channel.getChannelConfiguration().contains("port=8080"));
    ScenarioElementModell process = handle.load(elements.get("HandleOrder"));
    // The exact class is compared, so a process element must load as the base model and not as a
    // subclass.
    assertEquals(ScenarioElementModell.class, process.getClass());
    assertEquals("Checks and stores an order", process.getDescription());
    String type = ((ScenarioElementModellDefault) handle.load(elements.get("Order"))).getConfiguration();
    assertTrue(type, type.contains("<name>Order</name>") && type.contains("{root=order}"));

    ScenarioHandle packed = ScenarioAdapter.loadScenarioPSC(zipOf(DEMO));
    assertEquals("demo", packed.getUnqiueID());
    // The zipped form must give the same number of elements as the folder it came from.
    assertEquals(handle.getInfos().size(), packed.getInfos().size());
  }

  @Test
  public void refusesWhatIsNoScenario() throws Exception {
    final File psc = zipOf(DEMO);
    final File noZip = temp.newFile("no.psc");
    Files.write(noZip.toPath(), "no zip".getBytes());
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioDirectory(null));
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioDirectory(new File("missing")));
    // A zip file passed as a directory is refused, and the PSC loader below refuses a directory
    // and a file that is not a zip.
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioDirectory(psc));
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioPSC(null));
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioPSC(new File("missing.psc")));
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioPSC(DEMO));
    assertThrows(OrchestraCustomerException.class, () -> ScenarioAdapter.loadScenarioPSC(noZip));
  }

  @Test
  public void handlesTheAllowedTypesOnly() throws Exception {
    File folder = temp.newFolder("reports");
    Files.write(new File(folder, "scenario.properties").toPath(), "id=reports".getBytes());
    // Report is not an allowed type, so only the process element is counted.
    Files.write(new File(folder, "daily.properties").toPath(), "type=Report\nname=daily".getBytes());
    Files.write(new File(folder, "flow.properties").toPath(), "type=ProcessModell\nname=flow".getBytes());
    final ScenarioHandle handle = ScenarioAdapter.loadScenarioDirectory(folder);

    assertEquals(1, handle.getInfos().size());
    assertEquals("flow", handle.getInfos("ProcessModell").get(0).getName());
    assertThrows(OrchestraCustomerException.class, () -> handle.getInfos("Report"));
    // Loading an element of a disallowed type fails even when it is named directly.
    assertThrows(OrchestraCustomerException.class,
        () -> handle.load(new ModellElement("{reports}Report/daily", "Report", "daily", null)));
  }
}
