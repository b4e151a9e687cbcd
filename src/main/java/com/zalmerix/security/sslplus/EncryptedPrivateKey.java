package com.zalmerix.security.sslplus;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.pkcs.pkcs5.PBEParameter;
import com.zalmerix.security.pkcs.pkcs5.PBES1;
import com.zalmerix.security.pkix.AlgorithmIdentifier;

import java.util.Random;

/**
 * This class represents an Encrypted Private Key using PBES1
 * ready for persistence.
 **/
public class EncryptedPrivateKey extends ASN1Sequence {

    /**
     * Passed to PBES1 when the caller gives no iteration count.
     */
    public static final int defaultIterationCount=2048;
    private AlgorithmIdentifier algId;
    private ASN1OctetString encryptedKey;

    /**
     * Empty holders for decodeContents. Decode into this before calling getPrivateKey.
     */
    public EncryptedPrivateKey() {
        algId = new AlgorithmIdentifier();
        encryptedKey = new ASN1OctetString();
    }

    /**
     *  Constructor where privateKey is the encoded key and
     *  password is used to encrypt the private key.
     **/
    public EncryptedPrivateKey(byte[] privateKey, 
                               String password, Random r) {
        this(privateKey, password, r, defaultIterationCount);
    }

    /**
     *  Constructor where privateKey is the encoded key and
     *  password is used to encrypt the private key.
     **/
    public EncryptedPrivateKey(byte[] privateKey, 
                               String password, Random r, 
                               int iterationCount) {
        // The "MD5/DES-CBC" name here, the one in getPrivateKey and the identifier below must
        // change together, or stored keys no longer decrypt.
        PBES1 pbes1 = 
            new PBES1("MD5/DES-CBC",privateKey,
                password,r,iterationCount);
        try {
            PBEParameter params = pbes1.getParameters();
            // pbeWithMD5AndDES-CBC
            algId = new AlgorithmIdentifier(
                "1.2.840.113549.1.5.3",params);
        } catch (ASN1ParsingException pe) {
          WeblogicHandler.debugEaten(pe);
        }
        encryptedKey = new ASN1OctetString(
            pbes1.getEncryptedMessage());
    }

    /**
     *  Returns the decrypted private key
     **/
    public byte[] getPrivateKey(String password) {
        byte[] encKey = encryptedKey.toByteArray();
        // The cast expects the parameters written by the encrypting constructor; any other
        // parameter type on algId throws ClassCastException. Decryption takes no Random and reuses
        // only what was stored.
        PBEParameter params = (PBEParameter)algId.getParameters();
        PBES1 pbes1 = new PBES1("MD5/DES-CBC",encKey,
             password,params);
        return pbes1.getPlainMessage();
    }
    
    /**
     *  Decodes the sequence contents 
     **/
    public void decodeContents(ASN1InputStream in) 
       throws ASN1ParsingException {
        // The algorithm identifier precedes the octet string, as written by encodeContents.
        algId.decode(in);
        encryptedKey.decode(in);
    }
    
    /**
     *  Encodes the sequence contents 
     **/
    public void encodeContents(ASN1OutputStream out) 
       throws ASN1EncodingException {
        algId.encode(out);
        encryptedKey.encode(out);
        }
}
