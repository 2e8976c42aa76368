/*
 * Converts between byte arrays and hexadecimal strings. Every static method passes its arguments
 * unchanged to the method of the same name in emds.util.BinaryHelper and returns its result, so
 * output case, the handling of null or malformed input and any exceptions all come from that
 * class.
 */
package ixvarex.customerapi.util;

public class BinaryHelper {

	public static String byteArrayToHexString(byte[] bytes) {
        return emds.util.BinaryHelper.byteArrayToHexString(bytes);
	}
	
	public static String byteArrayToHexString(byte[] bytes, boolean returnUpperCase) {
        return emds.util.BinaryHelper.byteArrayToHexString(bytes, returnUpperCase);
	}	


	public static void byteArrayToHexString(byte[] bytes, StringBuilder builder) {
        emds.util.BinaryHelper.byteArrayToHexString(bytes, builder);
	}	
	
	public static byte[] hexStringToByteArray(String hex) {
        return emds.util.BinaryHelper.hexStringToByteArray(hex);
	}
	
	public static byte[] hexStringToByteArray(String hex, int offset, int stringLength) {
        return emds.util.BinaryHelper.hexStringToByteArray(hex, offset, stringLength);
	}	
	
	

}
