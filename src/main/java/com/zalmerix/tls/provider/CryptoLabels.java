package com.zalmerix.tls.provider;

/**
 * The labels and pads of the SSL 3.0 and TLS 1.0 key derivation and MACs (RFC 2246, SSL 3.0).
 */
public interface CryptoLabels {

	/**
	 * The labels are plain US-ASCII bytes with no terminator.
	 */
	byte[] MASTER_SECRET = Labels.ascii("master secret");

	byte[] KEY_EXPANSION = Labels.ascii("key expansion");

	byte[] CLIENT_FINISHED = Labels.ascii("client finished");

	byte[] SERVER_FINISHED = Labels.ascii("server finished");

	byte[] CLIENT_WRITE_KEY = Labels.ascii("client write key");

	byte[] SERVER_WRITE_KEY = Labels.ascii("server write key");

	byte[] IV_BLOCK = Labels.ascii("IV block");

	/** The SSL 3.0 Finished sender of the client. */
	byte[] SSL3_CLIENT_FINISHED = { 0x43, 0x4C, 0x4E, 0x54 };

	/** The SSL 3.0 Finished sender of the server. */
	byte[] SSL3_SERVER_FINISHED = { 0x53, 0x52, 0x56, 0x52 };

	/**
	 * SSL 3.0 pads are 48 bytes for MD5 and 40 for SHA-1. These arrays are shared constants, so no
	 * caller may write into them.
	 */
	byte[] SSL3_IPAD_MD5 = Labels.pad(0x36, 48);

	byte[] SSL3_IPAD_SHA = Labels.pad(0x36, 40);

	byte[] SSL3_OPAD_MD5 = Labels.pad(0x5c, 48);

	byte[] SSL3_OPAD_SHA = Labels.pad(0x5c, 40);

	/** Builds the label values. */
	final class Labels {

		private Labels() {
		}

		static byte[] ascii(String label) {
			return label.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		}

		static byte[] pad(int value, int length) {
			byte[] pad = new byte[length];
			java.util.Arrays.fill(pad, (byte) value);
			return pad;
		}
	}
}
