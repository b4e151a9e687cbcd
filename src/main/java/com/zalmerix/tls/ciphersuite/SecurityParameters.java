/*
 * Derives the per-direction MAC secrets, cipher keys and IVs for an SSL 2.0, SSL 3.0 or TLS 1.0
 * connection from a master secret and the client and server randoms, then builds ciphers and MACs
 * keyed with them. The general constructor runs deriveKeys: makeKeys expands the master secret
 * with SSL3_PRF or TLS_PRF, makeKeysExportable optionally reworks the export keys and IVs, and
 * assignKeys maps the client and server halves onto read and write fields by role. The SSL 2.0
 * constructor instead hashes the master secret with the challenge in makeSSL2Keys, which also
 * records the two digests for getKeyMaterial. The createRead/createWrite factories only read the
 * fields filled during construction.
 */
package com.zalmerix.tls.ciphersuite;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.CryptoLabels;
import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.provider.MessageDigest;
import com.zalmerix.tls.provider.spec.GenericKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * This class contains the TLS security parameters.
 */
public final class SecurityParameters
implements CryptoLabels,
CryptoNames,
ProtocolVersions {

    // read/write secrets
    private byte[] readMacSecret,
        writeMacSecret,
        readCipherSecret,
        writeCipherSecret;
    /**
     * IVs stay null on the SSL 2.0 path when the cipher's block size is 0, because makeSSL2Keys
     * allocates them only for a nonzero block size.
     */
    private byte[] readIV, writeIV;

    // client/server randoms
    private byte[] clientRandom, serverRandom;

    // SSLv2 challenge length
    private int challengeLength;

    // The length (in bytes) of each key material entry returned by
    // getKeyMaterial.
    private final int KeyMaterialLength = 16;

    // key material
    // The vector contains the two SSLv2 key material digests.
    private java.util.Vector KeyMaterials;

    // common
    private byte[] masterSecret;
    /**
     * The suite supplies every algorithm name and length used in derivation, so it must be set
     * before any key material is computed.
     */
    private CipherSuite cipherSuite;
    private ProtocolVersion protocolVersion;

    /**
     * Constructor: creates a new instance of the `SecurityParameters` class
     */
    public SecurityParameters(
        CipherSuite cipherSuite,
        byte[] masterSecret,
        byte[] clientRandom, byte[] serverRandom,
        ProtocolVersion protocolVersion, boolean isClient)
        throws NoSuchAlgorithmException {

        this.masterSecret = masterSecret;
        this.cipherSuite = cipherSuite;
        this.protocolVersion = protocolVersion;
        this.clientRandom = clientRandom;
        this.serverRandom = serverRandom;

        // The fields are assigned before this call because deriveKeys, makeKeys and
        // makeKeysExportable read cipherSuite, protocolVersion and masterSecret from the instance
        // rather than from parameters.
        deriveKeys(clientRandom, serverRandom, isClient);
    }

    public SecurityParameters(
        CipherSuite cipherSuite,
        byte[] masterSecret,
        byte[] clientRandom, byte[] serverRandom,
        ProtocolVersion protocolVersion,
        int challengeLength,
        boolean isClient)
        throws NoSuchAlgorithmException {

        this.masterSecret = masterSecret;
        this.cipherSuite = cipherSuite;
        this.protocolVersion = protocolVersion;
        this.clientRandom = clientRandom;
        this.serverRandom = serverRandom;
        this.challengeLength = challengeLength;

        // Any version other than SSL 2.0 is rejected here, so this constructor never derives keys
        // for SSL 3.0 or TLS. challengeLength must not exceed clientRandom's length, since
        // makeSSL2Keys copies that many trailing bytes from it.
        if (!protocolVersion.equals(SSL20))
            throw new NoSuchAlgorithmException();

        makeSSL2Keys(isClient);
    }

    public Cipher createReadCipher()
        throws NoSuchAlgorithmException {

        String algo = cipherSuite.getCipherAlgorithm();
        // A new Cipher is built on every call, so separate calls never share cipher state; it is
        // keyed with readCipherSecret and readIV, which hold the peer's write key and IV after
        // assignKeys.
        Cipher t_cipher = com.zalmerix.tls.provider.Cipher.getInstance(
            algo);
        // Any algorithm whose name starts with DES has the secret's parity adjusted in place, in
        // the field itself. Only bit 0 is rewritten and it depends on bits 1 to 7 alone, so
        // repeated calls leave the bytes unchanged.
        if (algo.startsWith("DES")) {
            convertDESKey(readCipherSecret);
        }

        // 2: decrypt mode
        t_cipher.init(2,
            new GenericKey(readCipherSecret,
            algo), readIV);
        return t_cipher;
    }

    public Cipher createWriteCipher()
        throws NoSuchAlgorithmException {

        String algo = cipherSuite.getCipherAlgorithm();
        Cipher t_cipher = com.zalmerix.tls.provider.Cipher.getInstance(
            algo);

        // Same in-place parity adjustment as for the read side, applied to writeCipherSecret.
        if (algo.startsWith("DES")) {
            convertDESKey(writeCipherSecret);
        }

        // 1: encrypt mode
        t_cipher.init(1,
            new GenericKey(writeCipherSecret,
            algo), writeIV);
        return t_cipher;
    }

    public String getCipherAlgorithm() {
        return cipherSuite.getCipherAlgorithm();
    }

    /**
     * Sets the lowest bit of each DES key byte so that the byte
     * has odd parity
     */
    private static void convertDESKey(byte[] key) {
        int i;
        int count;
        int bite;
        // Bits 1 to 7 of each byte are counted, then bit 0 is set or cleared so that the byte
        // holds an odd number of one bits. Example: 0x06 has two bits set, so bit 0 is set, giving
        // 0x07; 0x02 has one bit set, so bit 0 is cleared and it stays 0x02.
        for (i = 0; i < key.length; i++) {
            for (count = 0, bite = 0; bite < 7; bite++) {
                if(((key[i] >> (bite + 1)) & 1) != 0) {
                    count++;
                }
            }
            if ((count & 1) == 0) {
                key[i] |= 1;
            } else {
                key[i] &= 0xfe;
            }
        }
    }

    /**
     * Creates a Mac which was initialized with the appropriate
     * algorithm, security parameters, etc.
     */
    public Mac createReadMac()
        throws NoSuchAlgorithmException {

        try {
            Mac mac = getMac();
            // The secret is cloned, so the key holds an array that no field of this class
            // references.
            mac.init(new GenericKey(readMacSecret.clone()));
            return mac;
        }
        catch (java.security.InvalidKeyException e) {
            // On InvalidKeyException the error goes to debugEaten and the method falls through to
            // return null, so callers must be ready for a null Mac.
            WeblogicHandler.debugEaten(e);
        }

        return null;
    }

    /**
     * Creates a Mac which was initialized with the appropriate
     * algorithm, security parameters, etc.
     */
    public Mac createWriteMac()
        throws NoSuchAlgorithmException {

        try {
            Mac mac = getMac();
            // Same pattern as createReadMac, keyed with a copy of writeMacSecret.
            mac.init(new GenericKey(writeMacSecret.clone()));
            return mac;
        }
        catch (java.security.InvalidKeyException e) {
            WeblogicHandler.debugEaten(e);
        }

        return null;
    }

    /**
     * Creates (on the fly) a Mac with the correct algorithm name
     */
    private Mac getMac()
        throws NoSuchAlgorithmException {

        // The suite's MAC name is mapped per protocol: TLS 1.0 turns SHA into HMACSHA1 and MD5
        // into HMACMD5 and passes any other name through unchanged. SSL 3.0 and SSL 2.0 accept
        // only SHA and MD5, picking the matching keyed MAC variant. Any other version or name
        // leaves mac null.
        String algorithm = cipherSuite.getMacAlgorithm();
        Mac mac = null;

        if (protocolVersion.equals(TLS10)) {
            if (algorithm.equals("SHA")) {
                algorithm = "HMACSHA1";
            } else if (algorithm.equals("MD5")) {
                algorithm = "HMACMD5";
            }
            mac = com.zalmerix.tls.provider.Mac.getInstance(algorithm);
        }
        else if (protocolVersion.equals(SSL30)) {
            // implements the keyed mac used in SSL v3.0
            if (algorithm.equals("SHA")) {
                mac = com.zalmerix.tls.provider.Mac.getInstance("SSL3MAC_SHA");
            } else if (algorithm.equals("MD5")) {
                mac = com.zalmerix.tls.provider.Mac.getInstance("SSL3MAC_MD5");
            }
        }
        else if (protocolVersion.equals(SSL20)) {
            // implements the keyed mac used in SSL v2.0
            if (algorithm.equals("SHA")) {
                mac = com.zalmerix.tls.provider.Mac.getInstance("SSL2MAC_SHA");
            } else if (algorithm.equals("MD5")) {
                mac = com.zalmerix.tls.provider.Mac.getInstance("SSL2MAC_MD5");
            }
        }

        return mac;
    }

    public void forget() {
    }

    /**
     * One iteration of the pseudorandom function as defined in the
     * SSLv3.0 specification
     */
    private static byte[] SSL3_PRF_ITERATION(byte[] master_secret, byte[] server_random,
        byte[] client_random, int i)
        throws NoSuchAlgorithmException {

        byte[] precursor, digest;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        MessageDigest sha = MessageDigest.getInstance("SHA");

        // The iteration index picks the repeated letter: i = 0 gives one 0x41 byte, i = 1 gives
        // two 0x42 bytes, and so on. i + 1 bytes are written, so the letter and its count grow
        // together.
        int c = 0x41 + i;

        // all this just calculates for the 'A', 'BB', 'CCC'
        precursor = new byte[i + 1];
        for (int j = 0; j <= i; j++) {
            precursor[j] = (byte) c;
        }

        // The inner SHA hash covers the letter prefix, master secret, server random and client
        // random, in that order.
        sha.update(precursor);
        sha.update(master_secret);
        sha.update(server_random);
        sha.update(client_random);

        md5.update(master_secret);
        // The outer MD5 hash covers the master secret followed by the inner SHA digest, so each
        // iteration yields one 16-byte block.
        digest = md5.digest(sha.digest());

        return digest;
    }

    public static byte[] SSL3_PRF(byte[] master_secret, byte[] server_random,
        byte[] client_random, int bytesNeeded)
        throws NoSuchAlgorithmException {

        byte o_block[] = new byte[bytesNeeded];

        int i;
        int bytesProduced = 0;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(
            bytesNeeded + 16);

        try {
            // Blocks of 16 bytes are appended until at least bytesNeeded exist. Example:
            // bytesNeeded = 104 runs 7 iterations (i = 0..6) and produces 112 bytes, of which the
            // first 104 are copied out. bytesNeeded = 0 skips the loop and returns an empty array.
            for (i = 0; bytesProduced < bytesNeeded; i++) {
                baos.write(SSL3_PRF_ITERATION(master_secret,
                    server_random, client_random, i));
                bytesProduced += 16;
            }

            // keep only the bytes that were requested
            System.arraycopy(baos.toByteArray(), 0, o_block, 0,
                bytesNeeded);
        }
        catch (IOException e) {
            WeblogicHandler.debugEaten(e);
        }

        return o_block;
    }

    public static byte[] TLS_PRF(byte[] master_secret, byte[] seed,
        byte[] server_random, byte[] client_random, int bytesNeeded)
        throws NoSuchAlgorithmException{

        // The seed is the first random argument followed by the second, so the argument order
        // decides the byte order. makeKeys passes the server random first, while
        // makeKeysExportable passes the client random first.
        byte[] modifiedSeed = new byte[server_random.length +
            client_random.length];

        System.arraycopy(server_random, 0, modifiedSeed, 0,
            server_random.length);
        System.arraycopy(client_random, 0, modifiedSeed,
            server_random.length, client_random.length);

        return TLS_PRF(master_secret, seed, modifiedSeed, bytesNeeded);
    }

    public static byte[] TLS_PRF(byte[] secret, byte[] label, byte[] seed,
        int bytesNeeded)
        throws NoSuchAlgorithmException {

        // The secret is split into halves S1 and S2. For an even length such as 48, S1 is bytes
        // 0..23 and S2 is bytes 24..47. For an odd length such as 5, both halves are 3 bytes long:
        // S1 is bytes 0..2 and S2 starts at 2, so the middle byte goes into both.
        int half_secret = secret.length / 2;
        int modifier = 0;

        if (secret.length % 2 == 1) {
            modifier = 1;
        }

        byte[] S1 = new byte[half_secret + modifier];
        byte[] S2 = new byte[half_secret + modifier];

        System.arraycopy(secret, 0, S1, 0, S1.length);
        System.arraycopy(secret, S1.length - modifier,
            S2, 0, S2.length);

        GenericKey mdKey = new GenericKey(S1);
        GenericKey shaKey = new GenericKey(S2);

        // get the algorithms
        Mac md5 = com.zalmerix.tls.provider.Mac.getInstance("HmacMD5");
        // S1 keys HMAC-MD5 and S2 keys HMAC-SHA1. If init fails, the exception is only logged and
        // the unkeyed Macs are still used below.
        Mac sha = com.zalmerix.tls.provider.Mac.getInstance("HmacSHA1");

        try {
            // initialize the macs
            md5.init(mdKey);
            sha.init(shaKey);
        }
        catch (java.security.InvalidKeyException e) {
            WeblogicHandler.debugEaten(e);
        }

        // concatenate the seeds
        byte[] newSeed = new byte[label.length + seed.length];

        // The label bytes come first and the seed follows, forming the single seed passed to both
        // p_hash calls.
        System.arraycopy(label, 0,
            newSeed, 0,
            label.length);

        System.arraycopy(seed, 0,
            newSeed, label.length,
            seed.length);

        // get the p_hash for each
        byte[] mdResult = p_hash(md5, newSeed, bytesNeeded);
        // Each p_hash output may be longer than bytesNeeded, because it is rounded up to whole MAC
        // blocks. Only the first bytesNeeded bytes of each are XORed into the result.
        byte[] shaResult = p_hash(sha, newSeed, bytesNeeded);

        byte[] result = new byte[bytesNeeded];

        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) (mdResult[i] ^ shaResult[i]);
        }

        return result;

    }

    private static byte[] p_hash(Mac mac, byte[] seed, int bytesNeeded) {

        int macLength = mac.getMacLength();
        // iterations is bytesNeeded divided by the MAC length, rounded up. Example: 104 bytes need
        // 7 HMAC-MD5 blocks of 16 (112 bytes) or 6 HMAC-SHA1 blocks of 20 (120 bytes).
        int iterations = bytesNeeded / macLength;

        if ((bytesNeeded % macLength) != 0) {
            iterations++;
        }

        ByteArrayOutputStream dataStream = new ByteArrayOutputStream(
            iterations * macLength);
        byte[] An = seed.clone();

        for (int i = 0; i < iterations; i++) {
            try {
                // An starts as the seed and is replaced each round by the MAC of the previous An.
                // The output block is the MAC of the new An followed by the original seed, fed
                // through update and then doFinal(seed).
                An = mac.doFinal(An);
                mac.update(An);
                dataStream.write(mac.doFinal(seed));
            }
            catch (IOException e) {
                WeblogicHandler.debugEaten(e);
                System.out.println(e);
            }
        }

        // The returned array has iterations times the MAC length bytes, which is at least
        // bytesNeeded.
        return dataStream.toByteArray();
    }

    /**
     * Derives the various keys
     */
    private final void deriveKeys(byte[] clientRandom,
        byte[] serverRandom, boolean isClient)
        throws NoSuchAlgorithmException {

        // generate the 6 keys
        byte[][] keys = makeKeys(clientRandom, serverRandom);

        // make the keys exportable, if necessary.
        // this will overwrite the IV's, and clientWriteKey & serverWriteKey
        if (cipherSuite.isExportable()) {
            // Only write keys and IVs are replaced; the MAC secrets in keys[0] and keys[1] stay as
            // makeKeys produced them. The replacement runs before assignKeys, so the role mapping
            // sees the final export values.
            makeKeysExportable(keys, clientRandom, serverRandom);
        }

        // assign each key pair (mac, write key, IV) to the read or write side
        assignKeys(keys, isClient);

    }

    /**
     * Performs several hashes to create exportable keys (and IV's)
     * from the shared secret
     */
    private final void makeKeysExportable(
        byte[][] keys, byte[] clientRandom,
        byte[] serverRandom)
    throws NoSuchAlgorithmException {

        MessageDigest md5;
        // The IV length is the block size of a freshly created cipher for the suite's algorithm,
        // and the final key length is getCipherKeyLength, not the material length used by
        // makeKeys.
        int ivLength = com.zalmerix.tls.provider.Cipher.getInstance(
            cipherSuite.getCipherAlgorithm()).getBlockSize();
        int cipherKeyLength = cipherSuite.getCipherKeyLength();

        if (protocolVersion.equals(TLS10)) {

            // make the exportable keys
            keys[2] = TLS_PRF(keys[2],
                CLIENT_WRITE_KEY,
                clientRandom, serverRandom, cipherKeyLength);

            // Each write key is expanded with its own label, using the truncated key material from
            // makeKeys as the PRF secret and the client random before the server random as the
            // seed.
            keys[3] = TLS_PRF(keys[3],
                SERVER_WRITE_KEY,
                clientRandom, serverRandom, cipherKeyLength);

            // generate the IV's
            byte[] iv_block = TLS_PRF(new byte[0],// no secret
                IV_BLOCK,
                clientRandom,
                serverRandom, 2 * ivLength);

            // The IV block holds 2 * ivLength bytes: the first ivLength go into the client IV in
            // keys[4] and the rest into the server IV in keys[5]. The data is copied into the
            // existing arrays, whose length from makeKeys is already ivLength.
            System.arraycopy(iv_block, 0, keys[4], 0, ivLength);

            System.arraycopy(iv_block, ivLength, keys[5], 0,
                ivLength);
        }
        else if (protocolVersion.equals(SSL30)) {

            // For SSL 3.0 each export value is one MD5 digest over a key or nothing, followed by
            // the two randoms. Client-side values put the client random first, and server-side
            // values put the server random first.
            int keyLen1 = cipherSuite.getCipherKeyLength();
            byte[] outBytes1 = new byte[keyLen1];

            md5 = MessageDigest.getInstance("MD5");

            // Client Write Key
            md5.update(keys[2]);
            md5.update(clientRandom);
            md5.update(serverRandom);
            
            // For exactly DES, the first getCipherKeyLength bytes of the digest become the key.
            // For any other algorithm the whole 16-byte digest is used.
            if (cipherSuite.getCipherAlgorithm().equals("DES")) {
                System.arraycopy(md5.digest(), 0, outBytes1, 0,
                    cipherSuite.getCipherKeyLength());
                keys[2] = outBytes1;
            }
            else {
                keys[2] = md5.digest();
            }

            // Server Write Key
            md5.update(keys[3]);
            // The server write key hashes the server random before the client random, the reverse
            // of the client key.
            md5.update(serverRandom);
            md5.update(clientRandom);
            byte[] outBytes2 = new byte[keyLen1];
            if (cipherSuite.getCipherAlgorithm().equals("DES")) {
                System.arraycopy(md5.digest(), 0, outBytes2, 0,
                    cipherSuite.getCipherKeyLength());
                keys[3] = outBytes2;
            }
            else {
                keys[3] = md5.digest();
            }

            // Client Write IV
            md5.update(clientRandom);
            // IVs hash only the two randoms. For DES, ivLength bytes are copied into the existing
            // IV arrays; otherwise the full digest replaces them.
            md5.update(serverRandom);
            if (cipherSuite.getCipherAlgorithm().equals("DES")) {
                System.arraycopy(md5.digest(), 0, keys[4],
                    0, ivLength);
            }
            else {
                keys[4] = md5.digest();
            }

            // Server Write IV
            md5.update(serverRandom);
            md5.update(clientRandom);
            if (cipherSuite.getCipherAlgorithm().equals("DES")) {
                System.arraycopy(md5.digest(), 0, keys[5],
                    0, ivLength);
            }
            else {
                keys[5] = md5.digest();
            }
        }
        else {
            // Export keys are produced only for TLS 1.0 and SSL 3.0; any other version raises
            // NoSuchAlgorithmException.
            throw new NoSuchAlgorithmException();
        }
    }


    /**
     * Make Key Material for SSL 2.0 style managers
     *  This is not the same as in SSL 3.0
     */

    private final void makeSSL2Keys(boolean isClient)
        throws NoSuchAlgorithmException {

        // The vector is created only on this path, so getKeyMaterial works only for instances
        // built with the SSL 2.0 constructor.
        KeyMaterials = new java.util.Vector();

        int keyLen = cipherSuite.getCipherKeyLength();
        int ivLength = com.zalmerix.tls.provider.Cipher.getInstance(
            cipherSuite.getCipherAlgorithm()).getBlockSize();
        byte[] msgDigest;
        MessageDigest md;
        // The counter byte is hashed into the first digest as 0x30 and into the second as 0x31,
        // which makes the two digests differ.
        byte count = (byte) 0x30;

        String mac = cipherSuite.getMacAlgorithm();

        // build the challenge data
        byte[] challengeI = new byte[challengeLength];

        // The challenge is the last challengeLength bytes of clientRandom. Example: with a 32-byte
        // random and a challenge length of 16, bytes 16..31 are used.
        System.arraycopy(clientRandom, (clientRandom.length -
            challengeLength),
            challengeI, 0,
            challengeLength);

        // create the first key material
        md = MessageDigest.getInstance(mac);
        // The digest algorithm is the suite's MAC name. Its input is the master secret, the
        // counter byte, the challenge and the server random, in that order.
        md.update(masterSecret);
        md.update(count);
        md.update(challengeI);
        md.update(serverRandom);

        msgDigest = md.digest();

        addKeyMaterial(msgDigest);

        count += 1; // Increase for next msg digest

        md = MessageDigest.getInstance(mac);
        md.update(masterSecret);
        md.update(count);
        md.update(challengeI);
        md.update(serverRandom);
        byte[] msgDigest2 = md.digest();

        addKeyMaterial(msgDigest2);
    
        // now create the session keys
        readCipherSecret = new byte[keyLen];
        writeCipherSecret = new byte[keyLen];
        writeMacSecret = new byte[keyLen];
        readMacSecret = new byte[keyLen];

        // A client reads with the first digest and writes with the second, and a server does the
        // reverse, so each side's write key equals the peer's read key. keyLen must not exceed the
        // digest length.
        if (isClient) {
            System.arraycopy(msgDigest, 0, readCipherSecret, 0, keyLen);
            System.arraycopy(msgDigest2, 0, writeCipherSecret, 0, keyLen);
        }
        else {
            System.arraycopy(msgDigest2, 0, readCipherSecret, 0, keyLen);
            System.arraycopy(msgDigest, 0, writeCipherSecret, 0, keyLen);
        }

        // Each MAC secret is a copy of the cipher secret for the same direction, keyLen bytes
        // long.
        System.arraycopy(writeCipherSecret, 0, writeMacSecret, 0, keyLen);
        System.arraycopy(readCipherSecret, 0, readMacSecret, 0, keyLen);

        if (ivLength != 0) {
            readIV = new byte[ivLength];
            writeIV = new byte[ivLength];
            // When the block size is nonzero, both IVs are taken from the master secret starting
            // at offset keyLen, so the master secret must hold at least keyLen + ivLength bytes.
            System.arraycopy(masterSecret, keyLen, readIV,  0, ivLength);
            System.arraycopy(masterSecret, keyLen, writeIV,  0, ivLength);
        }
    }

    /**
     * Make Key Material for 'normal' SSL 3.0 style managers
     */
    private final byte[][] makeKeys(byte[] clientRandom, byte[] serverRandom)
        throws NoSuchAlgorithmException {

        // The MAC length comes from the suite's MAC name without the TLS mapping done in getMac,
        // and the key length is the key material length, which makeKeysExportable may later
        // expand.
        int macLength =
            com.zalmerix.tls.provider.Mac.getInstance
                (cipherSuite.getMacAlgorithm()).getMacLength();
        int keyLen = cipherSuite.getCipherKeyMaterialLength();
        int ivLength =
            com.zalmerix.tls.provider.Cipher.getInstance
                (cipherSuite.getCipherAlgorithm()).getBlockSize();

        // MAC secret len (q1) +      MAC secret len (q2) +
        // Key len (k1) + Key len (k2) +
        // IV len (v1) + IV len (v2)
        int buffSize = macLength * 2 + keyLen * 2 + ivLength * 2;

        byte[] keyExpansion = null;

        // TLS 1.0 uses TLS_PRF with the key-expansion label and SSL 3.0 uses SSL3_PRF, both with
        // the server random before the client random. Any other version raises
        // NoSuchAlgorithmException.
        if (protocolVersion.equals(TLS10)) {

            byte[] keys = KEY_EXPANSION;
            // The master secret, the server random, and client random
            // are used to generate keys
            keyExpansion = TLS_PRF(masterSecret,
                keys,
                serverRandom, // server first
                clientRandom,
                buffSize);

        }
        else if (protocolVersion.equals(SSL30)) {

            keyExpansion = SSL3_PRF(masterSecret,
                serverRandom, // server first
                clientRandom,
                buffSize);

        }
        else {
            throw new NoSuchAlgorithmException();
        }

        // storage for the mac and cipher keys + ivs
        byte[] clientMacKeyBuf = new byte[macLength];
        byte[] serverMacKeyBuf = new byte[macLength];
        byte[] clientWriteKeyBuf = new byte[keyLen];
        byte[] serverWriteKeyBuf = new byte[keyLen];
        byte[] clientWriteIVBuf = new byte[ivLength];
        byte[] serverWriteIVBuf = new byte[ivLength];

        // populate the mac keys
        System.arraycopy(keyExpansion, 0,
            clientMacKeyBuf, 0,
            macLength);

        System.arraycopy(keyExpansion, macLength,
            serverMacKeyBuf, 0,
            macLength);

        // populate the cipher keys
        System.arraycopy(keyExpansion, 2 * macLength,
            clientWriteKeyBuf, 0,
            keyLen);

        // The block is cut in a fixed order: client MAC, server MAC, client key, server key,
        // client IV, server IV. Example: a 20-byte MAC, a 16-byte key and an 8-byte block give 88
        // bytes, split at offsets 0, 20, 40, 56, 72 and 80.
        System.arraycopy(keyExpansion, 2 * macLength + keyLen,
            serverWriteKeyBuf, 0,
            keyLen);

        // populate the ivs
        System.arraycopy(keyExpansion, 2 * macLength + 2 * keyLen,
            clientWriteIVBuf, 0,
            ivLength);

        System.arraycopy(keyExpansion,
            2 * macLength + 2 * keyLen + ivLength,
            serverWriteIVBuf, 0,
            ivLength);

        // The index order 0 to 5 is relied on by makeKeysExportable (indices 2 to 5) and
        // assignKeys (all six).
        byte[][] returnBytes = {
                clientMacKeyBuf, serverMacKeyBuf,
                clientWriteKeyBuf, serverWriteKeyBuf,
                clientWriteIVBuf, serverWriteIVBuf
            };

        return returnBytes;
    }

    // returns keyMaterial used for export
    public byte[][] getKeyMaterial() {
        // Each row is first allocated with KeyMaterialLength bytes and then replaced by the stored
        // digest array itself. Row lengths therefore follow the digest length, and the caller
        // receives the same arrays held in the vector.
        byte[][] b_keyfield = new byte[KeyMaterials.size()][KeyMaterialLength];
        for (int i = 0; i < KeyMaterials.size(); i++) {
            b_keyfield[i] = (byte[]) KeyMaterials.elementAt(i);
        }
        return b_keyfield;
    }

    private void addKeyMaterial(byte[] keyfield) {
        KeyMaterials.addElement(keyfield);
    }

    /**
     * Assigns the read write keys according roles
     *
     * @param keys the 6 keys (client/server mac, write key, IV), from `makeKeys`
     * @param whichSide true for the client side, false for the server side
     */
    private final void assignKeys(byte[][] keys, boolean whichSide) {

        // On the client (true), the read side takes the server's values at odd indices and the
        // write side takes the client's at even indices.
        if (whichSide) {
            // set the reading keys
            readMacSecret = keys[1];
            writeMacSecret = keys[0];
            readCipherSecret = keys[3];
            writeCipherSecret = keys[2];
            readIV = keys[5];
            writeIV = keys[4];
        }
        else {
            // servers reading keys
            readMacSecret = keys[0];
            // The server uses the opposite mapping: it reads with the client's values and writes
            // with its own.
            writeMacSecret = keys[1];
            readCipherSecret = keys[2];
            writeCipherSecret = keys[3];
            readIV = keys[4];
            writeIV = keys[5];
        }
    }

    @Override
    public String toString() {
        return null;
    }
}
