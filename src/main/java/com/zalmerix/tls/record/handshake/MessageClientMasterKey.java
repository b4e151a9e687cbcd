/*
 * Handles the SSL 2.0 client master-key message. On sending, initMessage makes random key bytes,
 * registers them with the handler as the premaster secret, and writes a clear part plus an
 * RSA-encrypted part under the peer key. On receiving, the stream constructor reads the cipher
 * code and the three key fields. setClientMasterKey must then run with the handler and private key
 * to check the fields, decrypt, and set the premaster and master secrets. handleError reports
 * failures to the peer through the handler.
 */
package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.ciphersuite.CipherSuites;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.TLSSystem;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.record.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Vector;

final class MessageClientMasterKey extends HandshakeMessage {

    /**
     * Constructs a new MessageClientMasterKey.
     *
     * @param peerKey RSA public key of the peer
     */
    MessageClientMasterKey(HandshakeHandler handler, PublicKey peerKey) {
        this.handler = handler;
        this.peerKey = peerKey;
    }

    MessageClientMasterKey(ByteArrayInputStream in)
    throws IOException, IllegalArgumentException, HandshakeWouldBlockException {
        // The 24-bit code is mapped to a TLS tag and stored in cipher, which setClientMasterKey
        // and getCipherSuiteTag read later.
        cipher = MapCipher.mapCipherToTLS(Util.readUInt24(in));
        CipherSuite cs = CipherSuites.TLS_NULL_WITH_NULL_NULL;
        try {
            cs = CipherSuiteSupport.getCipherSuite(cipher);
        } catch (NoSuchAlgorithmException e) {
            handleError();
        }
        int clear_key_length = Util.readUInt16(in);
        int encrypted_key_length = Util.readUInt16(in);
        int iv_key_length = Util.readUInt16(in);
	
	// Lengths are capped before allocation: clear key at 16, IV at 8, encrypted key at
	// maxSSL2MasterKeyComponentLength. Larger values throw IOException.
	if ( clear_key_length > 16 ||
	     encrypted_key_length > maxSSL2MasterKeyComponentLength ||
	     iv_key_length > 8 ) {
	    throw new IOException (Resources.getMessage("279"));
	}
        clear_key = new byte[clear_key_length];
        Util.readFully(clear_key, in);

        encrypted_key = new byte[encrypted_key_length];
        Util.readFully(encrypted_key, in);

        iv_key = new byte[iv_key_length];
        Util.readFully(iv_key, in);
    }

    void setClientMasterKey(HandshakeHandler handler, PrivateKey privateKey)
    throws IOException, IllegalArgumentException, InvalidKeyException,
        HandshakeWouldBlockException {
        this.handler = handler;
        boolean found = false;
        CipherSuite cs = CipherSuites.TLS_NULL_WITH_NULL_NULL;
        try {
            cs = CipherSuiteSupport.getCipherSuite(cipher);
        } catch (NoSuchAlgorithmException e) {
            handleError();
        }
	// The suite must be among the connection's enabled suites; otherwise handleError runs.
	Vector enabledCipherSuitesVector = handler.getConnectionImpl().getEnabledCipherSuitesVector();
        for (int i = 0; i < enabledCipherSuitesVector.size(); i++) {
            if (enabledCipherSuitesVector.contains(cs)) {
                found = true;
                break;
            }
        }
        if (!found) {
                handleError();
        }
        // check clear key length
        int clear_key_length = 0;
        // The expected clear length is the key length minus the key-material length; for example
        // 16 and 5 give 11. TLS_RSA_WITH_RC4_128_MD5 must have no clear key, and
        // TLS_RSA_EXPORT_WITH_RC4_40_MD5 must have exactly that difference.
        int clear_key_iv_length =
                cs.getCipherKeyLength() - cs.getCipherKeyMaterialLength();
        // RC4 cipher has no IV
        if ((cs.equals(CipherSuites.TLS_RSA_WITH_RC4_128_MD5) &&
                  clear_key.length != clear_key_length) ||
            (cs.equals(CipherSuites.TLS_RSA_EXPORT_WITH_RC4_40_MD5) &&
                  clear_key.length != clear_key_iv_length)) {
            handler.fireSSL2ErrorException (Resources.getMessage("244")
                                           + Resources.getMessage("247"));
        }

        // Check the length of the encrypted key
        // keysize+7/8 is the number of bytes
        int sizeMod = ((((RSAPrivateKey)privateKey).getModulus().bitLength() + 7) / 8);
        // The encrypted key must be exactly the modulus size in bytes. (bits+7)/8 rounds up, so a
        // 1024-bit modulus gives 128 and a 1025-bit one gives 129.
        if (encrypted_key.length != sizeMod) {
            handler.fireSSL2ErrorException (Resources.getMessage("244")
                                           + Resources.getMessage("248"));
        }

        // check iv length
        if (iv_key.length != 0) {
            handler.fireSSL2ErrorException (Resources.getMessage("244")
                                           + Resources.getMessage("249"));
        }
        
        //decrypt
        byte[] decodedPremasterSecretBytes = null;
        try { 
            Cipher rsaCipher = 
            Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(
                2, 
                privateKey, 
                TLSSystem.getRandomNumberGenerator()
                );
            decodedPremasterSecretBytes = 
                rsaCipher.doFinal(encrypted_key, 0, encrypted_key.length);
        } catch (NoSuchAlgorithmException e) {
            WeblogicHandler.debugEaten(e);
        }

        //remove padding...
        handler.getProtocolVersion();
        // Padding is removed by the handler after decryption. Clear bytes plus decrypted bytes
        // must then add up to the suite's key length.
        byte[] decodedContent = handler.removePKCS1Padding(decodedPremasterSecretBytes);

        //verify length
        if ((clear_key.length + decodedContent.length) != cs.getCipherKeyLength()) {
            handler.fireSSL2ErrorException (Resources.getMessage("244")
                                           + Resources.getMessage("250"));
        }
        // The secret is clear key, then decrypted key, then IV. The same bytes become both the
        // premaster and the master secret.
        secret = new byte[clear_key.length + decodedContent.length + iv_key.length];
        System.arraycopy(clear_key, 0, secret, 0, clear_key.length);
        System.arraycopy(decodedContent, 0, secret, clear_key.length, decodedContent.length);
        System.arraycopy(iv_key, 0, secret, clear_key.length + decodedContent.length,
            iv_key.length);
        handler.setPremasterSecret(secret);
        handler.setMasterSecret(secret);
    }

    /**
     * The error message is written and flushed before handleSSL2Error so the peer receives it
     * before local error handling begins. This uses the handler field, so a handler must already
     * be set.
     */
    private void handleError() throws IOException, HandshakeWouldBlockException {
        MessageSSL2Error ssl2MessageError =
            new MessageSSL2Error (1);
        handler.write(ssl2MessageError); //fire off the error before exception
        handler.flush();
        handler.handleSSL2Error(2, 1);
    }

    void initMessage() {
        try
        {
            // The suite comes from the handler's pending cipher suite, so one must be set before
            // the message is written.
            CipherSuite cs = handler.getPendingCipherSuite();
            handler.getProtocolVersion();
            cipher = cs.getTag();
            int cipher_ssl2 = MapCipher.mapCipherToSSL2(cipher);
            int key_length = cs.getCipherKeyLength();
            int iv_key_length = 0;
            int enc_key_length = cs.getCipherKeyMaterialLength();
            // The first clear_key_length bytes go in the clear and the rest are encrypted. For
            // example, a key length of 16 with 5 bytes of material gives 11 clear and 5 encrypted.
            int clear_key_length = key_length - enc_key_length;

            int sizeMod = ((((RSAPublicKey)peerKey).getModulus().bitLength() + 7) / 8);
            byte[] key = new byte[key_length + iv_key_length];
            // The random key is set as the premaster secret, and generateMasterSecret is called,
            // before the key is split for sending.
            TLSSystem.getRandomNumberGenerator().nextBytes(key);
            handler.setPremasterSecret(key);
            handler.generateMasterSecret();

            byte[] clear_key = new byte[clear_key_length];
            System.arraycopy(key, 0, clear_key, 0, clear_key_length);
            byte[] enc_key = new byte[enc_key_length];
            System.arraycopy(key, clear_key_length, enc_key, 0, enc_key_length);
            // 9 covers the 3-byte cipher code and the three 16-bit lengths; the encrypted key
            // takes sizeMod bytes.
            initBufferVersion2(9 + clear_key_length
                         + sizeMod + iv_key_length);

            Util.writeUInt24(cipher_ssl2, buffer);

            Util.writeUInt16(clear_key_length, buffer);
            // The encrypted length is written as sizeMod because the RSA output is modulus-sized,
            // as the receiving side checks.
            Util.writeUInt16(sizeMod, buffer);
            Util.writeUInt16(iv_key_length, buffer);

	    // write key-arg
            buffer.write(clear_key);
	    
	    // write encrypted-key
	    byte[] encryptedKeyBytes;
	    if (handler.getHelloProtocol().equals(ProtocolVersion.SSL20)){
		// server does PKCS#1 v 1.5 padding
                byte[] content = enc_key;
                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(1, peerKey, TLSSystem.getRandomNumberGenerator());
                encryptedKeyBytes = rsaCipher.doFinal(content, 0, content.length);
	    } else {
		// fix PKCS#1 v 1.5 padding
		byte[] paddedKeyMaterialBytes = 
		    handler.addPKCS1Type2Padding(sizeMod, enc_key);
		// Here the handler builds type-2 padding out to sizeMod, so the cipher runs without adding
		// its own padding.
		Cipher rsaCipher = Cipher.getInstance("RSA/ECB/NoPadding");
		rsaCipher.init(1, peerKey, TLSSystem.getRandomNumberGenerator());
		encryptedKeyBytes =
		    rsaCipher.doFinal(paddedKeyMaterialBytes, 0, paddedKeyMaterialBytes.length);
	    }
	    buffer.write(encryptedKeyBytes);
            // iv_key_length is 0, so the IV written here is always empty.
            byte[] iv_key = new byte[iv_key_length];
            System.arraycopy(key, key_length, iv_key, 0, iv_key_length);
            buffer.write(iv_key);
        }
        catch (IOException e)
        {
            WeblogicHandler.debugEaten(e);
        }
        catch (NoSuchAlgorithmException e)
        {
            WeblogicHandler.debugEaten(e);
        }
        catch (InvalidKeyException e)
        {
            WeblogicHandler.debugEaten(e);
        }
        catch (HandshakeWouldBlockException e)
        {
            WeblogicHandler.debugEaten(e);
        } 
    }

    byte[] getSecret() {
        return secret;
    }

    int getCipherSuiteTag() {
        return cipher;
    }

    int getHandshakeType() {
        return 2;
    }

    public int getMessageType()
    {
        return 0;
    }

    // members
    private HandshakeHandler handler;
    private PublicKey peerKey;
    private byte[] secret;
    private int cipher;
    private byte[] clear_key = null;
    private byte[] encrypted_key = null;
    private byte[] iv_key = null;
}
