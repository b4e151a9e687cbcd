/*
 * Produces RSA key pairs through the JSAFE library's "RSA" key pair object with the "Java"
 * implementation. initialize obtains that object afresh, prepares it with the modulus size, public
 * exponent and random source from the caller, and keeps the random source. genKeyPair then
 * generates the keys and wraps both in provider key types. Errors in initialize are logged through
 * WeblogicHandler.debugEaten and rethrown as InvalidParameterException. A
 * JSAFE_InvalidUseException in genKeyPair is logged and makes it return null.
 */
package com.zalmerix.tls.provider.kpg;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.provider.KeyPairGenerator;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPrivateKey;
import com.zalmerix.tls.provider.spec.JSAFE_RSAPublicKey;
import com.zalmerix.tls.provider.spec.RSAParameters;
import com.rsa.jsafe.JSAFE_InvalidParameterException;
import com.rsa.jsafe.JSAFE_InvalidUseException;
import com.rsa.jsafe.JSAFE_KeyPair;
import com.rsa.jsafe.JSAFE_UnimplementedException;

import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;

public final class JSAFE_RSAKeyPairGenerator extends KeyPairGenerator {

  private int modulusBits = 512;
  private int publicExponent = 65537;
  private JSAFE_KeyPair kp;
  private SecureRandom random;



  public void JSAFE_RSAKeyPairGenerator() {
    try {
      kp =  JSAFE_KeyPair.getInstance("RSA", "Java");
    } catch (JSAFE_UnimplementedException e) {
	WeblogicHandler.debugEaten(e);
    } catch (JSAFE_InvalidParameterException e) {
	WeblogicHandler.debugEaten(e);
    }
  }

    public void initialize(RSAParameters spec, SecureRandom random)
            throws InvalidParameterException {

        try {
            kp =	JSAFE_KeyPair.getInstance("RSA", "Java");
            // The int array holds the modulus bits first and the public exponent second, for
            // example {1024, 65537}.
            kp.generateInit(null,
                    new int[]{spec.getModulusBits(), spec.getPublicExponent()},
                    random);
            this.random = random;
        } catch (Exception  e) {
            WeblogicHandler.debugEaten(e);
            // Only the caught exception's message is carried over; it is not attached as the
            // cause.
            throw new InvalidParameterException(e.getMessage());
        }
    }

  public KeyPair genKeyPair() {
    try {
	kp.generate();
	JSAFE_RSAPublicKey	kub = new JSAFE_RSAPublicKey(kp.getPublicKey());
	JSAFE_RSAPrivateKey    kvb = new JSAFE_RSAPrivateKey(kp.getPrivateKey());
      return new KeyPair(kub, kvb);
    } catch (JSAFE_InvalidUseException e) {
	WeblogicHandler.debugEaten(e);
    }
    // This line is reached only after generation or key retrieval threw JSAFE_InvalidUseException,
    // so callers must handle a null pair.
    return null;
  }
}
