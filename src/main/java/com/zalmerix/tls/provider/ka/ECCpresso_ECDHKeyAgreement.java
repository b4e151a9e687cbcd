package com.zalmerix.tls.provider.ka;

import com.zalmerix.ecc.interfaces.ECPrivateKey;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.spec.ECPublicKeySpec;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.KeyAgreement;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPublicKey;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;

/**
* This is the ECCpresso packaged implementation of the ECDH 
* <code>KeyAgreement</code> algorithm.
*/


public final class ECCpresso_ECDHKeyAgreement extends KeyAgreement {

    /**
     * The transform is per instance. doPhase re-initializes it with the current key pair.
     */
    CryptoTransform ecdh = 
    (CryptoTransform)CryptoManager.getInstance( CryptoTransform.TYPE, "ECDH");
    ECPrivateKey priv;
    SecureRandom rnd;

    public ECCpresso_ECDHKeyAgreement() throws ClassNotFoundException {
    }

    /** 
    * Initializes this key agreement with the given key 
    * and source of randomness. However, if this is a two party key 
    * agreement algorithm, you must call <code>doPhase</code> to 
    * complete the initialization process. 
    *
    * @param key the key in the protocol 
    * You can only use an ECCpresso_ECPrivateKey
    * @param rnd the source of randomness for this key agreement 
    * @exception InvalidKeyException if the given key is
    * inappropriate for this key agreement, e.g., is of the wrong 
    * type or has an incompatible algorithm type. 
    */
    public void init (Key key, java.security.SecureRandom rnd) 
    throws InvalidKeyException
    {
        if (key instanceof ECCpresso_ECPrivateKey) {
            // The wrapper's inner key is kept. The key agreement never uses the wrapper itself.
            priv = ((ECCpresso_ECPrivateKey)key).getKey();
            this.rnd = rnd;
        } else throw new InvalidKeyException(Resources.getMessage("96"));
    }

    /**
    * Generates the shared secret and returns it in a new buffer.
    *
    * @return the new buffer with the shared secret
    * @exception IllegalStateException if the secret cannot be generated
    * in the current state, e.g. when <code>doPhase</code> was not called.
    */
    public byte[] generateSecret() throws IllegalStateException {
	// No input buffer is passed. The secret comes from the state set by doPhase.
	return ecdh.transform(null, 0, 20, true);
    }

    /**
    * Does a phase of the key agreement protocol.
    *
    * @param key the key for this phase. You can only use an ECCpresso_ECPublicKey
    * @param lastPhase <code>true</code> if the <code>key</code>
    * passed to this call is the last phase of this key agreement; 
    * only a last phase is supported
    * @return always <code>null</code>
    * @exception InvalidKeyException if the given key is
    * not an ECCpresso_ECPublicKey.
    * @exception IllegalStateException if <code>lastPhase</code> is
    * <code>false</code>.
    */
    public Key doPhase(Key key, boolean lastPhase) 
	throws IllegalStateException, InvalidKeyException
    {
	// Only one final phase is supported. lastPhase false is rejected before the key is examined.
	if (lastPhase == true) {
	    if (key instanceof ECCpresso_ECPublicKey) {
		ECPublicKeySpec pub = ((ECCpresso_ECPublicKey)key).getKey();
		// transform mode 7: EC key exchange
		ecdh.init( 7, 
		new Object[] {priv, pub}, rnd );
		return null;
	    }
	    throw new InvalidKeyException(Resources.getMessage("95"));
	}
	throw new IllegalStateException(Resources.getMessage("70"));
    }

    public String getAlgorithm()
    {
        return "ECDH";
    }
}
