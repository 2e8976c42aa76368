// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.stream.format;

import emds.epi.decl.modell.MessageSerializationConfig;
import emds.epi.decl.modell.MessageType;
import emds.epi.decl.modell.Reference;

/** The out.internal settings: the message type that the serializer writes. */
public class DefaultSerializerConfig extends MessageSerializationConfig {

    private Reference<MessageType> msgTypeRef;

    public Reference<MessageType> getMsgTypeRef() {
        return msgTypeRef;
    }

    public void setMsgTypeRef(Reference<MessageType> msgTypeRef) {
        this.msgTypeRef = msgTypeRef;
    }
}
