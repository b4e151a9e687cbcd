/*
 * An X.509 certificate as its three parts: the to-be-signed body, the signature algorithm and the
 * signature bits. Most getters forward to the TBSCertificate. Decoding records the exact bytes of
 * the body so that getSignedData and re-encoding reuse them. toString prints the serial, issuer,
 * subject, validity dates and signature algorithm under localized labels.
 */
package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1BitString;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;

import java.math.BigInteger;

public class Certificate
    extends ASN1Sequence
{
    private AlgorithmIdentifier sigAlgId;
    private ASN1BitString signature;
    private TBSCertificate tbsCertificate;
    /**
     * Null for a certificate built in code rather than decoded; then getSignedData returns null
     * and encoding falls back to the TBSCertificate object.
     */
    private byte[] rawTBSCertificate = null;

    public Certificate()
    {
        tbsCertificate = new TBSCertificate();
        sigAlgId = new AlgorithmIdentifier();
        signature = new ASN1BitString();
    }

    public byte[] getSignedData() { return rawTBSCertificate; }
    public TBSCertificate getTBSCertificate() { return tbsCertificate; }
    public int getVersion() { return tbsCertificate.getVersion(); }
    public BigInteger getSerialNumber() { return tbsCertificate.getSerialNumber(); }
    public AlgorithmIdentifier getSignatureAlgorithmId() { return sigAlgId; }
    public byte[] getSignatureBytes() { return signature.toByteArray(); }
    public String getSignatureAlgorithm() { return sigAlgId.getAlgorithm(); }
    public String getSignatureAlgOID() { return sigAlgId.getOID().toString(); }
    public Name getIssuer() { return tbsCertificate.getIssuer(); }
    public Name getSubject() { return tbsCertificate.getSubject(); }
    public Validity getValidity() { return tbsCertificate.getValidity(); }

    public SubjectPublicKeyInfo getPublicKeyInfo()
    { return tbsCertificate.getPublicKeyInfo(); }

    public Extensions getExtensions()
    { return tbsCertificate.getExtensions(); }


    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        String lsn = getSerialNumber().toString();
        String lsi = getIssuer().toString();
        String lss = getSubject().toString();
        String lsns = getValidity().getStart().getTime().toString();
        String lse = getValidity().getExpiration().getTime().toString();
        String alg = getSignatureAlgorithm();

        // Each field goes on its own line, using the platform line separator.
        String ls = System.getProperty("line.separator");

        sb.append(Resources.getMessage("177") + " " + lsn + ls);
        sb.append(Resources.getMessage("178") + lsi + ls);
        sb.append(Resources.getMessage("179") + lss + ls);
        sb.append(Resources.getMessage("180") + lsns + ls);
        sb.append(Resources.getMessage("181") + lse + ls);
        sb.append(Resources.getMessage("182") + alg + ls);

        return (sb.toString());
    }

    protected void decodeContents( ASN1InputStream in )
        throws ASN1ParsingException
    {
        /***
         *  Keep the TBSCertificate bytes exactly as received, so that
         *  getSignedData() and encodeContents() use the original encoding
         *  rather than a re-encoding.
         */


		in.disableKeepReadBytes();
        // Recording is switched off and on again so that the kept bytes start with the body.
        in.enableKeepReadBytes();

        tbsCertificate.decode( in );

		rawTBSCertificate = in.getKeptBytes();

		// Recording stops before the signature algorithm and signature are read, so the kept bytes
		// cover the body alone.
		in.disableKeepReadBytes();

        sigAlgId.decode( in );

        signature.decode( in );

    }

    protected void encodeContents( ASN1OutputStream out )
        throws ASN1EncodingException
    {

        // Writing the kept bytes makes the body byte-identical to what was decoded, even if the
        // TBSCertificate would encode differently.
        if( rawTBSCertificate != null )
            out.write( rawTBSCertificate, 0, rawTBSCertificate.length );
        else tbsCertificate.encode( out );

        sigAlgId.encode( out );
        signature.encode( out );
    }
}
