/*
 * Stand-in for the outside security utility that decrypts "{3DES}" settings. Nothing is decrypted
 * here: the properties pass through unchanged, so the settings hold plain values.
 */
package it.zentera.securityutility;

import java.util.Properties;

public class CryptoUtility {

	private static final CryptoUtility INSTANCE = new CryptoUtility();

	public static CryptoUtility getInstance() {
		return INSTANCE;
	}

	public Properties getCleanProperties(Properties properties) {
		return properties;
	}
}
