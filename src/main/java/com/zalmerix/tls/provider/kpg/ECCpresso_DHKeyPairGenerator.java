/*
 * Produces Diffie-Hellman key pairs through a CryptoTransform that CryptoManager returns for the
 * name "DHKEYGEN". initialize must run before genKeyPair. It stores the group values g and p and
 * passes them to the transform as byte arrays along with the random source. genKeyPair then runs
 * the transform once and wraps its two outputs as a private and a public key, each carrying the
 * stored p and g.
 */
package com.zalmerix.tls.provider.kpg;

import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.DHParameters;
import com.zalmerix.tls.provider.spec.DHPrivateKey;
import com.zalmerix.tls.provider.spec.DHPublicKey;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.SecureRandom;

public final class ECCpresso_DHKeyPairGenerator extends KeyPairGenerator {
    CryptoTransform kpg;
    BigInteger g;
    BigInteger p;

    public ECCpresso_DHKeyPairGenerator() throws ClassNotFoundException {
        kpg = (CryptoTransform)
                CryptoManager.getInstance(CryptoTransform.TYPE, "DHKEYGEN");
    }

    public void initialize(DHParameters spec, SecureRandom random) {
        g = spec.getG();
        p = spec.getP();
        // toByteArray gives two's-complement bytes, so a value with its top bit set gets a leading
        // zero byte. For example, 255 becomes {0x00, 0xFF}.
        byte[] gb = g.toByteArray();
        byte[] pb = p.toByteArray();
        kpg.init(5, new Object[]{pb, pb, gb},
                random);
    }

    public KeyPair genKeyPair() {
        Object[] tmp = (Object[]) kpg.transformToObject(null, 0, 0, true);
        // Signum 1 reads the bytes as unsigned, so {0x80} gives 128 rather than -128.
        BigInteger x = new BigInteger( 1, (byte[]) tmp[0]);
        BigInteger y = new BigInteger(1, (byte[]) tmp[1]);
        DHPrivateKey priv = new DHPrivateKey(x, p, g);
        DHPublicKey pub = new DHPublicKey(y, p, g);
        return new KeyPair(pub, priv);
    }
}
