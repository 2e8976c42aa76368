/*
 * Checks FileAdapter against a scenario built in a temporary folder: the system property
 * orchestra.scenarios points at the parent of scenario folders, each holding property files for
 * the scenario, a filepath environment entry and a credential. Each call names scenario, entry,
 * optional user and file; the adapter resolves the entry's path and works on files there. The
 * property is restored after each test because it is global to the JVM.
 */
package ixvarex.customerapi.landscape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ixvarex.customerapi.common.OrchestraCustomerException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAdapterTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Read when the test instance is created, before makeScenario changes the property.
   */
  private String previous = System.getProperty("orchestra.scenarios");

  private File dir;

  @Before
  public void makeScenario() throws Exception {
    File scenario = tmp.newFolder("scenarios", "fs");
    dir = tmp.newFolder("data");
    System.setProperty("orchestra.scenarios", scenario.getParent());
    write(scenario, "scenario.properties", "id=fs");
    // Filepath entry named dir whose path value is the data folder, the folder all file operations
    // below work in.
    write(scenario, "dir.properties", "type=EnvironmentEntry\nentryType=filepath\nvalue.path=" + dir.getPath());
    // Credential for user carl, so calls naming carl succeed while an unknown user fails.
    write(scenario, "carl.properties", "type=Credential\nuser=carl");
    write(dir, "a.txt", "hello");
  }

  @After
  public void restore() {
    if (previous == null) {
      System.clearProperty("orchestra.scenarios");
    } else {
      System.setProperty("orchestra.scenarios", previous);
    }
  }

  /**
   * mkdirs lets the helper create subfolders such as sub before writing.
   */
  private static void write(File folder, String name, String text) throws Exception {
    folder.mkdirs();
    Files.write(new File(folder, name).toPath(), text.getBytes("UTF-8"));
  }

  @Test
  public void handlesFilesOfEntryForUser() throws Exception {
    new File(dir, "a.txt").setLastModified(1500000000000L);
    assertTrue(FileAdapter.existsFileForUser("fs", "dir", "carl", "a.txt"));
    assertEquals(5, FileAdapter.getSize("fs", "dir", "carl", "a.txt"));
    assertEquals(1500000000000L, FileAdapter.getLastModified("fs", "dir", "carl", "a.txt"));
    FileAdapter.renameFileForUser("fs", "dir", "carl", "a.txt", "b.txt");
    // A null user also works, so the user is optional for these operations.
    assertFalse(FileAdapter.existsFileForUser("fs", "dir", null, "a.txt"));
    assertTrue(new File(dir, "b.txt").isFile());
    FileAdapter.deleteFileForUser("fs", "dir", null, "b.txt");
    assertFalse(new File(dir, "b.txt").exists());
  }

  @Test
  public void listsFolderAndSubFolder() throws Exception {
    write(new File(dir, "sub"), "c.txt", "");
    // A null subfolder lists the entry's folder itself, including subfolder names.
    String[] names = FileAdapter.listDirectoryForUser("fs", "dir", null, null);
    Arrays.sort(names);
    assertArrayEquals(new String[] {"a.txt", "sub"}, names);
    assertArrayEquals(new String[] {"c.txt"}, FileAdapter.listDirectoryForUser("fs", "dir", "carl", "sub"));
    // A missing subfolder fails rather than giving an empty list.
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.listDirectoryForUser("fs", "dir", null, "none"));
  }

  @Test
  public void uniqueNamesSkipNamesInUse() throws Exception {
    write(dir, "f00000.csv", "");
    // The name is prefix, counter and suffix: f00000.csv is in use, so the counter moves on to
    // f00001.csv.
    assertEquals("f00001.csv", FileAdapter.makeUniqueFilenameForUser("fs", "dir", "carl", "f", ".csv", null));
    // With null prefix and suffix and an empty last argument the name is the bare five-digit
    // counter 00000.
    assertEquals("00000", FileAdapter.makeUniqueFilenameLocal("fs", "dir", null, null, ""));
    write(dir, "x-0", "");
    // With # as the last argument the counter has one digit: x-0 exists, so x-1 is returned.
    assertEquals("x-1", FileAdapter.makeUniqueFilenameLocal("fs", "dir", "x-", null, "#"));
  }

  @Test
  public void handlesLocalFiles() throws Exception {
    assertEquals(dir.getAbsolutePath(), FileAdapter.getLocalPath("fs", "dir"));
    FileAdapter.renameLocalFile("fs", "dir", "a.txt", "b.txt");
    assertTrue(new File(dir, "b.txt").isFile());
    FileAdapter.deleteLocalFile("fs", "dir", "b.txt");
    // The folder is empty afterwards, so rename moved a.txt rather than copying it.
    assertEquals(0, dir.list().length);
  }

  @Test
  public void failsOnMissingArgumentsUnknownCredentialAndMissingFile() {
    // An empty scenario id, a null entry, an unknown user and a missing source file each fail with
    // OrchestraCustomerException.
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.existsFileForUser("", "dir", null, "a.txt"));
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.getSize("fs", null, null, "a.txt"));
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.existsFileForUser("fs", "dir", "nobody", "a.txt"));
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.renameFileForUser("fs", "dir", null, "x", "y"));
    assertThrows(OrchestraCustomerException.class, () -> FileAdapter.renameLocalFile("fs", "dir", "x", "y"));
  }
}
