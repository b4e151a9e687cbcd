package com.zalmerix.tls.provider.cipher;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.tls.provider.Cipher;

import java.security.Key;
import java.security.SecureRandom;

/**
 * This class provides an implementation of AES in CBC Mode (with no padding),
 * backed by the ECC Presso AES CryptoTransform.  Bytes that do not fill a
 * whole block are buffered until the next call to update.  It uses a lot of
 * array copying rather than maintaining the buffers.
 */


public final class ECCpresso_AESCBCNoPad extends Cipher {
    /**
     * This is the ECCpresso AES cipher.
     */
     private CryptoTransform aes = null;
    /**
     * This is the per-block bit length of AES, which is always 128.
     */
    private Integer blockLength = new Integer (128);
    /**
     * Whatever data was not yet passed to the AES transform is kept here.
     */
    private byte[] leftover = new byte[0];

    /**
     * Basic constructor.
     */
    public ECCpresso_AESCBCNoPad () {
        this.aes = (CryptoTransform) CryptoManager.getInstance (
                        CryptoTransform.TYPE, "AES");
    }

    /**
     * Returns the AES blocksize.
     *
     * @return        The blocksize.
     */
    public int getBlockSize() {
        // Bytes, not bits: 16 bytes is the 128-bit blockLength passed to the transform in init.
        return 16;
    }

    /**
     * Initializes a cipher object.
     *
     * @param opmode        1 to encrypt, anything else to decrypt.
     * @param key           The key to turn into an AES key.
     * @param iv            The initialization vector for CBC blockchaining.
     */
    public void init (int opmode, Key key, byte[] iv) {
        // transform operation: 3 encrypts, 4 decrypts
        int op = (opmode == 1 ? 3 : 4);
        // Only the first 16 bytes of iv are used, so a longer array is cut short and a shorter one
        // makes arraycopy throw IndexOutOfBoundsException.
        byte[] temp_iv = new byte [16];
        System.arraycopy (iv, 0, temp_iv, 0, 16);
        this.aes.init (op,
                       new Object[]{"CBC", this.blockLength, key.getEncoded(), temp_iv},
                       null);
    }


    public void init (int opmode, Key key, SecureRandom random) {
        // transform operation: 3 encrypts, 4 decrypts
        int op = (opmode == 1 ? 3 : 4);
        // No IV is passed here, and random is not handed to the transform either.
        this.aes.init (op,
                       new Object[]{"CBC", this.blockLength, key.getEncoded()},
                       null);
    }

    /**
     * Processes however many full blocks there are and buffers the
     * leftover bytes for the next call.  Since there is no padding,
     * the output does not depend on how the input is split up.
     */
    public byte[] update (byte[] input)
    throws IllegalStateException {
        return update (input, 0, input.length);
    }

    /**
     * Invariant: leftover always holds fewer than 16 bytes between calls, so it fits at the front
     * of the first block.
     */
    public byte[] update (byte[] input, int inputOffset, int inputLength)
    throws IllegalStateException {
        int num_bytes = inputLength + this.leftover.length;
        // Rounds down to whole blocks; e.g. 5 leftover bytes plus 30 input bytes give num_bytes
        // 35, full_blocks 32, and 3 bytes kept.
        int full_blocks = (num_bytes / 16) * 16;
        // Under 16 bytes in total: everything is buffered, the transform is not called, and an
        // empty array is returned.
        if (full_blocks == 0) {
            byte[] temp = new byte[num_bytes];
            System.arraycopy (this.leftover, 0, temp, 0, this.leftover.length);
            System.arraycopy (input, inputOffset, temp, this.leftover.length, inputLength);
            this.leftover = temp;
            return new byte[0];
        }
 
        byte[] to_encrypt = new byte[full_blocks];
        System.arraycopy (this.leftover, 0, to_encrypt, 0, this.leftover.length);
        // Buffered bytes go first so the stream order is kept; input supplies only what is needed
        // to fill the blocks.
        System.arraycopy (input, inputOffset,
                          to_encrypt, this.leftover.length,
                          full_blocks - this.leftover.length);

        int leftover_len = num_bytes - full_blocks;
        this.leftover = new byte [leftover_len];
        // The new leftover is the tail of this input; since full_blocks is at least 16 here, that
        // tail always lies inside input.
        System.arraycopy (input, inputOffset+inputLength-leftover_len,
                          this.leftover, 0, leftover_len);

        // Only whole blocks ever reach the transform.
        return this.aes.transform (to_encrypt, 0, full_blocks, false);
    }
}
