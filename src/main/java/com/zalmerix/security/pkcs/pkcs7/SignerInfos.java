/*
 * SET OF signer entries, the last field SignedData decodes.
 */
package com.zalmerix.security.pkcs.pkcs7;

import com.zalmerix.security.asn1.ASN1SetOf;

public class SignerInfos
    extends ASN1SetOf
{
    public SignerInfos()
    {
        super( null );
    }
}
