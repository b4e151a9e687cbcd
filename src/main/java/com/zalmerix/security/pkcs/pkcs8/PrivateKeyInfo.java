/*
 * Holds a private key as version, algorithm identifier and key bytes, and turns it into key
 * objects. decodeContents accepts the key either as an OCTET STRING or as whatever raw bytes
 * remain, and rejects trailing data. getPrivateKey re-encodes the whole structure and hands it to
 * the provider KeyFactory with a format string picked from the algorithm name. getDSAKeySpec
 * builds a DSA spec either from DSS parameters in the algorithm identifier or from a DSA key
 * structure inside the key bytes.
 */
package com.zalmerix.security.pkcs.pkcs8;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OctetString;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.DERInputStream;
import com.zalmerix.security.asn1.RawInputStream;
import com.zalmerix.security.pkcs.pkcs1.DSSParams;
import com.zalmerix.security.pkix.AlgorithmIdentifier;
import com.zalmerix.security.sslplus.DSAPrivateKey;
import com.zalmerix.tls.provider.KeyFactory;

import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAPrivateKeySpec;

/***
 * PrivateKeyInfo ::= SEQUENCE {
 *    version Version,
 *    privateKeyAlgorithm AlgorithmIdentifier {ALGORITHM, {PrivateKeyAlgorithms}},
 *    privateKey PrivateKey,
 *    attributes [0] IMPLICIT Attributes OPTIONAL }
 *
 * Version ::= INTEGER {v1(0)} (v1,...)
 * PrivateKey ::= OCTET STRING
 * Attributes ::= SET OF Attribute
 *
 * Currently attributes are not supported, and will
 * result in an exception while parsing.
 */
public class PrivateKeyInfo extends ASN1Sequence
{
    /**
     * Version starts at zero for both constructors and changes only through decoding.
     */
    ASN1Integer version = new ASN1Integer(ASN1Integer.ZERO);
    AlgorithmIdentifier algId;
    ASN1OctetString privateKey;

    public PrivateKeyInfo()
    {
        algId = new AlgorithmIdentifier();
        privateKey = new ASN1OctetString();
    }

    public PrivateKeyInfo(AlgorithmIdentifier algId, byte[] key)
    {
        this.algId = algId;
        privateKey = new ASN1OctetString(key);
    }

    public byte[] getRawKey()
    {
        return privateKey.toByteArray();
    }

    public PrivateKey getPrivateKey()
    {
        try
        {
            String algorithm = algId.getAlgorithm();
            // The KeyFactory receives the full encoded PrivateKeyInfo, not just the inner key
            // bytes. RSA and any other name leave the format null.
            byte[] keyData = encode();
            KeyFactory kf = KeyFactory.getInstance(algorithm);

            String format = null;
            if(algorithm.equalsIgnoreCase("DSA"))
                format = "dsa_pkcs8";
            else if(algorithm.equalsIgnoreCase("ECDSA"))
                format = "pkcs8";
            return kf.createPrivateKey(keyData,format);
        }
        catch (NoSuchAlgorithmException exc)
        {
            // An algorithm the provider does not know yields null rather than an exception.
            return null;
        }
    }

	public AlgorithmIdentifier getAlgId() {
		return algId;
	}

    protected void decodeContents(ASN1InputStream in) throws ASN1ParsingException
    {
        version.decode(in);
        algId.decode(in);

		// the private key is normally an OCTET STRING (tag 4); otherwise
		// the remaining bytes are taken as the raw key
		if (in.peekTag() == 4)
		{
			privateKey.decode(in);
		}
		else
		{
			// Fallback path: every byte the stream reports as available is read as the key, with
			// no tag or length of its own.
			RawInputStream rin = new RawInputStream(in);
			privateKey = new ASN1OctetString();
			byte[] keyData = rin.readBytes(in.available());
			privateKey.setBufferTo(keyData);
		}

		// Anything after the key, such as an attributes field, makes decoding fail.
		if (!in.eof())
			throw new ASN1ParsingException(Resources.getMessage("228"));
    }

    protected void encodeContents(ASN1OutputStream out) throws ASN1EncodingException
    {
        version.encode(out);
        algId.encode(out);
        privateKey.encode(out);
    }

    public DSAPrivateKeySpec getDSAKeySpec()
    {
        DSAPrivateKeySpec ret = null;

        try
        {
            // SEQUENCE: DSS parameters given with the algorithm
            if(algId.getParameters().tag() == 16)
            {
                DSAParams algParams = ((DSSParams) algId.getParameters()).getParams();
                // With parameters in the identifier, the key bytes hold only the INTEGER x, which
                // is combined with p, q and g taken from the parameters.
                DERInputStream keyIn = new DERInputStream(privateKey.toByteArray());
                ASN1Integer x = new ASN1Integer();

                x.decode( keyIn );

                ret = new DSAPrivateKeySpec(new BigInteger( x.toByteArray()),
                                            algParams.getP(), algParams.getQ(), algParams.getG() );
            }
            // NULL: the parameters are inside the key structure
            else if(algId.getParameters().tag() == 5)
            {
                DERInputStream keyIn = new DERInputStream(privateKey.toByteArray());
                DSAPrivateKey key = new DSAPrivateKey();
                key.decode(keyIn);
                ret = key.getKey();
            }
        }
        catch (ASN1ParsingException e)
        {
			WeblogicHandler.debugEaten(e);
            ret = null;
        }

        return ret;
    }

}
