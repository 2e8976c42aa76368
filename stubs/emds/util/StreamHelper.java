// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper {

    public static byte[] readContent(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public static String readTextContent(InputStream in, String encoding) throws IOException {
        return new String(readContent(in), encoding);
    }
}
