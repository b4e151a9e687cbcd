/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

/** The base of the toolkit's checked exceptions. */
public class JSAFE_Exception extends Exception {

	public JSAFE_Exception(String message) {
		super(message);
	}
}
