package com.zalmerix.tls.provider.ka;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.KeyAgreement;
import com.zalmerix.tls.provider.spec.DHPrivateKey;
import com.zalmerix.tls.provider.spec.DHPublicKey;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;

/**
* This is the ECCpresso packaged implementation of the DH 
* <code>KeyAgreement</code> algorithm.
*/
public final class ECCpresso_DHKeyAgreement extends KeyAgreement {

    /**
     * There is one transform per agreement. doPhase re-initializes it, and generateSecret reads
     * from it.
     */
    private CryptoTransform dh = 
    (CryptoTransform)CryptoManager.getInstance(CryptoTransform.TYPE, "DH");
    private byte[] x;
    private byte[] p;
    private SecureRandom random;

    public ECCpresso_DHKeyAgreement() throws ClassNotFoundException {
    }

    /** 
    * Initializes this key agreement with the given key 
    * and source of randomness. However, if this is a two party key 
    * agreement algorithm, you must call <code>doPhase</code> to 
    * complete the initialization process. 
    *
    * @param key the key in the protocol 
    * @param random the source of randomness for this key agreement 
    * @exception InvalidKeyException if the given key is
    * inappropriate for this key agreement, e.g., is of the wrong 
    * type or has an incompatible algorithm type. 
    */
    public void init (Key key, java.security.SecureRandom random) 
                                        throws java.security.InvalidKeyException
    {
        if (key instanceof DHPrivateKey) {
            // toByteArray yields two's complement and may carry a leading zero sign byte.
            this.x = ((DHPrivateKey)key).getX().toByteArray();
            this.p = ((DHPrivateKey)key).getP().toByteArray();
            // random is stored unchanged and handed to the transform in doPhase.
            this.random = random;
        } else 
            throw new java.security.InvalidKeyException 
                (Resources.getMessage("93"));
    }

    /**
    * Generates the shared secret and returns it in a new buffer.
    * A leading zero byte of the secret is stripped.
    *
    * @return the new buffer with the shared secret
    * @exception IllegalStateException if the secret cannot be generated
    * in the current state, e.g. when <code>doPhase</code> was not called.
    */
    public byte[] generateSecret() throws IllegalStateException {
	// The transform yields the secret only after doPhase has initialized it in key exchange mode.
	byte[] temp = dh.transform(null, 0, 0, true);
	// A single leading zero byte is dropped, so a 129-byte result starting with 0 becomes 128
	// bytes. Only one byte is stripped, and temp must hold at least one byte.
	if (temp[0] == 0) {
	    byte[] t = new byte[temp.length-1];
	    System.arraycopy(temp,1,t,0,t.length);
	    return t;
	}
	return temp;
    }

    /**
    * Does a phase of the key agreement protocol.
    *
    * @param key the key for this phase 
    * @param lastPhase <code>true</code> if the <code>key</code>
    * passed to this call is the last phase of this key agreement; 
    * only a last phase is supported
    * @return always <code>null</code>
    * @exception InvalidKeyException if the given key is
    * not a DH public key.
    * @exception IllegalStateException if <code>lastPhase</code> is
    * <code>false</code>.
    */
    public Key doPhase(Key key, boolean lastPhase) 
	throws IllegalStateException, InvalidKeyException 
    {
	// Only a single, final phase is accepted. A valid key with lastPhase false still throws.
	if (lastPhase == true) {
	    if (key instanceof DHPublicKey) {
		byte[] y = ((DHPublicKey)key).getY().toByteArray();
		// transform mode 6: key exchange
		dh.init(6, new Object[]{p, y, x}, random);
		return null;
	    }
	    throw new InvalidKeyException(Resources.getMessage("93"));
	}
	throw new IllegalStateException(Resources.getMessage("68"));
    }

    public String getAlgorithm()
    {
        return "DH";
    }

}
