package com.zalmerix.tls.provider.kf;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.ecc.rsa.RSAPublicKey;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPublicKey;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.spec.RSAPrivateCrtKeySpec;

/**
 * This class represents the RSA key factory.
 */
public final class ECCpresso_RSAKeyFactory extends KeyFactory {

    /**
     * There is one transform per factory, re-initialized on every createPublicKey call.
     */
    private CryptoTransform keyFactory = (CryptoTransform)CryptoManager.getInstance
    (CryptoTransform.TYPE, "RSAKEYFAC");

    /**
     * Generates a private key object from the provided ASN.1 OID and 
     * ASN.1 bit string. This overides the method from <code>KeyFactory</code>.
     *
     * @return PrivateKey the generated private key.
     */
    public PrivateKey createPrivateKey(byte[] b, String encoding)
    {
        RSAPrivateCrtKeySpec p = null;
        try {
            // A null or "pkcs8" encoding decodes as PKCS#8, and "rsa_pkcs1" as PKCS#1. Any other
            // value returns null without decoding.
            if ( encoding!=null && !encoding.equals("pkcs8") ) {
                if (encoding.equals("rsa_pkcs1")) {
                    p = decodePKCS1RSAPrivateKey(b);
                } else {
                    return null;
                }
            } else {
                p = decodePKCS8RSAPrivateKey(b);
            }
            
            return new ECCpresso_RSAPrivateKey(p.getModulus(),
            p.getPublicExponent(),
            p.getPrivateExponent(),
            p.getPrimeP(),
            p.getPrimeQ(),
            p.getPrimeExponentP(),
            p.getPrimeExponentQ(),
            p.getCrtCoefficient());
        }
        catch (CertificateParsingException cpe) {
            // Parse errors are logged and turned into a null result.
            WeblogicHandler.debugEaten(cpe);
        }
        return null;
    }

    /**
    * Generates a public key object from the provided ASN.1 OID and 
    * ASN.1 bit string. This overides the method from <code>KeyFactory</code>.
    *
    * @return PublicKey the generated public key.
    */
    public PublicKey createPublicKey(byte[] b, String encoding)
    {
        // transform mode 5: key factory
        keyFactory.init( 5,
        new Object [] {RSAPublicKey.class}, null );
        // The encoding argument is ignored, so b must be the complete encoded public key.
        RSAPublicKey key = 
        (RSAPublicKey)keyFactory.transformToObject(b, 0, b.length, true);
        return new ECCpresso_RSAPublicKey(key);
    }
    
       
    public PublicKey createPublicKey(BigInteger bg1, BigInteger bg2){
      // The two values are passed through in the same order, without checks.
      return new ECCpresso_RSAPublicKey(bg1, bg2);
    }
}
