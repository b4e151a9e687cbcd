/*
 * Signs and verifies data through either a platform java.security.Signature or one of the built-in
 * DSA, RSA and ECDSA signature subclasses. When WeblogicHandler.useJCEProvider() is on,
 * getInstance tries the platform first. It then falls back to built-in classes chosen from the
 * algorithm name. A caller inits for signing or verifying, passes data to update, and ends with
 * sign or verify. Each of these calls forwards to jcaSig, which only the private constructor sets.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.sig.ECCpresso_DSA;
import com.zalmerix.tls.provider.sig.ECCpresso_ECDSASignature;
import com.zalmerix.tls.provider.sig.ECCpresso_RSASignature;
import com.zalmerix.tls.provider.sig.JSAFE_RSASignature;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;

public class Signature {

  /**
   * Platform signature behind the forwarding methods; it is null in built-in subclasses, which
   * clone checks.
   */
  private java.security.Signature jcaSig;
  
  private Signature(java.security.Signature sig) {
    jcaSig = sig;
  }

  protected Signature() {}
  
  /**
   * When the JCE provider is enabled, a supported JCE Signature is used;
   * otherwise the built-in implementations are used.
   */
  public static final Signature getInstance(String algorithm) throws NoSuchAlgorithmException {

    if (WeblogicHandler.useJCEProvider()) {
      try {
        java.security.Signature jcaSig = java.security.Signature.getInstance(algorithm);
        // The throw only jumps into the catch below, so an ECDSA signer from a provider whose name
        // starts with the tested prefix is dropped for the built-in one; both name tests here are
        // case-sensitive.
        if (algorithm.equals("ECDSA") && jcaSig.getProvider().toString().startsWith("IAIK"))
          throw new IllegalArgumentException();

        // A signature that the handler does not support is dropped without a log entry, and the
        // built-in path below is tried.
        if (WeblogicHandler.isSupported(jcaSig)) {
          return new Signature(jcaSig);
        }
      }
      catch (Throwable t) {
        // Any failure in the lookup is logged and swallowed rather than reported to the caller.
        WeblogicHandler.debugEaten(t);
      }
    }

    try { 
      // RawDSA is checked on its own; the other DSA spellings, in any letter case, pick the SHA-1
      // variant.
      if (algorithm.equalsIgnoreCase("RawDSA")) {
        return new ECCpresso_DSA(ECCpresso_DSA.RAW);
      }
      else if (algorithm.equalsIgnoreCase("SHA1withDSA") ||
               algorithm.equalsIgnoreCase("SHA/DSA") ||
               algorithm.equalsIgnoreCase("DSA")) {
        return new ECCpresso_DSA(ECCpresso_DSA.SHA1);
      }
      else if (algorithm.indexOf("RSA") >= 0) {
        try {
          // The JSAFE class gets the full name first, then the ECCpresso class; if both throw,
          // control falls to the final NoSuchAlgorithmException.
          return new JSAFE_RSASignature(algorithm);
        } catch (Throwable t) {
          WeblogicHandler.debugEaten(t);
          try {
            return new ECCpresso_RSASignature(algorithm);
          } catch (Throwable t1) {
          WeblogicHandler.debugEaten(t1);
          }
        }
      }
      else if (algorithm.equalsIgnoreCase("RawECDSA")) {
        // RawECDSA and ECDSA use the same built-in class, differing only in the number passed to
        // its constructor.
        return new ECCpresso_ECDSASignature(1);
      }
      else if (algorithm.equalsIgnoreCase("ECDSA")) {
        return new ECCpresso_ECDSASignature(2);    
      }
    } catch (Throwable t) {
      // Any Throwable from building a built-in signer is logged and turned into the
      // NoSuchAlgorithmException below.
      WeblogicHandler.debugEaten(t);
    }       
    
    throw new NoSuchAlgorithmException(algorithm + " " + Resources.getMessage("89")); 
  }
  
  public void initVerify(PublicKey publicKey) throws InvalidKeyException {
    jcaSig.initVerify(publicKey);
  }
  
  public void initSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
    jcaSig.initSign(privateKey, random);
  }

  public byte[] sign() throws SignatureException {
    return jcaSig.sign();
  }
  
  public boolean verify(byte [] sigBytes) throws SignatureException {
    return jcaSig.verify(sigBytes);
  }
  
  public void update(byte b) throws SignatureException {
    jcaSig.update(b);
  }

  public void update(byte [] b) throws SignatureException {
    jcaSig.update(b);
  }

  public void update(byte[] b, int off, int len) throws SignatureException {
    jcaSig.update(b, off, len);
  }

  public java.lang.String getAlgorithm() {
    return jcaSig.getAlgorithm();
  }

  public void setParameter(java.lang.String param,
				  java.lang.Object value) 
    throws InvalidParameterException {
      // Forwards to the platform's deprecated parameter setter, which may throw for names the
      // provider does not know.
      jcaSig.setParameter(param, value);
  }
  
  public java.lang.Object getParameter(java.lang.String param)
    throws InvalidParameterException {
      return jcaSig.getParameter(param);
  }     

  public Object clone() throws CloneNotSupportedException {
    // Built-in subclasses have no wrapped signature and use Object.clone; otherwise the wrapped
    // signature is cloned with its state.
    if (jcaSig == null) return super.clone();
    return new Signature((java.security.Signature)jcaSig.clone());
  }
}
