// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/** Builds a structured message of its type from a DOM. */
public class MessageDOMBuilder implements AutoCloseable {

    private final QName messageType;
    private final Map<String, String> properties;
    private Document document;

    MessageDOMBuilder(QName messageType, Map<String, String> properties) {
        this.messageType = messageType;
        this.properties = properties;
    }

    public void buildMessageContentFromDOMSource(Document document) {
        this.document = document;
    }

    public Message getMessage() {
        return new Message(messageType, document, properties);
    }

    public void close() {
    }
}
