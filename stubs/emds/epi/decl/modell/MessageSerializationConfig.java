// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.modell;

/** Names the serializer (for instance "out.xml" or "in.binary") and its encoding. */
public class MessageSerializationConfig {

    private String serializerTypeName;
    private String encoding = "UTF-8";

    public String getSerializerTypeName() {
        return serializerTypeName;
    }

    public void setSerializerTypeName(String serializerTypeName) {
        this.serializerTypeName = serializerTypeName;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
