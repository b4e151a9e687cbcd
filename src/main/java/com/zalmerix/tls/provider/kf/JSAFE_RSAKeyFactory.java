package com.zalmerix.tls.provider.kf;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPublicKey;
import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.spec.RSAPrivateCrtKeySpec;

/**
* This class represents the RSA key factory.
*/
public final class JSAFE_RSAKeyFactory extends KeyFactory {

    public JSAFE_RSAKeyFactory() {
       // fails with NoClassDefFoundError when the JSAFE library is missing
       try 
	    {
	        // The cipher instance is discarded. Only whether the library classes load matters.
	        JSAFE_AsymmetricCipher.getInstance
	        ("RSA/PKCS1Block02Pad", "Java");
	    }
	    catch ( NoClassDefFoundError er )
	    {
	        // Rethrown so that construction fails when the library is absent.
	        throw er;
	    }
	    catch ( JSAFE_UnimplementedException er )
	    {
	        // Other library errors are logged and do not stop construction.
	        WeblogicHandler.debugEaten(er);
	    }
	    catch ( JSAFE_InvalidParameterException er )
	    {
	        WeblogicHandler.debugEaten(er);
	    }
    }
    /**
    * Generates a private key object from the provided ASN.1 OID and 
    * ASN.1 bit string. This overides the method from <code>KeyFactory</code>.
    *
    * @return PrivateKey the generated private key.
    */

    public PrivateKey createPrivateKey(byte[] b, String encoding)
    {
        // "rsa_pkcs1" is decoded here. Any other non-null value except "pkcs8" returns null.
        if (encoding!=null && !encoding.equals("pkcs8")) {
            if (encoding.equals("rsa_pkcs1")) {
                try {
                    RSAPrivateCrtKeySpec p = decodePKCS1RSAPrivateKey(b);
                    return new JSAFE_RSAPrivateKey(p.getModulus(),
                    p.getPublicExponent(),
                    p.getPrivateExponent(),
                    p.getPrimeP(),
                    p.getPrimeQ(),
                    p.getPrimeExponentP(),
                    p.getPrimeExponentQ(),
                    p.getCrtCoefficient());
                }
                catch (CertificateParsingException cpe) {
                   
                    // Parse failure falls through to the null return.
                    WeblogicHandler.debugEaten(cpe);
                }
            }
        } else {
            // A null or "pkcs8" encoding hands the raw bytes on undecoded.
            return new JSAFE_RSAPrivateKey(b);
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
        // The encoding argument is ignored, and b is handed on as is.
        return new JSAFE_RSAPublicKey(b);
    }

       
    public PublicKey createPublicKey(BigInteger bg1, BigInteger bg2){
      return new JSAFE_RSAPublicKey(bg1, bg2);
    }
    
}
