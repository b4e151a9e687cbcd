package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1SetOf;

/**
 * This class implements the ASN.1 RelativeDistinguishedName set.
 */
public class RelativeDistinguishedName extends ASN1SetOf
{
    public RelativeDistinguishedName()
    {
        super(new AttributeTypeAndValue());
    }
    
    /**
     * Create a RelativeDistinguishedName having a single name-component
     *
     * @param type  the attribute type, such as "CN","OU","O"
     */
    public RelativeDistinguishedName(String type, String value) throws ASN1ParsingException
    {
        this();
        // A bad type or value is reported by the AttributeTypeAndValue constructor with
        // ASN1ParsingException.
        addItem(new AttributeTypeAndValue(type,value));
    }

    public String toString() {
        final int n = size();
        StringBuffer sb = new StringBuffer(20*n);
        for (int i = 0; i < n; i++) {    
            sb.append(getItem(i).toString()).append(" + ");
        }
        // Multiple attributes of one RDN are joined with " + ". An empty set gives an empty
        // string.
        if (sb.length()>0) sb.setLength(sb.length()-3);  // discard the trailing " + "
        return sb.toString();
    }
}
