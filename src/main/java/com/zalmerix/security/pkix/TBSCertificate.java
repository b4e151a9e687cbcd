package com.zalmerix.security.pkix;

import com.zalmerix.locale.Resources;
import com.zalmerix.security.asn1.ASN1BitString;
import com.zalmerix.security.asn1.ASN1EncodingException;
import com.zalmerix.security.asn1.ASN1InputStream;
import com.zalmerix.security.asn1.ASN1Integer;
import com.zalmerix.security.asn1.ASN1OutputStream;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1Sequence;
import com.zalmerix.security.asn1.ASN1Tag;

import java.math.BigInteger;

/**
 * This class encapsulates the ASN.1 TBSCertificate type defined in RFC 
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL 
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class TBSCertificate extends ASN1Sequence
{

    /**
     * This field specifies the value of the ASN.1 encoding tag associated 
     * with the "version" field of this module, for convenience during the 
     * decoding process.
     */
    public static final byte VERSION_TAG = ASN1Tag.getExplicitTag((byte)0);

    /**
     * This field specifies the value of the ASN.1 encoding tag associated 
     * with the "issuerUniqueID" field of this module, for convenience during 
     * the decoding process.
     */
    public static final byte ISSUER_ID_TAG = ASN1Tag.getImplicitTag((byte)1);

    /**
     * This field specifies the value of the ASN.1 encoding tag associated 
     * with the "subjectUniqueID" field of this module, for convenience during 
     * the decoding process.
     */
    public static final byte SUBJECT_ID_TAG = ASN1Tag.getImplicitTag((byte)2);

    /**
     * This field specifies the value of the ASN.1 encoding tag associated 
     * with the "extensions" field of this module, for convenience during 
     * the decoding process.
     */
    public static final byte EXTENSIONS_TAG = ASN1Tag.getExplicitTag((byte)3);
    


    /** Version 1 specified per RFC 2459 */
    private static final BigInteger X509V1 = BigInteger.valueOf(0);

    /** Version 2 specified per RFC 2459 */
    private static final BigInteger X509V2 = BigInteger.valueOf(1);

    /** Version 3 specified per RFC 2459 */    
    private static final BigInteger X509V3 = BigInteger.valueOf(2);

    private ASN1Integer version;
    private ASN1Integer serialNumber;
    private AlgorithmIdentifier signature;
    private Name issuer;
    private Validity validity;
    private Name subject;
    private SubjectPublicKeyInfo keyInfo;
    private ASN1BitString issuerUniqueId = null;
    private ASN1BitString subjectUniqueId = null;
    private Extensions extensions = null;

    public TBSCertificate()
    {
        // for convenience, and to minimize the need to write
        // DEFAULT and OPTIONAL special cases for methods
        // which test for field values, instantiate default
        // values where OPTIONAL or DEFAULT values exist
        this.version = new ASN1Integer(ASN1Integer.ZERO);
        // The version is wrapped in explicit context tag [0], which is how a present version is
        // recognised when decoding.
        version.setExplicitTag(VERSION_TAG);

        this.serialNumber = new ASN1Integer();

        this.signature = new AlgorithmIdentifier();
        this.issuer = new Name();
        this.validity = new Validity();
        this.subject = new Name();
        this.keyInfo = new SubjectPublicKeyInfo();
    }

    /**
     * Returns the raw value of the certificate's version field
     * (0 for v1, 1 for v2, 2 for v3).
     */
    public int getVersion()
    {
        // This is the raw encoded value, not the version number. For example v3 gives 2.
        return (this.version.toBigInteger().intValue());
    }

    /**
     * Returns the serial number of the certificate.
     */
    public BigInteger getSerialNumber()
    {
        return this.serialNumber.toBigInteger();
    }

    /**
     * Returns an AlgorithmIdentifier representing the algorithm used
     * the sign the certificate.
     */
    public AlgorithmIdentifier getSignatureAlg()
    {
        return this.signature;
    }

    /**
     * Returns the certificate issuer's name.
     */
    public Name getIssuer()
    {
        return this.issuer;
    }

    /**
     * Returns the validty range during which the certificate is
     * valid, after which the certificate will expire and be considered
     * no longer valid.
     */
    public Validity getValidity()
    {
        return this.validity;
    }

    /**
     * Returns the subject's name, representing the entity to which
     * this certificate corresponds.
     */
    public Name getSubject()
    {
        return this.subject;
    }

    /**
     * Returns the public key information for the certificate's
     * subject.
     */
    public SubjectPublicKeyInfo getPublicKeyInfo()
    {
        return this.keyInfo;
    }

    /**
     * Returns the extensions associated with the certificate.
     */
    public Extensions getExtensions()
    {
        return this.extensions;
    }

    /**
     * Implements ASN1Module.decodeContents().
     */
    protected void decodeContents(ASN1InputStream in)
        throws ASN1ParsingException
    {
        // The version is optional. When the first tag is not [0], the field is taken to be v1.
        if (in.peekTag() == VERSION_TAG) {
            this.version.decode(in);
        } else {
            // if the version field is not set, then it has the default
            // value of "0"
            this.version = new ASN1Integer(ASN1Integer.ZERO);
            version.setExplicitTag(VERSION_TAG);
        }
        // The required fields follow in fixed SEQUENCE order. Any reordering breaks decoding.
        this.serialNumber.decode(in);
        this.signature.decode(in);
        this.issuer.decode(in);
        this.validity.decode(in);
        this.subject.decode(in);
        this.keyInfo.decode(in);
        // The optional unique IDs and extensions are found by peeking at their context tags. They
        // must be checked in tag order [1], [2], [3].
        if (in.peekTag() == ISSUER_ID_TAG) {
            this.issuerUniqueId = new ASN1BitString();
            // The implicit tag must be set before decode so the [1] tag is accepted in place of
            // the BIT STRING tag.
            issuerUniqueId.setImplicitTag(ISSUER_ID_TAG);
            this.issuerUniqueId.decode(in);
        }
        if (in.peekTag() == SUBJECT_ID_TAG) {
            this.subjectUniqueId = new ASN1BitString();
            subjectUniqueId.setImplicitTag(SUBJECT_ID_TAG);
            this.subjectUniqueId.decode(in);
        }
        if (in.peekTag() == EXTENSIONS_TAG) {
            // extensions are only allowed in a v3 certificate
            if (!version.toBigInteger().equals(X509V3)) {
                throw new ASN1ParsingException(Resources.getMessage("233"));
            }
            this.extensions = new Extensions();
            extensions.setExplicitTag(EXTENSIONS_TAG);
            this.extensions.decode(in);
        }
    }
    
    /**
     * Implements ASN1Module.encodeContents().
     */
    protected void encodeContents(ASN1OutputStream out)
        throws ASN1EncodingException
    {
        // A v1 version is left out of the encoding because it equals the DEFAULT.
        if (!version.equals(ASN1Integer.ZERO)) {
            // the version field should not be encoded if its value
            // is the default 
            this.version.encode(out);
        }
        this.serialNumber.encode(out);
        this.signature.encode(out);
        this.issuer.encode(out);
        this.validity.encode(out);
        this.subject.encode(out);
        this.keyInfo.encode(out);
        if (this.issuerUniqueId != null) {
            // The tag is set again before encoding because the ID may have been assigned without
            // it.
            issuerUniqueId.setImplicitTag(ISSUER_ID_TAG);
            this.issuerUniqueId.encode(out);
        }
        if (this.subjectUniqueId != null) {
            subjectUniqueId.setImplicitTag(SUBJECT_ID_TAG);
            this.subjectUniqueId.encode(out);
        }
        // A missing or empty extension list is left out of the encoding completely.
        if (this.extensions != null && extensions.size()>0) {
            // extensions are only allowed in a v3 certificate
            if (!version.toBigInteger().equals(X509V3)) {
                throw new ASN1EncodingException(Resources.getMessage("233"));
            }
            extensions.setExplicitTag(EXTENSIONS_TAG);
            this.extensions.encode(out);
        }
    }

}
