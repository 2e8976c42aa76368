// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.stream;

import emds.epi.decl.server.communicationengine.MessageDeSerializer;
import emds.epi.decl.server.message.Message;
import emds.util.StreamHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** The in.binary deserializer: a binary message of the bytes read. */
public class BinaryMessageDeSerializer implements MessageDeSerializer {

    public Message createMessageFromStream(InputStream in, Map<String, String> properties, boolean massData)
            throws IOException {
        return createMessage(StreamHelper.readContent(in), properties, massData);
    }

    public static Message createMessage(byte[] data, Map<String, String> properties, boolean massData) {
        return new Message(data, properties);
    }
}
