/*
 * Decodes Base64 text with the platform codec and derives either a MessageDigest fingerprint or
 * the decoded byte length. Fingerprints can be computed from Base64 text or from raw bytes, and
 * are returned as lowercase hex or as Base64. Any failure, such as bad Base64 or an unknown
 * algorithm name, is wrapped in OrchestraCustomerException named after the method. The deprecation
 * calls pass false, so they stay silent.
 */
package ixvarex.customerapi.util;

import emds.epi.impl.util.Base64;

import java.security.MessageDigest;

import org.apache.commons.codec.binary.Hex;

import ixvarex.customerapi.common.OrchestraCustomerException;

public class Base64Helper {

	public static String getFingerPrint(String base64data, boolean encodeAsHex, String algorithm) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(Base64Helper.class, "getFingerPrint", false, null);
		try {
			byte[] content = Base64.decode(base64data);
			// The algorithm is a JCA name such as "SHA-256". An unknown name throws
			// NoSuchAlgorithmException, which is caught below.
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			digest.update(content);
			// Only one branch runs, so digest() is called once. For SHA-256 it yields 32 bytes,
			// which become 64 hex characters or 44 Base64 characters.
			return encodeAsHex ? Hex.encodeHexString(digest.digest()) : Base64.encodeBytes(digest.digest());
		}
		catch (Exception e) {
			throw new OrchestraCustomerException("getFingerPrint", e);
		}
	}
	
	public static int getSizeInBytes(String base64data) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(Base64Helper.class, "getSizeInBytes", false, null);
		try {
			byte[] content = Base64.decode(base64data);
			// The result is the decoded length, not the text length; for example "AAAA" decodes to
			// 3 bytes.
			return content.length;
		}
		catch (Exception e) {
			throw new OrchestraCustomerException("getSizeInBytes", e);
		}
	}

	
	/**
	 * Works like the String overload without the decoding step.
	 */
	public static String getFingerPrint(byte[] content, boolean encodeAsHex, String algorithm) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(Base64Helper.class, "getFingerPrint", false, null);
		try {
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			digest.update(content);
			return encodeAsHex ? Hex.encodeHexString(digest.digest()) : Base64.encodeBytes(digest.digest());
		}
		catch (Exception e) {
			throw new OrchestraCustomerException("getFingerPrint", e);
		}
	}
	
	public static byte[] base64ToByteArray(String base64data) throws OrchestraCustomerException {
		DeprecationHandler.handleDeprecation(Base64Helper.class, "base64ToByteArray", false, null);
		try {
			return Base64.decode(base64data);
		}
		catch (Exception e) {
			throw new OrchestraCustomerException("base64ToByteArray", e);
		}
	}
}
