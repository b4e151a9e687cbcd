/*
 * Takes the client through the server's flight and its own reply. The certificate key, a DH or RSA
 * key exchange and whether a certificate was requested are gathered in fields. sendClientFlight
 * reads those fields only when ServerHelloDone arrives, so those messages must come first. A
 * resumed handshake accepts only Finished, answers with its own Finished under the new cipher
 * state, and then goes idle.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.interfaceimpl.CertificateSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.KeyAgreement;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.DHPublicKey;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

/**
 * The client after the ServerHello. Full handshake: the server's certificate (checked), key
 * exchange and certificate request, then at ServerHelloDone the client's certificate, key
 * exchange, certificate verify, ChangeCipherSpec and Finished; the server's Finished completes
 * it. Resumed handshake: the server's Finished comes first and the client answers with its own.
 */
final class ClientStateServerFlight extends HandshakeState implements ProtocolVersions {

	private boolean resumed;

	/**
	 * Taken from the leaf certificate. It verifies key exchange signatures, and it is the RSA
	 * encryption key when no RSA key exchange message came.
	 */
	private PublicKey serverKey;

	private MessageServerKeyExchangeDH dhExchange;

	private MessageServerKeyExchangeRSA rsaExchange;

	private boolean certificateRequested;

	ClientStateServerFlight(HandshakeHandler handler, boolean resumed) {
		super(handler);
		this.resumed = resumed;
	}

	void handle(HandshakeMessage message) throws Exception {
		// When resumed, every message is routed to case 20, whose own type check turns anything
		// but Finished into an unexpected-message alert.
		switch (resumed ? 20 : message.getHandshakeType()) {
		case 11:
			X509Certificate[] chain = ((MessageCertificate) message).getChain();
			int err = handler.getCertificateSupport().validateChain(chain);
			if (err != 0) {
				// A non-zero result from validateChain is used directly as the alert description.
				handler.fireAlert(2, err);
				return;
			}
			handler.getPendingSession().setPeerCertChain(chain);
			serverKey = chain[0].getPublicKey();
			break;
		case 12:
			if (message instanceof MessageServerKeyExchangeDH) {
				dhExchange = (MessageServerKeyExchangeDH) message;
				verify(dhExchange.getDHMessage(), dhExchange.getSignature());
			} else {
				rsaExchange = (MessageServerKeyExchangeRSA) message;
				verify(rsaExchange.getRSAMessage(), rsaExchange.getSignature());
			}
			break;
		case 13:
			certificateRequested = true;
			break;
		case 14:
			sendClientFlight();
			break;
		case 20:
			if (message.getHandshakeType() != 20) {
				unexpected();
				return;
			}
			// In a full handshake the client already sent its Finished in sendClientFlight, so
			// only the resumed case writes one here.
			if (resumed) {
				handler.changeCipherSpec();
				handler.write(new MessageFinished(handler.getVerifyData(true)));
				handler.flush();
			}
			// The state changes before completeHandshake, so any later message is handled by the
			// idle state.
			handler.setState(new ClientStateNoHandshake(handler));
			handler.completeHandshake();
			break;
		default:
			unexpected();
		}
	}

	/** Checks the server's signature over the randoms and key exchange parameters. */
	private void verify(byte[] params, byte[] signature) throws Exception {
		// The signed hashes cover the client random, the server random and the parameters, in that
		// order. This means the server random stored from the ServerHello is part of what is
		// checked.
		byte[] hashes = md5sha(new byte[][] { handler.getClientRandom(), handler.getServerRandom(), params });
		// A missing certificate key or a missing signature fails the same way as a bad signature.
		if (serverKey == null || signature == null || !rsaVerify(serverKey, hashes, signature)) {
			handler.fireAlert(2, 51);
		}
	}

	private void sendClientFlight() throws Exception {
		CertificateSupport certs = handler.getCertificateSupport();
		X509Certificate[] own = null;
		if (certificateRequested) {
			// When asked, the client looks up an RSA chain. If it has none under SSL 3.0, it sends
			// a warning alert (level 1) instead of a Certificate. Later versions send an empty
			// Certificate, and setClientCertSentState records whether a real one went out.
			own = certs.getAuthChain("RSA", 0);
			if (own == null && handler.getProtocolVersion().equals(SSL30)) {
				handler.fireAlert(1, 41);
			} else {
				handler.write(new MessageCertificate(own));
				handler.setClientCertSentState(own != null);
			}
		}
		byte[] premaster;
		// A DH key exchange from the server selects ephemeral Diffie-Hellman in the server's
		// parameters; otherwise the premaster is RSA-encrypted.
		if (dhExchange != null) {
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("DH");
			kpg.initialize(dhExchange.getDHParameters(), TLSSystem.getRandomNumberGenerator());
			KeyPair pair = kpg.genKeyPair();
			KeyAgreement ka = KeyAgreement.getInstance("DiffieHellman");
			ka.init(pair.getPrivate(), TLSSystem.getRandomNumberGenerator());
			ka.doPhase(dhExchange.getDHPublicKey(), true);
			premaster = ka.generateSecret();
			handler.write(new MessageClientKeyExchangeDH(((DHPublicKey) pair.getPublic()).getY()));
		} else {
			ProtocolVersion offered = handler.getHelloProtocol();
			premaster = new byte[48];
			TLSSystem.getRandomNumberGenerator().nextBytes(premaster);
			// The 48-byte premaster starts with the version offered in the client hello, not the
			// negotiated one. For example, an offered 3.1 gives the bytes 3 and 1, followed by 46
			// random bytes.
			premaster[0] = (byte) offered.getMajor();
			premaster[1] = (byte) offered.getMinor();
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			// A temporary RSA key from a ServerKeyExchange takes precedence over the certificate's
			// key.
			rsa.init(1, rsaExchange != null ? rsaExchange.getPublicKey() : serverKey,
					TLSSystem.getRandomNumberGenerator());
			handler.write(new MessageClientKeyExchangeRSA(rsa.doFinal(premaster),
					handler.getProtocolVersion()));
		}
		// Keys are derived after the key exchange is written and before ChangeCipherSpec switches
		// to them.
		handler.setPremasterSecret(premaster);
		handler.generateMasterSecret();
		handler.generateSecurityParameters();
		if (own != null) {
			PrivateKey key = certs.getAuthKey(own);
			byte[] hashes;
			// SSL 3.0 uses its own CertificateVerify hash construction over clones of the running
			// digests. Later versions sign the MD5 and SHA-1 digests concatenated.
			if (handler.getProtocolVersion().equals(SSL30)) {
				hashes = concat(handler.getV3CertificateVerifyMD5Hash(handler.getMD5Clone()),
						handler.getV3CertificateVerifySHAHash(handler.getSHAClone()));
			} else {
				hashes = concat(handler.getMD5Digest(), handler.getSHA1Digest());
			}
			handler.write(new MessageCertificateVerify(rsaSign(key, hashes)));
		}
		// ChangeCipherSpec comes before Finished so that Finished goes out under the new keys, and
		// flush then sends the whole flight.
		handler.changeCipherSpec();
		handler.write(new MessageFinished(handler.getVerifyData(true)));
		handler.flush();
	}
}
