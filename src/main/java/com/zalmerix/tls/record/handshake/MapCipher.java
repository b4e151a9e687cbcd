package com.zalmerix.tls.record.handshake;

/**
 * Maps the SSL 2.0 cipher kinds (three bytes) to the TLS cipher suite tags and back. A TLS suite
 * in an SSL 2.0 hello is written as its tag with a zero first byte, which maps to itself.
 */
final class MapCipher {

	/** SSL_CK_RC4_128_WITH_MD5 and TLS_RSA_WITH_RC4_128_MD5. */
	private static final int[][] MAP = { { 0x010080, 4 }, { 0x020080, 3 } };

	private MapCipher() {
	}

	/** 1 when the TLS suite has an SSL 2.0 cipher kind, else 0. */
	static int isSSL2Cipher(int tag) {
		for (int i = 0; i < MAP.length; i++) {
			if (MAP[i][1] == tag) {
				return 1;
			}
		}
		return 0;
	}

	static int mapCipherToSSL2(int tag) {
		for (int i = 0; i < MAP.length; i++) {
			if (MAP[i][1] == tag) {
				return MAP[i][0];
			}
		}
		// Tags without an SSL 2.0 kind come back unchanged; for example, 5 stays 5, matching the
		// zero-first-byte form.
		return tag;
	}

	static int mapCipherToTLS(int kind) {
		for (int i = 0; i < MAP.length; i++) {
			if (MAP[i][0] == kind) {
				return MAP[i][1];
			}
		}
		return kind;
	}
}
