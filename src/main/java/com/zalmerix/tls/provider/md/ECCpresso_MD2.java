package com.zalmerix.tls.provider.md;

/**
 * The built-in MD2 digest.
 */
public final class ECCpresso_MD2 extends JdkDigest {

	public ECCpresso_MD2() {
		// "MD2" is the JDK name for this digest.
		super("MD2");
	}
}
