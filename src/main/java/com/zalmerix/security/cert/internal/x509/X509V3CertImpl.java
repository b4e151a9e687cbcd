/*
 * Wraps a certificate parsed by the JDK's X.509 CertificateFactory and passes each method it
 * declares straight to that object. Parsing, validity checks and signature verification all happen
 * in the JDK, while the library works with this type.
 */
package com.zalmerix.security.cert.internal.x509;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * An X.509 v3 certificate read from its DER encoding; the JDK's certificate factory parses it.
 */
public class X509V3CertImpl extends X509Certificate {

	/**
	 * Set once in the constructor; each overridden method delegates to it.
	 */
	private X509Certificate cert;

	public X509V3CertImpl(byte[] encoding) throws CertificateException {
		// generateCertificate throws CertificateException on malformed input, so a built instance
		// always holds a parsed certificate.
		cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(encoding));
	}

	/**
	 * Checks against the current time; an expired or not-yet-valid certificate throws the matching
	 * exception.
	 */
	public void checkValidity() throws java.security.cert.CertificateExpiredException, java.security.cert.CertificateNotYetValidException {
		cert.checkValidity();
	}

	public void checkValidity(java.util.Date date) throws java.security.cert.CertificateExpiredException, java.security.cert.CertificateNotYetValidException {
		cert.checkValidity(date);
	}

	public int getVersion() {
		return cert.getVersion();
	}

	public java.math.BigInteger getSerialNumber() {
		return cert.getSerialNumber();
	}

	/**
	 * Returns the X500Principal as the Principal, so this and getIssuerX500Principal give the same
	 * object.
	 */
	public java.security.Principal getIssuerDN() {
		return cert.getIssuerX500Principal();
	}

	public javax.security.auth.x500.X500Principal getIssuerX500Principal() {
		return cert.getIssuerX500Principal();
	}

	/**
	 * Returns the same principal as getSubjectX500Principal.
	 */
	public java.security.Principal getSubjectDN() {
		return cert.getSubjectX500Principal();
	}

	public javax.security.auth.x500.X500Principal getSubjectX500Principal() {
		return cert.getSubjectX500Principal();
	}

	public java.util.Date getNotBefore() {
		return cert.getNotBefore();
	}

	public java.util.Date getNotAfter() {
		return cert.getNotAfter();
	}

	/**
	 * The DER-encoded to-be-signed part, which is the bytes the signature covers.
	 */
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		return cert.getTBSCertificate();
	}

	public byte[] getSignature() {
		return cert.getSignature();
	}

	public String getSigAlgName() {
		return cert.getSigAlgName();
	}

	public String getSigAlgOID() {
		return cert.getSigAlgOID();
	}

	public byte[] getSigAlgParams() {
		return cert.getSigAlgParams();
	}

	public boolean[] getIssuerUniqueID() {
		return cert.getIssuerUniqueID();
	}

	public boolean[] getSubjectUniqueID() {
		return cert.getSubjectUniqueID();
	}

	public boolean[] getKeyUsage() {
		return cert.getKeyUsage();
	}

	/**
	 * The JDK returns -1 when the certificate is not a CA, and otherwise the path-length
	 * constraint, with Integer.MAX_VALUE meaning unlimited.
	 */
	public int getBasicConstraints() {
		return cert.getBasicConstraints();
	}

	public byte[] getEncoded() throws CertificateEncodingException {
		return cert.getEncoded();
	}

	/**
	 * A signature that doesn't match the key throws SignatureException.
	 */
	public void verify(java.security.PublicKey key) throws CertificateException, java.security.NoSuchAlgorithmException, java.security.InvalidKeyException, java.security.NoSuchProviderException, java.security.SignatureException {
		cert.verify(key);
	}

	public void verify(java.security.PublicKey key, String provider) throws CertificateException, java.security.NoSuchAlgorithmException, java.security.InvalidKeyException, java.security.NoSuchProviderException, java.security.SignatureException {
		cert.verify(key, provider);
	}

	public String toString() {
		return cert.toString();
	}

	public java.security.PublicKey getPublicKey() {
		return cert.getPublicKey();
	}

	public boolean hasUnsupportedCriticalExtension() {
		return cert.hasUnsupportedCriticalExtension();
	}

	public java.util.Set getCriticalExtensionOIDs() {
		return cert.getCriticalExtensionOIDs();
	}

	public java.util.Set getNonCriticalExtensionOIDs() {
		return cert.getNonCriticalExtensionOIDs();
	}

	/**
	 * oid is a dotted-decimal string; the result is the DER OCTET STRING holding the extension
	 * value, or null when the extension is absent.
	 */
	public byte[] getExtensionValue(String oid) {
		return cert.getExtensionValue(oid);
	}
}
