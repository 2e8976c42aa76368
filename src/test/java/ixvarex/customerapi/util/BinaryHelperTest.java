/*
 * Checks BinaryHelper's hex encoding in lower and upper case and into an existing StringBuilder,
 * and its decoding of a whole string or a range.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BinaryHelperTest {

  /**
   * Two of the bytes are negative as Java bytes, so the encoder must not sign-extend them.
   */
  private static final byte[] BYTES = {(byte) 0xab, 0x01, (byte) 0xff};

  @Test
  public void convertsHexBothWays() {
    assertEquals("ab01ff", BinaryHelper.byteArrayToHexString(BYTES));
    // Decoding accepts mixed case.
    assertArrayEquals(BYTES, BinaryHelper.hexStringToByteArray("ab01FF"));
  }

  @Test
  public void upperCaseBuilderAndRange() {
    assertEquals("AB01FF", BinaryHelper.byteArrayToHexString(BYTES, true));
    assertEquals("ab01ff", BinaryHelper.byteArrayToHexString(BYTES, false));
    StringBuilder builder = new StringBuilder("0x");
    // Output is appended after what the builder already holds.
    BinaryHelper.byteArrayToHexString(BYTES, builder);
    assertEquals("0xab01ff", builder.toString());
    // Gives the two bytes from the hex digits "01ff" that follow the first two characters and
    // leaves out the trailing "00".
    assertArrayEquals(new byte[] {0x01, (byte) 0xff}, BinaryHelper.hexStringToByteArray("ab01ff00", 2, 4));
  }
}
