// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.util;

import emds.epi.decl.exceptions.TechnicalException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLHelper {

    /** A namespace aware document builder. */
    public static DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder();
    }

    public static Document newDocument() {
        try {
            return getDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The document as XML text whose declaration names the encoding. */
    public static String serialize(Document document, String encoding, boolean indent) throws TechnicalException {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
            transformer.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no");
            if (document.getXmlEncoding() != null) {
                // the JDK's transformer would declare the encoding the parsed document declared
                Document copy = newDocument();
                for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                        copy.appendChild(copy.importNode(child, true));
                    }
                }
                document = copy;
            }
            StringWriter out = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(out));
            return out.toString();
        } catch (TransformerException e) {
            throw new TechnicalException("cannot serialize the document", e, false);
        }
    }

    public static String makeXML11Name(String name) {
        return XMLNameToken.normalizeName(name);
    }

    public static List<Element> childElements(Node parent) {
        List<Element> result = new ArrayList<Element>();
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                result.add((Element) child);
            }
        }
        return result;
    }
}
