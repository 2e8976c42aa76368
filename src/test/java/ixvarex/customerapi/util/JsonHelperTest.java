/*
 * Checks JsonHelper's building of JSON string arrays from varargs, arrays, lists, reversed lists
 * and enumerations, and its parsing back to a list.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertEquals;

import emds.epi.decl.exceptions.ConfigurationException;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class JsonHelperTest {

  @Test
  public void writesAndParsesJsonArrays() throws Exception {
    // Embedded double quotes must be escaped on writing and restored on parsing.
    String json = JsonHelper.createJsonArray("a", "b \"c\"");
    assertEquals(Arrays.asList("a", "b \"c\""), JsonHelper.parseJsonArray(json));
  }

  @Test
  public void toJsonArrayFromEachSource() {
    assertEquals("[\"x\",\"y\"]", JsonHelper.toJsonArray(new String[] {"x", "y"}));
    assertEquals("[\"x\",\"y\"]", JsonHelper.toJsonArray(Arrays.asList("x", "y")));
    // true reverses the order of the elements.
    assertEquals("[\"y\",\"x\"]", JsonHelper.toJsonArray(Arrays.asList("x", "y"), true));
    assertEquals("[\"x\",\"y\"]", JsonHelper.toJsonArray(Collections.enumeration(Arrays.asList("x", "y"))));
    // No arguments give an empty array.
    assertEquals("[]", JsonHelper.createJsonArray());
  }

  /**
   * An array without its closing bracket is reported as ConfigurationException.
   */
  @Test(expected = ConfigurationException.class)
  public void malformedInputFails() throws Exception {
    JsonHelper.parseJsonArray("[\"a\"");
  }
}
