/*
 * Wraps key-pair generation for DH, RSA and ECDSA behind one type that either forwards to a
 * platform java.security.KeyPairGenerator or is one of the built-in generator subclasses.
 * getInstance picks which one. When WeblogicHandler.useJCEProvider() is on, it first asks the
 * platform and keeps the result only if WeblogicHandler.isSupported approves it. Otherwise it
 * falls back to built-in classes chosen by name. The forwarding methods all use jcaKPG, which only
 * the private constructor sets.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.kpg.ECCpresso_DHKeyPairGenerator;
import com.zalmerix.tls.provider.kpg.ECCpresso_ECDSAKeyPairGenerator;
import com.zalmerix.tls.provider.kpg.ECCpresso_RSA_KPG;
import com.zalmerix.tls.provider.kpg.JSAFE_RSAKeyPairGenerator;
import com.zalmerix.tls.provider.spec.DHParameters;
import com.zalmerix.tls.provider.spec.RSAParameters;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.spec.DHParameterSpec;

public class KeyPairGenerator {

  /**
   * Platform generator that every forwarding method calls; the protected constructor used by
   * subclasses leaves it null.
   */
  java.security.KeyPairGenerator jcaKPG;
 
  protected KeyPairGenerator() {} 

  private KeyPairGenerator(java.security.KeyPairGenerator k) {
    jcaKPG = k;
  }

  public String getAlgorithm() {
    return jcaKPG.getAlgorithm();
  }

  public static KeyPairGenerator getInstance(String algorithm) throws NoSuchAlgorithmException {

    /**
     * When the JCE provider is enabled, a supported JCE KPG is used;
     * otherwise the built-in implementations are used.
     */
    if (WeblogicHandler.useJCEProvider()) {
      try {
        java.security.KeyPairGenerator kpg = java.security.KeyPairGenerator.getInstance(algorithm);
        // The throw only jumps into the catch below, so an ECDSA generator from a provider whose
        // name starts with the tested prefix is dropped and the built-in ECDSA class is used
        // instead; both name tests here are case-sensitive.
        if (algorithm.equals("ECDSA") && kpg.getProvider().toString().startsWith("IAIK"))
          throw new Exception(); // Skip the IAIK ECDSA KPG
        // DH and DiffieHellman, in any letter case, never get a platform generator; the same jump
        // into the catch sends them to the built-in DH class.
        if (algorithm.equalsIgnoreCase("DH") || algorithm.equalsIgnoreCase("DiffieHellman"))
          throw new Exception(); // Always use the built-in DH KPG

        if (WeblogicHandler.isSupported(kpg)) {
          return new KeyPairGenerator(kpg);
        }
      } catch (Throwable t) {
        // Any failure, including an unknown name from the platform lookup, is logged and swallowed
        // so the built-in choices below still run.
        WeblogicHandler.debugEaten(t);
      }
    }

    try {
      // Built-in classes are chosen by case-insensitive name; an unlisted name, or an RSA request
      // where both RSA classes fail, reaches the NoSuchAlgorithmException at the end.
      if (algorithm.equalsIgnoreCase("DH") || algorithm.equalsIgnoreCase("DiffieHellman"))
        return new ECCpresso_DHKeyPairGenerator();
      else if (algorithm.equalsIgnoreCase("RSA") || 
               algorithm.equalsIgnoreCase("RSA_EXPORT")) {
        try {
          // RSA and RSA_EXPORT try the JSAFE-based generator first and fall back to the ECCpresso
          // one on any Throwable.
          return new JSAFE_RSAKeyPairGenerator();
        } catch (Throwable t) {
          WeblogicHandler.debugEaten(t);
          try {
            return new ECCpresso_RSA_KPG();
          } catch (Throwable t1) {
            WeblogicHandler.debugEaten(t1);
          }
        }
      }
      else if (algorithm.equalsIgnoreCase("ECDSA"))
        return new ECCpresso_ECDSAKeyPairGenerator();
    } catch (NoClassDefFoundError e) {
      // ClassNotFoundException is checked, so some constructor in the try declares it; both kinds
      // of missing class end in the NoSuchAlgorithmException below.
      WeblogicHandler.debugEaten(e);
    } catch (ClassNotFoundException e) {
      WeblogicHandler.debugEaten(e);
    }

    throw new NoSuchAlgorithmException(Resources.getMessage("147"));
  }

  public void initialize(DHParameters params,
                         SecureRandom random) throws InvalidParameterException {

    try {
      // Only p and g go into the spec; an InvalidAlgorithmParameterException from the platform is
      // rethrown as the unchecked InvalidParameterException with the same message.
      DHParameterSpec spec = new DHParameterSpec(params.getP(), params.getG());
      jcaKPG.initialize(spec, random);
    } catch (InvalidAlgorithmParameterException e) {
      WeblogicHandler.debugEaten(e);
      throw new InvalidParameterException(e.getMessage());
    }
  }

  public void initialize(RSAParameters params,
			 SecureRandom random)
    throws InvalidParameterException {

    // Only the modulus size in bits is taken from the parameters, and the random source is passed
    // on as given.
    jcaKPG.initialize(params.getModulusBits(), random);
  }

  public void initialize(int keysize,
                         SecureRandom random) {

    jcaKPG.initialize(keysize, random);
  }

  public KeyPair genKeyPair() {
    return jcaKPG.genKeyPair();
  }
}
