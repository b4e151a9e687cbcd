/*
 * Produces elliptic-curve key pairs on the named curve sect163k1. The curve is fetched once from
 * CurveList into a static field that every instance shares. The constructor looks up the "KEYGEN"
 * CryptoTransform from CryptoManager. initialize hands that transform the curve parameters and the
 * random source. genKeyPair runs the transform and wraps the returned key specs as provider public
 * and private key objects, so initialize must be called first.
 */
package com.zalmerix.tls.provider.kpg;

import com.zalmerix.ecc.interfaces.ECKey;
import com.zalmerix.ecc.interfaces.ECParams;
import com.zalmerix.ecc.scheme.CryptoTransform;
import com.zalmerix.ecc.scheme.CurveList;
import com.zalmerix.ecc.spec.ECPrivateKeySpec;
import com.zalmerix.ecc.spec.ECPublicKeySpec;
import com.zalmerix.ecc.system.CryptoManager;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPrivateKey;
import com.zalmerix.tls.provider.spec.ECCpresso_ECPublicKey;

import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;

/**
 * An object that can generate an ECDSA keypair for use
 * in a variety of signature schemes including ECDSA.
 *
 */
public final class ECCpresso_ECDSAKeyPairGenerator extends KeyPairGenerator {

  /**
   * This is initialised once at class load, so all generators use the same curve parameters.
   */
  private static final ECParams params = CurveList.byName("sect163k1");
  CryptoTransform kpg;

  public ECCpresso_ECDSAKeyPairGenerator() {
    kpg = (CryptoTransform)
        CryptoManager.getInstance(CryptoTransform.TYPE, "KEYGEN");
  }

  public void initialize(int keysize, SecureRandom random)
      throws InvalidParameterException {
    kpg.init(5, new Object[]{params}, random);
  }

  public KeyPair genKeyPair() {

    // As the casts below expect, the array holds the private spec at index 0 and the public spec
    // at index 1. Any other element type fails with ClassCastException.
    ECKey[] tmp = (ECKey[]) kpg.transformToObject(null, 0, 0, true);
    ECCpresso_ECPublicKey pub =
        new ECCpresso_ECPublicKey((ECPublicKeySpec) tmp[1]);

    ECCpresso_ECPrivateKey priv =
        new ECCpresso_ECPrivateKey((ECPrivateKeySpec) tmp[0]);

    return new KeyPair(pub, priv);
  }
}
