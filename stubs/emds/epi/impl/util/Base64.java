// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.util;

public class Base64 {

    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }

    public static String encodeBytes(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
