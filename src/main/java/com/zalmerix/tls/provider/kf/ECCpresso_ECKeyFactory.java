package com.zalmerix.tls.provider.kf;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.ecc.interfaces.ECKey;
import com.zalmerix.ecc.interfaces.ECParams;
import com.zalmerix.ecc.interfaces.ECPrivateKey;
import com.zalmerix.ecc.interfaces.ECPublicKey;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.scheme.CurveList;
import com.zalmerix.ecc.spec.ECPrivateKeySpec;
import com.zalmerix.ecc.spec.ECPublicKeySpec;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.pkcs.pkcs8.PrivateKeyInfo;
import com.zalmerix.security.pkix.AlgorithmIdentifier;
import com.zalmerix.security.pkix.SubjectPublicKeyInfo;
import com.zalmerix.security.sslplus.SEC1PrivateKey;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPublicKey;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * This class represents the creation of <code>Keys</code> in the
 * EC format.
 */
public final class ECCpresso_ECKeyFactory extends KeyFactory {
	
    /**
     * Every key, private or public, is decoded against this one fixed curve, whatever the input
     * names.
     */
    private static final ECParams params = CurveList.byName("sect163k1");
    private CryptoTransform keyFactory = (CryptoTransform)
    CryptoManager.getInstance(CryptoTransform.TYPE, "KEYFAC");

    /**
     * Generates a private key object from the provided encoding and 
     * encode format.
     *
     * @return PrivateKey the generated private key.
     */
    public PrivateKey createPrivateKey(byte[] encoding, String encodeFormat)
    {
    	byte[] input;
    	input = encoding;
	    try {
	        // Only three formats are accepted. Any other value throws IllegalArgumentException,
	        // which the ASN1ParsingException handler does not catch.
	        if ("ecc_raw".equals(encodeFormat) || "ecc_sec1".equals(encodeFormat) || "pkcs8".equals(encodeFormat) ) {
	            if ( "ecc_raw".equals(encodeFormat)) {
	              // A raw key is first wrapped as SEC1 and then falls into the next step to be
	              // wrapped again as PrivateKeyInfo.
	              encoding = (new SEC1PrivateKey(encoding)).encode();
	            }
	            if ( "ecc_raw".equals(encodeFormat) || "ecc_sec1".equals(encodeFormat) ) {
	              // The curve OID of params is placed in the algorithm parameters of the wrapper.
	              AlgorithmIdentifier ai = new AlgorithmIdentifier("1.3.132.2.0", new ASN1OID(params.getOID()));
	              PrivateKeyInfo pki = new PrivateKeyInfo(ai, encoding);
	              // pkcs8 input skips both steps, and input still holds the caller's bytes.
	              input = pki.encode(); 	
	            } 
	        } else {
	        	throw new IllegalArgumentException("Unsupported Encoding");
	        }
	    } 
	    catch (ASN1ParsingException ape) {
	       // falls back to the unconverted encoding
	    }
	    
        // transform mode 5: key factory
        keyFactory.init( 5,
        new Object [] {ECPrivateKey.class, params}, null );
        // The key factory is re-initialized before each transform, so the requested key type
        // always matches this call.
        ECKey key = (ECKey)keyFactory.transformToObject(input, 0, input.length, true);
        return new ECCpresso_ECPrivateKey((ECPrivateKeySpec)key);

    }

    /**
    * Generates a public key object from the provided ASN.1 OID and 
    * ASN.1 bit string. This overides the method from <code>KeyFactory</code>.
    *
    * @return PublicKey the generated public key.
    */
    public PublicKey createPublicKey(byte[] b, String encoding)
    {
    	try {
    		// a raw key that is not already an ASN.1 SEQUENCE is wrapped in a SubjectPublicKeyInfo
    		if (encoding != null && encoding.equals("X509") == false && b[0] != 0x30) {
				// The wrapper names a fixed curve OID literal, not params.getOID().
				AlgorithmIdentifier ai = new AlgorithmIdentifier("1.2.840.10045.2.1"/* id-ecPublicKey */, new ASN1OID("1.3.132.0.1"));
    			SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(ai, b);
    			b = spki.encode();
    		}
    	}
    	catch (ASN1ParsingException ape) {
    		// On failure b stays unwrapped and is still passed to the key factory.
    		WeblogicHandler.debugEaten(ape);
    	}
        // transform mode 5: key factory
        keyFactory.init( 5, new Object [] {ECPublicKey.class, params}, null );
        ECKey key = (ECKey)keyFactory.transformToObject(b, 0, b.length, true);
        return new ECCpresso_ECPublicKey((ECPublicKeySpec)key);
    }
    
    /**
     * Always returns null.
     */
    public PublicKey createPublicKey(BigInteger bg1, BigInteger bg2){
      return null;
    }
}
