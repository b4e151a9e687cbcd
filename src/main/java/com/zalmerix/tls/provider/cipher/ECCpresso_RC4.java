package com.zalmerix.tls.provider.cipher;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.tls.provider.Cipher;

import java.security.Key;
import java.security.SecureRandom;

/**
 * Provides an implementation of the RC4 stream cipher using the ECC Presso
 * ARC4 transform.  As a stream cipher, the same input always produces
 * identical output regardless of how it is chunked.
 */

public final class ECCpresso_RC4 extends Cipher {
    /**
     * An ECC Presso CryptoTransform implementation specialized for
     * RC4 to handle the actual processing of streams.
     */
    private CryptoTransform rc4 = null;

    /**
     * Basic constructor.
     */
    public ECCpresso_RC4 () {
        this.rc4 = (CryptoTransform) CryptoManager.getInstance (
                        CryptoTransform.TYPE, "ARC4");
    }

    /**
     * Returns the blocksize, which is zero.
     *
     * @return        The blocksize, always zero.
     */
    public int getBlockSize() {
        // Zero marks a stream cipher: no buffering and no block alignment is needed.
        return 0;
    }

    /**
     * Initializes a cipher object.  The initialization vector and the
     * operation mode are ignored; RC4 is the same in both directions.
     *
     * @param opmode        The operation mode.  Ignored.
     * @param key           The key to turn into an RC4 key.
     * @param iv            The initialization vector.  Ignored.
     */
    public void init (int opmode, Key key, byte[] iv) {
        // Operation 3 is the code the other classes use for encrypting; RC4 XORs a keystream, so
        // the same setup also decrypts.
        this.rc4.init (3,
                       new Object[]{key.getEncoded()}, null);
    }

    /**
     * The random source is ignored; keying is the same as the IV overload.
     */
    public void init (int opmode, Key key, SecureRandom random) {
        this.rc4.init (3,
                       new Object[]{key.getEncoded()}, null);
    }

    public byte[] update (byte[] input)
    throws IllegalStateException {
        return update (input, 0, input.length);
    }

    public byte[] update (byte[] input, int inputOffset, int inputLength)
    throws IllegalStateException {
        // The output array is sized by the transform for exactly this input length and filled from
        // index 0.
        int outputSize = this.rc4.outputSize (inputLength, false);
        byte[] output = new byte [outputSize];
        this.rc4.transform (input, inputOffset, inputLength,
                            output, 0, false);
        return output;
    }
}
