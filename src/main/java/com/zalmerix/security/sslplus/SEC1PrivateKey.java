/*
 * Holds a private key as an ASN.1 sequence of a version integer and an octet string of raw key
 * bytes, which getRawKey returns. Both constructors set the version to 1, and decoding overwrites
 * it with the value read. Decoding reads these two elements and then skips one more, while
 * encoding writes only the two.
 */
package com.zalmerix.security.sslplus;

import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

public class SEC1PrivateKey extends ASN1Sequence {

    ASN1Integer version;
    ASN1OctetString privateKey;

    public SEC1PrivateKey() {
        version = new ASN1Integer(1);
        privateKey = new ASN1OctetString();
    }
        
    public SEC1PrivateKey(byte[] k) {
        version = new ASN1Integer(1);
        // The key bytes k are stored as the octet string's content.
        privateKey = new ASN1OctetString(k);
    }

    /**
     *  Returns the raw private key bytes
     **/
    public byte[] getRawKey() {
        return privateKey.toByteArray();
    }
    
    /**
     *  Decodes the sequence contents 
     **/
    protected void decodeContents(ASN1InputStream in) 
       throws ASN1ParsingException {
        
        version.decode(in);
        privateKey.decode(in); 
        // Discards the element that follows the key, so a decode followed by encode yields only
        // version and key.
        in.skip();
    }
    
    /**
     *  Encodes the sequence contents 
     **/
    protected void encodeContents(ASN1OutputStream out) 
      throws ASN1EncodingException {
        version.encode(out);
        privateKey.encode(out);
    }
}
