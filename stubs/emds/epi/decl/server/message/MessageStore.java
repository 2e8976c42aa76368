// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import java.util.Map;

import javax.xml.namespace.QName;

public class MessageStore {

    /** A MessageConstructor where that type is asked for, else a MessageDOMBuilder. */
    public Object getMessageBuilder(QName messageType, Map<String, String> properties, Class<?> builderType,
            boolean massData) {
        if (builderType == MessageConstructor.class) {
            return new MessageConstructor(messageType, properties);
        }
        return new MessageDOMBuilder(messageType, properties);
    }
}
