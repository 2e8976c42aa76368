/*
 * Checks that XPathFactory compiles Jaxen expressions with variable bindings and
 * prefix-to-namespace mappings, and also without any bindings.
 */
package ixvarex.customerapi.message;

import static org.junit.Assert.assertEquals;

import emds.epi.impl.util.XMLHelper;
import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import org.jaxen.BaseXPath;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XPathFactoryTest {

  @Test
  public void selectsByPrefixAndVariable() throws Exception {
    Document doc = XMLHelper.getDocumentBuilder().parse(new ByteArrayInputStream(
        ("<o:orders xmlns:o='urn:o'><o:order id='1'><o:total>5</o:total></o:order>"
            + "<o:order id='2'><o:total>7</o:total></o:order></o:orders>").getBytes("UTF-8")));
    // The expression uses prefix p while the document uses o. Both are bound to urn:o, so matching
    // goes by namespace URI. $wanted = "2" selects only the second order.
    BaseXPath xpath = XPathFactory.compileXPath("//p:order[@id=$wanted]/p:total",
        Collections.<String, Object>singletonMap("wanted", "2"),
        Collections.singletonList(new NamespaceMapping("p", "urn:o")));
    List<?> nodes = xpath.selectNodes(doc);
    assertEquals(1, nodes.size());
    assertEquals("7", ((Element) nodes.get(0)).getTextContent());
    assertEquals(7, xpath.numberValueOf(doc).intValue());
    // The two-argument form with null takes no namespaces. Two elements carry an id, and 2 + 1
    // gives 3.
    assertEquals(3, XPathFactory.compileXPath("count(//*[@id]) + 1", null).numberValueOf(doc).intValue());
  }
}
