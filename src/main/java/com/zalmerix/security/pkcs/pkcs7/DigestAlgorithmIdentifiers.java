/*
 * SET OF AlgorithmIdentifier, decoded by SignedData right after its version number.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.security.asn1.ASN1SetOf;
import com.zalmerix.security.pkix.AlgorithmIdentifier;

public class DigestAlgorithmIdentifiers
    extends ASN1SetOf
{
    public DigestAlgorithmIdentifiers()
    {
        super( new AlgorithmIdentifier() );
    }
}
