package com.zalmerix.tls.provider.md;

/**
 * The built-in SHA1 digest.
 */
public final class ECCpresso_SHA1 extends JdkDigest {

	public ECCpresso_SHA1() {
		// The JDK names SHA-1 "SHA".
		super("SHA");
	}
}
