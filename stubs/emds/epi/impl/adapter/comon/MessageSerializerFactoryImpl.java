// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.comon;

import emds.epi.decl.exceptions.ConfigurationException;
import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.MessageSerializationConfig;
import emds.epi.decl.server.communicationengine.MessageDeSerializer;
import emds.epi.decl.server.communicationengine.MessageSerializer;
import emds.epi.decl.server.communicationengine.MessageSerializerFactory;
import emds.epi.decl.server.message.DOMRepresentation;
import emds.epi.decl.server.message.Message;
import emds.epi.impl.adapter.stream.BinaryMessageDeSerializer;
import emds.epi.impl.adapter.stream.CSVSerializerConfig;
import emds.epi.impl.adapter.stream.XMLSerializerConfig;
import emds.epi.impl.adapter.stream.format.DefaultSerializerConfig;
import emds.epi.impl.util.XMLHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Serializers by type name: out.xml; out.csv (a line per child of the root, a field per
 * grandchild); out.hl7 (a segment per child of the root, named by its tag, fields joined by '|',
 * ended by '\r'); out.hcm and out.internal write XML. Deserializer: in.binary.
 */
public class MessageSerializerFactoryImpl implements MessageSerializerFactory {

    private static final MessageSerializerFactoryImpl instance = new MessageSerializerFactoryImpl();

    public static MessageSerializerFactory getInstance() {
        return instance;
    }

    public MessageSerializer createMessageSerializer(String scenarioIdentifier, MessageSerializationConfig config)
            throws EpiBaseException {
        final String encoding = config.getEncoding();
        String type = config.getSerializerTypeName();
        if (type.equals("out.csv")) {
            final CSVSerializerConfig csv = (CSVSerializerConfig) config;
            return (message, out, properties) -> writeRows(message, out, false, csv.getSeparator(), csv.getLineEnd(),
                    csv.getQuotechar(), encoding);
        } else if (type.equals("out.hl7")) {
            return (message, out, properties) -> writeRows(message, out, true, "|", "\r", (char) 0, encoding);
        } else if (type.equals("out.internal") && ((DefaultSerializerConfig) config).getMsgTypeRef() == null) {
            throw new ConfigurationException("out.internal needs the reference of its message type");
        } else if (type.equals("out.xml") || type.equals("out.hcm") || type.equals("out.internal")) {
            final boolean indent = config instanceof XMLSerializerConfig && ((XMLSerializerConfig) config).isInsertNewlines();
            return (message, out, properties) -> out.write(
                    XMLHelper.serialize(document(message), encoding, indent).getBytes(encoding));
        }
        throw new ConfigurationException("no serializer " + type);
    }

    public MessageDeSerializer createMessageDeSerializer(String scenarioIdentifier, MessageSerializationConfig config)
            throws EpiBaseException {
        if (config.getSerializerTypeName().equals("in.binary")) {
            return new BinaryMessageDeSerializer();
        }
        throw new ConfigurationException("no deserializer " + config.getSerializerTypeName());
    }

    private static Document document(Message message) throws EpiBaseException {
        return ((DOMRepresentation) message.getContent(DOMRepresentation.class)).getDocument();
    }

    private static void writeRows(Message message, OutputStream out, boolean named, String separator, String lineEnd,
            char quote, String encoding) throws EpiBaseException, IOException {
        StringBuilder text = new StringBuilder();
        for (Element row : XMLHelper.childElements(document(message).getDocumentElement())) {
            List<String> fields = new ArrayList<String>();
            if (named) {
                fields.add(row.getLocalName() != null ? row.getLocalName() : row.getNodeName());
            }
            for (Element field : XMLHelper.childElements(row)) {
                String value = field.getTextContent();
                fields.add(quote == 0 ? value : quote + value.replace("" + quote, "" + quote + quote) + quote);
            }
            text.append(String.join(separator, fields)).append(lineEnd);
        }
        out.write(text.toString().getBytes(encoding));
    }
}
