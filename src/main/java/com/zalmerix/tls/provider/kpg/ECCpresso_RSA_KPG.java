/*
 * Produces RSA key pairs with an RSAKeyGen transform that each instance creates for itself.
 * initialize passes the requested modulus size, boxed as an Integer, together with the random
 * source. genKeyPair runs the transform once and wraps the resulting keys, so it depends on
 * initialize having been called.
 */
package com.zalmerix.tls.provider.kpg;

import com.zalmerix.ecc.rsa.RSAKeyGen;
import com.zalmerix.ecc.rsa.RSAPrivateKey;
import com.zalmerix.ecc.rsa.RSAPublicKey;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_RSAPublicKey;
import com.zalmerix.tls.provider.spec.RSAParameters;

import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;

public final class ECCpresso_RSA_KPG extends KeyPairGenerator {

  CryptoTransform kpg = new RSAKeyGen();

    public void initialize(RSAParameters spec, SecureRandom random)
            throws InvalidParameterException {
        kpg.init(5,
                new Object[]{new Integer(spec.getModulusBits())}, random);
    }

    public KeyPair genKeyPair() {
        // Index 0 holds the private key and index 1 the public key.
        Object[] tmp = (Object[]) kpg.transformToObject(null, 0, 0, true);
        ECCpresso_RSAPublicKey pub =
                new ECCpresso_RSAPublicKey((RSAPublicKey) tmp[1]);
        // The private wrapper takes the modulus and exponent from the public key just built, so
        // both halves share one modulus.
        ECCpresso_RSAPrivateKey priv =
                new ECCpresso_RSAPrivateKey((RSAPrivateKey) tmp[0],
                        pub.getModulus(),
                        pub.getPublicExponent());
        return new KeyPair(pub, priv);
    }
}
