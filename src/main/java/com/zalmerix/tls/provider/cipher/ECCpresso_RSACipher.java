package com.zalmerix.tls.provider.cipher;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.ciphersuite.CryptoNames;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.kf.ECCpresso_RSAKeyFactory;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPublicKey;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * RSA cipher for the transformations RSA/ECB/PKCS1Padding and
 * RSA/ECB/NoPadding, using the ECC Presso RSA transform.  These are
 * generally only used in the key exchange and key verification steps of
 * the handshake, so processing all of the data at update() time is
 * acceptable.
 */

public final class ECCpresso_RSACipher
extends Cipher
implements CryptoNames {
    /**
     * The underlying ECC Presso RSA transform.
     */
    CryptoTransform rsa = null;

    /**
     * Always one of the two names accepted by the constructor.
     */
    private String transformation;

    /**
     * Passed unchanged with every init, whichever encoding is chosen.
     */
    Object params = new Object[]{"SHA-1", "MGF1"};

    int opmode;

    /**
     * Basic constructor.
     */
    public ECCpresso_RSACipher (String transformation)
    throws NoSuchAlgorithmException, ClassNotFoundException {
        // The RSA transform is fetched before the name is checked, so an unsupported name still
        // fetches it before throwing.
        this.rsa = (CryptoTransform) CryptoManager.getInstance (CryptoTransform.TYPE, "RSA");
        if (!"RSA/ECB/PKCS1Padding".equals (transformation) &&
            !"RSA/ECB/NoPadding".equals (transformation))
            throw new NoSuchAlgorithmException();
        this.transformation = transformation;
    }

    /**
     * Returns the blocksize, which is zero.
     *
     * @return        The blocksize, always zero.
     */
    public int getBlockSize() {
        return 0;
    }

    /**
     * Initializes a cipher object with an RSA public or private key.
     *
     * @param opmode        1 to encrypt, anything else to decrypt.
     * @param key           The RSA key to use.
     * @param random        The source of randomness.
     */
    public void init (int opmode, Key key, SecureRandom random)
    throws InvalidKeyException {
        // With PKCS1 padding only opmode 1 or 2 yields an encoding; any other opmode gives null
        // here while op still maps it to decrypting.
        String encoding = getEncoding (opmode);
        // transform operation: 3 encrypts, 4 decrypts
        int op = (opmode == 1 ? 3 : 4);
        // The provider's own key classes are tested before the generic interfaces, so they are
        // used without conversion.
        if (key instanceof ECCpresso_RSAPublicKey)
            this.rsa.init (op,
                           new Object[]{((ECCpresso_RSAPublicKey) key).getKey(), encoding, this.params},
                           random);
        else if (key instanceof RSAPublicKey) {
            // A generic public key is rebuilt from its modulus and public exponent.
            ECCpresso_RSAPublicKey eKey = new ECCpresso_RSAPublicKey (
                ((RSAPublicKey) key).getModulus(), ((RSAPublicKey) key).getPublicExponent());
            this.rsa.init (op,
                           new Object[]{eKey.getKey(), encoding, this.params},
                           random);
        }
        else if (key instanceof ECCpresso_RSAPrivateKey)
            this.rsa.init (op,
                           new Object[]{((ECCpresso_RSAPrivateKey) key).getKey(), encoding, this.params},
                           random);
        else if (key instanceof RSAPrivateKey) {
            ECCpresso_RSAKeyFactory pkf =
                new ECCpresso_RSAKeyFactory();
            // A generic private key is re-parsed from its encoded form through the key factory.
            ECCpresso_RSAPrivateKey eKey = (ECCpresso_RSAPrivateKey) pkf.createPrivateKey (
                key.getEncoded(), null);
            this.rsa.init (op,
                            new Object[]{eKey.getKey(), encoding, this.params},
                            random);
        }
        else
            throw new InvalidKeyException (Resources.getMessage ("44"));
        // Stored only after a key was accepted; a thrown InvalidKeyException leaves the previous
        // opmode in place.
        this.opmode = opmode;
    }

    /**
     * Returns the string describing the encoding scheme for the
     * transformation and the opmode.
     */
    private String getEncoding (int opmode) {
        // NoPadding uses raw exponentiation whatever the opmode.
        if ("RSA/ECB/NoPadding".equals (this.transformation)) {
            return "RawExpRsa";
        }
        switch (opmode) {
            case 1:
              return "EME-PKCS1-v1_5-Encode";
            case 2:
              return "EME-PKCS1-v1_5-Decode";
        }
        return null;
    }

    public byte[] update (byte[] input, int inputOffset, int inputLength) {
        // Differs from doFinal only in the last argument passed to the transform.
        return this.rsa.transform (input, inputOffset, inputLength, false);
    }

    public byte[] update (byte[] input) {
        return update (input, 0, input.length);
    }

    public byte[] doFinal (byte[] input, int inputOffset, int inputLength) {
        return this.rsa.transform (input, inputOffset, inputLength, true);
    }
}
