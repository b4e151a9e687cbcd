/*
 * Keeps one context's connection settings and turns them into TLSConnectionImpl objects through
 * createClient or createServer, which share the private create step. Settings are read at creation
 * time, so setter calls affect only connections made afterwards. The certificate support and
 * session cache are passed by reference and so are shared by every connection built here. The
 * static fields are library-wide switches read through their getters, such as the
 * basic-constraints switch used when chains are checked.
 */
package com.zalmerix.tls.interfaceimpl;

import com.zalmerix.io.InputSSLIO;
import com.zalmerix.io.OutputSSLIO;
import com.zalmerix.tls.TLSConnection;
import com.zalmerix.tls.TLSSession;
import com.zalmerix.tls.TLSSessionDB;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The settings a TLSContext gives its connections: hello protocol, enabled cipher suites,
 * session cache, certificates; and the library-wide switches.
 */
public class TLSSystem {

	private static SecureRandom randomNumberGenerator = new SecureRandom();

	private static boolean x509BasicConstraintBug;

	private static int maxHandshakeMessageLength = 65536;

	private static boolean acceptEmptyCertRequest;

	private static boolean sendEmptyCertRequest;

	private CertificateSupport certificateSupport = new CertificateSupport();

	/**
	 * A description accepted by ProtocolVersion, such as TLS1, SSL3, SSL2 or SSL2HELLO_TLS1;
	 * setHelloProtocol rejects anything else before storing it.
	 */
	private String helloProtocol = "TLS1";

	/**
	 * Names are kept as given; unknown ones are only dropped when a connection is created.
	 */
	private Vector enabledCipherSuites = new Vector();

	private TLSSessionDB sessionDB = new MemorySessionDB();

	/**
	 * With exportLimited only exportable suites pass create's filter, and with
	 * strongCipherSuiteLimited only non-exportable ones do; setting both leaves a connection with
	 * no suites.
	 */
	private boolean exportLimited;

	private boolean strongCipherSuiteLimited;

	private boolean serverGatedCrypto;

	private int writeFragmentLength = 16384;

	/** Enables every suite with a cipher. */
	public TLSSystem() {
		// Suites whose name contains _WITH_NULL_ are left out, so they must be turned on through
		// setEnabledCipherSuites.
		String[] names = getSupportedCipherSuites();
		for (int i = 0; i < names.length; i++) {
			if (names[i].indexOf("_WITH_NULL_") < 0) {
				enabledCipherSuites.addElement(names[i]);
			}
		}
	}

	public TLSConnection createClient(InputSSLIO in, OutputSSLIO out, Serializable peerId) {
		return create(in, out, peerId, true);
	}

	public TLSConnection createServer(InputSSLIO in, OutputSSLIO out, Serializable peerId) {
		return create(in, out, peerId, false);
	}

	private TLSConnectionImpl create(InputSSLIO in, OutputSSLIO out, Serializable peerId,
			boolean client) {
		TLSConnectionImpl c = new TLSConnectionImpl(in, out, peerId, sessionDB,
				new ProtocolVersion(helloProtocol), new Vector(), new Vector(), certificateSupport,
				client, exportLimited, serverGatedCrypto);
		Vector names = new Vector();
		for (int i = 0; i < enabledCipherSuites.size(); i++) {
			String name = (String) enabledCipherSuites.elementAt(i);
			// A name with no matching suite throws NoSuchAlgorithmException and is skipped without
			// notice, so the connection may get fewer suites than are enabled here.
			try {
				CipherSuite cs = CipherSuiteSupport.getCipherSuite(name);
				if ((!exportLimited || cs.isExportable())
						&& (!strongCipherSuiteLimited || !cs.isExportable())) {
					names.addElement(name);
				}
			} catch (java.security.NoSuchAlgorithmException e) {
			}
		}
		String[] suites = new String[names.size()];
		names.copyInto(suites);
		c.setEnabledCipherSuites(suites);
		c.setWriteFragmentLength(writeFragmentLength);
		return c;
	}

	public CertificateSupport getCertificateSupport() {
		return certificateSupport;
	}

	/** Connections work out the suites their certificates allow when they are created. */
	public void resetCipherSuiteSupport() {
	}

	/**
	 * Replaces the whole list; names are not checked here but when connections are created.
	 */
	public void setEnabledCipherSuites(String[] suites) {
		enabledCipherSuites.removeAllElements();
		for (int i = 0; i < suites.length; i++) {
			enabledCipherSuites.addElement(suites[i]);
		}
	}

	/** The enabled suites that the certificates at hand allow a server to use. */
	public String[] getAuthenticatedEnabledCipherSuites() {
		// Builds a throwaway server connection with null streams and peer, so the narrowing to
		// what the certificates allow is done by the connection itself; nothing is kept.
		return create(null, null, null, false).getEnabledCipherSuites();
	}

	public void setHelloProtocol(String helloProtocol) {
		// Parsing the description first throws IllegalArgumentException for an unknown value, so a
		// bad protocol is never stored.
		new ProtocolVersion(helloProtocol);
		this.helloProtocol = helloProtocol;
	}

	public String getHelloProtocol() {
		return helloProtocol;
	}

	public void setSessionDB(TLSSessionDB sessionDB) {
		this.sessionDB = sessionDB;
	}

	public void setIsExportedLimited(boolean b) {
		exportLimited = b;
	}

	public void setIsStrongCipherSuiteLimited(boolean b) {
		strongCipherSuiteLimited = b;
	}

	public void setServerGatedCryptoEnabled(boolean b) {
		serverGatedCrypto = b;
	}

	public void setWriteFragmentLength(int length) {
		writeFragmentLength = length;
	}

	public static synchronized SecureRandom getRandomNumberGenerator() {
		return randomNumberGenerator;
	}

	public static synchronized void setRandomNumberGenerator(SecureRandom random) {
		randomNumberGenerator = random;
	}

	/** The names of every cipher suite the library knows. */
	public static String[] getSupportedCipherSuites() {
		Vector all = CipherSuiteSupport.getCipherSuites();
		Vector names = new Vector();
		for (int i = 0; i < all.size(); i++) {
			CipherSuite cs = (CipherSuite) all.elementAt(i);
			// Entries whose tag is 0 are left out of the names.
			if (cs.getTag() != 0) {
				names.addElement(cs.getDescription());
			}
		}
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	public static boolean getX509BasicConstraintBug() {
		return x509BasicConstraintBug;
	}

	/** When on, CA certificates without a basic-constraints extension are accepted. */
	public static void setX509BasicConstraintBug(boolean on) {
		x509BasicConstraintBug = on;
	}

	public static int getMaxHandshakeMessageLength() {
		return maxHandshakeMessageLength;
	}

	public static void setMaxHandshakeMessageLength(int maxSize) {
		// Zero or a negative size is rejected with the value as message.
		if (maxSize <= 0) {
			throw new IllegalArgumentException(String.valueOf(maxSize));
		}
		maxHandshakeMessageLength = maxSize;
	}

	public static boolean getAcceptEmptyCertRequest() {
		return acceptEmptyCertRequest;
	}

	public static void setAcceptEmptyCertRequest(boolean accept) {
		acceptEmptyCertRequest = accept;
	}

	public static boolean getSendEmptyCertRequest() {
		return sendEmptyCertRequest;
	}

	public static void setSendEmptyCertRequest(boolean send) {
		sendEmptyCertRequest = send;
	}

	/** The default session cache, in memory. */
	private static final class MemorySessionDB implements TLSSessionDB {

		/**
		 * A plain HashMap guarded by the synchronized methods; a null key is never stored, and get
		 * with null returns null.
		 */
		private final Map sessions = new HashMap();

		public synchronized TLSSession get(Object key) {
			return key == null ? null : (TLSSession) sessions.get(key);
		}

		public synchronized void put(Object key, TLSSession session) {
			if (key != null) {
				sessions.put(key, session);
			}
		}

		public synchronized void remove(Object key) {
			sessions.remove(key);
		}
	}
}
