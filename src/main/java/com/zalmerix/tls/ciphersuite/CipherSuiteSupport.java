/*
 * Builds a list once, when the class loads, of the CipherSuite values held in the public fields of
 * CipherSuites. It then searches that list linearly by description, by tag, or by a tag read from
 * a stream. A search with no match throws NoSuchAlgorithmException.
 */
package com.zalmerix.tls.ciphersuite;

import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

/**
 * Looks up the cipher suites of <code>CipherSuites</code> by name or tag.
 */
public final class CipherSuiteSupport {

	private static final Vector SUITES = new Vector();

	static {
		// getFields returns only public fields, in no set order; if two suites share a name or
		// tag, the one found first wins the lookup.
		Field[] fields = CipherSuites.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getType() == CipherSuite.class) {
				try {
					// Passing null as the target reads a static field.
					SUITES.addElement(fields[i].get(null));
				} catch (IllegalAccessException e) {
					// Throwing here makes class initialization fail, so later use of this class
					// throws NoClassDefFoundError.
					throw new IllegalStateException(e.getMessage());
				}
			}
		}
	}

	private CipherSuiteSupport() {
	}

	/** Every suite the library knows, TLS_NULL_WITH_NULL_NULL included. */
	public static Vector getCipherSuites() {
		// Returns the shared list itself, so a caller's changes affect every later lookup.
		return SUITES;
	}

	public static CipherSuite getCipherSuite(String name) throws NoSuchAlgorithmException {
		for (int i = 0; i < SUITES.size(); i++) {
			CipherSuite cs = (CipherSuite) SUITES.elementAt(i);
			if (cs.getDescription().equals(name)) {
				return cs;
			}
		}
		throw new NoSuchAlgorithmException(name);
	}

	public static CipherSuite getCipherSuite(int tag) throws NoSuchAlgorithmException {
		for (int i = 0; i < SUITES.size(); i++) {
			CipherSuite cs = (CipherSuite) SUITES.elementAt(i);
			if (cs.getTag() == tag) {
				return cs;
			}
		}
		throw new NoSuchAlgorithmException(String.valueOf(tag));
	}

	/**
	 * Reads a suite's tag: two bytes, or three in an SSL 2.0 hello.
	 */
	public static CipherSuite getCipherSuite(InputStream in, ProtocolVersion version)
			throws IOException, NoSuchAlgorithmException {
		int tag = 0;
		// SSL 2.0 hellos carry three-octet suite codes; other versions carry two.
		int length = version.equals(ProtocolVersions.SSL20) ? 3 : 2;
		for (int i = 0; i < length; i++) {
			int b = in.read();
			if (b < 0) {
				// A stream that ends early throws an IOException with no message.
				throw new IOException();
			}
			// Builds the code big-endian; for example, the octets 0x00 and 0x2F give the tag 47.
			tag = (tag << 8) | b;
		}
		return getCipherSuite(tag);
	}

	/** True with -Dweblogic.security.SSL.allowUnencryptedNullCipher=true. */
	public static boolean isUnEncrytedNullCipherAllowed() {
		// Boolean.getBoolean is true only when the system property equals "true", ignoring case;
		// an unset property gives false.
		return Boolean.getBoolean("weblogic.security.SSL.allowUnencryptedNullCipher");
	}
}
