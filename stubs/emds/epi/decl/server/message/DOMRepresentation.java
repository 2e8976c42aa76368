// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import org.w3c.dom.Document;

public class DOMRepresentation implements AutoCloseable {

    private final Document document;

    DOMRepresentation(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public void close() {
    }
}
