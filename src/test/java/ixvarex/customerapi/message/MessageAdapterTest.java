/*
 * Exercises MessageAdapter's conversions between XML text, DOM documents, structured messages and
 * binary messages. It covers CSV, HL7, HCM and type-serializer output, splitting, the one-time
 * deprecation warning, and the error text for missing or wrong input. Private helpers do four
 * jobs: parse XML as UTF-8, turn a message back into element markup without its declaration,
 * decode a binary message, and assert that a call throws OrchestraCustomerException whose message
 * contains a hint. The deprecation test counts warnings on the event client of the "EventEngine"
 * service instance that other tests also use.
 */
package ixvarex.customerapi.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.event.EventService;
import emds.epi.decl.server.event.EventType;
import emds.epi.decl.server.event.SystemEvent;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageList;
import emds.epi.impl.util.XMLHelper;
import ixvarex.customerapi.common.OrchestraCustomerException;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.w3c.dom.Document;

public class MessageAdapterTest {

  /**
   * Two rows of two cells each. The cells hold a ';', a double quote and a non-ASCII character, so
   * separator, quoting and encoding handling all show up in the CSV output.
   */
  private static final String ROWS = "<t><r><a>1</a><b>x;y</b></r><r><a>2</a><b>q\"\u00e4</b></r></t>";

  private static Message xmlMessage(String xml) throws Exception {
    return MessageAdapter.convertXMLStringToMessage(xml, "UTF-8");
  }

  /**
   * Cuts everything up to and including the first "?>", so assertions compare only element markup.
   * If the serializer wrote no declaration, indexOf would give -1 and the first character would be
   * lost instead.
   */
  private static String xml(Message m) throws Exception {
    String s = XMLHelper.serialize(MessageAdapter.getDomDocumentFromMessage(m), "UTF-8", false);
    return s.substring(s.indexOf("?>") + 2);
  }

  private static String text(Message binary, String encoding) throws Exception {
    return MessageAdapter.convertBinaryMessageToString(binary, encoding);
  }

  /**
   * The hint is matched as a substring of the exception message, which is why short hints such as
   * "structured" are enough.
   */
  private static void fails(String hint, ThrowingRunnable call) {
    assertTrue(assertThrows(OrchestraCustomerException.class, call).getMessage().contains(hint));
  }

  @Test
  public void convertsBetweenXmlDomAndBinary() throws Exception {
    // The text is declared ISO-8859-1 and read with that encoding, so the non-ASCII character must
    // survive into the DOM unchanged.
    Message m = MessageAdapter.convertXMLStringToMessage(
        "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><a><b>\u00e4</b></a>", "ISO-8859-1");
    Document doc = MessageAdapter.getDomDocumentFromMessage(m);
    assertEquals("\u00e4", doc.getDocumentElement().getTextContent());
    // A message built from the first child holds only that <b> subtree, while the document variant
    // on the next line keeps the whole tree.
    assertEquals("<b>\u00e4</b>", xml(MessageAdapter.createMessageForNode(doc.getDocumentElement().getFirstChild())));
    assertEquals("<a><b>\u00e4</b></a>", xml(MessageAdapter.createMessageForDocument(doc)));
    Message bin = MessageAdapter.convertStringToBinaryMessage("demo", "gr\u00fc\u00dfe", false, "UTF-8");
    assertFalse(bin.isStructured());
    assertEquals("gr\u00fc\u00dfe", text(bin, "UTF-8"));
    // The raw content is the UTF-8 bytes of the text, and the Base64 form on the next line is the
    // standard encoding of those same bytes.
    assertArrayEquals("gr\u00fc\u00dfe".getBytes("UTF-8"), MessageAdapter.getBinaryMessageContent(bin));
    assertEquals(Base64.getEncoder().encodeToString("gr\u00fc\u00dfe".getBytes("UTF-8")),
        MessageAdapter.convertMessageToBase64(bin).toString());
  }

  @Test
  public void deprecatedBase64WarnsOnce() throws Exception {
    Message bin = MessageAdapter.convertStringToBinaryMessage("demo", "abc", false, "UTF-8");
    // The bytes of "abc" encode to "YWJj". The second call lets the loop below prove that only one
    // warning is raised for two calls.
    assertEquals("YWJj", MessageAdapter.convertBinaryMessageToBase64(bin).toString());
    MessageAdapter.convertBinaryMessageToBase64(bin);
    int warnings = 0;
    for (SystemEvent e : ((EventService) ServiceRegistry.getServiceInstance("EventEngine", EventService.class))
        .getEventClient().getEvents()) {
      // Only warnings naming this method count, so warnings about other functions on the shared
      // client do not affect the total of 1.
      if (e.getType() == EventType.WARNING && e.getDescription().contains("convertBinaryMessageToBase64")) {
        warnings++;
      }
    }
    assertEquals(1, warnings);
  }

  @Test
  public void refusesMissingOrWrongInput() throws Exception {
    Message structured = xmlMessage("<a/>");
    Message bin = MessageAdapter.convertStringToBinaryMessage("demo", "x", false, "UTF-8");
    fails("Empty messageData", () -> MessageAdapter.convertXMLStringToMessage("", "UTF-8"));
    fails("Empty encoding", () -> MessageAdapter.convertXMLStringToMessage("<a/>", ""));
    fails("Empty messageData", () -> MessageAdapter.convertStringToBinaryMessage("demo", null, false, "UTF-8"));
    fails("Empty encoding", () -> MessageAdapter.convertStringToBinaryMessage("demo", "x", false, null));
    fails("empty node", () -> MessageAdapter.createMessageForNode(null));
    fails("empty doc", () -> MessageAdapter.createMessageForDocument(null));
    fails("Message is null", () -> MessageAdapter.getDomDocumentFromMessage(null));
    fails("Empty message", () -> MessageAdapter.convertBinaryMessageToString(null, "UTF-8"));
    fails("Empty message", () -> MessageAdapter.getBinaryMessageContent(null));
    // Calls meant for binary messages reject structured ones, and the next line checks the reverse
    // case for getDomDocumentFromMessage.
    fails("only applicable for binary", () -> MessageAdapter.convertBinaryMessageToString(structured, "UTF-8"));
    fails("getDomDocumentFromMessage", () -> MessageAdapter.getDomDocumentFromMessage(bin));
    // All the converters to binary need a structured source, and each one reports that in its
    // message.
    fails("structured", () -> MessageAdapter.convertStructuredMessageToBinaryMessage("demo", bin, false, "UTF-8"));
    fails("structured", () -> MessageAdapter.convertCSVMessageToBinary("demo", bin, false, null));
    fails("structured", () -> MessageAdapter.convertHL7MessageToBinary("demo", bin, false, null));
    fails("structured", () -> MessageAdapter.convertHCMMessageToBinary("demo", bin, false));
    fails("structured", () -> MessageAdapter.convertMessageWithTypeSerializerToBinary("demo", bin, "Order", false));
  }

  @Test
  public void serializesXmlInTheGivenEncoding() throws Exception {
    // The source declares UTF-8 but is written as ISO-8859-1, so the character must become one
    // byte.
    byte[] out = MessageAdapter.getBinaryMessageContent(MessageAdapter.convertStructuredMessageToBinaryMessage(
        "demo", xmlMessage("<?xml version='1.0' encoding='UTF-8'?><a>\u00e4</a>"), false, "ISO-8859-1"));
    assertTrue(new String(out, "ISO-8859-1").endsWith("<a>\u00e4</a>"));
    // Reparsing recovers the character only if the written bytes announce ISO-8859-1. A parser
    // would otherwise read them as UTF-8.
    assertEquals("\u00e4", XMLHelper.getDocumentBuilder().parse(new ByteArrayInputStream(out))
        .getDocumentElement().getTextContent());
  }

  @Test
  public void writesCsvWithPropertiesOrDefaults() throws Exception {
    // Builds a structured message from the parsed table with an extra property. This shows that
    // the converter copies existing properties onto the binary result.
    Message source = new Message(null, MessageAdapter.getDomDocumentFromMessage(xmlMessage(ROWS)),
        Collections.singletonMap("origin", "shop"));
    // With null properties, cells are joined by ';', rows end in '\n', nothing is quoted and the
    // charset is ISO-8859-1. The ';' inside "x;y" is therefore written as-is.
    Message csv = MessageAdapter.convertCSVMessageToBinary("demo", source, false, null);
    assertEquals("1;x;y\n2;q\"\u00e4\n", text(csv, "ISO-8859-1"));
    assertEquals("ISO-8859-1", csv.getProperties().getUnmodifieableMap().get("Charset"));
    assertEquals("shop", csv.getProperties().getUnmodifieableMap().get("origin"));
    Map<String, String> props = new HashMap<String, String>();
    props.put(MessageAdapter.PROP_SEPARATOR, ",");
    props.put(MessageAdapter.PROP_NEWLINE, "\r\n");
    props.put(MessageAdapter.PROP_QUOTECHAR, "\"");
    props.put(MessageAdapter.PROP_ENCODING, "UTF-8");
    csv = MessageAdapter.convertCSVMessageToBinary("demo", source, false, props);
    // When a quote character is set, every cell is quoted and an inner quote is doubled. For
    // example, q"ä becomes "q""ä", followed by the chosen ',' and "\r\n".
    assertEquals("\"1\",\"x;y\"\r\n\"2\",\"q\"\"\u00e4\"\r\n", text(csv, "UTF-8"));
    assertEquals("UTF-8", csv.getProperties().getUnmodifieableMap().get("Charset"));
  }

  @Test
  public void writesHl7HcmAndTypedMessages() throws Exception {
    // Each child of the root is a segment and its children are fields. The output is the segment
    // name, then '|' before each field, then '\r'. MSH plus ^~\& plus APP gives "MSH|^~\&|APP\r".
    // The &amp; is only the XML escape of '&'.
    Message hl7 = xmlMessage("<ADT><MSH><f>^~\\&amp;</f><f>APP</f></MSH><PID><f>1</f><f>Doe</f></PID></ADT>");
    assertEquals("MSH|^~\\&|APP\rPID|1|Doe\r",
        text(MessageAdapter.convertHL7MessageToBinary("demo", hl7, false, null), "ISO-8859-1"));
    Message order = xmlMessage("<order><id>7</id></order>");
    assertTrue(text(MessageAdapter.convertHCMMessageToBinary("demo", order, false), "UTF-8")
        .endsWith("<order><id>7</id></order>"));
    // The serializer is picked by type name, and an unknown name fails with the method name in the
    // message.
    assertTrue(text(MessageAdapter.convertMessageWithTypeSerializerToBinary("demo", order, "Order", false),
        "ISO-8859-1").endsWith("<order><id>7</id></order>"));
    fails("convertMessageWithTypeSerializerToBinary",
        () -> MessageAdapter.convertMessageWithTypeSerializerToBinary("demo", order, "NoSuchType", false));
  }

  @Test
  public void splitsWithAndWithoutRoot() throws Exception {
    Message list = xmlMessage("<list xmlns='urn:l' n='1'><i>1</i><j/></list>");
    // With the third argument true, each child of the root gets its own copy of the root. That
    // copy keeps the namespace and the n="1" attribute, so two children give two parts.
    MessageList parts = MessageAdapter.splitMessage(list, false, true);
    assertEquals(2, parts.size());
    assertEquals("<list xmlns=\"urn:l\" n=\"1\"><i>1</i></list>", xml(parts.get(0)));
    assertEquals("<list xmlns=\"urn:l\" n=\"1\"><j/></list>", xml(parts.get(1)));
    parts = MessageAdapter.splitMessage(list, false, false);
    // Without the root, each child stands alone but still declares the default namespace it
    // inherited.
    assertEquals("<i xmlns=\"urn:l\">1</i>", xml(parts.get(0)));
    assertEquals("<j xmlns=\"urn:l\"/>", xml(parts.get(1)));
  }
}
