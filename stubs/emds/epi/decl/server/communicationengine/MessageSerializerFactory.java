// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.modell.MessageSerializationConfig;

public interface MessageSerializerFactory {

    MessageSerializer createMessageSerializer(String scenarioIdentifier, MessageSerializationConfig config)
            throws EpiBaseException;

    MessageDeSerializer createMessageDeSerializer(String scenarioIdentifier, MessageSerializationConfig config)
            throws EpiBaseException;
}
