// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.messagestore.scriptlet;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.message.DOMRepresentation;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageList;
import emds.epi.impl.util.XMLHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MessageSplit {

    /** A message per child of the root, wrapped in a copy of the root when keepRoot is set. */
    public static MessageList splitMessage(Message message, boolean massData, boolean keepRoot) throws EpiBaseException {
        Element root = ((DOMRepresentation) message.getContent(DOMRepresentation.class)).getDocument().getDocumentElement();
        MessageList result = new MessageList();
        for (Element child : XMLHelper.childElements(root)) {
            Document part = XMLHelper.newDocument();
            Node parent = keepRoot ? part.appendChild(part.importNode(root, false)) : part;
            parent.appendChild(part.importNode(child, true));
            result.add(new Message(message.getType(), part, message.getProperties().getUnmodifieableMap()));
        }
        return result;
    }
}
