package com.zalmerix.tls.interfaceimpl;

import com.zalmerix.net.ssl.TrustManager;
import com.zalmerix.security.sslplus.EncryptedPrivateKey;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.RSAParameters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The certificates of a TLSContext: its own chains with their keys, temporary RSA export keys,
 * and the trusted authorities that peers' chains are checked against.
 */
public class CertificateSupport {

	/**
	 * The chains and keys lists run in parallel: the key at index i belongs to the chain at index
	 * i. Every add and remove touches both under the same lock.
	 */
	private Vector chains = new Vector();

	private Vector keys = new Vector();

	private Vector exportKeys = new Vector();

	private Vector trusted = new Vector();

	/**
	 * These are the certificates installed from cacerts. They are also in trusted, so disabling
	 * them removes exactly these.
	 */
	private Vector defaultTrusted = new Vector();

	private TrustManager trustManager;

	private Object certificateCallbackRef;

	public void setTrustManager(TrustManager trustManager) {
		this.trustManager = trustManager;
	}

	public void setCertificateCallbackRef(Object ref) {
		certificateCallbackRef = ref;
	}

	public Object getCertificateCallbackRef() {
		return certificateCallbackRef;
	}

	public synchronized void disableDefaultTrustedCertificates() {
		// removeAll matches by equality. A certificate added later with addTrustedCertificate that
		// equals a default one is removed too.
		trusted.removeAll(defaultTrusted);
		defaultTrusted.removeAllElements();
	}

	/** Trusts the authorities of the JDK's cacerts. */
	public synchronized void installDefaultTrustedCertificates() {
		// The store is read from the running JDK. Any failure, such as a missing file or an
		// unreadable store, is swallowed. Certificates added before the failure stay trusted.
		File file = new File(System.getProperty("java.home"), "lib/security/cacerts");
		try (InputStream in = new FileInputStream(file)) {
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			// With a null password the store loads without an integrity check.
			ks.load(in, null);
			for (Enumeration e = ks.aliases(); e.hasMoreElements();) {
				X509Certificate cert = (X509Certificate) ks.getCertificate((String) e.nextElement());
				// A certificate that is already trusted is not recorded as a default, so disabling
				// the defaults leaves it in place.
				if (cert != null && !trusted.contains(cert)) {
					defaultTrusted.addElement(cert);
					trusted.addElement(cert);
				}
			}
		} catch (Exception e) {
			com.bea.sslplus.WeblogicHandler.debugEaten(e);
		}
	}

	/**
	 * Only RSA public keys are accepted, because getRSAExportKey casts every stored public key to
	 * RSAPublicKey.
	 */
	public synchronized void addRSAExportKey(KeyPair keyPair) throws InvalidKeyException,
			NoSuchAlgorithmException {
		if (!(keyPair.getPublic() instanceof RSAPublicKey)) {
			throw new InvalidKeyException();
		}
		exportKeys.addElement(keyPair);
	}

	public KeyPair generateRSAExportKey(int keySize, SecureRandom random)
			throws NoSuchAlgorithmException {
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA_EXPORT");
		// keySize is the modulus length in bits; the public exponent is always 65537.
		kpg.initialize(new RSAParameters(keySize, 65537), random);
		return kpg.genKeyPair();
	}

	/** The export key whose modulus has at most <code>bits</code> bits, or null. */
	public synchronized KeyPair getRSAExportKey(int bits) {
		for (int i = 0; i < exportKeys.size(); i++) {
			KeyPair kp = (KeyPair) exportKeys.elementAt(i);
			if (((RSAPublicKey) kp.getPublic()).getModulus().bitLength() <= bits) {
				return kp;
			}
		}
		return null;
	}

	/** Adds a chain with its PKCS#8 private key. */
	public void addAuthChain(X509Certificate[] chain, byte[] key) {
		// The key algorithm comes from the leaf's public key. An empty chain fails on chain[0],
		// and an unknown algorithm becomes IllegalArgumentException.
		try {
			String alg = chain[0].getPublicKey().getAlgorithm();
			addAuthChain(chain, KeyFactory.getInstance(alg).createPrivateKey(key, "pkcs8"));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	public synchronized void addAuthChain(X509Certificate[] chain, PrivateKey key) {
		chains.addElement(chain);
		keys.addElement(key);
	}

	public synchronized void removeAuthChain(X509Certificate leaf) {
		// Walks backwards so that removals do not shift indices not yet visited. Every chain with
		// this leaf is removed, not just the first.
		for (int i = chains.size() - 1; i >= 0; i--) {
			if (((X509Certificate[]) chains.elementAt(i))[0].equals(leaf)) {
				chains.removeElementAt(i);
				keys.removeElementAt(i);
			}
		}
	}

	/**
	 * The chain for a kind of authentication: "RSA", "SHA1withDSA", "ECDSA", or "HYBRID" (an EC
	 * key certified with RSA); null if there is none.
	 */
	public synchronized X509Certificate[] getAuthChain(String type, int rsaFlag) {
		// The first matching chain in insertion order wins.
		for (int i = 0; i < chains.size(); i++) {
			X509Certificate[] chain = (X509Certificate[]) chains.elementAt(i);
			String keyAlg = chain[0].getPublicKey().getAlgorithm();
			// Upper-cased so that, for example, "SHA256withECDSA" matches "ECDSA" and
			// "SHA256withRSA" matches "RSA".
			String sigAlg = chain[0].getSigAlgName().toUpperCase();
			if (("RSA".equals(type) && keyAlg.equals("RSA"))
					|| ("SHA1withDSA".equals(type) && keyAlg.equals("DSA"))
					|| ("ECDSA".equals(type) && keyAlg.equals("EC") && sigAlg.indexOf("ECDSA") >= 0)
					|| ("HYBRID".equals(type) && keyAlg.equals("EC") && sigAlg.indexOf("RSA") >= 0)) {
				return chain;
			}
		}
		return null;
	}

	/** The private key of one of this context's chains. */
	public synchronized PrivateKey getAuthKey(X509Certificate[] chain) {
		// Array equality is identity. The argument must be the array stored here (for example, the
		// one getAuthChain returned), not a copy holding the same certificates.
		int i = chains.indexOf(chain);
		return i < 0 ? null : (PrivateKey) keys.elementAt(i);
	}

	public synchronized void addTrustedCertificate(X509Certificate cert) throws CertificateException {
		// Null is rejected; duplicates are not checked and are stored again.
		if (cert == null) {
			throw new CertificateException();
		}
		trusted.addElement(cert);
	}

	/** The subjects of the trusted authorities. */
	public synchronized X509Certificate[] getTrustedCertificates() {
		// Returns a snapshot. Later changes to the trusted list do not show in it.
		X509Certificate[] result = new X509Certificate[trusted.size()];
		trusted.copyInto(result);
		return result;
	}

	/**
	 * Reads an identity: certificates (PEM or DER, leaf first) and a private key (PEM "PRIVATE
	 * KEY" as PKCS#8, or "ENCRYPTED PRIVATE KEY" opened with the password).
	 */
	public void loadLocalIdentity(InputStream in, char[] password) throws KeyManagementException {
		try {
			// The stream is read to its end but is not closed here.
			byte[] data = readAll(in);
			X509Certificate[] chain = readCertificates(data);
			// ISO-8859-1 maps each byte to one char, so binary DER data survives the conversion
			// and the PEM markers can be searched as text.
			String text = new String(data, StandardCharsets.ISO_8859_1);
			// If both an encrypted and a plain key block are present, the encrypted one wins. A
			// null password then fails inside new String and surfaces as KeyManagementException.
			byte[] key = pem(text, "ENCRYPTED PRIVATE KEY");
			if (key != null) {
				EncryptedPrivateKey epk = new EncryptedPrivateKey();
				epk.decode(key);
				key = epk.getPrivateKey(new String(password));
			} else {
				key = pem(text, "PRIVATE KEY");
			}
			// At least one certificate and a key are required. This exception carries no message.
			if (chain.length == 0 || key == null) {
				throw new KeyManagementException();
			}
			addAuthChain(chain, key);
		} catch (KeyManagementException e) {
			throw e;
		} catch (Exception e) {
			throw new KeyManagementException(e.getMessage());
		}
	}

	/** Trusts every certificate in the stream (PEM or DER). */
	public void loadTrustedCertificates(InputStream in) throws KeyManagementException {
		try {
			// One bad certificate aborts the load, but the certificates before it are already
			// trusted.
			X509Certificate[] certs = readCertificates(readAll(in));
			for (int i = 0; i < certs.length; i++) {
				addTrustedCertificate(certs[i]);
			}
		} catch (Exception e) {
			throw new KeyManagementException(e.getMessage());
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			out.write(b, 0, n);
		}
		return out.toByteArray();
	}

	/** The certificates of PEM "CERTIFICATE" blocks, or of DER data. */
	private static X509Certificate[] readCertificates(byte[] data) throws CertificateException {
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		String text = new String(data, StandardCharsets.ISO_8859_1);
		Vector certs = new Vector();
		// The data is read as DER only when it holds no PEM marker at all. Text with only
		// non-certificate blocks, such as a key, yields no certificates.
		if (text.indexOf("-----BEGIN") < 0) {
			certs.addAll(cf.generateCertificates(new ByteArrayInputStream(data)));
		}
		byte[] der;
		while ((der = pem(text, "CERTIFICATE")) != null) {
			certs.addElement(cf.generateCertificate(new ByteArrayInputStream(der)));
			// 25 is the length of "-----END CERTIFICATE-----". Cutting the text after that marker
			// lets the next pem() call find the following block.
			text = text.substring(text.indexOf("-----END CERTIFICATE-----") + 25);
		}
		X509Certificate[] result = new X509Certificate[certs.size()];
		certs.copyInto(result);
		return result;
	}

	/** The DER bytes of the PEM block with the given label, or null. */
	private static byte[] pem(String text, String label) {
		String begin = "-----BEGIN " + label + "-----";
		int start = text.indexOf(begin);
		int end = text.indexOf("-----END " + label + "-----");
		// Returns null when either marker is missing or END comes before BEGIN.
		if (start < 0 || end < start) {
			return null;
		}
		// The MIME decoder skips the line breaks inside the block body.
		return Base64.getMimeDecoder().decode(text.substring(start + begin.length(), end));
	}

	/**
	 * Checks a peer's chain: each certificate in its validity period and signed by the next,
	 * every issuer a CA, and the last one trusted or issued by a trusted authority. The trust
	 * manager, if any, has the last word. Returns 0 when the chain is accepted.
	 */
	public int validateChain(X509Certificate[] chain) {
		// The built-in check always runs first, and its code is handed to the trust manager.
		int err = check(chain);
		if (trustManager != null) {
			// The trust manager can accept a chain the check rejected. If it refuses a chain the
			// check accepted, 42 is reported.
			return trustManager.certificateCallback(chain, err) ? 0 : (err == 0 ? 42 : err);
		}
		return err;
	}

	/**
	 * Result codes: 41 means an empty or null chain, 45 an expired certificate, 42 any other
	 * certificate failure, and 48 that no trusted authority matches the last certificate. 0 means
	 * accepted.
	 */
	private synchronized int check(X509Certificate[] chain) {
		if (chain == null || chain.length == 0) {
			return 41;
		}
		Date now = new Date();
		for (int i = 0; i < chain.length; i++) {
			try {
				// A certificate that is not yet valid throws CertificateNotYetValidException,
				// which lands in the generic branch and gives 42, not 45.
				chain[i].checkValidity(now);
				// getBasicConstraints is negative for a non-CA. The leaf (i = 0) is exempt, and
				// the static switch waives this for issuers.
				if (i > 0 && chain[i].getBasicConstraints() < 0 && !TLSSystem.getX509BasicConstraintBug()) {
					return 42;
				}
				if (i + 1 < chain.length) {
					// Each certificate is verified against the next one. The last is checked
					// against the trusted authorities below.
					chain[i].verify(chain[i + 1].getPublicKey());
				}
			} catch (java.security.cert.CertificateExpiredException e) {
				return 45;
			} catch (Exception e) {
				return 42;
			}
		}
		X509Certificate last = chain[chain.length - 1];
		for (int i = 0; i < trusted.size(); i++) {
			X509Certificate anchor = (X509Certificate) trusted.elementAt(i);
			if (anchor.equals(last)) {
				return 0;
			}
			// An authority with the matching subject name must also verify the signature. If it
			// does not, other authorities with the same name are still tried.
			if (anchor.getSubjectX500Principal().equals(last.getIssuerX500Principal())) {
				try {
					last.verify(anchor.getPublicKey());
					return 0;
				} catch (Exception e) {
					com.bea.sslplus.WeblogicHandler.debugEaten(e);
				}
			}
		}
		return 48;
	}
}
