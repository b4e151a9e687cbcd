package com.zalmerix.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalmerix.TestKeys;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Client and server of the library over loopback sockets. */
public class TLSConnectionTest {

	static {
		// the JDK's own TLS 1.0 client takes part in one test; TLS 1.0 and SHA-1 are off by default
		java.security.Security.setProperty("jdk.tls.disabledAlgorithms", "");
		java.security.Security.setProperty("jdk.certpath.disabledAlgorithms", "");
	}

	private ServerSocket listener;

	private ExecutorService pool = Executors.newSingleThreadExecutor();

	private TLSContext server;

	private TLSContext client;

	private boolean needClientAuth;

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
				c.setNeedClientAuth(needClientAuth);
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
		client.setHelloProtocol("SSL2HELLO_TLS1"); // first hello in SSL 2.0 format, the resuming one in TLS's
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
	public void handshakesWithEphemeralDiffieHellmanAndClientCertificateOverSsl3() throws Exception {
		// the server's identity comes as PEM: certificate and password-encrypted PKCS#8 key
		java.util.Base64.Encoder b64 = java.util.Base64.getMimeEncoder();
		byte[] key = new com.zalmerix.security.sslplus.EncryptedPrivateKey(TestKeys.key("rsa").getEncoded(),
				"secret", new java.security.SecureRandom()).encode();
		String pem = "-----BEGIN CERTIFICATE-----\n" + b64.encodeToString(TestKeys.certificate("rsa").getEncoded())
				+ "\n-----END CERTIFICATE-----\n-----BEGIN ENCRYPTED PRIVATE KEY-----\n"
				+ b64.encodeToString(key) + "\n-----END ENCRYPTED PRIVATE KEY-----\n";
		server = new TLSContext();
		server.loadLocalIdentity(new java.io.ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)),
				"secret".toCharArray());
		client.setHelloProtocol("SSL3");
		// and asks for the client's certificate
		needClientAuth = true;
		server.addTrustedCertificate(TestKeys.certificate("other"));
		client.addAuthChain(new X509Certificate[] { TestKeys.certificate("other") }, TestKeys.key("other"));
		Future<TLSSession> served = serveOne();
		TLSConnection c = connect("TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA");
		TLSSession serverSession = served.get(10, TimeUnit.SECONDS);
		assertEquals("TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA", serverSession.getCipherSuite());
		assertEquals(TestKeys.certificate("other"), serverSession.getPeerCertificates()[0]);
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
	public void servesTheJdkTls10Client() throws Exception {
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("server", TestKeys.certificate("rsa"));
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
		tmf.init(trust);
		SSLContext jdk = SSLContext.getInstance("TLSv1");
		jdk.init(null, tmf.getTrustManagers(), null);
		for (String suite : new String[] { "TLS_RSA_WITH_AES_128_CBC_SHA", "SSL_DHE_RSA_WITH_3DES_EDE_CBC_SHA" }) {
			Future<TLSSession> served = serveOne();
			try (SSLSocket s = (SSLSocket) jdk.getSocketFactory().createSocket(InetAddress.getLoopbackAddress(),
					listener.getLocalPort())) {
				s.setEnabledProtocols(new String[] { "TLSv1" });
				s.setEnabledCipherSuites(new String[] { suite });
				s.getOutputStream().write("hello".getBytes(StandardCharsets.US_ASCII));
				byte[] b = new byte[5];
				new DataInputStream(s.getInputStream()).readFully(b);
				assertEquals("HELLO", new String(b, StandardCharsets.US_ASCII));
			}
			assertEquals(suite.substring(4), served.get(10, TimeUnit.SECONDS).getCipherSuite().substring(4));
		}
	}

	@Test
	public void serverRenegotiatesWithAHelloRequest() throws Exception {
		System.setProperty("weblogic.security.SSL.enable.renegotiation", "true");
		try {
			// the server echoes three messages in capitals and asks for a new handshake after the first
			Future<TLSSession> served = pool.submit(() -> {
				try (Socket s = listener.accept()) {
					TLSConnection c = server.getServerConnection(s.getInputStream(), s.getOutputStream(), "server");
					DataInputStream in = new DataInputStream(c.getInputStream());
					byte[] b = new byte[5];
					for (int i = 0; i < 3; i++) {
						in.readFully(b);
						if (i == 0) {
							c.startHandshake();
						}
						c.getOutputStream().write(new String(b, StandardCharsets.US_ASCII).toUpperCase()
								.getBytes(StandardCharsets.US_ASCII));
					}
					return c.getSession();
				}
			});
			Socket s = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
			TLSConnection c = client.getClientConnection(s.getInputStream(), s.getOutputStream(), "peer");
			int[] handshakes = new int[1];
			c.addHandshakeCompletedListener(e -> handshakes[0]++);
			DataInputStream in = new DataInputStream(c.getInputStream());
			for (String m : new String[] { "hello", "again", "third" }) {
				c.getOutputStream().write(m.getBytes(StandardCharsets.US_ASCII));
				byte[] b = new byte[5];
				in.readFully(b);
				assertEquals(m.toUpperCase(), new String(b, StandardCharsets.US_ASCII));
			}
			served.get(10, TimeUnit.SECONDS);
			s.close();
			assertEquals(2, handshakes[0]);
		} finally {
			System.clearProperty("weblogic.security.SSL.enable.renegotiation");
		}
	}

	@Test
	public void prfMatchesTls10Definition() throws Exception {
		byte[] secret = "a secret of odd length!".getBytes(StandardCharsets.US_ASCII);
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
