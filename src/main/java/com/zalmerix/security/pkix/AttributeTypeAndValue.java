/*
 * One name component: an attribute OID with a string value. The two-string constructor turns a
 * short or long attribute name, matched without regard to case, into an OID and a fixed string
 * type. getTypeString maps the OID back to a short label, and toString joins label and value, e.g.
 * "CN=" followed by the value. Decoding instead picks the string class from the value's tag, so a
 * decoded value may be any of five string types whatever the OID.
 */
package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1BMPString;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1IA5String;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1PrintableString;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.ASN1String;
import com.zalmerix.security.asn1.ASN1TeletextString;
import com.zalmerix.security.asn1.UTF8String;

public class AttributeTypeAndValue
    extends ASN1Sequence
{
    private ASN1OID type;
    private ASN1String value;

    public AttributeTypeAndValue()
    {
        type = new ASN1OID();
        // The value stays null until decoding or the two-string constructor fills it, so
        // getValueString needs one of those first.
        value = null;
    }

    public AttributeTypeAndValue( String t,
                                   String v )
        throws ASN1ParsingException
    {
        // A name outside the list leaves oid null and falls to a Teletex string value; that null
        // is what reaches the ASN1OID constructor below.
        String oid = null;

        if( "C".equalsIgnoreCase( t ) ||
            "COUNTRY".equalsIgnoreCase( t ) )
        {
            // Country, state and locality become Printable strings; organization, unit and common
            // name become Teletex strings; email and domain component become IA5 strings.
            value = new ASN1PrintableString();
            oid = "2.5.4.6";
        } else if( "ST".equalsIgnoreCase( t ) ||
                    "STATE".equalsIgnoreCase( t ) )
        {
            value = new ASN1PrintableString();
            oid = "2.5.4.8";
        }
        else if( "L".equalsIgnoreCase( t ) ||
                    "LOCATION".equalsIgnoreCase( t ) )
        {
            value = new ASN1PrintableString();
            oid = "2.5.4.7";
        }
        else if( "O".equalsIgnoreCase( t ) ||
                 "ORGANIZATION".equalsIgnoreCase( t ) )
        {
            value = new ASN1TeletextString();
            oid = "2.5.4.10";
        }
        else if( "OU".equalsIgnoreCase( t ) ||
                 "ORGANIZATIONAL UNIT".equalsIgnoreCase( t ) )
        {
            value = new ASN1TeletextString();
            oid = "2.5.4.11";
        }

        else if( "CN".equalsIgnoreCase( t ) ||
            "COMMON NAME".equalsIgnoreCase( t ) )
        {
            value = new ASN1TeletextString();
            oid = "2.5.4.3";
        }
        else if("EMAIL".equalsIgnoreCase(t))
        {
            oid = "1.2.840.113549.1.9.1";
            value = new ASN1IA5String();
        }
        else if("DC".equalsIgnoreCase(t))
        {
            oid = "0.9.2342.19200300.100.1.25";
            value = new ASN1IA5String();
        }
        else
        {
            value = new ASN1TeletextString();
        }
        value.setValue( v );
        type = new ASN1OID( oid );
    }


    public ASN1OID getType() { return type; }
    public ASN1String getValue() { return value; }
    public String getValueString() { return value.getString(); }

    public String toString()
    {
        return getTypeString() + getValueString();
    }

    public String getTypeString()
    {
        String typestring = null;
        String oid = type.toString();
        // Only the eight OIDs the constructor can produce have labels; any other decoded type
        // reads as "?=".
        if( oid.equals( "2.5.4.6" ) )
            typestring = "C=";
        else if( oid.equals( "2.5.4.8" ) )
            typestring = "ST=";
        else if( oid.equals( "2.5.4.7" ) )
            typestring = "L=";
        else if( oid.equals( "2.5.4.10" ) )
            typestring = "O=";
        else if( oid.equals( "2.5.4.11" ) )
            typestring = "OU=";
        else if( oid.equals( "2.5.4.3" ) )
            typestring = "CN=";
        else if(oid.equals( "1.2.840.113549.1.9.1"))
            typestring = "EMAIL=";
        else if(oid.equals( "0.9.2342.19200300.100.1.25"))
            typestring = "DC=";
        else
            typestring = "?=";
        return typestring;
    }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        type.decode( in );

        // universal string tags: 19 Printable, 20 Teletex, 22 IA5, 12 UTF8, 30 BMP
        int tag = in.peekTag();
        // Tags outside these five cause a parse failure whose message ends with the tag number,
        // e.g. a tag of 24 ends the message with 24.
        if( tag == 19 )
        {
            value = new ASN1PrintableString();
        }
        else if( tag == 20 )
        {
            value = new ASN1TeletextString();
        }
        else if( tag == 22 )
        {
            value = new ASN1IA5String();
        } else if(tag == 12)
        {
            value = new UTF8String();
        } else if (tag == 30)
        {
            value = new ASN1BMPString();
        }
        else throw new ASN1ParsingException( Resources.getMessage(
			"230" ) + tag );
        // The chosen string object reads the value itself, including its tag.
        value.decode( in );
    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        type.encode( out );
        value.encode( out );
    }
}
