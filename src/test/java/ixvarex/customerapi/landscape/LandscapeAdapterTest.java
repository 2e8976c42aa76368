/*
 * Checks LandscapeAdapter against a scenario in a temporary folder pointed to by
 * orchestra.scenarios: it reads the properties of an environment entry by name, optionally
 * checking its type, and tests whether the entry's target exists. The property is restored after
 * each test because it is global to the JVM.
 */
package ixvarex.customerapi.landscape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ixvarex.customerapi.common.LandscapeEntryData;
import ixvarex.customerapi.common.OrchestraCustomerException;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LandscapeAdapterTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String previous = System.getProperty("orchestra.scenarios");

  private String path;

  @Before
  public void makeScenario() throws Exception {
    File scenario = tmp.newFolder("scenarios", "ls");
    path = tmp.newFolder("data").getPath();
    System.setProperty("orchestra.scenarios", scenario.getParent());
    write(scenario, "scenario.properties", "id=ls");
    // Entry with address and a description of its path value, so every field shows up in the
    // result.
    write(scenario, "dir.properties", "type=EnvironmentEntry\nentryType=filepath\naddress=here\n"
        + "value.path=" + path + "\ndescription.path=the folder");
    // Same type, but pointing at a folder that is never created, for the failing entry test.
    write(scenario, "gone.properties", "type=EnvironmentEntry\nentryType=filepath\nvalue.path=" + path + "/gone");
  }

  @After
  public void restore() {
    if (previous == null) {
      System.clearProperty("orchestra.scenarios");
    } else {
      System.setProperty("orchestra.scenarios", previous);
    }
  }

  private static void write(File folder, String name, String text) throws Exception {
    Files.write(new File(folder, name).toPath(), text.getBytes("UTF-8"));
  }

  @Test
  public void givesPropertiesOfEntryByName() throws Exception {
    Map<String, LandscapeEntryData> properties = LandscapeAdapter.getLandscapePropertiesByName("ls", "dir");
    // Four entries: the value path plus the generated TYPE, ADRESSINFO and REFERENCE entries.
    assertEquals(4, properties.size());
    assertEquals(path, properties.get("path").getValue());
    assertEquals("the folder", properties.get("path").getDescription());
    assertEquals("filepath", properties.get("TYPE").getValue());
    assertEquals("here", properties.get("ADRESSINFO").getValue());
    // The reference has the form {scenario}type/name.
    assertEquals("{ls}EnvironmentEntry/dir", properties.get("REFERENCE").getValue());
    // An unknown entry name gives null instead of an exception.
    assertNull(LandscapeAdapter.getLandscapePropertiesByName("ls", "none"));
  }

  @Test
  public void byNameAndTypeRefusesWrongType() throws Exception {
    assertEquals(path, LandscapeAdapter.getLandscapePropertiesByNameAndType("ls", "dir", "filepath").get("path").getValue());
    // A type that differs from the entry's type is refused with an exception.
    assertThrows(OrchestraCustomerException.class,
        () -> LandscapeAdapter.getLandscapePropertiesByNameAndType("ls", "dir", "database connection"));
  }

  @Test
  public void testsEntry() throws Exception {
    assertTrue(LandscapeAdapter.testLandscapeEntry("ls", "dir", "filepath"));
    // A missing target folder makes testLandscapeEntry throw instead of returning false.
    assertThrows(OrchestraCustomerException.class, () -> LandscapeAdapter.testLandscapeEntry("ls", "gone", "filepath"));
  }
}
