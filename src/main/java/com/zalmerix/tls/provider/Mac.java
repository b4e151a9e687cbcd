/*
 * Computes message authentication codes through either a platform javax.crypto.Mac or one of the
 * built-in MAC subclasses: HMAC, SSL3 and SSL2 record MACs, and a null MAC. getInstance returns
 * NullMac before anything else. Next, when WeblogicHandler.useJCEProvider() is on, it tries a
 * platform Mac that WeblogicHandler.isSupported approves. Otherwise it builds a built-in class
 * around this package's MessageDigest. Callers init with a key, pass data to update and finish
 * with doFinal. Each of these calls forwards to jceMac, which only the private constructor sets.
 */
package com.zalmerix.tls.provider;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.provider.mac.HMAC;
import com.zalmerix.tls.provider.mac.NullMac;
import com.zalmerix.tls.provider.mac.SSL2RecordMac;
import com.zalmerix.tls.provider.mac.SSL3RecordMac;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.spec.SecretKeySpec;

public class Mac implements Cloneable {

  /**
   * Platform Mac behind the forwarding methods; it is null for built-in subclasses, which is why
   * getProvider checks it.
   */
  private javax.crypto.Mac jceMac;

  public Provider getProvider() {
    if (jceMac == null) {
      return null;
    }
    return jceMac.getProvider();
  }

  private Mac(javax.crypto.Mac mac) {
    this.jceMac = mac;
  }

  protected Mac() {}

  public java.lang.String getAlgorithm() {
    return jceMac.getAlgorithm();
  }

  /**
   * When the JCE provider is enabled, a supported JCE Mac is used;
   * otherwise the built-in implementations are used.
   */
  public static final Mac getInstance(String algorithm) throws NoSuchAlgorithmException {

    // The null MAC is checked before any provider lookup, so the platform never serves it.
    if (algorithm.equalsIgnoreCase("NullMac")) 
      return new NullMac();

    if (WeblogicHandler.useJCEProvider()) {
      try {
        javax.crypto.Mac jceMac = javax.crypto.Mac.getInstance(algorithm);
        // A platform Mac that the handler does not support is logged and dropped, and control
        // falls through to the built-in choices.
        if (WeblogicHandler.isSupported(jceMac)) {
          if (WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
            WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO, "Using JCE Mac: " +jceMac.getProvider() + " for algorithm " +algorithm, null);
          }
          return new Mac(jceMac);
        }
        if (WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
          WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO, "Ignoring not supported JCE Mac: " +jceMac.getProvider() + " for algorithm " +algorithm, null);
        }
      } catch (Error e) {
        // Errors and exceptions from the lookup are both logged and swallowed so that the built-in
        // path still runs.
        WeblogicHandler.debugEaten(e);
      } catch (Exception e) {
        WeblogicHandler.debugEaten(e);
      }
    }
    if (WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
      WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO, "Will use default Mac for algorithm " + algorithm, null);
    }
    try {
      if (algorithm.equalsIgnoreCase("NullMac"))
        return new NullMac();
      else if (algorithm.equalsIgnoreCase("HmacMD5") ||
               algorithm.equalsIgnoreCase("MD5")) {
        // The digest comes from this package's MessageDigest.getInstance, so it too may be a
        // platform or built-in implementation.
        MessageDigest md = MessageDigest.getInstance("MD5");
        return new HMAC(md, 64);
      }
      else if (algorithm.equalsIgnoreCase("HmacSHA1") ||
               algorithm.equalsIgnoreCase("SHA")) {
        // The name SHA is accepted by this package's MessageDigest, which maps it to SHA-1 in its
        // built-in path.
        MessageDigest md = MessageDigest.getInstance("SHA");
        return new HMAC(md, 64);
      }
      
      // SSL3 record MACs
      else if (algorithm.equalsIgnoreCase("SSL3MAC_SHA")) {
        // The SSL3 and SSL2 record MACs each wrap a fresh digest of the named hash; names are
        // matched case-insensitively.
        MessageDigest md = MessageDigest.getInstance("SHA");
        return new SSL3RecordMac(md);
      }
      else if (algorithm.equalsIgnoreCase("SSL3MAC_MD5")) {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return new SSL3RecordMac(md);
      }
      
      // SSL2 record MACs
      else if (algorithm.equalsIgnoreCase("SSL2MAC_SHA")) {
        MessageDigest md = MessageDigest.getInstance("SHA");
        return new SSL2RecordMac(md);
      }
      else if (algorithm.equalsIgnoreCase("SSL2MAC_MD5")) {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return new SSL2RecordMac(md);
      }
    } catch (Throwable t) {
      // Any failure while building a built-in MAC, such as a digest lookup that throws, ends in
      // the NoSuchAlgorithmException below, which carries no message.
      WeblogicHandler.debugEaten(t);
    }

    throw new NoSuchAlgorithmException();
  }

  public int getMacLength() {
    return jceMac.getMacLength();
  }
    
  public void init(Key key) throws InvalidKeyException {
    SecretKeySpec spec;
    // The key spec takes this wrapper's algorithm name, not the key's, and the encoded bytes are
    // copied before use.
    String alg = getAlgorithm(); 
    byte [] keyBytes = key.getEncoded();
    keyBytes = keyBytes.clone();
    // SecretKeySpec rejects an empty key array with IllegalArgumentException, so a zero-length key
    // reaches the platform Mac through ZeroKeySpec instead.
    if (keyBytes.length == 0) {
      jceMac.init(new ZeroKeySpec(alg));
      return;
    }
    spec = new SecretKeySpec(keyBytes, alg);
    jceMac.init(spec);
  }

  public void update(byte input) throws IllegalStateException {
    jceMac.update(input);
  }

  public void update(byte[] input) throws IllegalStateException {
    jceMac.update(input);
  }

  public void update(byte[] input, int offset, int len) throws IllegalStateException {
    jceMac.update(input, offset, len);
  }

  public byte[] doFinal() throws IllegalStateException {
    return jceMac.doFinal();
  }

  public byte[] doFinal(byte input[]) throws IllegalStateException {
    // Same as calling update and then doFinal, so any data passed earlier is included in the
    // result.
    update(input);
    return doFinal();
  }

  public void reset() {
    jceMac.reset();
  }

  public Object clone() throws CloneNotSupportedException {
    // The copy wraps a clone of the platform Mac, so it keeps the same key and the data passed so
    // far but is updated on its own afterwards.
    return new Mac((javax.crypto.Mac)jceMac.clone());
  }

  /**
   * A helper class to pass zero length keys to the jce provider
   */
  class ZeroKeySpec implements Key {

    /**
     * Algorithm name reported to the platform Mac; getEncoded returns the empty array held in
     * bytes.
     */
    String alg;
    byte[] bytes = new byte[0];

    public ZeroKeySpec(String alg) {
      this.alg = alg;
    }
    public byte[] getEncoded() {
      return bytes;
    }

    public String getAlgorithm() {
      return alg;
    }

    public String getFormat() {
      // RAW is the format name for plain, unencoded key bytes.
      return new String("RAW");
    }
  }
}
