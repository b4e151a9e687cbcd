package com.zalmerix.tls.provider.sig;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.Signature;
import com.zalmerix.tls.provider.kf.JSAFE_RSAKeyFactory;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPublicKey;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_Signature;
import com.rsa.jsafe.JSAFE_UnimplementedException;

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
public final class JSAFE_RSASignature extends Signature implements Cloneable {
	/**
	 * 0 means NoDigest, 1 MD5, 2 SHA1 and 3 MD2; the value picks the JSAFE algorithm at each init.
	 */
	private int hashType = 0;

	private JSAFE_Signature signature;
	private boolean signing;

	/**
	 * Used only by clone() to carry over the duplicated JSAFE object and the mode.
	 */
	private JSAFE_RSASignature(JSAFE_Signature signature, boolean signing) {
		this.signature = signature;
		this.signing = signing;
	}

	/**
	  * Creates a signature without a specific hash type.
	  **/
	public JSAFE_RSASignature() {
		try {
			// Here signature stays null until initSign or initVerify assigns it.
			JSAFE_Signature.getInstance("NoDigest/RSA/PKCS1Block01Pad", "Java");
		} catch (JSAFE_UnimplementedException e) {
			WeblogicHandler.debugEaten(e);
		} catch (JSAFE_InvalidParameterException e) {
			WeblogicHandler.debugEaten(e);
		}
	}

	/**
	  * Creates a signature for the given type of signature
	  * (e.g. "MD5WithRSA").
	  **/
	public JSAFE_RSASignature(String type) {
		try {
			JSAFE_Signature.getInstance("NoDigest/RSA/PKCS1Block01Pad", "Java");
		} catch (JSAFE_UnimplementedException e) {
			WeblogicHandler.debugEaten(e);
		} catch (JSAFE_InvalidParameterException e) {
			WeblogicHandler.debugEaten(e);
		}
		// MD5 is tested before SHA; an unmatched type keeps 0 and so uses NoDigest.
		if (type.indexOf("MD5") >= 0) {
			hashType = 1;
		} else if (type.indexOf("SHA") >= 0) {
			hashType = 2;
		} else if (type.indexOf("MD2") >= 0) {
			hashType = 3;
		}
		// Defaults to signing mode until initVerify is called.
		signing = true;
	}

	/**
	  * Initialize signing with a PrivateKey and a cryptographically
	  * secure random number generator.
	  **/
	public void initSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
		try {
			JSAFE_RSAPrivateKey key;
			if (privateKey instanceof JSAFE_RSAPrivateKey) {
				key = (JSAFE_RSAPrivateKey) privateKey;
			} else if (privateKey instanceof RSAPrivateKey) {
				// Any other RSAPrivateKey is rebuilt from its encoded form.
				key = (JSAFE_RSAPrivateKey) new JSAFE_RSAKeyFactory().createPrivateKey(((RSAPrivateKey) privateKey).getEncoded(), null);
			} else {
				throw new InvalidKeyException(Resources.getMessage("97"));
			}
			//No digest unless a hash type was requested
			switch (hashType) {
				case 1 :
					signature = JSAFE_Signature.getInstance("MD5/RSA/PKCS1Block01Pad", "Java");
					break;
				case 2 :
					signature = JSAFE_Signature.getInstance("SHA1/RSA/PKCS1Block01Pad", "Java");
					break;
				case 3 :
					signature = JSAFE_Signature.getInstance("MD2/RSA/PKCS1Block01Pad", "Java");
					break;
				default :
					signature = JSAFE_Signature.getInstance("NoDigest/RSA/PKCS1Block01Pad", "Java");
			}
			// Each init creates a fresh JSAFE_Signature, so any earlier state is discarded.
			signature.signInit(key.getKey(), random);
			signing = true;
		} catch (Exception ex) {
			WeblogicHandler.debugEaten(ex);
			throw new InvalidKeyException(ex.getMessage());
		}
	}

	/**
	  * Initialize verification with a PublicKey.
	  **/
	public void initVerify(PublicKey publicKey) throws InvalidKeyException {
		try {
			JSAFE_RSAPublicKey key;
			if (publicKey instanceof JSAFE_RSAPublicKey) {
				key = (JSAFE_RSAPublicKey) publicKey;
			} else if (publicKey instanceof RSAPublicKey) {
				key = new JSAFE_RSAPublicKey(((RSAPublicKey) publicKey).getModulus(), ((RSAPublicKey) publicKey).getPublicExponent());
			} else {
				throw new InvalidKeyException(Resources.getMessage("97"));
			}
			switch (hashType) {
				case 1 :
					signature = JSAFE_Signature.getInstance("MD5/RSA/PKCS1Block01Pad", "Java");
					break;
				case 2 :
					signature = JSAFE_Signature.getInstance("SHA1/RSA/PKCS1Block01Pad", "Java");
					break;
				case 3 :
					signature = JSAFE_Signature.getInstance("MD2/RSA/PKCS1Block01Pad", "Java");
					break;
				default :
					signature = JSAFE_Signature.getInstance("NoDigest/RSA/PKCS1Block01Pad", "Java");
			}
			signature.verifyInit(key.getKey(), null);
			// This flag routes update() to verifyUpdate instead of signUpdate.
			signing = false;
		} catch (Exception ex) {
			WeblogicHandler.debugEaten(ex);
			throw new InvalidKeyException(ex.getMessage());
		}
	}

	/**
	  * Finalize signing and return the bytes representing the
	  * (DER encoded) digest signed with the cipher.
	  **/
	public byte[] sign() throws SignatureException {
		byte[] signed = null;
		try {
			signed = signature.signFinal();
		} catch (Exception ex) {
			WeblogicHandler.debugEaten(ex);
			throw new SignatureException(ex.getMessage());
		}
		return signed;
	}

	/**
	  * Verify a DER encoded signature on the message digest.
	  **/
	public boolean verify(byte[] signed) throws SignatureException {
		try {
			// A mismatch returns false; only exceptions become SignatureException.
			return signature.verifyFinal(signed, 0, signed.length);
		} catch (Exception ex) {
			WeblogicHandler.debugEaten(ex);
			throw new SignatureException(ex.getMessage());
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
		try {
			if (signing) {
				signature.signUpdate(buf, offset, len);
			} else { // verifying
				signature.verifyUpdate(buf, offset, len);
			}
		} catch (Exception ex) {
			WeblogicHandler.debugEaten(ex);
			throw new SignatureException(ex.getMessage());
		}
	}

	public String toString() {
		return "";
	}

	/**
	  * This method is used to make a duplicate object
	  **/
	public Object clone() throws CloneNotSupportedException {
		// Both the JSAFE state and the mode are duplicated, so the copy can continue independently
		// of the original.
		return new JSAFE_RSASignature((JSAFE_Signature) signature.clone(), signing);
	}
}
