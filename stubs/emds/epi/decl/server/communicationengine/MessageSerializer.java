// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.message.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public interface MessageSerializer {

    void serializeMessage(Message message, OutputStream out, Map<String, String> properties)
            throws EpiBaseException, IOException;
}
