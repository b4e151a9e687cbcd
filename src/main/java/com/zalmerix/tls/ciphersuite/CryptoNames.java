/*
 * Holds the shared vocabulary for cipher-suite descriptors: boolean exportability flags, int codes
 * for key-agreement kinds, and string names for bulk ciphers, key and signature algorithms,
 * digests and MACs. CipherSuites extends this interface and passes these constants straight into
 * each CipherSuite constructor, so changing a value here changes every suite that uses it.
 */
package com.zalmerix.tls.ciphersuite;

public interface CryptoNames {
    /**
     * Passed as the last constructor argument of each suite; every null-cipher suite carries
     * IS_EXPORTABLE.
     */
    final static boolean IS_EXPORTABLE = true;
    final static boolean IS_NOT_EXPORTABLE = false;

    // names of BulkCiphers
    final static String NULL_CIPHER = "NullCipher";
    final static String DES = "DES";
    final static String DESede = "DESede";
    final static String AES = "AES";
    final static String RC4 = "RC4";
    /**
     * Written as algorithm/mode/padding transformations, unlike the bare algorithm names above.
     */
    final static String RSA_PKCS1 = "RSA/ECB/PKCS1Padding";
    final static String RSA_RAW = "RSA/ECB/NoPadding";

    // names of KeyAgreement cipher suites
    final static int NULL_KEY_AGREEMENT = 0;
    /**
     * Distinct codes 0 through 12; CipherSuites passes one as the second constructor argument,
     * e.g. DHE_DSS (2) for the DSS suites.
     */
    final static int DH_anon              = 1;
    final static int DHE_DSS              = 2;
    final static int DHE_DSS_EXPORT       = 3;
    final static int DHE_DSS_EXPORT1024       = 4;
    final static int ECDH_ECDSA               = 5;
    final static int RSA_KEY_AGREEMENT   = 6;
    final static int RSA_EXPORT_KEY_AGREEMENT = 7;
    final static int RSA_EXPORT1024_KEY_AGREEMENT = 8;
    final static int DH_anon_EXPORT = 9;
    final static int DHE_RSA = 10;
    final static int DHE_RSA_EXPORT = 11;
    final static int ECDH_RSA = 12; // Hybrid ECDH

    final static String DIFFIE_HELLMAN  = "DiffieHellman";

    final static String ECDH = "ECDH";
    final static String ANONYMOUS = "Anonymous";
    final static String RSA = "RSA";
    final static String RawRSA = "RawRSA";
    final static String EC = "EC";
    final static String RawDSA = "RawDSA";
    /**
     * DSA holds the signature name SHA1withDSA, and that string is what the DSS suites pass as
     * their authentication argument.
     */
    final static String DSA = "SHA1withDSA";
    final static String ECDSA = "ECDSA";
    final static String RawECDSA = "RawECDSA";

    // names of RSA signature algorithms
    final static String RSA_SIG = "RSA_SIGNATURE";
    final static String MD5withRSA = "MD5withRSA";
    final static String SHA1withRSA = "SHA1withRSA";
    final static String MD2withRSA = "MD2withRSA";

    // hybrid key-agreement (ECDH with RSA)
    final static String HYBRID = "HYBRID";

    // names of digest and HMAC functions
    final static String SHA = "SHA";
    /**
     * The suites pass these short digest names as their fourth argument.
     */
    final static String MD5 = "MD5";
    final static String NULL_MAC = "NullMac";
    /**
     * HMAC names such as HmacSHA1 are kept apart from the digest names above.
     */
    final static String HMAC_SHA = "HmacSHA1";
    final static String HMAC_MD5 = "HmacMD5";

    // names of SSL MAC functions
    final static String SSL3MAC_SHA = "SSL3MAC_SHA";
    final static String SSL3MAC_MD5 = "SSL3MAC_MD5";
    final static String SSL2MAC_SHA = "SSL2MAC_SHA";
    final static String SSL2MAC_MD5 = "SSL2MAC_MD5";

}
