package com.zalmerix.tls.provider.spec;

/**
 * The parameters of RSA key generation: modulus size in bits and public exponent.
 */
public class RSAParameters {

	private int modulusBits;

	private int publicExponent;

	/**
	 * Stored as given, with no check. The public exponent must fit an int, as 65537 does.
	 */
	public RSAParameters(int modulusBits, int publicExponent) {
		this.modulusBits = modulusBits;
		this.publicExponent = publicExponent;
	}

	public int getModulusBits() {
		return modulusBits;
	}

	public int getPublicExponent() {
		return publicExponent;
	}
}
