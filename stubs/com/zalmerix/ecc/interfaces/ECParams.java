/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.interfaces;

/** The domain parameters of a named curve. */
public interface ECParams {

	/** The curve's object identifier in dotted form. */
	String getOID();

	/** The curve's name. */
	String getName();
}
