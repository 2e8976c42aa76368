/*
 * Serializes a Sample through an ObjectEmitter whose stop class is Hidden and checks the XML.
 * Collections and arrays become entry elements, byte arrays become Base64, and enums appear by
 * name. References use the form {scenario}Type/name, nested objects are emitted recursively, and
 * null becomes an empty element. Fields of the stop class, static fields and final fields are left
 * out.
 */
package ixvarex.customerapi.scenario;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import emds.epi.decl.modell.Reference;
import emds.epi.impl.util.XMLHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ObjectEmitterTest {

  /**
   * As the stop class, its field must not appear even though Sample inherits it.
   */
  static class Hidden {
    String hidden = "below the stop";
  }

  static class Upper extends Hidden {
    String upper = "above the stop";
  }

  static class Part {
    long size = 7;
  }

  /**
   * One field of each kind the emitter handles, including the excluded static and final fields.
   */
  static class Sample extends Upper {
    static String shared = "static";
    final String fixed = "final";
    List<String> names = Arrays.asList("a", "b");
    int[] numbers = { 1, 2 };
    /**
     * Bytes 1, 2, 3 encode to "AQID", the text asserted below.
     */
    byte[] bytes = { 1, 2, 3 };
    Thread.State state = Thread.State.NEW;
    Reference<?> reference = new Reference<Object>("demo", "Channel", "in");
    Part part = new Part();
    Object nothing;
  }

  @Test
  public void emitsFieldsUpToTheUpperClass() throws Exception {
    String xml = XMLHelper.serialize(new ObjectEmitter(Hidden.class).createXMLForObject("root", new Sample()), "UTF-8",
        false);
    for (String part : new String[] { "<names><entry>a</entry><entry>b</entry></names>",
        "<numbers><entry>1</entry><entry>2</entry></numbers>", "<bytes>AQID</bytes>", "<state>NEW</state>",
        "<reference>{demo}Channel/in</reference>", "<part><size>7</size></part>", "<nothing/>",
        "<upper>above the stop</upper>" }) {
      assertTrue(xml, xml.contains(part));
    }
    // Each excluded field is checked by name, so the name must not occur anywhere in the output.
    for (String part : new String[] { "hidden", "shared", "fixed" }) {
      assertFalse(xml, xml.contains(part));
    }
  }
}
