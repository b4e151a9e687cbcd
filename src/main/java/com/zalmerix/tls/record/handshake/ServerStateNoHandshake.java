/*
 * Answers a ClientHello for the server. An SSL 2.0 hello is first converted to a TLS ClientHello.
 * A cached session is resumed when the client's ID names one with the same version and a suite
 * both sides still allow. Otherwise the first acceptable client suite is chosen and the hello
 * flight is written and flushed. The state then moves to ServerStateClientFlight, carrying any DH
 * private key.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.interfaceimpl.CertificateSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.SessionID;
import com.zalmerix.tls.interfaceimpl.TLSSessionImpl;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.DHParameters;
import com.zalmerix.tls.provider.spec.DHPublicKey;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * The server waiting for a ClientHello: it picks the version and the first of the client's
 * suites it can serve, and either resumes the client's cached session (ServerHello,
 * ChangeCipherSpec, Finished) or sends its hello flight: certificate, signed Diffie-Hellman key
 * exchange for DHE suites, certificate request, ServerHelloDone.
 */
final class ServerStateNoHandshake extends HandshakeState {

	/** The Diffie-Hellman group of the key exchange: the 1024-bit MODP group of RFC 2409. */
	private static final DHParameters GROUP = new DHParameters(new BigInteger(
			"FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A0879"
					+ "8E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9"
					+ "A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFF"
					+ "FFFFFFFF", 16), BigInteger.valueOf(2));

	/** The key agreements served: RSA, RSA_EXPORT(1024) within the limit, DHE_RSA. */
	private static final List SERVED = Arrays.asList(new Integer[] { Integer.valueOf(6),
			Integer.valueOf(7), Integer.valueOf(8), Integer.valueOf(10) });

	ServerStateNoHandshake(HandshakeHandler handler) {
		super(handler);
	}

	void handle(HandshakeMessage message) throws Exception {
		if (message.getHandshakeType() != 1) {
			unexpected();
			return;
		}
		MessageClientHello hello = message instanceof MessageClientHelloVersion2
				? ((MessageClientHelloVersion2) message).createTLSClientHello()
				: (MessageClientHello) message;
		ProtocolVersion offered = hello.getProtocolVersion();
		ProtocolVersion own = handler.getProtocolVersion();
		if (offered.getMajor() != 3 || own.getMajor() != 3) {
			handler.fireAlert(2, 70);
			return;
		}
		// The lower minor version wins under major 3. An offered 3.3 against an own 3.1 gives 3.1,
		// and an offered 3.0 gives 3.0.
		ProtocolVersion version = new ProtocolVersion(3, Math.min(offered.getMinor(), own.getMinor()));
		handler.setProtocolVersion(version);
		// The client's offered version is stored apart from the negotiated one.
		handler.setPeerHelloProtocol(offered);
		handler.setClientRandom(hello.getRandom().getRandomBytes());
		Vector enabled = handler.getConnectionImpl().getEnabledCipherSuitesVector();
		List offeredSuites = Arrays.asList(hello.getCipherSuites());

		SessionID id = hello.getSessionID();
		// An empty ID never resumes; a non-empty one is looked up in the session database.
		TLSSessionImpl cached = id.isEmpty() ? null : (TLSSessionImpl) handler.getSessionDB().get(id);
		if (cached != null && version.equals(cached.getProtocolVersion())
				&& offeredSuites.contains(cached.getCipher()) && enabled.contains(cached.getCipher())) {
			handler.setPendingSession(cached);
			handler.setPendingCipherSuite(cached.getCipher());
			// Resumption answers with the client's own session ID. generateSecurityParameters runs
			// only after sendHello has stored the new server random.
			sendHello(id, cached.getCipher(), version);
			handler.setMasterSecret(cached.getMasterSecret());
			handler.generateSecurityParameters();
			handler.changeCipherSpec();
			handler.write(new MessageFinished(handler.getVerifyData(false)));
			handler.flush();
			// The DH key is null because a resumed handshake has no key exchange.
			handler.setState(new ServerStateClientFlight(handler, true, null));
			return;
		}

		CertificateSupport certs = handler.getCertificateSupport();
		// One RSA chain serves every suite. Without it no suite qualifies, and the fatal alert
		// below follows.
		X509Certificate[] chain = certs.getAuthChain("RSA", 0);
		CipherSuite suite = null;
		// The client's order decides. The loop stops at the first suite that is enabled, served
		// and, for agreements 7 and 8, within the key-size limit.
		for (int i = 0; suite == null && i < hello.getCipherSuites().length; i++) {
			CipherSuite cs = hello.getCipherSuites()[i];
			int agreement = cs.getKeyAgreementAlgorithm();
			if (enabled.contains(cs) && SERVED.contains(Integer.valueOf(agreement))
					&& chain != null && withinExportLimit(agreement, chain)) {
				suite = cs;
			}
		}
		if (suite == null) {
			handler.fireAlert(2, 40);
			return;
		}
		handler.setPendingCipherSuite(suite);
		// A new handshake uses the handler's pending session ID rather than the client's.
		sendHello(handler.getPendingSessionID(), suite, version);
		int agreement = suite.getKeyAgreementAlgorithm();
		handler.write(new MessageCertificate(chain));
		PrivateKey dhKey = null;
		// For agreement 10, a fresh DH key pair in GROUP is made for each handshake, and its
		// private key is kept for the client's key exchange.
		if (agreement == 10) {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("DH");
			kpg.initialize(GROUP, TLSSystem.getRandomNumberGenerator());
			KeyPair pair = kpg.genKeyPair();
			dhKey = pair.getPrivate();
			ByteArrayOutputStream params = new ByteArrayOutputStream();
			// The parameters are p, g and the public value, each an unsigned integer with a 16-bit
			// length. The signature covers both randoms and then these bytes, the same order
			// ClientStateServerFlight verifies.
			Util.writeBytesLength16(Util.toUnsignedInteger(GROUP.getP()), params);
			Util.writeBytesLength16(Util.toUnsignedInteger(GROUP.getG()), params);
			Util.writeBytesLength16(Util.toUnsignedInteger(((DHPublicKey) pair.getPublic()).getY()), params);
			byte[] hashes = md5sha(new byte[][] { handler.getClientRandom(), handler.getServerRandom(),
					params.toByteArray() });
			ByteArrayOutputStream signature = new ByteArrayOutputStream();
			// The signature is written with its own 16-bit length.
			Util.writeBytesLength16(rsaSign(certs.getAuthKey(chain), hashes), signature);
			handler.write(new MessageServerKeyExchangeDH(params.toByteArray(), signature.toByteArray()));
		}
		if (handler.getNeedClientAuth()) {
			// The subject of each trusted certificate is sent as an acceptable authority, with the
			// single certificate type 1.
			X509Certificate[] trusted = certs.getTrustedCertificates();
			Principal[] names = new Principal[trusted.length];
			for (int i = 0; i < trusted.length; i++) {
				names[i] = trusted[i].getSubjectX500Principal();
			}
			handler.write(new MessageCertificateRequest(new byte[] { 1 }, names));
		}
		// ServerHelloDone ends the flight, and flush sends all of it at once.
		handler.write(new MessageServerHelloDone());
		handler.flush();
		handler.setState(new ServerStateClientFlight(handler, false, dhKey));
	}

	/** RSA_EXPORT suites are served without a temporary key only when the certificate's is small enough. */
	private static boolean withinExportLimit(int agreement, X509Certificate[] chain) {
		if (agreement != 7 && agreement != 8) {
			return true;
		}
		// Agreement 7 allows a modulus of at most 512 bits and agreement 8 at most 1024, so a
		// 1024-bit certificate key serves only 8.
		int bits = ((RSAPublicKey) chain[0].getPublicKey()).getModulus().bitLength();
		return bits <= (agreement == 7 ? 512 : 1024);
	}

	private void sendHello(SessionID id, CipherSuite suite, ProtocolVersion version) throws Exception {
		// Each hello gets a new server random. It is stored on the handler before the hello is
		// written, because key derivation and the DH signature read it from there.
		MessageRandom random = new MessageRandom();
		handler.setServerRandom(random.getRandomBytes());
		handler.write(new MessageServerHello(id, suite.getTag(), random, version));
	}
}
