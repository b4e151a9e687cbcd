/*
 * Decodes a signed-data structure in this order: version, digest algorithm set, nested
 * ContentInfo, an optional implicit [0] certificate set, then the signer information set.
 * getCertificates pulls the Certificate out of each decoded set element. A structure carrying a
 * CRL field is rejected, and encodeContents always throws, so instances can only be read.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.ASN1Tag;
import com.zalmerix.security.pkix.Certificate;

import java.util.Vector;

public class SignedData
    extends ASN1Sequence
{
    public static final byte CERTIFICATES_TAG = ASN1Tag.getImplicitTag((byte)0);
    public static final byte CRLS_TAG = ASN1Tag.getImplicitTag((byte)1);

    private ASN1Integer version;
    private DigestAlgorithmIdentifiers digestAlgIds;
    private ContentInfo contentInfo;
    private ExtendedCertificatesAndCertificates certificates;
    private SignerInfos signerInfos;

    public SignedData()
    {
        version = new ASN1Integer();
        digestAlgIds = new DigestAlgorithmIdentifiers();
        contentInfo = new ContentInfo();
        certificates = new ExtendedCertificatesAndCertificates();
        // The [0] implicit tag replaces the set's own tag, which is what lets decodeContents
        // recognise the optional certificate field with peekTag.
        certificates.setImplicitTag( CERTIFICATES_TAG );
        signerInfos = new SignerInfos();
    }

    public ContentInfo getContentInfo() { return contentInfo; }

    public Vector getCertificates()
    {
        Vector certs = new Vector();

        for( int i = 0; i < certificates.size(); i++ )
        {
            Certificate cert = ((ExtendedCertificateOrCertificate)
                                       certificates.getItem(i)).getCertificate();
            // Elements whose certificate is null are skipped, so the returned Vector may be
            // shorter than the set.
            if( cert != null ) certs.addElement( cert );
        }

        return certs;
    }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        version.decode( in );
        digestAlgIds.decode( in );
        contentInfo.decode( in );

        int tag = in.peekTag();
        // Certificates are optional. peekTag is repeated after decoding them so the CRL check sees
        // the tag that follows; when they are absent, the first peeked tag is checked again.
        if( tag == CERTIFICATES_TAG )
        {
            certificates.decode( in );
            tag = in.peekTag();
        }
        if( tag == CRLS_TAG )
            throw new ASN1ParsingException( Resources.getMessage( "226" ) );
        signerInfos.decode( in );
    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        throw new ASN1EncodingException( Resources.getMessage( "227" ) );
    }
}
