package com.zalmerix.tls.provider.cipher;

import com.zalmerix.tls.provider.Cipher;

import java.security.Key;
import java.security.SecureRandom;

/**
 * This class provides a no-op cipher: data passes through unchanged.
 * Anything that uses the NullCipher is NOT SECURE, and so it shouldn't
 * be used unless explicitly requested.
 */

public final class NullCipher
extends Cipher {
    /**
     * Basic constructor.
     */
    public NullCipher() {
    }

    /**
     * Initializes the cipher without an IV or random source.  Does nothing.
     */
    public void init (int opmode, Key key) {
    }

    /**
     * Returns the blocksize, which is zero.
     *
     * @return        The blocksize, always zero.
     */
    public int getBlockSize() {
        // Zero marks a stream-like cipher, so callers do no block alignment.
        return 0;
    }

    /**
     * Initializes a cipher object.
     *
     * @param opmode        One of ENCRYPT_MODE or DECRYPT_MODE.
     * @param key           The key to use.  Ignored.
     * @param iv            The initialization vector.  Ignored.
     */
    public void init (int opmode, Key key, byte[] iv) {
    }

    /**
     * Key and random source are ignored; there is no state to set up.
     */
    public void init (int opmode, Key key, SecureRandom random) {
    }

    public byte[] update (byte[] input) {
        // Returns the same array, not a copy, so later changes to either one show in both.
        return input;
    }

    public byte[] update (byte[] input, int inputOffset, int inputLength) {
        // Unlike update(byte[]), this always returns a fresh array of exactly inputLength bytes.
        byte[] output = new byte [inputLength];
        System.arraycopy (input, inputOffset, output, 0, inputLength);
        return output;
    }

    public byte[] doFinal (byte[] input) {
        // Like update(byte[]), the input array itself is returned.
        return input;
    }
}
