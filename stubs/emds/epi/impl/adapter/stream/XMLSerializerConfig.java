// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.adapter.stream;

import emds.epi.decl.modell.MessageSerializationConfig;

public class XMLSerializerConfig extends MessageSerializationConfig {

    private String defaultContentType;
    private boolean insertNewlines;

    public void setDefaultContentType(String defaultContentType) {
        this.defaultContentType = defaultContentType;
    }

    public boolean isInsertNewlines() {
        return insertNewlines;
    }

    public void setInsertNewlines(boolean insertNewlines) {
        this.insertNewlines = insertNewlines;
    }
}
