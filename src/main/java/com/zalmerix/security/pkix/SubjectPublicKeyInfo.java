/*
 * Holds an X.509 public key as an algorithm identifier followed by a bit string of key bytes, and
 * decodes and encodes the two in that fixed order. getDSAKeySpec joins both parts by reading the
 * key bytes as a DER integer and pairing it with the DSA domain parameters taken from the
 * algorithm identifier.
 */
package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1BitString;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.DERInputStream;
import com.zalmerix.security.pkcs.pkcs1.DSSParams;

import java.math.BigInteger;
import java.security.spec.DSAPublicKeySpec;

/**
 * This class encapsulates a generic X.509 public key, by
 * implementing the ASN.1 "SubjectPublicKeyInfo" defined in
 * RFC 2459.
 */
public class SubjectPublicKeyInfo extends ASN1Sequence
{

    AlgorithmIdentifier algId;  
    ASN1BitString publicKey;

    /**
     * Empty instance whose fields are meant to be filled by decode.
     */
    public SubjectPublicKeyInfo()
    {
        this.algId = new AlgorithmIdentifier();
        this.publicKey = new ASN1BitString();
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm, byte[] keyBytes)
    {
        this.algId = algorithm;
        this.publicKey = new ASN1BitString(keyBytes);
    }

    public byte [] getKey()
    {
        return this.publicKey.toByteArray();
    }

    public AlgorithmIdentifier getAlgId()
    {
        return this.algId;
    }

    public void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        // The order must match the sequence layout, identifier first and then key bits; swapping
        // the calls would misread the stream.
        algId.decode(in);
        publicKey.decode(in);
    }    

    public void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        algId.encode(out);
        publicKey.encode(out);
    }            

    /**
     * Return a DSAPublicKeySpec represented by this SubjectPublicKeyInfo.
     * If the key value cannot be parsed, null is returned.
     */
    public DSAPublicKeySpec getDSAKeySpec() {
        DSAPublicKeySpec spec = null;
        try {
            // Only parse failures turn into null; the parameters must be a DSSParams instance for
            // the cast to succeed.
            DSSParams params = (DSSParams) algId.getParameters();
            // The bit string's bytes themselves hold a DER INTEGER, the public value y.
            DERInputStream der = new DERInputStream(publicKey.toByteArray());
            ASN1Integer bigY = new ASN1Integer();
            bigY.decode(der);
            // BigInteger reads these bytes as big-endian two's complement.
            spec =  new DSAPublicKeySpec(new BigInteger(bigY.toByteArray()),
                 params.getP(), params.getQ(), params.getG());        
        } catch (ASN1ParsingException e) {
            spec = null;
        }
        return spec;
    }
}
