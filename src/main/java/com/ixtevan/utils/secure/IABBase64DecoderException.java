package com.ixtevan.utils.secure;

/**
 * Exception signalling a Base64 decoding failure.
 */
public class IABBase64DecoderException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Used to report a Base64 decoding failure, with or without a message.
	 */
	public IABBase64DecoderException() {
    }

    public IABBase64DecoderException(String s) {
        super(s);
    }
}
