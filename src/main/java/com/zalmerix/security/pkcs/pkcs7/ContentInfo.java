/*
 * Decodes a content-type OID followed by an optional explicitly tagged content value, choosing the
 * content's ASN.1 type from the OID. Only two OIDs are accepted, one giving an octet string and
 * one giving SignedData. SignedData holds a nested ContentInfo of its own, so the two classes
 * decode recursively. Encoding needs the content to be set.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.ASN1Tag;
import com.zalmerix.security.asn1.ASN1Type;

public class ContentInfo
    extends ASN1Sequence
{
    public static final int CONTENT_TAG = ASN1Tag.getExplicitTag( (byte)0 );

    private ASN1OID contentType;
    private ASN1Type content;

    public ContentInfo()
    {
        contentType = new ASN1OID();
        content = null;
    }

    public ASN1OID getContentType() { return contentType; }
    public ASN1Type getContent() { return content; }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        contentType.decode( in );
        String ctype = contentType.toString();

        // When the sequence ends right after the OID, the content is absent and stays null, as
        // with a nested ContentInfo that carries no embedded data.
        if( in.eof() )
        {
            content = null;
        } else {

            if( ctype.equals( "1.2.840.113549.1.7.1" ) )
                content = new ASN1OctetString();
            else if( ctype.equals( "1.2.840.113549.1.7.2" ) )
                content = new SignedData();
            else throw new ASN1ParsingException( Resources.getMessage( "224" ) );

            // The content sits inside an explicit [0] wrapper, so the tag must be set before
            // decode reads it.
            content.setExplicitTag( CONTENT_TAG );
            content.decode( in );
        }
    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        // A ContentInfo built with the no-argument constructor, or decoded without content, cannot
        // be encoded.
        if( content == null )
            throw new ASN1EncodingException( Resources.getMessage( "225" ) );

        contentType.encode( out );
        content.encode( out );
    }
}
