/*
 * Stand-in for the "ECC Presso" crypto toolkit (com.zalmerix.ecc), outside code that no package
 * registry serves: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.zalmerix.ecc.interfaces;

/** An elliptic-curve private key. */
public interface ECPrivateKey extends ECKey {
}
