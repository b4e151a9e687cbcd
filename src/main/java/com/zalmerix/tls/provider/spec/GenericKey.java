package com.zalmerix.tls.provider.spec;

import javax.crypto.SecretKey;

/**
 * A secret key given as raw bytes, optionally naming its algorithm.
 */
public class GenericKey implements SecretKey {

	private byte[] key;

	private String algorithm;

	/**
	 * The algorithm name defaults to "RAW".
	 */
	public GenericKey(byte[] key) {
		this(key, "RAW");
	}

	public GenericKey(byte[] key, String algorithm) {
		this.key = key;
		this.algorithm = algorithm;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getFormat() {
		return "RAW";
	}

	/**
	 * Returns the held array itself, not a copy, so changes made by the caller reach the key.
	 */
	public byte[] getEncoded() {
		return key;
	}
}
