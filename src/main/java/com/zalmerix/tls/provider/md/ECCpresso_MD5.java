package com.zalmerix.tls.provider.md;

/**
 * The built-in MD5 digest.
 */
public final class ECCpresso_MD5 extends JdkDigest {

	public ECCpresso_MD5() {
		// "MD5" is the JDK name for this digest.
		super("MD5");
	}
}
