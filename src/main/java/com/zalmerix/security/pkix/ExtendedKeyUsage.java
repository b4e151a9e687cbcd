package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1SequenceOf;

import java.util.Vector;

/**
 * This class encapsulates the ASN.1 ExtendedKeyUsage type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class ExtendedKeyUsage  extends ASN1SequenceOf
{
    
    /**
     * public constructor, instantiating an empty object
     */
    public ExtendedKeyUsage()
    {
        // The element template is an ASN1OID, so each decoded item is handled as an object
        // identifier.
        super(new ASN1OID());
    }

    /**
     * Returns a <code>Vector</code> of the key purpose OIDs contained in this
     * extension as defined in RFC 2459.
     */
    public Vector keyPurposes()
    {
        Vector retval = new Vector();
        for (int i=0; i<size(); i++) {
            // Each purpose is returned as its string form, so callers compare with dotted OID
            // strings.
            retval.addElement(getItem(i).toString());
        }
        return retval;
    }
}
