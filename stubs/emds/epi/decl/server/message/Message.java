// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.impl.util.XMLHelper;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Document;

/** A structured message (a DOM) or a binary one (bytes), with string properties. */
public class Message {

    private final QName type;
    private final Document document;
    private final byte[] data;
    private final MessageProperties properties;

    public Message(QName type, Document document, Map<String, String> properties) {
        this(type, document, null, properties);
    }

    public Message(byte[] data, Map<String, String> properties) {
        this(null, null, data, properties);
    }

    private Message(QName type, Document document, byte[] data, Map<String, String> properties) {
        this.type = type;
        this.document = document;
        this.data = data;
        this.properties = new MessageProperties(properties);
    }

    public QName getType() {
        return type;
    }

    public boolean isStructured() {
        return document != null;
    }

    public MessageProperties getProperties() {
        return properties;
    }

    /**
     * A DOMRepresentation (structured messages only) or a StreamRepresentation (the bytes; of a
     * structured message its XML).
     */
    public Object getContent(Class<?> representation) throws EpiBaseException {
        if (representation == DOMRepresentation.class) {
            if (document == null) {
                throw new TechnicalException("a binary message has no DOM", false);
            }
            return new DOMRepresentation(document);
        }
        if (representation == StreamRepresentation.class) {
            return new StreamRepresentation(
                    document == null ? data : XMLHelper.serialize(document, "UTF-8", false).getBytes(StandardCharsets.UTF_8));
        }
        throw new TechnicalException("no representation " + representation.getName(), false);
    }
}
