/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.interfaces;

/** An elliptic-curve key. */
public interface ECKey {

	/** The key as a JCA key. */
	java.security.Key getJavaKey();
}
