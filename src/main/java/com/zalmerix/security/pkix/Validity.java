package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

import java.util.Calendar;

/**
 * This class encapsulates the ASN.1 Validity type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL 
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class Validity extends ASN1Sequence
{
    private Time notBefore;
    private Time notAfter;

    /**
     * public constructor, instantiating an empty object
     */
    public Validity()
    {
        // Both bounds start unset, so getStart and getExpiration return null until decoding.
        this.notBefore = new Time();
        this.notAfter = new Time();
    }

    /**
     * Returns a Calendar timstamp representing the lower bound of
     * the range during which the this instances's corresponding
     * certificate is considered valid.
     */
    public Calendar getStart()
    {
        return this.notBefore.getDate();
    }

    /**
     * Returns a Calendar timstamp representing the upper bound of
     * the range during which the this instances's corresponding
     * certificate is considered valid.
     */
    public Calendar getExpiration()
    {
        return this.notAfter.getDate();
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        // notBefore must be decoded before notAfter, as the SEQUENCE requires.
        this.notBefore.decode(in);
        this.notAfter.decode(in);
    }

    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        this.notBefore.encode(out);
        this.notAfter.encode(out);
    }
}
