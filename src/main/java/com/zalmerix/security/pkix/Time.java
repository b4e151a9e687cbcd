package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1Choice;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1GeneralizedTime;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1UTCTime;

import java.util.Calendar;

/**
 * This class encapsulates the ASN.1 Time type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL 
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class Time extends ASN1Choice
{
    // the ways in which time can be represented in X.509
    private ASN1UTCTime utcTime;
    private ASN1GeneralizedTime generalTime;

    /**
     * public constructor, instantiating an empty object
     */
    public Time()
    {
        this.utcTime = null;
        this.generalTime = null;
    }

    /**
     * Implements ASN1Module.typeTag().
     */
    public byte typeTag()
    {
        if (utcTime != null) {
            return utcTime.typeTag();
        } else if (generalTime != null) {
            return generalTime.typeTag();
        } else {
            // Zero marks a Time with neither form set. Encoding such a Time throws.
            return 0;
        }
    }
    
    /**
     * Returns a Calendar instance representing the
     * wrapped time, or null if none is set.
     */
    public Calendar getDate()
    {
        // UTCTime is checked first, so it takes priority if both forms were set.
        if (utcTime != null) {
            return utcTime.getTime();
        } else if (generalTime != null) {
            return generalTime.getTime();
        }
        return null;
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        // 0x17 is the universal UTCTime tag and 0x18 is GeneralizedTime. Any other tag is
        // rejected.
        if (in.peekTag() == (byte)0x17) {
            // Only the chosen form is set. A Time decoded twice could keep the other form from
            // before, and UTCTime wins on read and encode.
            this.utcTime = new ASN1UTCTime();
            this.utcTime.decode(in);
        } else if (in.peekTag() == (byte)0x18) {
            this.generalTime = new ASN1GeneralizedTime();
            this.generalTime.decode(in);
        } else {
            throw new ASN1ParsingException(Resources.getMessage("234"));
        }

    }

    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        if (this.utcTime != null) {
            this.utcTime.encode(out);
        } else if (this.generalTime != null) {
            this.generalTime.encode(out);
        } else {
            throw new ASN1EncodingException(Resources.getMessage("235"));
        }
    }

}
