/*
 * Wraps a JSAFE asymmetric RSA cipher behind the provider Cipher interface, choosing raw or PKCS#1
 * block-type-2 padding from the transformation name given to the constructor. init(opmode, key,
 * random) must run before update or doFinal. It keys the JSAFE object for encryption or decryption
 * and records opmode, which those two methods read to pick the encrypt or decrypt calls. Keys
 * arrive as JSAFE wrapper types or as java.security RSA interfaces, and a key of the opposite kind
 * is turned into the needed kind by copying its key data. JSAFE exceptions are passed to
 * WeblogicHandler.debugEaten and rethrown as java.security or IllegalStateException types.
 */
package com.zalmerix.tls.provider.cipher;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.ciphersuite.CryptoNames;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPublicKey;
import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_PrivateKey;
import com.rsa.jsafe.JSAFE_PublicKey;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA cipher for the transformations RSA/ECB/PKCS1Padding and
 * RSA/ECB/NoPadding, using JSAFE_AsymmetricCipher.  These are generally
 * only used in the key exchange and key verification steps of the
 * handshake, so processing all of the data at update() time is acceptable.
 */

public final class JSAFE_RSA
extends Cipher
implements CryptoNames {
    /**
     * The underlying JSAFE RSA cipher.
     */
    JSAFE_AsymmetricCipher rsa = null;

    /**
     * Whichever operation mode the current instance is keyed to.
     */
    int opmode;

    /**
     * Basic constructor.
     */
    public JSAFE_RSA (String transformation)
    throws NoSuchAlgorithmException, ClassNotFoundException {
        try {
            // Only these two transformation strings are accepted; null or any other name reaches
            // the NoSuchAlgorithmException below, which the JSAFE-only catch clauses do not
            // intercept, so it propagates unchanged.
            if ("RSA/ECB/PKCS1Padding".equals (transformation))
                this.rsa = JSAFE_AsymmetricCipher.getInstance (
                    "RSA/PKCS1Block02Pad", "Java");
            else if ("RSA/ECB/NoPadding".equals (transformation))
                this.rsa = JSAFE_AsymmetricCipher.getInstance (
                    "RSA/NoPad", "Java");
            else
                throw new NoSuchAlgorithmException();
        }
        catch (com.rsa.jsafe.JSAFE_UnimplementedException e) {
            // The JSAFE failure is reported as the same checked type as an unsupported name,
            // keeping its message, so callers see one exception whenever the transformation is
            // unavailable.
            WeblogicHandler.debugEaten (e);
            throw new NoSuchAlgorithmException (e.getMessage());
        }
        catch (com.rsa.jsafe.JSAFE_InvalidParameterException e) {
            WeblogicHandler.debugEaten (e);
            throw new NoSuchAlgorithmException (e.getMessage());
        }
    }

    /**
     * Returns the blocksize, which is zero.
     *
     * @return        The blocksize, always zero.
     */
    public int getBlockSize() {
        // Zero tells callers there is no block size to align input to; each update hands its input
        // to JSAFE whole.
        return 0;
    }

    /**
     * Does nothing; RSA uses no initialization vector.
     *
     * @param opmode        The operation mode.  Ignored.
     * @param key           The key.  Ignored.
     * @param iv            The initialization vector.  Ignored.
     */
    public void init (int opmode, Key key, byte[] iv) {
    }

    /**
     * Initializes the cipher.  This does not throw if the key type does
     * not match the operation: a private key given for encryption or a
     * public key given for decryption is converted to the other kind.
     */
    public void init (int opmode, Key key, SecureRandom random)
    throws InvalidKeyException {
        try {
            // Only opmode 1 (encrypt) and 2 (decrypt) have cases. Any other value keys nothing,
            // yet still reaches the opmode assignment below, and later update calls then take the
            // decrypt path because opmode is not 1.
            switch (opmode) {
                case 1:
                    // The JSAFE wrapper types are tested before the java.security interfaces, so a
                    // wrapper key goes to JSAFE directly instead of being rebuilt from its modulus
                    // and exponent or its encoding.
                    if (key instanceof JSAFE_RSAPublicKey)
                        this.rsa.encryptInit (((JSAFE_RSAPublicKey) key).getKey(), random);
                    else if (key instanceof JSAFE_RSAPrivateKey) {
                        // For a private key given for encryption, its key data is copied into a
                        // JSAFE public key, so encryption runs with the private key's values.
                        JSAFE_PrivateKey jKey =
                            ((JSAFE_RSAPrivateKey) key).getKey();
                        JSAFE_PublicKey pk = generateFakePublicKey (jKey);
                        this.rsa.encryptInit (pk, random);
                    }
                    else if (key instanceof RSAPublicKey) {
                        JSAFE_RSAPublicKey eKey = new JSAFE_RSAPublicKey (
                            ((RSAPublicKey) key).getModulus(),
                            ((RSAPublicKey) key).getPublicExponent());
                        this.rsa.encryptInit (eKey.getKey(), random);
                    }
                    else if (key instanceof RSAPrivateKey) {
                        // A generic private key is rebuilt from its encoded form, then converted
                        // like the JSAFE private key above.
                        JSAFE_RSAPrivateKey jKey = new JSAFE_RSAPrivateKey (
                            ((RSAPrivateKey) key).getEncoded());
                        JSAFE_PublicKey pk = 
                            generateFakePublicKey (jKey.getKey());
                        this.rsa.encryptInit (pk, random);
                    }
                    else
                        throw new InvalidKeyException();
                    break;
                case 2:
                    if (key instanceof JSAFE_RSAPrivateKey)
                        this.rsa.decryptInit (((JSAFE_RSAPrivateKey) key).getKey());
                    else if (key instanceof RSAPrivateKey) {
                        JSAFE_RSAPrivateKey jKey = new JSAFE_RSAPrivateKey (
                            ((RSAPrivateKey) key).getEncoded());
                        this.rsa.decryptInit (jKey.getKey());
                    }
                    else if (key instanceof JSAFE_RSAPublicKey) {
                        JSAFE_PublicKey jKey =
                            ((JSAFE_RSAPublicKey) key).getKey();
                        // This mirrors the encrypt case: the public key's data is copied into a
                        // JSAFE private key for decryptInit.
                        JSAFE_PrivateKey pk = generateFakePrivateKey (jKey);
                        this.rsa.decryptInit (pk);
                    }
                    else if (key instanceof RSAPublicKey) {
                        JSAFE_RSAPublicKey jKey = new JSAFE_RSAPublicKey (
                            ((RSAPublicKey) key).getModulus(),
                            ((RSAPublicKey) key).getPublicExponent());
                        JSAFE_PrivateKey jpkey =
                            generateFakePrivateKey (jKey.getKey());
                        this.rsa.decryptInit (jpkey);
                    }
                    else
                        throw new InvalidKeyException();
                    break;
            }
        }
        catch (com.rsa.jsafe.JSAFE_InvalidUseException e) {
            // Both JSAFE failures, including those from the key conversion helpers, become an
            // InvalidKeyException with no message. Because the exception leaves before the
            // assignment below, opmode keeps its previous value.
            WeblogicHandler.debugEaten (e);
            throw new InvalidKeyException();
        }
        catch (com.rsa.jsafe.JSAFE_InvalidKeyException e) {
            WeblogicHandler.debugEaten (e);
            throw new InvalidKeyException();
        }
        // It is recorded only after keying succeeds; update and doFinal compare it with 1 to
        // choose encrypt or decrypt.
        this.opmode = opmode;
    }

    /**
     * Builds a JSAFE private key from the data of a public key, so that
     * a public key can be used for decrypting.
     */
    private JSAFE_PrivateKey generateFakePrivateKey (JSAFE_PublicKey pk)
    throws com.rsa.jsafe.JSAFE_InvalidKeyException,
           com.rsa.jsafe.JSAFE_InvalidUseException {
        try {
            // The new private key is filled with the public key's data under the "RSAPrivateKey"
            // key-data type. An unimplemented algorithm becomes JSAFE_InvalidUseException, which
            // init maps to InvalidKeyException.
            JSAFE_PrivateKey fpk = JSAFE_PrivateKey.getInstance ("RSA", "Java");
            fpk.setKeyData ("RSAPrivateKey", pk.getKeyData());
            return fpk;
        }
        catch (com.rsa.jsafe.JSAFE_UnimplementedException e) {
            WeblogicHandler.debugEaten (e);
            throw new com.rsa.jsafe.JSAFE_InvalidUseException (e.getMessage());
        }
    }

    /**
     * Builds a JSAFE public key from the data of a private key, so that
     * a private key can be used for encrypting.
     */
    JSAFE_PublicKey generateFakePublicKey (JSAFE_PrivateKey fpk)
    throws com.rsa.jsafe.JSAFE_InvalidKeyException,
           com.rsa.jsafe.JSAFE_InvalidUseException {
        // Reads the private key's "RSAPrivateKey" data and sets it on a new JSAFE public key; as
        // above, an unimplemented algorithm is rethrown as JSAFE_InvalidUseException.
        try {
            JSAFE_PublicKey pk = JSAFE_PublicKey.getInstance ("RSA", "Java");
            pk.setKeyData (fpk.getKeyData ("RSAPrivateKey"));
            return pk;
        }
        catch (com.rsa.jsafe.JSAFE_UnimplementedException e) {
            WeblogicHandler.debugEaten (e);
            throw new com.rsa.jsafe.JSAFE_InvalidUseException (e.getMessage());
        }
    }

    /**
     * Passes the chunk straight to the JSAFE update call that matches opmode and returns its
     * output. Both JSAFE failures are rethrown unchecked, keeping their message.
     */
    public byte[] update (byte[] input, int inputOffset, int inputLength) {
        try {
            if (this.opmode == 1)
                return this.rsa.encryptUpdate (input, inputOffset, inputLength);
            else
                return this.rsa.decryptUpdate (input, inputOffset, inputLength);
        }
        catch (com.rsa.jsafe.JSAFE_InputException e) {
            WeblogicHandler.debugEaten (e);
            throw new IllegalStateException (e.getMessage());
        }
        catch (com.rsa.jsafe.JSAFE_InvalidUseException e) {
            WeblogicHandler.debugEaten (e);
            throw new IllegalStateException (e.getMessage());
        }
    }

    public byte[] update (byte[] input) {
        return update (input, 0, input.length);
    }

    public byte[] doFinal (byte[] input, int inputOffset, int inputLength) {
        // The stream starts at 1024 bytes and grows as needed, so output of any length is
        // gathered.
        ByteArrayOutputStream baos = new ByteArrayOutputStream (1024);
        try {
            if (this.opmode == 1) {
                // The remaining input is fed first, then the final call completes the operation;
                // the result is the update output followed by the final output.
                byte[] udata = this.rsa.encryptUpdate (input, inputOffset, inputLength);
                byte[] fdata = this.rsa.encryptFinal();
                baos.write (udata);
                baos.write (fdata);
            }
            else {
                byte[] udata = this.rsa.decryptUpdate (input, inputOffset, inputLength);
                byte[] fdata = this.rsa.decryptFinal();
                baos.write (udata);
                baos.write (fdata);
            }
        }
        catch (java.io.IOException e) {
            // An IOException from writing to the in-memory stream is logged and not rethrown, so
            // the method goes on to return whatever bytes were written.
            WeblogicHandler.debugEaten (e);
        }
        catch (com.rsa.jsafe.JSAFE_InputException e) {
            WeblogicHandler.debugEaten (e);
            throw new IllegalStateException (e.getMessage());
        }
        catch (com.rsa.jsafe.JSAFE_InvalidUseException e) {
            // Unlike the input failure, the invalid-use and padding failures are rethrown without
            // the JSAFE message.
            WeblogicHandler.debugEaten (e);
            throw new IllegalStateException();
        }
        catch (com.rsa.jsafe.JSAFE_PaddingException e) {
            WeblogicHandler.debugEaten (e);
            throw new IllegalStateException();
        }
        return baos.toByteArray();
    }
}
