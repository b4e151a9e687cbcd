/*
 * SET OF ExtendedCertificateOrCertificate, which SignedData tags implicitly [0] and reads only
 * when present.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.security.asn1.ASN1SetOf;

public class ExtendedCertificatesAndCertificates
    extends ASN1SetOf
{
    public ExtendedCertificatesAndCertificates()
    {
        super( new ExtendedCertificateOrCertificate() );
    }
}
