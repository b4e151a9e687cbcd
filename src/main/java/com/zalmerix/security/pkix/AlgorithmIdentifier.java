/*
 * Pairs an algorithm OID with its parameters and maps known OIDs to algorithm names. Decoding
 * reads the OID, picks the parameter type that OID allows, and decodes parameters only when the
 * next tag matches that type, so missing parameters are tolerated. An OID outside the list fails.
 * Instances built without parameters get an ASN1Null, so encodeContents always has a parameter
 * object to write.
 */
package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Null;
import com.zalmerix.security.asn1.ASN1OID;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.ASN1Type;
import com.zalmerix.security.pkcs.pkcs1.DSSParams;
import com.zalmerix.security.pkcs.pkcs5.PBEParameter;

import java.security.interfaces.DSAParams;

public class AlgorithmIdentifier
    extends ASN1Sequence
{
    ASN1OID oid;
    ASN1Type params;

    public AlgorithmIdentifier()
    {
        oid = new ASN1OID();
        params = new ASN1Null();
    }

    public AlgorithmIdentifier( String new_oid,
                                ASN1Type data )
        throws ASN1ParsingException
    {
        oid = new ASN1OID( new_oid );
        if( data == null )
            params = new ASN1Null();
        else params = data;
    }


    public AlgorithmIdentifier( ASN1OID new_oid )
    {
        oid = new_oid;
        params = new ASN1Null();
    }


    public ASN1OID getOID() { return oid; }
    public ASN1Type getParameters() { return params; }


    public String getAlgorithm()
    {
        String algOID = oid.toString();
        // OIDs not listed below give null, so callers such as PrivateKeyInfo.getPrivateKey receive
        // a null name.
        String alg = null;

        if( algOID.equals( "1.2.840.113549.1.1.1" ) )
        {
            alg = "RSA";
        }
        else if(algOID.equals("1.2.840.113549.1.1.4"))
        {
            alg = "MD5withRSA";
        }
		else if(algOID.equals("1.2.840.113549.1.1.2"))
        {
            alg = "MD2withRSA";
        }

		else if(algOID.equals("1.2.840.113549.1.1.5"))
        {
            alg = "SHA1withRSA";
        }
        else if( algOID.equals( "1.2.840.10045.2.1" ) ||
			algOID.equals( "1.3.132.2.0" ) )
        {
            alg = "ECDSA";
        }
        else if(algOID.equals( "1.2.840.10045.4.1" ) )
        {
            alg = "ECDSA";
        }
        else if(algOID.equals( "1.2.840.10040.4.1" ) )
        {
            alg = "DSA";
        }
		else if(algOID.equals( "1.2.840.10040.4.3" ) )
        {
            alg = "SHA/DSA";
        }
		else if(algOID.equals( "1.2.840.113549.1.5.3" ) )
		{
            alg = "MD5/DES-CBC";
		}
        return alg;
    }

    public DSAParams getDSAParams()
    {
        // Only a decoded or supplied DSSParams gives values; NULL parameters and every other type
        // give null.
        if( params != null && params instanceof DSSParams )
        {
            return ((DSSParams)params).getParams();
        }
        return( null );
    }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        oid.decode( in );

        String oid_s = oid.toString();
        // Cleared first, so every branch below must either choose a parameter type or throw.
        params = null;
        if( oid_s.equals( "1.2.840.10040.4.1" ) )
        {
            // tag 5 is NULL
            if ( in.peekTag() == 5 )
            {
                params = new ASN1Null();
            }
            else
            {
                params = new DSSParams();
            }
        }
        else if( oid_s.equals( "1.3.132.2.0" ) ||
                 oid_s.equals( "1.2.840.10045.2.1" ) )
        {
            // These two OIDs carry an OID as their parameter.
            params = new ASN1OID();
        }
        else if( oid_s.equals( "1.2.840.113549.1.1.2" ) ||
                 oid_s.equals( "1.2.840.113549.1.1.1" ) ||
                 oid_s.equals( "1.2.840.113549.1.1.4" ) ||
				 oid_s.equals( "1.2.840.113549.1.1.5" ) ||
                 oid_s.equals( "1.2.840.10040.4.3" ) ||
                 oid_s.equals( "1.2.840.10045.4.1" ) )
        {
            params = new ASN1Null(); /*** Null is optional ***/
        }
		else if (oid_s.equals( "1.2.840.113549.1.5.3" ) )
		{
            params = new PBEParameter();
		}
        else throw new ASN1ParsingException( Resources.getMessage(
		                                     "229" ) + oid_s );
        // If the next tag differs, the fresh parameter object is kept undecoded. For example, an
        // RSA identifier with nothing after the OID still ends up holding an ASN1Null, which
        // encodeContents would then write out.
        if( in.peekTag() == params.tag() ) params.decode( in );
    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {
        oid.encode( out );
        params.encode( out );
    }
}
