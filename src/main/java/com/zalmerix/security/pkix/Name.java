package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1Choice;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;

/**
 * This class encapsulates the ASN.1 Name type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL
 * Profile" (referred to as "RFC 2459" in the comments below). Although
 * as a whole the "Name" tag is implemented as an ASN.1 CHOICE, only the
 * RDNSequence form is implemented here.
 */
public class Name extends ASN1Choice
{
    private RDNSequence rdnSequence;
    private String name;

    /**
     * A constructor which instantiates an empty Name instance.
     */
    public Name()
    {
        this.rdnSequence = new RDNSequence();
        // A null name marks the string form as not yet computed.
        this.name = null;
    }

    /**
     * Sets the distinguished name for this instance
     *
     * @param name A distinguished name in LDAP textual format.
     */
    public Name(String name) throws ASN1ParsingException
    {
        // The string is parsed at once, so a malformed name fails here with a parse or argument
        // exception.
        this.rdnSequence = new RDNSequence(name);
        this.name = null;
    }

    /**
     * Implements ASN1Module.typeTag().
     */
    public byte typeTag()
    {
        // The CHOICE takes its tag from the only form supported, the RDNSequence.
        return rdnSequence.tag();
    }

    /**
     * Returns the RDNSequence of this name.
     */
    public RDNSequence getRDNSequence()
    {
        return this.rdnSequence;
    }

    /**
     * Returns the string representation of this distinguished
     * name, computed once and cached.
     */
    public String toString()
    {
        // The cached string is built lazily. It must be reset whenever rdnSequence changes, as
        // decodeContents does.
        if (this.name == null) {
            this.name = rdnSequence.toString();
        }
        return this.name;
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        this.rdnSequence.decode(in);

        // drop the cached string form so that it is rebuilt
        // from the newly decoded sequence
        this.name = null;
    }

    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        this.rdnSequence.encode(out);
    }
}
