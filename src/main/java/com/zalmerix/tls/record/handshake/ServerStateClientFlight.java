/*
 * Handles the client's flight on the server side. A validated chain is kept for CertificateVerify.
 * The key exchange yields the premaster, the keys and the hashes the client must have signed. A
 * good CertificateVerify sets verified, which Finished checks when client authentication is
 * required. The DH private key comes from the previous state.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.KeyAgreement;
import com.zalmerix.tls.provider.spec.DHPrivateKey;
import com.zalmerix.tls.provider.spec.DHPublicKey;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The server after its hello flight. Full handshake: the client's certificate (checked),
 * key exchange and certificate verify; at the client's Finished the server sends
 * ChangeCipherSpec and its own Finished. Resumed handshake: the client's Finished completes it.
 */
final class ServerStateClientFlight extends HandshakeState implements ProtocolVersions {

	private boolean resumed;

	private PrivateKey dhKey;

	private X509Certificate[] clientChain;

	/**
	 * Taken at the key exchange, so CertificateVerify is checked against the hashes as they stood
	 * then.
	 */
	private byte[] verifyHashes;

	private boolean verified;

	ServerStateClientFlight(HandshakeHandler handler, boolean resumed, PrivateKey dhKey) {
		super(handler);
		this.resumed = resumed;
		this.dhKey = dhKey;
	}

	void handle(HandshakeMessage message) throws Exception {
		int type = message.getHandshakeType();
		// A resumed handshake has already sent the server's Finished, so only the client's
		// Finished may follow.
		if (resumed && type != 20) {
			unexpected();
			return;
		}
		switch (type) {
		case 11:
			clientChain = ((MessageCertificate) message).getChain();
			// An empty chain is an error only when client authentication is required; otherwise
			// the handshake goes on without a client certificate.
			if (clientChain.length == 0) {
				clientChain = null;
				if (handler.getNeedClientAuth()) {
					handler.fireAlert(2, 40);
				}
				return;
			}
			int err = handler.getCertificateSupport().validateChain(clientChain);
			if (err != 0) {
				handler.fireAlert(2, err);
				return;
			}
			handler.getPendingSession().setPeerCertChain(clientChain);
			break;
		case 16:
			handler.setPremasterSecret(premaster(message));
			handler.generateMasterSecret();
			handler.generateSecurityParameters();
			if (handler.getProtocolVersion().equals(SSL30)) {
				verifyHashes = concat(handler.getV3CertificateVerifyMD5Hash(handler.getMD5Clone()),
						handler.getV3CertificateVerifySHAHash(handler.getSHAClone()));
			} else {
				verifyHashes = concat(handler.getMD5Digest(), handler.getSHA1Digest());
			}
			break;
		case 15:
			byte[] signature = ((MessageCertificateVerify) message).getSignature();
			// A CertificateVerify with no earlier valid certificate fails the same way as a bad
			// signature.
			if (clientChain == null
					|| !rsaVerify(clientChain[0].getPublicKey(), verifyHashes, signature)) {
				handler.fireAlert(2, 51);
				return;
			}
			verified = true;
			break;
		case 20:
			if (!resumed) {
				if (handler.getNeedClientAuth() && !verified) {
					handler.fireAlert(2, 40);
					return;
				}
				// ChangeCipherSpec goes first so the server's Finished is sent under the new keys,
				// then both are flushed.
				handler.changeCipherSpec();
				handler.write(new MessageFinished(handler.getVerifyData(false)));
				handler.flush();
			}
			handler.setState(new ServerStateNoHandshake(handler));
			handler.completeHandshake();
			break;
		default:
			unexpected();
		}
	}

	/** The premaster secret: RSA-decrypted (random when malformed) or Diffie-Hellman agreed. */
	private byte[] premaster(HandshakeMessage message) throws Exception {
		if (message instanceof MessageClientKeyExchangeDH) {
			// The client's public value is combined with the prime and generator of the server's
			// own DH key.
			DHPrivateKey own = (DHPrivateKey) dhKey;
			KeyAgreement ka = KeyAgreement.getInstance("DiffieHellman");
			ka.init(own, TLSSystem.getRandomNumberGenerator());
			ka.doPhase(new DHPublicKey(((MessageClientKeyExchangeDH) message).getY(), own.getP(),
					own.getG()), true);
			return ka.generateSecret();
		}
		byte[] premaster = null;
		try {
			Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			PrivateKey key = handler.getCertificateSupport().getAuthKey(
					handler.getCertificateSupport().getAuthChain("RSA", 0));
			rsa.init(2, key, TLSSystem.getRandomNumberGenerator());
			premaster = rsa.doFinal(((MessageClientKeyExchangeRSA) message).getEncryptedSecret());
		} catch (Exception e) {
			com.bea.sslplus.WeblogicHandler.debugEaten(e);
		}
		// A failed decryption or a result other than 48 bytes is replaced with 48 random bytes
		// instead of ending the handshake here. The handshake then goes on with a secret the
		// client does not share.
		if (premaster == null || premaster.length != 48) {
			premaster = new byte[48];
			TLSSystem.getRandomNumberGenerator().nextBytes(premaster);
		}
		return premaster;
	}
}
