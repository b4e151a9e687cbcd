/*
 * Holds a DSA private key as an ASN.1 sequence made of the domain parameters p, q and g followed
 * by the private value x. Each constructor fills both fields, either from raw BigIntegers, from a
 * JCA DSAPrivateKeySpec or from DSAParams plus x. getKey converts the key back into a spec.
 * decodeContents and encodeContents handle params before x.
 */
package com.zalmerix.security.sslplus;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.pkcs.pkcs1.DSSParams;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAPrivateKeySpec;

/**
 * This class represents the private key of the DSA algorithm
 **/
public class DSAPrivateKey extends ASN1Sequence {

    DSSParams params;
    ASN1Integer x;

    public DSAPrivateKey() {
        params = new DSSParams();
        x = new ASN1Integer();
    }

    /**
     * Arguments come in the order p, q, g, x, with x last.
     */
    public DSAPrivateKey(BigInteger p, BigInteger q, 
                         BigInteger g, BigInteger x) {
        params = new DSSParams(p,q,g);
        this.x = new ASN1Integer(x);
    }

    public DSAPrivateKey(DSAPrivateKeySpec key) {
        params = new DSSParams(key.getP(),key.getQ(),key.getG());
        x = new ASN1Integer(key.getX());
    }

    public DSAPrivateKey(DSAParams params, BigInteger x) {
        this.params = new DSSParams(params);
        this.x = new ASN1Integer(x);
    }

    public DSAPrivateKeySpec getKey() {
        // DSAPrivateKeySpec expects x first and then p, q, g, which is the reverse of this class's
        // own four-argument constructor.
        return new DSAPrivateKeySpec(x.toBigInteger(),
            params.getP(),params.getQ(),params.getG());
    }
    
    /**
     *  Decodes the sequence contents 
     **/
    public void decodeContents(ASN1InputStream in) 
      throws ASN1ParsingException {
        // Must mirror encodeContents: reading x first would consume the parameter sequence as an
        // integer.
        params.decode(in);
        x.decode(in);
    }
    
    /**
     *  Encodes the sequence contents 
     **/
    public void encodeContents(ASN1OutputStream out) 
       throws ASN1EncodingException {
       params.encode(out);
       x.encode(out);
    }
}
