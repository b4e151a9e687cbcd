package com.zalmerix.tls.provider.mac;

import com.zalmerix.tls.provider.Mac;

import java.security.Key;

/**
 *
 * This is a dummy implementation of a MAC, used when there is "no" MAC.
 * It is always initialized, the MAC length is zero and update, dofinal and
 * reset have no implementation. This simplifies the record layer - encryption
 * code.
 *
 */
public final class NullMac extends Mac {

    /**
     * A zero length lets the record layer append nothing as the MAC.
     */
    public final int getMacLength(){
    return 0;
    }
    public final void init(Key key){
    } // State is immediately Initialized

  /*
   *
   * This adds a byte to the data whose MAC is being computed
   *
   * @param plainByte byte to be added
   */
  public final void update(byte plainByte){
    }


    public final void update(byte[] input, int offset, int len){

    }
    public final void update(byte[] input){}


    public final byte[] doFinal() {
    return new byte[0];
    }


    public final void reset(){

    }
    /**
     * Returns the same instance, which is harmless because it holds no state.
     */
    public final Object clone() {
        return this;
    }
}
