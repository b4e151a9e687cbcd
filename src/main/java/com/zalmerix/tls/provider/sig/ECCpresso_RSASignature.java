/*
 * Adapts an RSA CryptoTransform from CryptoManager to the provider's Signature interface. initSign
 * or initVerify must run first: each converts the key, picks a digest scheme and encoding from
 * signatureType, and initializes the transform. For hashed types, update streams data into the
 * transform and sign or verify finishes it. For the plain "RSA" type, update collects the raw
 * bytes, and sign or verify wraps them in a 0x01, 0xff..., 0x00 block before the RSA step.
 */
package com.zalmerix.tls.provider.sig;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.Signature;
import com.zalmerix.tls.provider.kf.ECCpresso_RSAKeyFactory;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPublicKey;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * DER encodes and encrypts the (hashType) message
 * digest and returns the encrypted bytes.
 **/
public final class ECCpresso_RSASignature extends Signature {
	/**
	 * Raw-mode input collected by update; cleared after each sign or verify.
	 */
	byte[] digest = null;
	/**
	 * Set only by an init call for signatureType "RSA"; switches update, sign and verify to the
	 * padded-block path.
	 */
	boolean isRaw = false;
	int keyLen;
	CryptoTransform rsa;
	String signatureType;

	static {
		// Registers the digest transforms under the names that the init methods place in the first
		// slot of the scheme parameters.
		CryptoManager.addScheme(
		        "MD5",
		        "com.zalmerix.ecc.scheme.CryptoTransform",
		        "com.zalmerix.tls.provider.sig.ECCpresso_RSASignature_MD5Transform",
		        null);
		CryptoManager.addScheme(
		        "MD2",
		        "com.zalmerix.ecc.scheme.CryptoTransform",
		        "com.zalmerix.tls.provider.sig.ECCpresso_RSASignature_MD2Transform",
		        null);
		CryptoManager.addScheme(
		        "NoHash",
		        "com.zalmerix.ecc.scheme.CryptoTransform",
		        "com.zalmerix.ecc.rsa.NoHash",
		        null);
	}

	public ECCpresso_RSASignature(String signatureType) throws ClassNotFoundException {
		rsa = (CryptoTransform)CryptoManager.getInstance(CryptoTransform.TYPE, "RSA");
		this.signatureType = signatureType;
	}

	/**
	  * Initialize signing with a PrivateKey and a cryptographically
	  * secure random number generator.
	  **/
	public void initSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
		ECCpresso_RSAPrivateKey key;
		if (privateKey instanceof ECCpresso_RSAPrivateKey) {
			key = (ECCpresso_RSAPrivateKey) privateKey;
		} else if (privateKey instanceof RSAPrivateKey) {
			// Other RSA private keys are re-parsed from their encoded form through the key
			// factory.
			key = (ECCpresso_RSAPrivateKey) new ECCpresso_RSAKeyFactory().createPrivateKey(privateKey.getEncoded(), null);
		} else {
			throw new InvalidKeyException(Resources.getMessage("97"));
		}

		Object[] instance = null;
		String encoding = "EMSA-PKCS1-v1_5-Encode";
		// These are substring checks, so names such as "SHA1withRSA" or "MD5withRSA" select their
		// digest; only the exact name "RSA" takes the raw path, and any other name leaves instance
		// null.
		if (signatureType.indexOf("SHA") >= 0) {
			instance = new Object[2];
			instance[0] = "SHA-1";
			instance[1] = "MGF1";
		} else if ((signatureType.indexOf("MD5") >= 0) || (signatureType.indexOf("MD-5") >= 0)) {
			instance = new Object[2];
			instance[0] = "MD5";
			instance[1] = "MGF1";
		} else if ((signatureType.indexOf("MD2") >= 0) || (signatureType.indexOf("MD-2") >= 0)) {
			instance = new Object[2];
			instance[0] = "MD2";
			instance[1] = "MGF1";
		} else if (signatureType.equals("RSA")) {
			// Byte length is twice the bit length of p, rounded up; a 512-bit p gives (1024 + 7) /
			// 8 = 128.
			keyLen = (key.getKey().p().bitLength() * 2 + 7) / 8;
			instance = new Object[2];
			instance[0] = "NoHash";
			// keyLen - 1 is the length of the padded block that sign and verify build.
			Object[] instanceArgs = { "NoHash", new Integer(keyLen - 1)};
			instance[1] = instanceArgs;
			encoding = "RawRSA";
			isRaw = true;
		}

		com.zalmerix.ecc.rsa.RSAPrivateKey eccpresoKey = key.getKey();
		// Mode 1 here, 2 in initVerify; the transform receives key, encoding name and digest
		// parameters together.
		rsa.init(1, new Object[] { eccpresoKey, encoding, instance }, null);
	}

	/**
	  * Initialize verification with a PublicKey.
	  **/
	public void initVerify(PublicKey publicKey) throws InvalidKeyException {
		ECCpresso_RSAPublicKey key;
		if (publicKey instanceof ECCpresso_RSAPublicKey) {
			key = (ECCpresso_RSAPublicKey) publicKey;
		} else if (publicKey instanceof RSAPublicKey) {
			key = new ECCpresso_RSAPublicKey(((RSAPublicKey) publicKey).getModulus(), ((RSAPublicKey) publicKey).getPublicExponent());
		} else {
			throw new InvalidKeyException(Resources.getMessage("97"));
		}

		Object[] instance = null;
		String encoding = "EMSA-PKCS1-v1_5-Encode";
		if (signatureType.indexOf("SHA") >= 0) {
			instance = new Object[2];
			instance[0] = "SHA-1";
			instance[1] = "MGF1";
		} else if ((signatureType.indexOf("MD5") >= 0) || (signatureType.indexOf("MD-5") >= 0)) {
			instance = new Object[2];
			instance[0] = "MD5";
			instance[1] = "MGF1";
		} else if ((signatureType.indexOf("MD2") >= 0) || (signatureType.indexOf("MD-2") >= 0)) {
			instance = new Object[2];
			instance[0] = "MD2";
			instance[1] = "MGF1";
		} else if (signatureType.equals("RSA")) {
			// Here the byte length comes from the modulus; a 1024-bit n gives 128.
			keyLen = (key.getKey().n().bitLength() + 7) / 8;
			instance = new Object[2];
			instance[0] = "NoHash";
			Object[] instanceArgs = { "NoHash", new Integer(keyLen - 1)};
			instance[1] = instanceArgs;
			encoding = "RawRSA";
			isRaw = true;
		}

		com.zalmerix.ecc.rsa.RSAPublicKey eccpresoKey = key.getKey();
		rsa.init(2, new Object[] { eccpresoKey, encoding, instance }, null);
	}

	/**
	  * Finalize signing and return the bytes representing the
	  * (DER encoded) digest signed with the cipher.
	  **/
	public byte[] sign() throws SignatureException {
		if (isRaw) {
			//add padding
			byte[] signature = new byte[keyLen - 1];
			// For keyLen 128 and a 36-byte digest: a 127-byte block, byte 0 is 1, bytes 1 to 126
			// are 0xff, byte 90 becomes 0 and the digest fills bytes 91 to 126.
			signature[0] = 1;
			for (int n = 1; n < keyLen - 1; n++)
				signature[n] = (byte) 0xff;
			signature[keyLen - digest.length - 2] = 0;
			System.arraycopy(digest, 0, signature, keyLen - digest.length - 1, digest.length);
			// Clearing the buffer makes the next update start a new message.
			digest = null;
			return rsa.transform(signature, 0, signature.length, true);
		} else {
			// Hashed types already streamed their data in update, so an empty final call completes
			// the signature.
			return rsa.transform(null, 0, 0, true);
		}
	}

	/**
	  * Verify a DER encoded signature on the message digest.
	  **/
	public boolean verify(byte[] signature) throws SignatureException {
		if (isRaw) {
			//add padding
			byte[] newSig = new byte[keyLen - 1];
			newSig[0] = 1;
			for (int n = 1; n < keyLen - 1; n++)
				newSig[n] = (byte) 0xff;
			newSig[keyLen - digest.length - 2] = 0;
			System.arraycopy(digest, 0, newSig, keyLen - digest.length - 1, digest.length);
			digest = null;
			// Pushes the padded block into the transform, then rsa.verify checks the given
			// signature against it.
			rsa.transform(newSig, 0, newSig.length, null, 0, true);
			return rsa.verify(signature, 0, signature.length);
		} else {
			// Finishes the data streamed by update before the check.
			rsa.transform(null, 0, 0, true);
			return rsa.verify(signature, 0, signature.length);
		}
	}

	/**
	  * Update the signature algorithm with a single byte.
	  **/
	public void update(byte b) throws SignatureException {
		update(new byte[] { b });
	}

	/**
	  * Update the signature algorithm with an array of bytes.
	  **/
	public void update(byte[] buf) throws SignatureException {
		update(buf, 0, buf.length);
	}

	/**
	  * Update the signature algorithm with an array of bytes.
	  **/
	public void update(byte[] buf, int offset, int len) throws SignatureException {
		if (isRaw) {
			// Each call appends by copying into a larger array, so the buffer holds every byte
			// since the last sign or verify.
			if (digest == null) {
				digest = new byte[len];
				System.arraycopy(buf, offset, digest, 0, len);
			} else {
				byte[] newDigest = new byte[digest.length + len];
				System.arraycopy(digest, 0, newDigest, 0, digest.length);
				System.arraycopy(buf, offset, newDigest, digest.length, len);
				digest = newDigest;
			}
		} else {
			// With last false the transform only absorbs data; the result comes at sign or verify.
			rsa.transform(buf, offset, len, null, 0, false);
		}
	}

	public String toString() {
		return "";
	}

}
