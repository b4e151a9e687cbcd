/*
 * Stand-in for the RSA BSAFE Crypto-J toolkit (com.rsa.jsafe), which is outside code not served by
 * a package registry: only the members the TLS library calls, doing the work through the JDK (JCA).
 */
package com.rsa.jsafe;

public class JSAFE_PaddingException extends JSAFE_Exception {

	public JSAFE_PaddingException(String message) {
		super(message);
	}
}
