package com.zalmerix.tls.provider.mac;

import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.provider.MessageDigest;

import java.security.Key;

/**
 *
 * Implementation of the HMAC algorithm defined in RFC2104.
 * <pre>
 * To compute message digest,
 * 1. append k zeros onto end of K. Result is block length K'
 * 2. XOR K' with ipad to produce S1
 * 3. Append M to S1
 * 4. Apply hash function to result to produce H
 * 5. XOR K' with opad
 * 6. Append H to the result
 * 7. Apply hash function to result producing H.
 * The ipad and opad are produced by repeating
 * certain bytes needed length.
 * </pre>
 *
 */
public final class HMAC
  extends Mac {

    private static final byte ipadByte = (byte) 0x36;
    private static final byte opadByte = (byte) 0x5C;
    private byte ipad[];
    private byte opad[];
    private MessageDigest digest;
    /**
     * True until the inner pad has been fed to the digest for the current message.
     */
    private boolean firstPad = true;
    private int blockLength;

    /**
     * blockLength is the hash's internal block size in bytes, for example 64 for MD5 and SHA-1,
     * not its output length.
     */
    public HMAC(MessageDigest digest, int blockLength) {
        this.digest = digest;
        this.blockLength = blockLength;
    }

    /**
     * Return the length for this MAC;
     *
     * @return  - length of the MAC
     */
    public final int getMacLength(){
        return digest.getDigestLength();
    }

    /**
     * Initialize the Mac for computing.
     *
     * @param key - This is the "secret shared key"
     */
    public final void init(Key key){
        byte[] keyBytes = key.getEncoded();
        digest.reset();

        ipad = new byte[blockLength];
        opad = new byte[blockLength];

        // Keys longer than one block are hashed first; the digest is then shorter than the block,
        // so the copies below fit.
        if (keyBytes.length > blockLength)  {
            keyBytes = digest.digest(keyBytes);
        }

        // Bytes past the key stay zero, so XOR turns them into plain 0x36 or 0x5C.
        System.arraycopy(keyBytes,0,ipad,0,keyBytes.length);
        System.arraycopy(keyBytes,0,opad,0,keyBytes.length);

        for (int i = 0; i < blockLength; i++) {
            ipad[i] ^= ipadByte;
            opad[i] ^= opadByte;
        }
    }

    /**
     *
     * This adds a byte to the data whose MAC is being computed
     *
     * @param plainByte byte to be added
     */
    public final void update(byte plainByte){
        // The inner pad goes into the digest lazily on the first update, so an empty message never
        // reaches it through update.
        if(firstPad) {
            digest.update(ipad);
            firstPad = false;
        }
        digest.update(plainByte);
    }

    /**
     * This adds a portion of to the data whose MAC is being computed
     *
     * @param input -  byte array to be added to data
     * @param offset - portion of the array beginning to be added to data
     * @param len -  length of data portion of array being added to data
     */
    public final void update(byte[] input, int offset, int len){
        if(firstPad) {
            digest.update(ipad);
            firstPad = false;
        }
        digest.update(input, offset, len);
    }
    /**
     * This adds a portion of to the data whose MAC is being computed
     *
     * @param input -  byte array to be added to data
     */
    public final void update(byte[] input){
        if(firstPad) {
            digest.update(ipad);
            firstPad = false;
        }
        digest.update(input);
    }

    /**
     * Finishes the MAC with the provided input,  and returns the computed
     * value. The MAC is reset and can subsequently be used to compute
     * another MAC with the same key (and possibly new data.
     *
     * @param input    input to the final phase of the MAC computation
     * @return         the mac result
     */
    public final byte[] doFinal(byte[] input) {
        // A null input fails in update; pass an empty array to finish with no extra data.
        update(input);

        return doFinal();
    }
    /**
     *
     * The method returns the MAC value
     * @return  - new MAC
     */
    public final byte[] doFinal()  {
        if (firstPad) {
            digest.update(ipad);
        }
        // Cleared first so the next message starts with the inner pad again.
        firstPad = true;
        // The digest call also resets the digest, leaving it ready for the outer pass below.
        byte[] hash = digest.digest();

        digest.update(opad);

        // Outer hash is H(opad || inner hash); the key pads are kept, so the next message reuses
        // the same key.
        return digest.digest(hash);
    }

    /**
     *
     * The HMAC is reset.
     *
     */
    public final void reset() {
    firstPad = true;
	digest.reset();
    }
}
