package com.zalmerix.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalmerix.TestKeys;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLKeyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Client and server of the library over loopback sockets. */
public class TLSConnectionTest {

	private ServerSocket listener;

	private ExecutorService pool = Executors.newSingleThreadExecutor();

	private TLSContext server;

	private TLSContext client;

	@Before
	public void setUp() throws Exception {
		listener = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		server = new TLSContext();
		server.addAuthChain(new X509Certificate[] { TestKeys.certificate("rsa") }, TestKeys.key("rsa"));
		client = new TLSContext();
		client.addTrustedCertificate(TestKeys.certificate("rsa"));
	}

	@After
	public void tearDown() throws Exception {
		pool.shutdownNow();
		listener.close();
	}

	/** Serves one connection: echoes one 5-byte message in capitals. */
	private Future<TLSSession> serveOne() {
		return pool.submit(() -> {
			try (Socket s = listener.accept()) {
				TLSConnection c = server.getServerConnection(s.getInputStream(), s.getOutputStream(), "server");
				c.completeHandshake();
				byte[] b = new byte[5];
				new DataInputStream(c.getInputStream()).readFully(b);
				c.getOutputStream().write(new String(b, StandardCharsets.US_ASCII).toUpperCase()
						.getBytes(StandardCharsets.US_ASCII));
				c.close();
				return c.getSession();
			}
		});
	}

	/** Connects, sends "hello" and returns the connection after reading the answer. */
	private TLSConnection connect(String suite) throws Exception {
		Socket s = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
		TLSConnection c = client.getClientConnection(s.getInputStream(), s.getOutputStream(), "peer");
		if (suite != null) {
			c.setEnabledCipherSuites(new String[] { suite });
		}
		c.startHandshake();
		c.completeHandshake();
		c.getOutputStream().write("hello".getBytes(StandardCharsets.US_ASCII));
		byte[] b = new byte[5];
		new DataInputStream(c.getInputStream()).readFully(b);
		assertEquals("HELLO", new String(b, StandardCharsets.US_ASCII));
		s.close();
		return c;
	}

	@Test
	public void handshakesCarriesDataAndResumesSession() throws Exception {
		Future<TLSSession> served = serveOne();
		TLSConnection first = connect("TLS_RSA_WITH_AES_128_CBC_SHA");
		TLSSession serverSession = served.get(10, TimeUnit.SECONDS);
		assertEquals("TLS_RSA_WITH_AES_128_CBC_SHA", first.getSession().getCipherSuite());
		assertEquals("TLSv1", first.getSession().getProtocol());
		assertArrayEquals(serverSession.getID(), first.getSession().getID());
		assertEquals(TestKeys.certificate("rsa"), first.getSession().getPeerCertificates()[0]);

		served = serveOne();
		TLSConnection second = connect("TLS_RSA_WITH_AES_128_CBC_SHA");
		served.get(10, TimeUnit.SECONDS);
		assertArrayEquals(first.getSession().getID(), second.getSession().getID());
		assertArrayEquals(first.getMasterSecret(), second.getMasterSecret());
		assertFalse(java.util.Arrays.equals(first.getClientRandom(), second.getClientRandom()));
	}

	@Test
	public void handshakesWithEphemeralDiffieHellmanOverSsl3() throws Exception {
		client.setHelloProtocol("SSL3");
		Future<TLSSession> served = serveOne();
		TLSConnection c = connect("TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA");
		assertEquals("TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA", served.get(10, TimeUnit.SECONDS).getCipherSuite());
		assertEquals("SSLv3", c.getSession().getProtocol());
	}

	@Test
	public void refusesUntrustedCertificateWithAlert() throws Exception {
		client = new TLSContext();
		client.addTrustedCertificate(TestKeys.certificate("other"));
		Future<TLSSession> served = serveOne();
		try {
			connect(null);
			fail("untrusted certificate accepted");
		} catch (SSLKeyException expected) {
			// the client sends unknown_ca (fatal) and the server fails on receiving it
		}
		try {
			served.get(10, TimeUnit.SECONDS);
			fail("server went on");
		} catch (java.util.concurrent.ExecutionException e) {
			assertTrue(e.getCause() instanceof SSLKeyException);
		}
	}

	@Test
	public void prfMatchesTls10Definition() throws Exception {
		byte[] secret = "a secret of odd length".getBytes(StandardCharsets.US_ASCII);
		byte[] label = "test label".getBytes(StandardCharsets.US_ASCII);
		byte[] seed = new byte[32];
		new java.util.Random(1).nextBytes(seed);
		int half = (secret.length + 1) / 2;
		byte[] md5 = pHash("HmacMD5", java.util.Arrays.copyOfRange(secret, 0, half), label, seed, 100);
		byte[] sha = pHash("HmacSHA1", java.util.Arrays.copyOfRange(secret, secret.length - half, secret.length),
				label, seed, 100);
		for (int i = 0; i < 100; i++) {
			md5[i] ^= sha[i];
		}
		assertArrayEquals(md5, TLSContext.PRF(secret, label, seed, 100));
	}

	/** P_hash of RFC 2246 over label + seed. */
	private static byte[] pHash(String alg, byte[] secret, byte[] label, byte[] seed, int length)
			throws Exception {
		Mac mac = Mac.getInstance(alg);
		mac.init(new SecretKeySpec(secret, alg));
		byte[] labelSeed = new byte[label.length + seed.length];
		System.arraycopy(label, 0, labelSeed, 0, label.length);
		System.arraycopy(seed, 0, labelSeed, label.length, seed.length);
		byte[] out = new byte[length];
		byte[] a = labelSeed;
		for (int n = 0; n < length;) {
			a = mac.doFinal(a);
			mac.update(a);
			byte[] block = mac.doFinal(labelSeed);
			int k = Math.min(block.length, length - n);
			System.arraycopy(block, 0, out, n, k);
			n += k;
		}
		return out;
	}
}
