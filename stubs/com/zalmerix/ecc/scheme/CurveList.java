/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.scheme;

import com.zalmerix.ecc.interfaces.ECParams;

/** The named curves, by SEC 2 name. */
public final class CurveList {

	private CurveList() {
	}

	private static final String[][] CURVES = { { "sect163k1", "1.3.132.0.1" },
			{ "secp256r1", "1.2.840.10045.3.1.7" }, { "secp384r1", "1.3.132.0.34" } };

	public static ECParams byName(final String name) {
		for (int i = 0; i < CURVES.length; i++) {
			if (CURVES[i][0].equals(name)) {
				final String oid = CURVES[i][1];
				return new ECParams() {
					public String getOID() {
						return oid;
					}

					public String getName() {
						return name;
					}
				};
			}
		}
		return null;
	}
}
