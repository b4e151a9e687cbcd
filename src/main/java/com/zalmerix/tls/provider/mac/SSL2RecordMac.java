package com.zalmerix.tls.provider.mac;

import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.CryptoLabels;
import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.provider.MessageDigest;

import java.security.Key;

/**
 * This implements the MAC used for SSL version 2.
 */
public final class SSL2RecordMac
  extends Mac
  implements CryptoLabels{


  /**
   * This implements SSL MAC
   */
  private MessageDigest digest;
  /**
   * True until the key has been fed to the digest for the current message.
   */
  private boolean firstPad;
  private byte[] keyBytes;

    public SSL2RecordMac(MessageDigest digest) {
    firstPad = true;
    this.digest = digest;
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
        keyBytes = key.getEncoded();
        digest.reset();
        String alg = digest.getAlgorithm();

        // Only MD5 and SHA-1 names are accepted; any other digest is rejected at init.
        if( alg.equalsIgnoreCase("MD5") ||
            alg.equalsIgnoreCase("SHA") ||
            alg.equalsIgnoreCase("SHA-1") )
                ;
        else {
            throw new IllegalStateException(Resources.getMessage("111"));
        }
    }

    /**
     *
     * This adds a byte to the data whose MAC is being computed
     *
     * @param plainByte byte to be added
     */
    public final void update(byte plainByte){
          // Single bytes go through the array path so the key prefix is still added once.
          byte[] tmpArray = {plainByte};

        update(tmpArray);
    }

    /**
     * This adds a portion of to the data whose MAC is being computed
     *
     * @param input -  byte array to be added to data
     * @param offset - portion of the array beginning to be added to data
     * @param len -  length of data portion of array being added to data
     */
    public final void update(byte[] input, int offset, int len){
        // The MAC is a single hash of the key followed by the data.
        if(firstPad) {
            digest.update(keyBytes);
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
        update(input, 0, input.length);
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
        update(input);

        return doFinal();
    }
    /**
     *
     * The method returns the MAC value
     * @return  - new MAC
     */
    public final byte[] doFinal(){
        if(firstPad) {
            digest.update(keyBytes);
        }
        // Cleared so the next message is prefixed with the key again; the digest call also resets
        // the digest.
        firstPad = true;
	return digest.digest();
    }

    /**
     *
     * The MAC is reset.
     *
     */
    public final void reset() {
        firstPad = true;
        digest.reset();
    }

}
