// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.util;

public class BinaryHelper {

    public static String byteArrayToHexString(byte[] bytes) {
        return byteArrayToHexString(bytes, false);
    }

    public static String byteArrayToHexString(byte[] bytes, boolean returnUpperCase) {
        StringBuilder builder = new StringBuilder();
        byteArrayToHexString(bytes, builder);
        return returnUpperCase ? builder.toString().toUpperCase() : builder.toString();
    }

    public static void byteArrayToHexString(byte[] bytes, StringBuilder builder) {
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
    }

    public static byte[] hexStringToByteArray(String hex) {
        return hexStringToByteArray(hex, 0, hex.length());
    }

    /** The bytes of stringLength hex digits from offset on. */
    public static byte[] hexStringToByteArray(String hex, int offset, int stringLength) {
        byte[] result = new byte[stringLength / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(offset + 2 * i, offset + 2 * i + 2), 16);
        }
        return result;
    }
}
