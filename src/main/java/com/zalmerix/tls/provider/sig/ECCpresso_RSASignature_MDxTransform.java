/*
 * Digest-only CryptoTransform: it hashes every byte given to transform with the named
 * MessageDigest and, on the last call, writes a 16-byte result; init and reset both restart the
 * hash.
 */
package com.zalmerix.tls.provider.sig;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.tls.provider.MessageDigest;

import java.util.Random;

public class ECCpresso_RSASignature_MDxTransform extends CryptoTransform {
	MessageDigest hash;

	public ECCpresso_RSASignature_MDxTransform(String digest) {
		super(digest);
		try {
			hash = MessageDigest.getInstance(digest);
		} catch (Exception ex) {
			// A failed lookup is only logged, leaving hash null.
			WeblogicHandler.debugEaten(ex);
		}
	}

	public void reset() {
		super.reset();
		hash.reset();
	}

	public void init(int mode, Object[] params, Random rng) throws IllegalArgumentException {
		super.init(mode, params, rng);
		hash.reset();
	}

	public int transform(byte[] in, int inOffset, int inLength, byte[] out, int outOffset, boolean last) throws IllegalArgumentException, IllegalStateException {
		if (inLength > 0) {
			hash.update(in, inOffset, inLength);
		}
		if (last) {
			// Only the first 16 digest bytes are copied, matching outputSize.
			System.arraycopy(hash.digest(), 0, out, outOffset, 16);
			return 16;
		} else {
			return 0;
		}
	}

	public int outputSize(int inLength, boolean last) throws IllegalStateException {
		return 16;
	}
}
