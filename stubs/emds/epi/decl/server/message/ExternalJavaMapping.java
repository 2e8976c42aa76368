// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import emds.epi.decl.exceptions.EpiBaseException;

/** A mapping written in Java that the server runs on a message. */
public interface ExternalJavaMapping {

    Message executeMessageMapping(Message messageIn) throws EpiBaseException;
}
