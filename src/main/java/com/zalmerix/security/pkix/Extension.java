package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1Boolean;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

/**
 * This class encapsulates the ASN.1 Extension type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class Extension extends ASN1Sequence 
{
    
    /**
     * This static field <code>CRITICAL_DEFAULT</code> specifies the
     * default value for the critical field as defined in RFC 2459.
     */
    public static final boolean CRITICAL_DEFAULT = false;
    private ASN1OID extOid;
    private ASN1Boolean critical;
    private ASN1OctetString extValue;

    /**
     * public constructor, instantiating an empty object
     */
    public Extension()
    {
        // to avoid the need to support the OPTIONAL and DEFAULT
        // cases every time a method is called, always instantiate
        // default values where they exist
        extOid = new ASN1OID();
        critical = new ASN1Boolean(CRITICAL_DEFAULT);
        extValue = new ASN1OctetString();
    }

    /**
     * Returns the unique object identifier that corresponds to the
     * particular extension coded in this instances.
     */
    public ASN1OID getOID()
    {
        return extOid;
    }

    /**
     * Returns the value of the "critical" field in this extension.
     */
    public boolean isCritical()
    {
        return critical.toBoolean();
    }

    /**
     * Returns the byte array containing the extension-specific
     * contents.
     */
    public byte[] getValue()
    {
        return extValue.toByteArray();
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        extOid.decode(in);

        // The critical field is optional, so it is decoded only when the next tag is a boolean.
        // Otherwise decoding goes on straight to the octet string.
        if (in.peekTag() == critical.tag()) {
            critical.decode(in);
        } else {
            // the critical field is absent from the encoding,
            // so it takes the default value
            this.critical = new ASN1Boolean(CRITICAL_DEFAULT);
        }

        // The value is read as an octet string holding the extension's own DER encoding, which
        // callers decode themselves.
        extValue.decode(in);
    }

    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        extOid.encode(out);

        // the critical flag is only encoded if the value is true
        if (isCritical()) {
            critical.encode(out);
        }

        extValue.encode(out);
    }
}
