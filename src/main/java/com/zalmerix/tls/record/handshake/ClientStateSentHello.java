/*
 * Checks the ServerHello against what the client offered and records the agreed version, server
 * random and suite on the handler. It then either resumes the pending session or starts a new one,
 * and moves on to the server-flight state with that choice.
 */
package com.zalmerix.tls.record.handshake;

import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.TLSSessionImpl;

import java.security.NoSuchAlgorithmException;

/**
 * The client has sent its hello and waits for the ServerHello: it takes the version, random and
 * cipher suite, and resumes the proposed session when the server answers with its ID.
 */
final class ClientStateSentHello extends HandshakeState {

	ClientStateSentHello(HandshakeHandler handler) {
		super(handler);
	}

	void handle(HandshakeMessage message) throws Exception {
		if (message.getHandshakeType() != 2) {
			unexpected();
			return;
		}
		MessageServerHello hello = (MessageServerHello) message;
		ProtocolVersion version = hello.getProtocolVersion();
		ProtocolVersion offered = handler.getHelloProtocol();
		// Only major version 3 is accepted, with a minor no higher than the one offered. For an
		// offered 3.1, an answer of 3.2 fails and an answer of 3.0 passes.
		if (version.getMajor() != 3 || version.getMinor() > offered.getMinor()) {
			handler.fireAlert(2, 70);
			return;
		}
		CipherSuite suite;
		// An unknown tag becomes null, so the same alert path that handles a disabled suite
		// handles it too.
		try {
			suite = CipherSuiteSupport.getCipherSuite(hello.getCipherSuiteTag());
		} catch (NoSuchAlgorithmException e) {
			suite = null;
		}
		if (suite == null || !handler.getConnectionImpl().getEnabledCipherSuitesVector().contains(suite)) {
			handler.fireAlert(2, 40);
			return;
		}
		handler.setProtocolVersion(new ProtocolVersion(version.getMajor(), version.getMinor()));
		handler.setPeerHelloProtocol(version);
		handler.setServerRandom(hello.getRandom().getRandomBytes());
		handler.setPendingCipherSuite(suite);

		TLSSessionImpl session = handler.getPendingSession();
		// Resumption needs four things: a non-empty ID equal to the proposed one, a stored master
		// secret and the same suite. Otherwise a fresh session under the server's ID replaces the
		// pending one, and the peer ID is kept.
		boolean resumed = !hello.getSessionID().isEmpty()
				&& hello.getSessionID().equals(session.getSessionID())
				&& session.getMasterSecret() != null && suite.equals(session.getCipher());
		if (resumed) {
			handler.setMasterSecret(session.getMasterSecret());
			// In a resumed handshake no key exchange follows, so the keys come straight from the
			// cached master secret.
			handler.generateSecurityParameters();
		} else {
			handler.setPendingSession(new TLSSessionImpl(session.getPeerID(),
					handler.getSessionDB(), hello.getSessionID()));
		}
		handler.setState(new ClientStateServerFlight(handler, resumed));
	}
}
