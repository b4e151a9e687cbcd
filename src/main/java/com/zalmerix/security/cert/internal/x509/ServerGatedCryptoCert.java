package com.zalmerix.security.cert.internal.x509;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Tells whether a chain carries a server-gated-crypto extended key usage.
 */
public class ServerGatedCryptoCert {

	/** Netscape step-up. */
	private static final String NETSCAPE_SGC = "2.16.840.1.113730.4.1";

	/** Microsoft server gated crypto. */
	private static final String MICROSOFT_SGC = "1.3.6.1.4.1.311.10.3.3";

	private X509Certificate[] chain;

	public ServerGatedCryptoCert(X509Certificate[] chain) {
		this.chain = chain;
	}

	/** 0 without a server-gated-crypto usage, 1 for the Netscape one, 2 for the Microsoft one. */
	public int getSGCCertificateType() {
		// The first certificate carrying either usage decides the answer. A null chain gives 0.
		for (int i = 0; chain != null && i < chain.length; i++) {
			try {
				List usages = chain[i].getExtendedKeyUsage();
				// Checked before the Microsoft usage, so a certificate with both gives 1.
				if (usages != null && usages.contains(NETSCAPE_SGC)) {
					return 1;
				}
				if (usages != null && usages.contains(MICROSOFT_SGC)) {
					return 2;
				}
			} catch (CertificateParsingException e) {
				// A certificate whose extension can't be parsed ends the search with 0; the rest
				// of the chain is not examined.
				return 0;
			}
		}
		return 0;
	}
}
