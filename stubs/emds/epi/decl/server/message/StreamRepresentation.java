// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.message;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StreamRepresentation implements AutoCloseable {

    private final byte[] data;

    StreamRepresentation(byte[] data) {
        this.data = data;
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(data);
    }

    public void close() {
    }
}
