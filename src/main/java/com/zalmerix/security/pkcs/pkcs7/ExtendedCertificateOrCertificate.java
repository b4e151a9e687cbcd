/*
 * ASN.1 CHOICE whose only alternative is an X.509 Certificate. Decoding, encoding and tag
 * reporting all go to the one Certificate created in the constructor. It is the element type of
 * ExtendedCertificatesAndCertificates, the set that SignedData reads its certificates from.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.security.asn1.ASN1Choice;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.pkix.Certificate;

public class ExtendedCertificateOrCertificate
    extends ASN1Choice
{
    private Certificate cert;

    public ExtendedCertificateOrCertificate()
    {
        cert = new Certificate();
    }


    public byte typeTag() { return cert.tag(); }
    public Certificate getCertificate() { return cert; }


    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        cert.decode( in );
    }


    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        cert.encode( out );
    }
}
