/*
 * DES or triple-DES encryption and decryption in CBC mode without padding, built on a transform
 * obtained from CryptoManager in the constructor. The byte[]-IV init picks single or triple DES
 * from the algorithm string given at construction, and it must run before update. Each update call
 * sends only whole 8-byte blocks to the transform and keeps any tail in leftover for the next
 * call.
 */
package com.zalmerix.tls.provider.cipher.des;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.Cipher;

import java.security.Key;
import java.security.SecureRandom;

/*
** DES/CBC/NoPadding transform
*/
public final class ECCpresso_DESCBCNoPad extends Cipher {
    
    private CryptoTransform des=null;

    private int opmode; 
    private boolean[] oddParityNoWeakKey = new boolean[] { false, true };

    /**
     * Holds the 0 to 7 input bytes not yet sent to the transform.
     */
    private byte[] leftover = new byte[0];
    private String desAlgorithm; 

    public ECCpresso_DESCBCNoPad(String desAlgorithm) {

	des = (CryptoTransform) CryptoManager.getInstance 
	    (CryptoTransform.TYPE, "DES");
	this.desAlgorithm = desAlgorithm;
    }
    
    public int getBlockSize() { return 8; }

    public void init(int opmode, Key key, byte[] iv)  throws IllegalStateException {

	byte tempIv[] = new byte[8];
        // The IV must hold at least 8 bytes, and any bytes past the eighth are ignored.
        System.arraycopy(iv,0,tempIv,0,8);

	int _opmode;
	
	// cipher mode 1 (encrypt) maps to transform mode 3, anything else to 4 (decrypt)
	if (opmode == 1) {
	    _opmode = 3;
	}
	else {
	    _opmode = 4;
	}

	if ("DES".equals(desAlgorithm)) {
	    byte[] k = new byte[8];
	    System.arraycopy(key.getEncoded(), 0, k, 0, 8);
	    des.init(_opmode , new Object [] {"DES/CBC", oddParityNoWeakKey, 
					      k, tempIv }, null);
	}
	else if ("TDES".equals(desAlgorithm)) {
	    byte[] k1 = new byte[8];
	    byte[] k2 = new byte[8];
	    byte[] k3 = new byte[8];

	    // Triple DES needs an encoded key of at least 24 bytes: bytes 0-7, 8-15 and 16-23 become
	    // k1, k2 and k3.
	    System.arraycopy(key.getEncoded(), 0, k1, 0, 8);
	    System.arraycopy(key.getEncoded(), 8, k2, 0, 8);
	    System.arraycopy(key.getEncoded(), 16, k3, 0, 8);

	    byte[][] k = { k1, k2, k3 };
	    des.init(_opmode, new Object [] {"TDES/CBC", oddParityNoWeakKey, 
						   k , tempIv }, null);
	}
    }

    public void init(int opmode, Key key, SecureRandom random) 
    throws IllegalArgumentException {
	// This overload always throws, so callers must supply the IV through the byte[] overload.
	throw new IllegalArgumentException (Resources.getMessage("236"));
    } 
	
    public byte[] update(byte[] input) throws IllegalStateException {
	return update(input, 0, input.length);
    }

    public byte[] update(byte[] input, int off, int len) 
      throws IllegalStateException {

	int l;
	
	// Rounds the buffered plus new byte count down to a multiple of 8; for example, 3 leftover
	// bytes plus 10 new gives 8.
	l = (len + leftover.length)/8*8;

        // For example, 2 leftover bytes plus 5 new gives 7, so all 7 are buffered and nothing is
        // output.
        if (l == 0) {  
	    byte[] temp = new byte[leftover.length + len];

	    // copy leftover and fresh data into temp
	    System.arraycopy(leftover, 0, temp, 0, leftover.length);
	    System.arraycopy(input, off, temp, leftover.length, len);
        leftover = temp;
	    return new byte[0];
	}
	else {
	    byte[] temp = new byte[l];

	    // copy leftover and fresh data into temp
	    System.arraycopy(leftover, 0, temp, 0, leftover.length);
	    System.arraycopy(input, off, temp, leftover.length, 
			     l-leftover.length);

	    byte[] rest;

	    // Get leftover bytes from input
	    rest = new byte[(leftover.length+len)-l];
	    // In the 3 + 10 case, the first 5 input bytes fill the block, and the last 5 become the
	    // new leftover.
	    System.arraycopy(input, off+len-rest.length, 
			     rest, 0, rest.length);
	    leftover = rest;

	    return des.transform(
				temp, 0, temp.length, false);
	}
    }
}
