/*
 * Checks that ExecutableDOMMapping hands a subclass the source DOM, an empty target DOM and a
 * property map, then wraps the target into a message of the declared target type carrying those
 * properties.
 */
package ixvarex.customerapi.mapping;

import static org.junit.Assert.assertEquals;

import emds.epi.decl.server.message.Message;
import ixvarex.customerapi.message.MessageAdapter;
import java.util.Map;
import javax.xml.namespace.QName;
import org.junit.Test;
import org.w3c.dom.Document;

public class ExecutableDOMMappingTest {

  static class OrderToInvoice extends ExecutableDOMMapping {
    OrderToInvoice() {
      // Declares source and target message types; only the target type is checked below.
      setMessageTypes(new QName("urn:o", "Order"), new QName("urn:i", "Invoice"));
    }

    public void transformMessage(Document source, Document target, Map<String, String> props) {
      target.appendChild(target.createElement("invoice"))
          .setTextContent(source.getDocumentElement().getAttribute("id"));
      // Properties put here become the properties of the resulting message.
      props.put("origin", source.getDocumentElement().getTagName());
    }
  }

  @Test
  public void mapsInputDomToMessageOfTargetType() throws Exception {
    Message out = new OrderToInvoice().executeMessageMapping(
        MessageAdapter.convertXMLStringToMessage("<order id='42'/>", "UTF-8"));
    assertEquals(new QName("urn:i", "Invoice"), out.getType());
    assertEquals("42", MessageAdapter.getDomDocumentFromMessage(out).getDocumentElement().getTextContent());
    assertEquals("order", out.getProperties().getUnmodifieableMap().get("origin"));
  }
}
