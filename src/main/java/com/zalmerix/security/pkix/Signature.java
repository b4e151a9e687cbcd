package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

import java.math.BigInteger;

/**
 * This class encapsulates the ASN.1 Signature type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class Signature extends ASN1Sequence
{
    /**
     * These are the two integers of the signature SEQUENCE, decoded and encoded in order r then s.
     */
    private ASN1Integer r;
    private ASN1Integer s;

    /**
     * public constructor, instantiating an empty object
     */
    public Signature()
    {
        this.r = new ASN1Integer();
        this.s = new ASN1Integer();
    }

    /**
     * Returns the R parameter of this signature.
     */
    public BigInteger getR()
    {
        return this.r.toBigInteger();
    }

    /**
     * Returns the S parameter of this signature.
     */
    public BigInteger getS()
    {
        return this.s.toBigInteger();
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        // The order must match the SEQUENCE layout: r first, then s.
        this.r.decode(in);
        this.s.decode(in);
    }

    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        this.r.encode(out);
        this.s.encode(out);
    }

}
