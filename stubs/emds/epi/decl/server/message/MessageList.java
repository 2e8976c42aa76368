// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import java.util.ArrayList;

public class MessageList extends ArrayList<Message> {

    private static final long serialVersionUID = 1L;
}
