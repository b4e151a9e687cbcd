package com.zalmerix.security.asn1;

/**
 * The <code>OID</code> interface defines some object identifiers (OID) that
 * may be used to identify various algorithms and extensions.
 */
public interface OID {

	/** Prefix for the public key algorithm OIDs. */
	public static final String X9ALGORITHM = "1.2.840.10040.4";

	/** OID identifying the DSA public key. */
	public static final String DSA = X9ALGORITHM + ".1";

	/** OID identifying the DSA signature algorithm. */
	public static final String DSA_WITH_SHA1 = X9ALGORITHM + ".3";

	/** OID prefix for the ANSI_X9_62. */
	public static final String ANSI_X9_62 = "1.2.840.10045";

	/** OID identifying the ECDSA with SHA-1 signature algorithm. */
	public static final String ECDSA_WITH_SHA1 = ANSI_X9_62 + ".4.1";

	/** OID identifying the EC public key. */
	public static final String EC_PUBLIC_KEY = ANSI_X9_62 + ".2.1";

	/** OID identifying the EC private key. */
	public static final String EC_PRIVATE_KEY = "1.3.132.2.0";

	/** OID identifying the EC163A02 parameters. */
	public static final String EC163A02 = "1.3.132.0.1";

	/** OID identifying the RSA public/private keys. */
	public static final String RSA = "2.5.8.1.1";

	/** OID identifying the OIW DSA algorithm. */
	public static final String OIW_DSA = "1.3.14.3.2.12";

	/** OID identifying the OIW DSA with SHA-1 algorithm. */
	public static final String OIW_DSA_WITH_SHA = "1.3.14.3.2.13";

	/**
	 * The recommendation identifiers of Recommendation X.520 has been assigned
	 * the following object identifier value (in decimal notation), allocated in
	 * ISO standardization work:
	 * 
	 * <pre>
	 *     id-ds          OBJECT IDENTIFIER ::= { joint-iso-itu-t ds(5) }
	 * </pre>
	 * 
	 * The prefix for base attribute types is assigned with the name id-at:
	 * 
	 * <pre>
	 *     id-at       OBJECT IDENTIFIER ::= { joint-iso-itu-t(2)
	 *                             ds(5) attributeType(4) }
	 * </pre>
	 * 
	 * Among the information objects standardized in Recommendation X.520 are
	 * given names to the object identifier values assigned under the id-at
	 * name.
	 * 
	 * <pre>
	 *     id-at-commonName        OBJECT IDENTIFIER ::= { id-at 3}                     
	 *     id-at-surname           OBJECT IDENTIFIER ::= { id-at 4}    
	 *     id-at-countryName       OBJECT IDENTIFIER ::= { id-at 6}
	 *     id-at-localityName      OBJECT IDENTIFIER ::= { id-at 7}
	 *     id-at-stateOrProvinceName 
	 *                             OBJECT IDENTIFIER ::= { id-at 8}
	 *     id-at-organizationName  OBJECT IDENTIFIER ::= { id-at 10}
	 *     id-at-organizationalUnitName 
	 *                             OBJECT IDENTIFIER ::= { id-at 11}
	 *     id-at-title             OBJECT IDENTIFIER ::= { id-at 12}
	 *     id-at-name              OBJECT IDENTIFIER ::= { id-at 41}
	 *     id-at-givenName         OBJECT IDENTIFIER ::= { id-at 42}
	 *     id-at-initials          OBJECT IDENTIFIER ::= { id-at 43}
	 *     id-at-pseudo            OBJECT IDENTIFIER ::= { id-at 65}
	 * </pre>
	 */
	public static final String ID_AT = "2.5.4";

	public static final String ID_AT_COMMON_NAME = ID_AT + ".3";

	public static final String ID_AT_SURNAME_NAME = ID_AT + ".4";

	public static final String ID_AT_COUNTRY_NAME = ID_AT + ".6";

	public static final String ID_AT_LOCALITY_NAME = ID_AT + ".7";

	public static final String ID_AT_STATE_OR_PROVINCE_NAME = ID_AT + ".8";

	public static final String ID_AT_ORGANIZATION_NAME = ID_AT + ".10";

	public static final String ID_AT_ORGANIZATIONAL_UNIT_NAME = ID_AT + ".11";

	/**
	 * RFC 2247 The basic attribute set specifies the object identifier
	 * assigned:
	 * 
	 * <pre>
	 *     id-ds-dc       ATTRIBUTE ::=   {
	 *                       WITH SYNTAX         DirectoryString {cb}
	 *                       ID                  domainComponent }
	 * </pre>
	 * 
	 * The attribute type which the attribute description "dc" is an
	 * abbreviation for has the following
	 * 
	 * <pre>
	 *       	 id-ds-dc OBJECT IDENTIFIER ::= {
	 *      	           0 9 2342 19200300 100 1 25
	 * </pre>
	 */
	public static final String ID_DC = "0.9.2342.19200300.100.1.25";

	/** The OID prefix for RSA security algorithms. */
	public static final String RSA_SECURITY = "1.2.840.113549";

	/** The OID prefix for PKCS algorithms. */
	public static final String PKCS = RSA_SECURITY + ".1";

	/** The OID prefix for PKCS_1 algorithms. */
	public static final String PKCS_1 = PKCS + ".1";

	/**
	 * The rsaEncryption object identifier is used to identify RSA public keys
	 * and the algorithm.
	 * 
	 * <pre>
	 *     rsaEncryption OBJECT IDENTIFIER ::= { pkcs-1 1 }
	 * </pre>
	 */
	public static final String RSA_ENCRYPTION = PKCS_1 + ".1";

	/**
	 * The md2WithRSAEncryption object identifier is used to identify digital
	 * signatures whose processing is performed using the MD2 algorithm and the
	 * RSA public-key signature algorithm.
	 * 
	 * <pre>
	 *     md2WithRSAEncryption OBJECT IDENTIFIER
	 *             ::= { pkcs-1 2 }
	 * </pre>
	 */
	public static final String MD2_WITH_RSA_ENCRYPTION = PKCS_1 + ".2";

	/**
	 * The md5WithRSAEncryption object identifier is used to identify digital
	 * signatures whose processing is performed using the MD5 algorithm and the
	 * RSA public-key signature algorithm.
	 * 
	 * <pre>
	 *     md5WithRSAEncryption OBJECT IDENTIFIER ::= { pkcs-1 4 }
	 * </pre>
	 */
	public static final String MD5_WITH_RSA_ENCRYPTION = PKCS_1 + ".4";

	/**
	 * The sha1WithRSAEncryption object identifier is used to identify digital
	 * signatures whose processing is performed using the SHA-1 algorithm and
	 * the RSA public-key signature algorithm.
	 * 
	 * <pre>
	 *     sha1WithRSAEncryption OBJECT IDENTIFIER ::= { pkcs-1 5 }
	 * </pre>
	 */
	public static final String SHA1_WITH_RSA_ENCRYPTION = PKCS_1 + ".5";

	/** The OID prefix for PKCS_5 algorithms. */
	public static final String PKCS_5 = PKCS + ".5";

	/**
	 * PBE with MD5 and DES-CBC, which takes <code>PBEParameters</code> as its
	 * parameters.
	 */
	public static final String PBE_WITH_MD5_AND_DES_CBC = PKCS_5 + ".3";

	/** The OID prefix for PKCS_7 algorithms. */
	public static final String PKCS_7 = PKCS + ".7";

	/**
	 * Expands to 1.2.840.113549.1.7.1, the PKCS #7 data content type. The PKCS #7 constants differ
	 * only in the last arc, from 1 to 6.
	 */
	public static final String DATA = PKCS_7 + ".1";

	/**
	 * Expands to 1.2.840.113549.1.7.2, the signed-data content type.
	 */
	public static final String SIGNED_DATA = PKCS_7 + ".2";

	/**
	 * Expands to 1.2.840.113549.1.7.3, the enveloped-data content type.
	 */
	public static final String ENVELOPED_DATA = PKCS_7 + ".3";

	/**
	 * Expands to 1.2.840.113549.1.7.4, the signed-and-enveloped-data content type.
	 */
	public static final String SIGNED_AND_ENVELOPED_DATA = PKCS_7 + ".4";

	/**
	 * Expands to 1.2.840.113549.1.7.5, the digested-data content type.
	 */
	public static final String DIGESTED_DATA = PKCS_7 + ".5";

	/**
	 * Expands to 1.2.840.113549.1.7.6, the encrypted-data content type.
	 */
	public static final String ENCRYPTED_DATA = PKCS_7 + ".6";

	/**
	 * Expands to 1.2.840.113549.1.9, the prefix for PKCS #9 attributes.
	 */
	public static final String PKCS_9 = PKCS + ".9";

	/**
	 * Expands to 1.2.840.113549.1.9.1, the PKCS #9 emailAddress attribute.
	 */
	public static final String EMAIL_ADDRESS = PKCS_9 + ".1";

	/** The OID prefix for extensions. */
	public static final String ID_PKIX = "1.3.6.1.5.5.7";

	/** The OID prefix for private extensions. */
	public static final String ID_PE = ID_PKIX + ".1";

	/** The OID prefix for qualifier types. */
	public static final String ID_QT = ID_PKIX + ".2";

	/** The OID prefix for key purpose identifiers. */
	public static final String ID_KP = ID_PKIX + ".3";

	/** The OID prefix for public key certificate extensions. */
	public static final String ID_CE = "2.5.29";

	/**
	 * The subject key identifier extension provides a means of identifying
	 * certificates that contain a particular public key.
	 * 
	 * <pre>
	 *         id-ce-subjectKeyIdentifier OBJECT IDENTIFIER ::=  { id-ce 14 }
	 *     
	 *         SubjectKeyIdentifier ::= KeyIdentifier
	 *     
	 *         KeyIdentifier ::= OCTET STRING
	 * </pre>
	 */
	public static final String ID_CE_SUBJECT_KEY_IDENTIFIER = ID_CE + ".14";

	/**
	 * The key usage extension defines the purpose (e.g., encipherment,
	 * signature, certificate signing) of the key contained in the certificate.
	 * 
	 * <pre>
	 *       id-ce-keyUsage OBJECT IDENTIFIER ::=  { id-ce 15 }
	 *     
	 *     KeyUsage ::= BIT STRING {
	 *          digitalSignature        (0),
	 *          nonRepudiation          (1),
	 *          keyEncipherment         (2),
	 *          dataEncipherment        (3),
	 *          keyAgreement            (4),
	 *          keyCertSign             (5),
	 *          cRLSign                 (6),
	 *          encipherOnly            (7),
	 *          decipherOnly            (8) }
	 * </pre>
	 */
	public static final String ID_CE_KEY_USAGE = ID_CE + ".15";

	/**
	 * The private key usage period extension allows the certificate issuer to
	 * specify a different validity period for the private key than the
	 * certificate. This extension is intended for use with digital signature
	 * keys. This extension consists of two optional components, notBefore and
	 * notAfter.
	 * 
	 * <pre>
	 *         id-ce-privateKeyUsagePeriod OBJECT IDENTIFIER ::=  { id-ce 16 }
	 *     
	 *         PrivateKeyUsagePeriod ::= SEQUENCE {
	 *              notBefore       [0]     GeneralizedTime OPTIONAL,
	 *              notAfter        [1]     GeneralizedTime OPTIONAL }
	 * </pre>
	 */
	public static final String ID_CE_PRIVATE_KEY_USAGE_PERIOD = ID_CE + ".16";

	/**
	 * The subject alternative name extension allows identities to be bound to
	 * the subject of the certificate. These identities may be included in
	 * addition to or in place of the identity in the subject field of the
	 * certificate. Defined options include an Internet electronic mail address,
	 * a DNS name, an IP address, and a Uniform Resource Identifier (URI).
	 * 
	 * Note: If the subject field contains an empty sequence, the subjectAltName
	 * extension MUST be critical.
	 * 
	 * <pre>
	 *         id-ce-subjectAltName OBJECT IDENTIFIER ::=  { id-ce 17 }
	 *     
	 *         -- General Types --
	 *     
	 *             SubjectAltName ::= GeneralNames
	 *     
	 *             GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
	 *     
	 *             GeneralName ::= CHOICE {
	 *                  otherName                       [0]     OtherName,
	 *                  rfc822Name                      [1]     IA5String,
	 *                  dNSName                         [2]     IA5String,
	 *                  x400Address                     [3]     ORAddress,
	 *                  directoryName                   [4]     Name,
	 *                  ediPartyName                    [5]     EDIPartyName,
	 *                  uniformResourceIdentifier       [6]     IA5String,
	 *                  iPAddress                       [7]     OCTET STRING,
	 *                  registeredID                    [8]     OBJECT IDENTIFIER }
	 *     
	 *             OtherName ::= SEQUENCE {
	 *                  type-id    OBJECT IDENTIFIER,
	 *                  value      [0] EXPLICIT ANY DEFINED BY type-id }
	 *     
	 *             EDIPartyName ::= SEQUENCE {
	 *                  nameAssigner            [0]     DirectoryString OPTIONAL,
	 *                  partyName               [1]     DirectoryString }
	 * </pre>
	 */
	public static final String ID_CE_SUBJECT_ALT_NAME = ID_CE + ".17";

	/**
	 * The issuer alternative names extension allows additional identities to be
	 * bound to the issuer of the certificate.
	 * 
	 * <pre>
	 *         id-ce-issuerAltName OBJECT IDENTIFIER ::=  { id-ce 18 }
	 *     
	 *         IssuerAltName ::= GeneralNames
	 * </pre>
	 */
	public static final String ID_CE_ISSUER_ALT_NAME = ID_CE + ".18";

	/**
	 * The basic constraints extension identifies whether the subject of the
	 * certificate is a CA and the maximum depth of valid certification paths
	 * that include this certificate.
	 * 
	 * The CA boolean indicates whether the certified public key may be used to
	 * verify certificate signatures. If the CA boolean is not asserted, then
	 * the keyCertSign bit in the key usage extension MUST NOT be asserted.
	 * 
	 * The pathLenConstraint field is meaningful only if the CA boolean is
	 * asserted and the key usage extension asserts the keyCertSign bit. In this
	 * case, it gives the maximum number of non-self-issued intermediate
	 * certificates that may follow this certificate in a valid certification
	 * path. Where pathLenConstraint does not appear, no limit is imposed.
	 * 
	 * <pre>
	 *     id-ce-basicConstraints OBJECT IDENTIFIER ::=  { id-ce 19 }
	 *     
	 *     BasicConstraints ::= SEQUENCE {
	 *          cA                      BOOLEAN DEFAULT FALSE,
	 *          pathLenConstraint       INTEGER (0..MAX) OPTIONAL }
	 * </pre>
	 */
	public static final String ID_CE_BASIC_CONSTRAINTS = ID_CE + ".19";

	/**
	 * The name constraints extension, which MUST be used only in a CA
	 * certificate, indicates a name space within which all subject names in
	 * subsequent certificates in a certification path MUST be located.
	 * 
	 * <pre>
	 *     id-ce-nameConstraints OBJECT IDENTIFIER ::=  { id-ce 30 }
	 *     
	 *     NameConstraints ::= SEQUENCE {
	 *          permittedSubtrees       [0]     GeneralSubtrees OPTIONAL,
	 *          excludedSubtrees        [1]     GeneralSubtrees OPTIONAL }
	 *     
	 *     GeneralSubtrees ::= SEQUENCE SIZE (1..MAX) OF GeneralSubtree
	 *     
	 *     GeneralSubtree ::= SEQUENCE {
	 *          base                    GeneralName,
	 *          minimum         [0]     BaseDistance DEFAULT 0,
	 *          maximum         [1]     BaseDistance OPTIONAL }
	 *     
	 *     BaseDistance ::= INTEGER (0..MAX)
	 * </pre>
	 */
	public static final String ID_CE_NAME_CONSTRAINTS = ID_CE + ".30";

	/**
	 * The certificate policies extension contains a sequence of one or more
	 * policy information terms, each of which consists of an object identifier
	 * (OID) and optional qualifiers.
	 * 
	 * <pre>
	 *     id-ce-certificatePolicies OBJECT IDENTIFIER ::=  { id-ce 32 }
	 *     
	 *     certificatePolicies ::= SEQUENCE SIZE (1..MAX) OF PolicyInformation
	 *     
	 *     PolicyInformation ::= SEQUENCE {
	 *          policyIdentifier   CertPolicyId,
	 *          policyQualifiers   SEQUENCE SIZE (1..MAX) OF
	 *                     PolicyQualifierInfo OPTIONAL }
	 *     
	 *     CertPolicyId ::= OBJECT IDENTIFIER
	 *     
	 *     PolicyQualifierInfo ::= SEQUENCE {
	 *          policyQualifierId  PolicyQualifierId,
	 *          qualifier          ANY DEFINED BY policyQualifierId }
	 *     
	 *     -- policyQualifierIds for Internet policy qualifiers
	 *     
	 *     		id-qt          OBJECT IDENTIFIER ::=  { id-pkix 2 }
	 *     		id-qt-cps      OBJECT IDENTIFIER ::=  { id-qt 1 }
	 *     		id-qt-unotice  OBJECT IDENTIFIER ::=  { id-qt 2 }
	 *     
	 *     PolicyQualifierId ::= OBJECT IDENTIFIER ( id-qt-cps | id-qt-unotice )
	 *     
	 *     Qualifier ::= CHOICE {
	 *          cPSuri           CPSuri,
	 *          userNotice       UserNotice }
	 *     
	 *     CPSuri ::= IA5String
	 *     
	 *     UserNotice ::= SEQUENCE {
	 *          noticeRef        NoticeReference OPTIONAL,
	 *          explicitText     DisplayText OPTIONAL}
	 *     
	 *     NoticeReference ::= SEQUENCE {
	 *          organization     DisplayText,
	 *          noticeNumbers    SEQUENCE OF INTEGER }
	 *     
	 *     DisplayText ::= CHOICE {
	 *          ia5String        IA5String      (SIZE (1..200)),
	 *          visibleString    VisibleString  (SIZE (1..200)),
	 *          bmpString        BMPString      (SIZE (1..200)),
	 *          utf8String       UTF8String     (SIZE (1..200)) }
	 * </pre>
	 */
	public static final String ID_CE_CERTIFICATE_POLICIES = ID_CE + ".32";

	/**
	 * This extension is used in CA certificates. It lists one or more pairs of
	 * OIDs; each pair includes an issuerDomainPolicy and a
	 * subjectDomainPolicy. The pairing indicates that the issuing CA
	 * considers its issuerDomainPolicy equivalent to the subject CA's
	 * subjectDomainPolicy.
	 * 
	 * <pre>
	 *     id-ce-policyMappings OBJECT IDENTIFIER ::=  { id-ce 33 }
	 *     
	 *     
	 *     PolicyMappings ::= SEQUENCE SIZE (1..MAX) OF SEQUENCE {
	 *          issuerDomainPolicy      CertPolicyId,
	 *          subjectDomainPolicy     CertPolicyId }
	 * </pre>
	 */
	public static final String ID_CE_POLICY_MAPPINGS = ID_CE + ".33";

	/**
	 * The authority key identifier extension provides a means of identifying
	 * the public key corresponding to the private key used to sign a
	 * certificate. The identification may be based on either the key
	 * identifier (the subject key identifier in the issuer's certificate) or on
	 * the issuer name and serial number.
	 * 
	 * <pre>
	 *     id-ce-authorityKeyIdentifier OBJECT IDENTIFIER ::=  { id-ce 35 }
	 *     
	 *     AuthorityKeyIdentifier ::= SEQUENCE {
	 *          keyIdentifier             [0] KeyIdentifier           OPTIONAL,
	 *          authorityCertIssuer       [1] GeneralNames            OPTIONAL,
	 *          authorityCertSerialNumber [2] CertificateSerialNumber OPTIONAL  }
	 *     
	 *     KeyIdentifier ::= OCTET STRING
	 * </pre>
	 */
	public static final String ID_CE_AUTHORITY_KEY_IDENTIFIER = ID_CE + ".35";

	/**
	 * The policy constraints extension can be used in certificates issued to
	 * CAs. The policy constraints extension constrains path validation in two
	 * ways. It can be used to prohibit policy mapping or require that each
	 * certificate in a path contain an acceptable policy identifier.
	 * 
	 * <pre>
	 *     id-ce-policyConstraints OBJECT IDENTIFIER ::=  { id-ce 36 }
	 *     
	 *     PolicyConstraints ::= SEQUENCE {
	 *          requireExplicitPolicy                   [0] SkipCerts OPTIONAL,
	 *          inhibitPolicyMapping                    [1] SkipCerts OPTIONAL }
	 *     
	 *     SkipCerts ::= INTEGER (0..MAX)
	 * </pre>
	 */
	public static final String ID_CE_POLICY_CONSTRAINTS = ID_CE + ".36";

	/**
	 * This extension indicates one or more purposes for which the certified
	 * public key may be used, in addition to or in place of the basic purposes
	 * indicated in the key usage extension.
	 * 
	 * <pre>
	 *     id-ce-extKeyUsage OBJECT IDENTIFIER ::= { id-ce 37 }
	 *     
	 *     ExtKeyUsageSyntax ::= SEQUENCE SIZE (1..MAX) OF KeyPurposeId
	 *     
	 *     KeyPurposeId ::= OBJECT IDENTIFIER
	 * </pre>
	 */
	public static final String ID_CE_EXTENDED_KEY_USAGE = ID_CE + ".37";

	/**
	 * TLS Web Server Authentication. Key usage bits that may be consistent:
	 * digitalSignature, keyEncipherment or keyAgreement.
	 */
	public static final String ID_KP_SERVER_AUTH = ID_KP + ".1";

	/**
	 * TLS Web Client Authentication. Key usage bits that may be consistent:
	 * digitalSignature and/or keyAgreement.
	 */
	public static final String ID_KP_CLIENT_AUTH = ID_KP + ".2";

	/**
	 * Signing of downloadable executable code. Key usage bits that may be
	 * consistent: digitalSignature.
	 */
	public static final String ID_KP_CODE_SIGNING = ID_KP + ".3";

	/**
	 * Email protection. Key usage bits that may be consistent:
	 * digitalSignature, nonRepudiation, and/or (keyEncipherment or
	 * keyAgreement).
	 */
	public static final String ID_KP_EMAIL_PROTECTION = ID_KP + ".4";

	/**
	 * IP security end system. Key usage bits that may be consistent:
	 * digitalSignature and/or (keyEncipherment or keyAgreement).
	 */
	public static final String ID_KP_IPSEC_END_SYSTEM = ID_KP + ".5";

	/**
	 * IP security tunnel termination. Key usage bits that may be consistent:
	 * digitalSignature and/or (keyEncipherment or keyAgreement).
	 */
	public static final String ID_KP_IPSEC_TUNNEL = ID_KP + ".6";

	/**
	 * IP security user. Key usage bits that may be consistent: digitalSignature
	 * and/or (keyEncipherment or keyAgreement).
	 */
	public static final String ID_KP_IPSEC_USER = ID_KP + ".7";

	/**
	 * Binding the hash of an object to a time. Key usage bits that may be
	 * consistent: digitalSignature and/or nonRepudiation.
	 */
	public static final String ID_KP_TIME_STAMPING = ID_KP + ".8";

	/** Microsoft Server Gated Crypto key purpose. */
	public static final String MICROSOFT_SERVER_GATED_CRYPTO = "1.3.6.1.4.1.311.10.3.3";

	/** Netscape Step-Up key purpose. */
	public static final String NETSCAPE_STEP_UP = "2.16.840.1.113730.4.1";

	/** The OID for the CPS qualifier. */
	public static final String ID_QT_CPS = ID_PKIX + ".2.1";

	/** The OID for the user notice qualifier. */
	public static final String ID_QT_UNOTICE = ID_PKIX + ".2.2";

	/**
	 * The special policy anyPolicy.
	 * 
	 * <pre>
	 *     id-ce-certificatePolicies-anyPolicy OBJECT IDENTIFIER ::=  {
	 *         id-ce-certificatePolicies 0 }
	 * </pre>
	 */
	public static final String ID_CE_CERTIFICATE_POLICIES_ANYPOLICY = ID_CE_CERTIFICATE_POLICIES
			+ ".0";

}
