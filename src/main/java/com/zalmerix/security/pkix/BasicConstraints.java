package com.zalmerix.security.pkix;

import com.zalmerix.security.asn1.ASN1Boolean;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

/***
 * This class represents the X509v3 BasicConstraints.
 *
 * BasicConstraints ::= SEQUENCE { cA BOOLEAN DEFAULT FALSE,
 *                                 pathLenConstraint INTEGER (0..MAX) OPTIONAL}
 *
 * The encoded BasicContraints structure is the bytes inside the DER encoding
 * encoding of the X509Extension structure having the extension id id-ce-basicConstraints.
 */
public class BasicConstraints
    extends ASN1Sequence
{
    public static final boolean CA_DEFAULT = false;

    private ASN1Boolean cA;
    private ASN1Integer pathLen;

    public BasicConstraints()
    {
        pathLen = null;
        cA = new ASN1Boolean(false);
    }

    public boolean isCA()
    {
        return cA.toBoolean();
    }

    /***
    Contract: getPathLen should return -1 if the certificate is NOT a CA.
              If the certificate is a CA but the pathlen is not specified then it should return
              Integer.MAX_VALUE.
              If the certificate is a CA and the pathlen is specified then it should return
              the pathlen specified.
    */
    public int getPathLen()
    {
        // Examples: not a CA gives -1; a CA with no pathLen gives Integer.MAX_VALUE; a CA with
        // pathLen 2 gives 2.
        int ret = -1;

        if(!isCA())
            ret = -1;
        else if(pathLen == null && isCA())
            ret = Integer.MAX_VALUE;
        else if(pathLen == null )
            ret = -1;
        else
            ret = pathLen.toBigInteger().intValue();

        return ret;
    }

    public boolean hasPathLen()
    {
        return (pathLen != null);
    }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        // tag 1 is BOOLEAN, tag 2 is INTEGER
        if( in.peekTag() == 1 )
            cA.decode( in );
        else cA = new ASN1Boolean(CA_DEFAULT);
        // pathLen stays null when absent, which hasPathLen and getPathLen rely on.
        if( in.peekTag() == 2 )
        {
            pathLen = new ASN1Integer();
            pathLen.decode( in );
        }
    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        // if we encode cA as false then we must have defined CA_DEFAULT as false
        if( cA.toBoolean() != CA_DEFAULT )
            cA.encode( out );
        if( pathLen != null ) pathLen.encode( out );
    }
}
