/*
 * Declares a fixed table of cipher-suite descriptors as interface constants, each a CipherSuite
 * built from a name, a key-agreement code, bulk-cipher, digest and authentication names, a numeric
 * suite code, two further ints and an exportability flag. The names and codes come from
 * CryptoNames, which this interface extends so they can be used unqualified. Every field is
 * implicitly public static final and is created once, when the interface is initialized. Entries
 * are not in code order, and some codes appear twice under spellings that differ by one
 * underscore, e.g. 8 as both TLS_RSA_EXPORT_WITH_DES40_CBC_SHA and
 * TLS_RSA_EXPORT_WITH_DES_40_CBC_SHA; each is a separate object with identical arguments.
 */
package com.zalmerix.tls.ciphersuite;

/**
 * Every entry keeps these argument rules. The sixth argument is the decimal value of the hex code
 * in the comment above it, so 0x002F gives 47 and 0x0066 gives 102. The seventh and eighth ints
 * are equal in every IS_NOT_EXPORTABLE entry, such as 16 and 16 for RC4_128 or 32 and 32 for
 * AES_256. They differ only in exportable entries, as 5 and 16 for RC4_40 or 7 and 16 for RC4_56,
 * and they are 0 and 0 for the NULL_CIPHER suites. The fifth argument follows the key-agreement
 * code: RSA for the RSA kinds, DSA for DHE_DSS, ANONYMOUS for DH_anon, ECDSA for ECDH_ECDSA, and
 * HYBRID only for ECDH_RSA.
 */
public interface CipherSuites extends CryptoNames {

    /**
     * Built with the no-argument constructor, unlike every other entry, so it passes no name,
     * algorithm names, code or flag; whatever it holds comes from that constructor's defaults.
     */
    public static final CipherSuite TLS_NULL_WITH_NULL_NULL =
        new CipherSuite();

    // 0x0001
    public static final CipherSuite TLS_RSA_WITH_NULL_MD5 =
        new CipherSuite(
            "TLS_RSA_WITH_NULL_MD5",
            RSA_KEY_AGREEMENT,
            NULL_CIPHER,
            MD5,
            RSA,
            1,
            0,
            0,
            IS_EXPORTABLE);

    // 0x0002
    public static final CipherSuite TLS_RSA_WITH_NULL_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_NULL_SHA",
            RSA_KEY_AGREEMENT,
            NULL_CIPHER,
            SHA,
            RSA,
            2,
            0,
            0,
            IS_EXPORTABLE);

    // 0x0003
    public static final CipherSuite TLS_RSA_EXPORT_WITH_RC4_40_MD5 =
        new CipherSuite(
            "TLS_RSA_EXPORT_WITH_RC4_40_MD5",
            RSA_EXPORT_KEY_AGREEMENT,
            RC4,
            MD5,
            RSA,
            3,
            5,
            16,
            IS_EXPORTABLE);

    // 0x0004
    public static final CipherSuite TLS_RSA_WITH_RC4_128_MD5 =
        new CipherSuite(
            "TLS_RSA_WITH_RC4_128_MD5",
            RSA_KEY_AGREEMENT,
            RC4,
            MD5,
            RSA,
            4,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x0005
    public static final CipherSuite TLS_RSA_WITH_RC4_128_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_RC4_128_SHA",
            RSA_KEY_AGREEMENT,
            RC4,
            SHA,
            RSA,
            5,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x0008
    public static final CipherSuite TLS_RSA_EXPORT_WITH_DES40_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_EXPORT_WITH_DES40_CBC_SHA",
            RSA_EXPORT_KEY_AGREEMENT,
            DES,
            SHA,
            RSA,
            8,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0009
    public static final CipherSuite TLS_RSA_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_DES_CBC_SHA",
            RSA_KEY_AGREEMENT,
            DES,
            SHA,
            RSA,
            9,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x000A
    public static final CipherSuite TLS_RSA_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_3DES_EDE_CBC_SHA",
            RSA_KEY_AGREEMENT,
            DESede,
            SHA,
            RSA,
            10,
            24,
            24,
            IS_NOT_EXPORTABLE);

    // 0x0008
    public static final CipherSuite TLS_RSA_EXPORT_WITH_DES_40_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_EXPORT_WITH_DES_40_CBC_SHA",
            RSA_EXPORT_KEY_AGREEMENT,
            DES,
            SHA,
            RSA,
            8,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0014
    public static final CipherSuite TLS_DHE_RSA_EXPORT_WITH_DES_40_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_RSA_EXPORT_WITH_DES_40_CBC_SHA",
            DHE_RSA_EXPORT,
            DES,
            SHA,
            RSA,
            20,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0011
    public static final CipherSuite TLS_DHE_DSS_EXPORT_WITH_DES_40_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_EXPORT_WITH_DES_40_CBC_SHA",
            DHE_DSS_EXPORT,
            DES,
            SHA,
            DSA,
            17,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0011
    public static final CipherSuite TLS_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA",
            DHE_DSS_EXPORT,
            DES,
            SHA,
            DSA,
            17,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0012
    public static final CipherSuite TLS_DHE_DSS_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_WITH_DES_CBC_SHA",
            DHE_DSS,
            DES,
            SHA,
            DSA,
            18,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x0013
    public static final CipherSuite TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA",
            DHE_DSS,
            DESede,
            SHA,
            DSA,
            19,
            24,
            24,
            IS_NOT_EXPORTABLE);

    // 0x0019
    public static final CipherSuite TLS_DH_anon_EXPORT_WITH_DES_40_CBC_SHA =
        new CipherSuite(
            "TLS_DH_anon_EXPORT_WITH_DES_40_CBC_SHA",
            DH_anon_EXPORT,
            DES,
            SHA,
            ANONYMOUS,
            25,
            5,
            8,
            IS_EXPORTABLE);

    // 0x002F
    public static final CipherSuite TLS_RSA_WITH_AES_128_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_AES_128_CBC_SHA",
            RSA_KEY_AGREEMENT,
            AES,
            SHA,
            RSA,
            47,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x0035
    public static final CipherSuite TLS_RSA_WITH_AES_256_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_WITH_AES_256_CBC_SHA",
            RSA_KEY_AGREEMENT,
            AES,
            SHA,
            RSA,
            53,
            32,
            32,
            IS_NOT_EXPORTABLE);

    // 0x0062
    public static final CipherSuite TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA",
            RSA_EXPORT1024_KEY_AGREEMENT,
            DES,
            SHA,
            RSA,
            98,
            8,
            8,
            IS_EXPORTABLE);

    // 0x0063
    public static final CipherSuite TLS_DHE_DSS_EXPORT1024_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_EXPORT1024_WITH_DES_CBC_SHA",
            DHE_DSS_EXPORT1024,
            DES,
            SHA,
            DSA,
            99,
            8,
            8,
            IS_EXPORTABLE);

    // 0x0064
    public static final CipherSuite TLS_RSA_EXPORT1024_WITH_RC4_56_SHA =
        new CipherSuite(
            "TLS_RSA_EXPORT1024_WITH_RC4_56_SHA",
            RSA_EXPORT1024_KEY_AGREEMENT,
            RC4,
            SHA,
            RSA,
            100,
            7,
            16,
            IS_EXPORTABLE);

    // 0x0065
    public static final CipherSuite TLS_DHE_DSS_EXPORT1024_WITH_RC4_56_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_EXPORT1024_WITH_RC4_56_SHA",
            DHE_DSS_EXPORT1024,
            RC4,
            SHA,
            DSA,
            101,
            7,
            16,
            IS_EXPORTABLE);

    // 0x0066
    public static final CipherSuite TLS_DHE_DSS_WITH_RC4_128_SHA =
        new CipherSuite(
            "TLS_DHE_DSS_WITH_RC4_128_SHA",
            DHE_DSS,
            RC4,
            SHA,
            DSA,
            102,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x0018
    public static final CipherSuite TLS_DH_anon_WITH_RC4_128_MD5 =
        new CipherSuite(
            "TLS_DH_anon_WITH_RC4_128_MD5",
            DH_anon,
            RC4,
            MD5,
            ANONYMOUS,
            24,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x001A
    public static final CipherSuite TLS_DH_anon_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_DH_anon_WITH_DES_CBC_SHA",
            DH_anon,
            DES,
            SHA,
            ANONYMOUS,
            26,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x001B
    public static final CipherSuite TLS_DH_anon_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_DH_anon_WITH_3DES_EDE_CBC_SHA",
            DH_anon,
            DESede,
            SHA,
            ANONYMOUS,
            27,
            24,
            24,
            IS_NOT_EXPORTABLE);

    // 0x0017
    public static final CipherSuite TLS_DH_anon_EXPORT_WITH_RC4_40_MD5 =
        new CipherSuite(
            "TLS_DH_anon_EXPORT_WITH_RC4_40_MD5",
            DH_anon_EXPORT,
            RC4,
            MD5,
            ANONYMOUS,
            23,
            5,
            16,
            IS_EXPORTABLE);

    // 0x0019
    public static final CipherSuite TLS_DH_anon_EXPORT_WITH_DES40_CBC_SHA =
        new CipherSuite(
            "TLS_DH_anon_EXPORT_WITH_DES40_CBC_SHA",
            DH_anon_EXPORT,
            DES,
            SHA,
            ANONYMOUS,
            25,
            5,
            8,
            IS_EXPORTABLE);

    // 0x0047
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_NULL_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_NULL_SHA",
            ECDH_ECDSA,
            NULL_CIPHER,
            SHA,
            ECDSA,
            71,
            0,
            0,
            IS_EXPORTABLE);

    // 0x0048
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_RC4_128_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_RC4_128_SHA",
            ECDH_ECDSA,
            RC4,
            SHA,
            ECDSA,
            72,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x0049
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_DES_CBC_SHA",
            ECDH_ECDSA,
            DES,
            SHA,
            ECDSA,
            73,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x004A
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA",
            ECDH_ECDSA,
            DESede,
            SHA,
            ECDSA,
            74,
            24,
            24,
            IS_NOT_EXPORTABLE);

    // 0x004B
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA",
            ECDH_ECDSA,
            AES,
            SHA,
            ECDSA,
            75,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x004C
    public static final CipherSuite TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA",
            ECDH_ECDSA,
            AES,
            SHA,
            ECDSA,
            76,
            32,
            32,
            IS_NOT_EXPORTABLE);

    // 0x0015
    public static final CipherSuite TLS_DHE_RSA_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_RSA_WITH_DES_CBC_SHA",
            DHE_RSA,
            DES,
            SHA,
            RSA,
            21,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x0016
    public static final CipherSuite TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA",
            DHE_RSA,
            DESede,
            SHA,
            RSA,
            22,
            24,
            24,
            IS_NOT_EXPORTABLE);

    // 0x0014
    public static final CipherSuite TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA =
        new CipherSuite(
            "TLS_DHE_RSA_EXPORT_WITH_DES40_CBC_SHA",
            DHE_RSA_EXPORT,
            DES,
            SHA,
            RSA,
            20,
            5,
            8,
            IS_EXPORTABLE);

    // 0x004E
    public static final CipherSuite TLS_ECDH_RSA_WITH_RC4_128_SHA =
        new CipherSuite(
            "TLS_ECDH_RSA_WITH_RC4_128_SHA",
            ECDH_RSA,
            RC4,
            SHA,
            HYBRID,
            78,
            16,
            16,
            IS_NOT_EXPORTABLE);

    // 0x004F
    public static final CipherSuite TLS_ECDH_RSA_WITH_DES_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_RSA_WITH_DES_CBC_SHA",
            ECDH_RSA,
            DES,
            SHA,
            HYBRID,
            79,
            8,
            8,
            IS_NOT_EXPORTABLE);

    // 0x0050
    public static final CipherSuite TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA =
        new CipherSuite(
            "TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA",
            ECDH_RSA,
            DESede,
            SHA,
            HYBRID,
            80,
            24,
            24,
            IS_NOT_EXPORTABLE);

}
