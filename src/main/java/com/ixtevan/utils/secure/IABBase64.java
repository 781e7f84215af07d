package com.ixtevan.utils.secure;

import android.util.Base64;

/**
 * Base64 of keys and signatures, handed on to android.util.Base64.
 */
public class IABBase64 {

	public static byte[] decode(String s) throws IABBase64DecoderException {
		try {
			return Base64.decode(s, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			// Turns the unchecked decode error into the checked one that callers must handle; only
			// its message goes along.
			throw new IABBase64DecoderException(e.getMessage());
		}
	}

	/** Writes no line breaks: the signature goes into a one-line message. */
	public static String encode(byte[] source) {
		return Base64.encodeToString(source, Base64.NO_WRAP);
	}
}
