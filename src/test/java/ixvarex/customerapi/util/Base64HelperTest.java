/*
 * Checks Base64Helper's digests of Base64 text and of raw bytes, its decoded-size calculation, its
 * decoding, and the exception for an unknown digest algorithm.
 */
package ixvarex.customerapi.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ixvarex.customerapi.common.OrchestraCustomerException;
import org.junit.Test;

public class Base64HelperTest {

  /**
   * Hex form of the SHA-256 digest of the three bytes "abc", which "YWJj" decodes to.
   */
  private static final String SHA256_ABC = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";

  @Test
  public void fingerprintsBase64Text() throws Exception {
    assertEquals(SHA256_ABC, Base64Helper.getFingerPrint("YWJj", true, "SHA-256"));
  }

  @Test
  public void fingerprintsBytesAsBase64SizesAndDecodes() throws Exception {
    assertEquals(SHA256_ABC, Base64Helper.getFingerPrint("abc".getBytes("UTF-8"), true, "SHA-256"));
    assertEquals("kAFQmDzST7DWlj99KOF/cg==", Base64Helper.getFingerPrint("YWJj", false, "MD5"));
    // Four Base64 characters with no padding decode to three bytes.
    assertEquals(3, Base64Helper.getSizeInBytes("YWJj"));
    assertArrayEquals("abc".getBytes("UTF-8"), Base64Helper.base64ToByteArray("YWJj"));
  }

  @Test
  public void unknownAlgorithmFails() throws Exception {
    try {
      Base64Helper.getFingerPrint("YWJj", true, "NO-SUCH");
      fail();
    } catch (OrchestraCustomerException expected) {
    }
    try {
      Base64Helper.getFingerPrint(new byte[1], true, "NO-SUCH");
      fail();
    } catch (OrchestraCustomerException expected) {
    }
  }
}
