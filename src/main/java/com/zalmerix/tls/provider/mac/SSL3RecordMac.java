package com.zalmerix.tls.provider.mac;

import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.CryptoLabels;
import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.provider.MessageDigest;

import java.security.Key;

/**
 * This implements the MAC used for SSL version 3.
 */
public final class SSL3RecordMac
  extends Mac
  implements CryptoLabels{


  /**
   * This implements SSL MAC
   */

  private MessageDigest digest;
  /**
   * True until key and inner pad have been fed for the current message.
   */
  private boolean firstPad;
  private byte[] ipad;
  private byte[] opad;
  private byte[] keyBytes;


  public SSL3RecordMac(MessageDigest digest) {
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

    // MD5 and SHA-1 use pads of different lengths, so the pair is picked by the digest name;
    // anything else fails here.
    if(alg.equalsIgnoreCase("MD5")) {
        ipad =   SSL3_IPAD_MD5;
        opad =   SSL3_OPAD_MD5;
    }
    else if(( alg.equalsIgnoreCase("SHA") ||
         alg.equalsIgnoreCase("SHA-1"))) {
        ipad =   SSL3_IPAD_SHA;
        opad =   SSL3_OPAD_SHA;
    }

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
    byte[] tmpArray = new byte[] {plainByte};
    update(tmpArray,0,1);
  }

  /**
   * This adds a portion of to the data whose MAC is being computed
   *
   * @param plain -  byte array to be added to data
   * @param offset - portion of the array beginning to be added to data
   * @param len -  length of data portion of array being added to data
   */
  public final void update(byte[] plain, int offset, int len){
    // Inner hash input is key, then ipad, then data, fed once per message.
    if(firstPad) {
      digest.update(keyBytes);
      digest.update(ipad);
      firstPad = false;
    }
    digest.update(plain,offset, len);
  }
  /**
   * This adds a portion of to the data whose MAC is being computed
   *
   * @param plain -  byte array to be added to data
   */
  public final void update(byte[] plain){
    update(plain, 0, plain.length);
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
      digest.update(ipad);
    }
    // Cleared first so the next update starts a new inner hash.
    firstPad = true;
    byte[] tmp = digest.digest();
    // Outer hash is H(key || opad || inner hash); the digest call above leaves the digest reset
    // for this pass.
    digest.update(keyBytes);
    digest.update(opad);
    return digest.digest(tmp);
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
