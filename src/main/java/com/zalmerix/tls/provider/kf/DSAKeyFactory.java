package com.zalmerix.tls.provider.kf;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.pkix.SubjectPublicKeyInfo;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.spec.DSAPrivateKeyImpl;
import com.zalmerix.tls.provider.spec.DSAPublicKeyImpl;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateParsingException;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;

/**
 * This class represents the DSA key factory.
 */
public final class DSAKeyFactory extends KeyFactory {
    /**
    * Generates a private key object from the provided encoding. 
    * This overides the method from <code>KeyFactory</code>.
    *
    * @return PrivateKey the generated private key.
    */
    public PrivateKey createPrivateKey(byte[] b, String encoding)
    {
        DSAPrivateKeySpec p = null;
        try {
            // With no encoding, PKCS#8 is tried first, and OpenSSL ASN.1 only if that produced
            // null. A CertificateParsingException from the PKCS#8 attempt skips the second
            // decoder.
            if (encoding==null || encoding.equals("dsa_pkcs8")) {
                p = decodePKCS8DSAPrivateKey(b);
            }
            // Any encoding other than the two named values leaves p null, so null is returned.
            if ((encoding!=null && encoding.equals("dsa_openssl_asn1")) ||
                ((encoding==null)&&(p==null)) ) {
                p = decodePEMDSAPrivateKey(b);
            }
            if (p==null)
                return null;
            
            return new DSAPrivateKeyImpl
            (p.getP(), p.getQ(), p.getG(), p.getX());
        }
        catch (CertificateParsingException cpe) {
            // Parse failures are logged and reported as a null result rather than thrown.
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
        try {
            SubjectPublicKeyInfo s = new SubjectPublicKeyInfo();
            // b must be a DER SubjectPublicKeyInfo; the encoding argument is ignored.
            s.decode(b);
            DSAPublicKeySpec p = s.getDSAKeySpec();

            return new DSAPublicKeyImpl
            (p.getP(), p.getQ(), p.getG(), p.getY());
        }
        catch (ASN1ParsingException ape) {
            WeblogicHandler.debugEaten(ape);
        }
        return null;
    }
    
    /**
     * Always returns null.
     */
    public PublicKey createPublicKey(BigInteger bg1, BigInteger bg2){
        return null;
    }
}
