// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.server.message.Message;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface MessageDeSerializer {

    Message createMessageFromStream(InputStream in, Map<String, String> properties, boolean massData)
            throws EpiBaseException, IOException;
}
