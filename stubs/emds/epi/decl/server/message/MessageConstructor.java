// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import emds.epi.impl.util.XMLHelper;

import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes a structured message element by element below a root that its type names. */
public class MessageConstructor implements AutoCloseable {

    private final QName messageType;
    private final Map<String, String> properties;
    private final Document document = XMLHelper.newDocument();
    private Node current = document;

    MessageConstructor(QName messageType, Map<String, String> properties) {
        this.messageType = messageType;
        this.properties = properties;
        current = append(messageType);
    }

    private Element append(QName name) {
        String namespace = name.getNamespaceURI();
        Element element = document.createElementNS(namespace.length() == 0 ? null : namespace, name.getLocalPart());
        current.appendChild(element);
        return element;
    }

    /** Opens an element with the given attributes (may be null) below the current one. */
    public void createElement(QName name, Map<String, String> attributes) {
        Element element = append(name);
        if (attributes != null) {
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                element.setAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        current = element;
    }

    public void closeElement() {
        current = current.getParentNode();
    }

    /** An element holding the value as text; an empty one for null. */
    public void addSimpleElement(QName name, String value) {
        Element element = append(name);
        if (value != null) {
            element.setTextContent(value);
        }
    }

    public Message getMessage() {
        return new Message(messageType, document, properties);
    }

    public void close() {
    }
}
