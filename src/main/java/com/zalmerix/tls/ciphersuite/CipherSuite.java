/*
 * Describes one cipher suite as values fixed in the constructor and read through getters. Equality
 * and the hash use only the numeric tag, so two suites with the same tag count as equal in
 * collections even if their other values differ.
 */
package com.zalmerix.tls.ciphersuite;

/**
 * A cipher suite: key agreement, bulk cipher, MAC and signature algorithms, its two-byte tag and
 * key lengths. Two suites are equal when their tags are.
 */
public class CipherSuite implements java.io.Serializable {

	private String description;

	private int keyAgreementAlgorithm;

	private String cipherAlgorithm;

	private String macAlgorithm;

	private String signatureAlgorithm;

	/**
	 * The suite's wire code, and the only field that equals and hashCode use.
	 */
	private int tag;

	private int cipherKeyLength;

	private int cipherKeyMaterialLength;

	private boolean exportable;

	/** TLS_NULL_WITH_NULL_NULL. */
	public CipherSuite() {
		// The null suite has zero lengths and wire code 0, and is marked exportable.
		this("TLS_NULL_WITH_NULL_NULL", CryptoNames.NULL_KEY_AGREEMENT, CryptoNames.NULL_CIPHER,
				CryptoNames.NULL_MAC, CryptoNames.ANONYMOUS, 0, 0, 0, CryptoNames.IS_EXPORTABLE);
	}

	/**
	 * Values are stored as given, with no checks.
	 */
	public CipherSuite(String description, int keyAgreementAlgorithm, String cipherAlgorithm,
			String macAlgorithm, String signatureAlgorithm, int tag, int cipherKeyLength,
			int cipherKeyMaterialLength, boolean exportable) {
		this.description = description;
		this.keyAgreementAlgorithm = keyAgreementAlgorithm;
		this.cipherAlgorithm = cipherAlgorithm;
		this.macAlgorithm = macAlgorithm;
		this.signatureAlgorithm = signatureAlgorithm;
		this.tag = tag;
		this.cipherKeyLength = cipherKeyLength;
		this.cipherKeyMaterialLength = cipherKeyMaterialLength;
		this.exportable = exportable;
	}

	public String getDescription() {
		return description;
	}

	public int getKeyAgreementAlgorithm() {
		return keyAgreementAlgorithm;
	}

	public String getCipherAlgorithm() {
		return cipherAlgorithm;
	}

	public String getMacAlgorithm() {
		return macAlgorithm;
	}

	public String getSignatureAlgorithm() {
		return signatureAlgorithm;
	}

	public int getTag() {
		return tag;
	}

	public int getCipherKeyLength() {
		return cipherKeyLength;
	}

	public int getCipherKeyMaterialLength() {
		return cipherKeyMaterialLength;
	}

	public boolean isExportable() {
		return exportable;
	}

	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false.
		return other instanceof CipherSuite && ((CipherSuite) other).tag == tag;
	}

	public int hashCode() {
		// Consistent with equals: equal tags give equal hashes.
		return tag;
	}

	public String toString() {
		// Prints the description, for example TLS_NULL_WITH_NULL_NULL.
		return description;
	}
}
