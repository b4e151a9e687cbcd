package com.zalmerix;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Keys and self-signed certificates made once per run with keytool, in the working folder.
 */
public final class TestKeys {

	public static final char[] PASSWORD = "changeit".toCharArray();

	private static KeyStore store;

	private TestKeys() {
	}

	/** Loads (making it first if needed) the keystore entry <code>alias</code>. */
	private static synchronized KeyStore store() throws Exception {
		if (store == null) {
			File file = new File("tls-test.p12").getAbsoluteFile();
			file.delete();
			make(file, "rsa", "RSA", "CN=Test, OU=Unit, O=Org, C=IT");
			make(file, "other", "RSA", "CN=Other, C=IT");
			store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(file)) {
				store.load(in, PASSWORD);
			}
		}
		return store;
	}

	private static void make(File file, String alias, String keyAlg, String dname)
			throws Exception {
		Process p = new ProcessBuilder("keytool", "-genkeypair", "-alias", alias, "-keyalg", keyAlg,
				"-keysize", "1024", "-sigalg", "SHA1withRSA", "-dname", dname, "-validity", "30",
				"-ext", "bc:c=ca:true", "-ext", "ku:c=digitalSignature,keyEncipherment",
				"-ext", "eku=serverAuth", "-storetype", "PKCS12", "-keystore", file.getPath(),
				"-storepass", new String(PASSWORD)).redirectErrorStream(true)
				.start();
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0) {
			throw new IllegalStateException(out);
		}
	}

	public static X509Certificate certificate(String alias) throws Exception {
		return (X509Certificate) store().getCertificate(alias);
	}

	public static PrivateKey key(String alias) throws Exception {
		return (PrivateKey) store().getKey(alias, PASSWORD);
	}
}
