/*
 * Carries an elliptic-curve public key for a key-exchange message, or no key at all. Parsing reads
 * an 8-bit length and the raw point bytes, which KeyFactory turns into a PublicKey. initMessage
 * picks the point encoding, removes any X.509 wrapper, and writes the key with an 8-bit length
 * prefix. When the key is null it writes an empty body.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.DERInputStream;
import com.zalmerix.security.pkix.SubjectPublicKeyInfo;
import com.zalmerix.tls.provider.KeyFactory;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPublicKey;
import com.zalmerix.tls.record.Util;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

final class MessageClientKeyExchangeECDH extends HandshakeMessage {
    
    MessageClientKeyExchangeECDH (PublicKey publickey, boolean preferCompressed) {
        this.pub_key = publickey;
        this.preferCompressed = preferCompressed;
    }   
    // We want to have a way to create a null message    
    MessageClientKeyExchangeECDH() {
        pub_key = null;
    }
    
    /**
     * A zero first length byte leads to a second length byte. A zero there too leaves the key
     * null, which is the same result as the no-argument constructor.
     */
    MessageClientKeyExchangeECDH(InputStream in) throws IOException {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("EC");
            int len = Util.readUInt8(in);

	    if (len == 0) {
		// a zero length is followed by a second length byte
		int len2 = Util.readUInt8(in);
		if (len2 > 0) {
		    byte[] ypub = Util.readBytes(in,len2);
		    pub_key = keyFactory.createPublicKey(ypub,"RAW");
		} else {
		    // if it is 0 then it is a null
		    pub_key = null;
		}
	    } else {
		// > 0 is the length of the raw key
		if (len > 0)
		pub_key = keyFactory.createPublicKey(Util.readBytes(in,len),"RAW");
		else
		pub_key = null;
	    }
        } catch (NoSuchAlgorithmException e) {
            WeblogicHandler.debugEaten(e);
            // A missing "EC" KeyFactory is turned into an IOException that carries only the
            // original message.
            throw new IOException (e.getMessage());
        }
    } 

    public PublicKey getY() {
		return pub_key;
    }
    
    void initMessage() {
        if ( pub_key != null ){
            byte[] key = null;

	    // get compressed or regular form key depending
	    // upon ECCpresso_ECPublicKey (2: compressed, 4: uncompressed)
	    if (pub_key instanceof ECCpresso_ECPublicKey) {
		int form = -1;
		// When GuessPointCompression is "yes" (any case), preferCompressed picks the form.
		// Otherwise UsePointCompression "yes" picks 2, and any other value, or none, picks 4.
		String value = System.getProperty("UsePointCompression");
                String value2 = System.getProperty("GuessPointCompression");
		if ("yes".equalsIgnoreCase(value2)) {
		    if (preferCompressed) form = 2;
		    else form = 4;
		} else {
		    if ("yes".equalsIgnoreCase(value)) form = 2;
		    else form = 4;
		}
		key = ((ECCpresso_ECPublicKey)pub_key).getEncoded(form);
	    } else key = pub_key.getEncoded();
	    try {
		byte[] publickey = key;
		int length;
		// An X.509-format encoding is reduced to the bare key bytes from its SubjectPublicKeyInfo.
		// Any other format is written as encoded.
		if (pub_key.getFormat().equals("X.509")) {
		    publickey = getRawKey(key);
		    length = publickey.length;
		} else {
		    length = key.length;
		}
		initBuffer(length);
		// The key gets a single-byte length prefix, which matches what the parsing constructor
		// reads.
		Util.writeBytesLength8(publickey, buffer);
            } catch (IOException e) {
		
            } catch (ASN1ParsingException ape) {
		ape.getMessage();
	    }
        } else  {
            initBuffer(0);
        }
    }
    
    /**
     * Decodes key as DER SubjectPublicKeyInfo and returns its key bytes. On a parse failure it
     * throws a new ASN1ParsingException without the original message.
     */
    private byte[] getRawKey(byte[] key) throws ASN1ParsingException {	
        try {
            DERInputStream in = new DERInputStream(key);
            SubjectPublicKeyInfo subjectinfo = new SubjectPublicKeyInfo();
            subjectinfo.decode(in);
            return subjectinfo.getKey();
        } catch (ASN1ParsingException e) {
	    throw new ASN1ParsingException();
        }
    }
    
    int getHandshakeType() {
        return 16;
    }
    
    private PublicKey pub_key = null;
    private boolean preferCompressed = false;
}
