package com.zalmerix.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmerix.TestKeys;
import com.zalmerix.security.pkcs.pkcs7.ContentInfo;
import com.zalmerix.security.pkcs.pkcs7.SignedData;
import com.zalmerix.security.pkix.Certificate;
import com.zalmerix.security.pkix.Extensions;

import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** Reading X.509 certificates and PKCS#7 certificate bags with the library's ASN.1. */
public class CertificateTest {

	@Test
	public void decodesAndReencodesCertificate() throws Exception {
		X509Certificate jdk = TestKeys.certificate("rsa");
		Certificate cert = new Certificate();
		cert.decode(jdk.getEncoded());

		assertEquals(jdk.getSerialNumber(), cert.getSerialNumber());
		assertEquals(jdk.getVersion(), cert.getVersion() + 1);
		assertEquals("C=IT, O=Org, OU=Unit, CN=Test", cert.getSubject().toString());
		assertEquals(cert.getSubject().toString(), cert.getIssuer().toString());
		assertEquals(jdk.getNotBefore(), cert.getValidity().getStart().getTime());
		assertEquals(jdk.getNotAfter(), cert.getValidity().getExpiration().getTime());
		assertEquals("SHA1withRSA", cert.getSignatureAlgorithm());
		assertArrayEquals(jdk.getSignature(), cert.getSignatureBytes());
		assertArrayEquals(jdk.getPublicKey().getEncoded(), cert.getPublicKeyInfo().encode());

		Extensions ext = cert.getExtensions();
		assertTrue(ext.getBasicConstraints().isCA());
		assertEquals(jdk.getBasicConstraints(), ext.getBasicConstraints().getPathLen());
		assertEquals(jdk.getExtendedKeyUsage(), ext.getExtendedKeyUsage().keyPurposes());
		assertEquals(jdk.getCriticalExtensionOIDs().size(), ext.getCriticalExtensionOIDs().size());
		assertTrue(ext.getKeyUsage().toByteArray().length > 0);

		// the TBS part is encoded again field by field, and the whole certificate to the same bytes
		assertArrayEquals(jdk.getTBSCertificate(), cert.getTBSCertificate().encode());
		assertArrayEquals(jdk.getEncoded(), cert.encode());
	}

	@Test
	public void readsCertificateBag() throws Exception {
		X509Certificate one = TestKeys.certificate("rsa");
		X509Certificate two = TestKeys.certificate("other");
		byte[] p7b = CertificateFactory.getInstance("X.509")
				.generateCertPath(Arrays.asList(one, two)).getEncoded("PKCS7");

		ContentInfo info = new ContentInfo();
		info.decode(p7b);
		assertEquals("1.2.840.113549.1.7.2", info.getContentType().toString());
		Vector certs = ((SignedData) info.getContent()).getCertificates();
		assertEquals(2, certs.size());
		for (int i = 0; i < certs.size(); i++) {
			byte[] encoded = ((Certificate) certs.get(i)).encode();
			assertTrue(Arrays.equals(one.getEncoded(), encoded) || Arrays.equals(two.getEncoded(), encoded));
		}
	}
}
