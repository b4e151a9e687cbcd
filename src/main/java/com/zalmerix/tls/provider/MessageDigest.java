/*
 * Hashes data through either a platform java.security.MessageDigest or one of the built-in MD5,
 * SHA-1 and MD2 subclasses. When WeblogicHandler.useJCEProvider() is on, getInstance tries the
 * platform first and keeps the result only if WeblogicHandler.isSupported approves it. Otherwise
 * it chooses a built-in class by name. The instance methods forward to jsecMD, which only the
 * private constructor sets.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.provider.md.ECCpresso_MD2;
import com.zalmerix.tls.provider.md.ECCpresso_MD5;
import com.zalmerix.tls.provider.md.ECCpresso_SHA1;

import java.security.NoSuchAlgorithmException;

public class MessageDigest {

  private java.security.MessageDigest jsecMD = null;

  // called by getInstance when using a JCE provider
  private MessageDigest(java.security.MessageDigest md) {
    jsecMD = md;
  }

  protected MessageDigest() {}

  public static MessageDigest getInstance(String algorithm) throws NoSuchAlgorithmException {

    /**
     * When the JCE provider is enabled, a supported JCE MD is used;
     * otherwise the built-in implementations are used.
     */

    if (WeblogicHandler.useJCEProvider()) {
      try {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance(algorithm);
      
        if (WeblogicHandler.isSupported(md)) {
          return new MessageDigest(md);
        }
      } catch (NoSuchAlgorithmException nsae) {
        // Only an unknown algorithm is swallowed here; other throwables from the lookup or the
        // support check reach the caller.
        WeblogicHandler.debugEaten(nsae);
      }  
    }
    try {
      // Built-in names are matched case-insensitively; SHA, SHA1 and SHA-1 all give the same SHA-1
      // class.
      if (algorithm.equalsIgnoreCase("MD5"))
        return new ECCpresso_MD5();
      else if (algorithm.equalsIgnoreCase("SHA") ||
               algorithm.equalsIgnoreCase("SHA1") ||
               algorithm.equalsIgnoreCase("SHA-1"))
        return new ECCpresso_SHA1();
      else if (algorithm.equalsIgnoreCase("MD2"))
	return new ECCpresso_MD2();
    } catch (NoClassDefFoundError e) {
      // A missing built-in class is logged and then reported as NoSuchAlgorithmException below.
      WeblogicHandler.debugEaten(e);
    }
    
    throw new NoSuchAlgorithmException(algorithm + " " + Resources.getMessage("84")); 
  }

  public void update(byte b) {
    jsecMD.update(b);
  }

  public void update(byte[] b) {
    jsecMD.update(b);
  }

  public void update(byte[] b, int off, int len) {
    jsecMD.update(b, off, len);
  }

  public byte[] digest() {
    return jsecMD.digest(); 
  }

  public byte[] digest(byte[] b) {
    // Adds b to any data already passed in, then finishes the hash.
    update(b);
    return digest();
  } 

  public String toString() {
    return jsecMD.toString();
  } 
    
  public static final boolean isEqual(byte[] digestA, byte[] digestB) {
    return java.security.MessageDigest.isEqual(digestA, digestB);
  } 

  public void reset() {
    jsecMD.reset();
  } 

  public String getAlgorithm() {
    return jsecMD.getAlgorithm();
  } 
    
  public int getDigestLength() {
    // Returns 16 bytes for MD5 and 20 for SHA; the name test is exact and case-sensitive, and any
    // other name returns 0.
    if (jsecMD.getAlgorithm().equals("MD5"))
      return 16;

    else if (jsecMD.getAlgorithm().equals("SHA"))
      return 20;
    else
      return 0;
  }

  public Object clone() throws java.lang.CloneNotSupportedException {
    // Built-in subclasses have no wrapped digest and use Object.clone; otherwise the wrapped
    // digest is cloned together with its current state.
    if (jsecMD == null) return super.clone();
    return new MessageDigest((java.security.MessageDigest)jsecMD.clone());
  }

}
