package com.zalmerix.tls;

import com.zalmerix.io.InputSSLIO;
import com.zalmerix.io.InputSSLIOStream;
import com.zalmerix.io.OutputSSLIO;
import com.zalmerix.io.OutputSSLIOStream;
import com.zalmerix.net.ssl.TrustManager;
import com.zalmerix.tls.ciphersuite.SecurityParameters;
import com.zalmerix.tls.interfaceimpl.TLSSystem;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * TLSContext is a container that provides access to the
 * TLS system.  It encapsulates information required to establish
 * a TLS connection, such as enabled cipher suites, certificates
 * and private keys, and creates TLSConnections.
 *
 * <p>The following code shows how to use the TLSConnection interface:
 * <pre>
 * SecureRandom r; //a Random Number Generator
 * TLSContext context = new TLSContext();
 * context.setRNG(r);
 * TLSConnection conn = 
 *    context.getClientConnection(in,out,null);
 * conn.startHandshake();
 * OutputStream os = conn.getOutputStream();
 * os.write(...);
 * </pre>
 *
 * @see com.zalmerix.tls.TLSConnection
 * @see com.zalmerix.tls.TLSSession
 * @see com.zalmerix.tls.TLSUtils
 *
 * @ExcludeClass
 */
public final class TLSContext {

	/**
	 * Each context owns one TLSSystem holding its settings, key material and cipher suite support.
	 * Several methods below call static TLSSystem methods instead, and those are not tied to this
	 * instance.
	 */
	protected TLSSystem system;

	public TLSContext() {
		system = new TLSSystem();
	}	
	
	/**
	 * Checking is left to TLSSystem; an unusable protocol name surfaces as
	 * IllegalArgumentException.
	 */
	public void setHelloProtocol(String helloProtocol) throws IllegalArgumentException {
	    system.setHelloProtocol(helloProtocol);
        
	}
	
	public void setTrustManager(TrustManager trustmanager) {
	    system.getCertificateSupport().setTrustManager(trustmanager);
	}
	   
	/**
	 *
	 * @ExcludeMethod
	 */
	public void setTrustManager(TrustManager trustmanager, Object ref) {
	    // Both values go to the same certificate support object: first the trust manager, then the
	    // callback reference.
	    system.getCertificateSupport().setTrustManager(trustmanager);
	    system.getCertificateSupport().setCertificateCallbackRef(ref);
	}
	    
    /**
     *
     * @ExcludeMethod
     */
	public void disableDefaultTrustedCertificates() {	    
	    system.getCertificateSupport().disableDefaultTrustedCertificates();
	}

	/**
	 * Adds an RSA export key pair and refreshes the supported cipher suites.
	 *
	 * @ExcludeMethod

	 */
	public void addRSAExportKey(KeyPair kp) throws InvalidKeyException, NoSuchAlgorithmException {
	    // Key material decides which cipher suites can be served, so support is rebuilt right
	    // after the key is added. Rebuilding first would miss the new key.
	    system.getCertificateSupport().addRSAExportKey(kp);
	    system.resetCipherSuiteSupport();
	}

	/**
	 *
	 * @ExcludeMethod
	 */
	public KeyPair generateRSAExportKey(int keysize, SecureRandom random) throws NoSuchAlgorithmException {
	    // Only creates the pair; nothing is installed until it is passed to addRSAExportKey.
	    return system.getCertificateSupport().generateRSAExportKey(keysize,random);
	}

	/**
	 * Specifies an authentication chain to be used for connection establishment.
	 *
	 * @param chain The authentication chain.
	 * @param key The encoded private key for the peer cert.
	 * @see com.zalmerix.security.pkcs.pkcs1.PrivateKey
	 * @ExcludeMethod
	 */
	public void addAuthChain(X509Certificate[] chain, byte [] key) {
	    // Same add-then-rebuild order as addRSAExportKey.
	    system.getCertificateSupport().addAuthChain(chain, key);
	    system.resetCipherSuiteSupport();
	}

	/**
	 * Specifies an authentication chain to be used for connection establishment.
	 *
	 * @param chain The authentication chain.
	 * @param key The private key for the peer cert.
	 * @see java.security.PrivateKey
	 */
	public void addAuthChain(X509Certificate[] chain, PrivateKey key) {
	    system.getCertificateSupport().addAuthChain(chain,key);
	    system.resetCipherSuiteSupport();
	}

	/*
	 * Removes the authentication chain of the given certificate
	 * and refreshes the supported cipher suites.
	 */
	public void removeAuthChain(X509Certificate x509certificate) {
	    // Removing a chain can drop suites that needed its key, so support is rebuilt afterwards.
	    system.getCertificateSupport().removeAuthChain(x509certificate);
	    system.resetCipherSuiteSupport();
	}
	
	/**
	 * Adds a certificate to the list of trusted certificates.
	 *
	 * @param cert The trusted certificate.
	 * @see java.security.cert.X509Certificate
	 */
	public void addTrustedCertificate(X509Certificate cert)
	throws CertificateException {
	    // Unlike the auth chain methods, no cipher suite rebuild follows here.
	    system.getCertificateSupport().addTrustedCertificate(cert);
	}

	/**
	 * Loads key material from the input stream and installs a chain
	 * of certificates and a private key for use when acting
	 * as a client or server and performing authentication.
	 *
	 * @param in The stream containing key material.
	 * @param password The password to unlock the stream.
	 * @exception KeyManagementException If there is a problem related
	 * to key management.
	 */
	public void loadLocalIdentity(InputStream in, char[] password)
	throws KeyManagementException {
	    // A loaded identity installs a chain and key, so suites are rebuilt as for addAuthChain.
	    system.getCertificateSupport().loadLocalIdentity(in,password);
	    system.resetCipherSuiteSupport();
	}
	
	/**
	 * Loads trusted certificates from the input stream.
	 *
	 * @param in The stream containing trusted certificates
	 * @exception KeyManagementException If there is a problem related
	 * to key management.
	 */
	  public void loadTrustedCertificates(InputStream in)
	throws KeyManagementException {
	    // As with addTrustedCertificate, no rebuild follows.
	    system.getCertificateSupport().loadTrustedCertificates(in);
	}

	/**
	 * Sets the random number generator (RNG) to be
	 * used by the TLS system.
	 *
	 * @param rng The random number generator to be used.
	 */
	public void setRNG(SecureRandom rng) {
	    // A static call on TLSSystem, not on this context's system, so the generator is not held
	    // per context.
	    TLSSystem.setRandomNumberGenerator(rng);
	}

	/** 
	 * Sets the implementation of the TLSSessionDB interface,
	 * used to store TLSSessions for reuse in a later handshake.
	 *
	 * @param sessionDB The TLSSessionDB implementation.
	 */
	public void setSessionDB(TLSSessionDB sessionDB) {
	    system.setSessionDB(sessionDB);
	}
	
	/** 
	 * Sets whether only exported ciphersuites should be enabled.
	 *
	 * @param b The boolean value for export ciphersuites.
	 */
	public void setIsExportedLimited(boolean b) {
	    system.setIsExportedLimited(b);
	}
	
	/** 
	 * Sets whether only strong ciphersuites should be enabled.
	 *
	 * @param b The boolean value for strong ciphersuites.
	 */
	public void setIsStrongCipherSuiteLimited(boolean b) {
	    system.setIsStrongCipherSuiteLimited(b);
	}
	
	/**
	 *
	 * @ExcludeMethod
	 */
	public void setServerGatedCryptoEnabled(boolean b) {
	    system.setServerGatedCryptoEnabled(b);
	}

    /**
     *  Protocol used to construct the Hello messages.
     *
     * @return the hello protocol string. 
     */
	public String getHelloProtocol() {
	    return system.getHelloProtocol();
	}

    /**
     *
     * @ExcludeMethod
     */
    
	public X509Certificate[] getAuthChain(String type,  int rsaflag) {
	    return system.getCertificateSupport().getAuthChain(type, rsaflag);
	}
    
	/**
	 * Sets the system flag controlling whether certificates without the CA
	 * basic constraint are accepted for certifying other certs.
	 *
	 * @param on The new value for this system flag
	 */
	public void setX509BasicConstraintBug(boolean on) {
	    // A static flag like the generator, shared rather than per context.
	    TLSSystem.setX509BasicConstraintBug(on);
	}

	public boolean getX509BasicConstraintBug() {
	    return TLSSystem.getX509BasicConstraintBug();
	}

	/**
	 * Returns the cipher suites currently supported.  These cipher suites
	 * may not be enabled; see the <code>setEnabledCipherSuites</code>
	 * and <code>getEnabledCipherSuites</code> methods of {@link #setEnabledCipherSuites TLSContext}.
	 *
	 * @return The cipher suites that are supported.
	  * @ExcludeMethod
	 */
	public String[] getSupportedCipherSuites() {
	    // Read through a static call, not from this context's system. These are the names
	    // setEnabledCipherSuites expects.
	    return TLSSystem.getSupportedCipherSuites();
	}
   
	/**
	 * Controls which particular cipher suites are enabled
	 * for use on subsequent handshakes.  The cipher suites must have the
	 * same names as those returned by <code>getSupportedCipherSuites</code>.
	 *
	 * @param suites The names of all the cipher suites to enable.
	 * @see #getSupportedCipherSuites
	 */
	public void setEnabledCipherSuites(String [] suites)  {
	    system.setEnabledCipherSuites(suites);
	}

	/**
	 * Returns the names of the cipher suites enabled for use
	 * on a TLSConnection.
	 *
	 * @return The cipher suite names.
	 */
	public String[] getEnabledCipherSuites() {
	    // Returns the authenticated enabled list, not the array given to setEnabledCipherSuites,
	    // so the two may differ.
	    return system.getAuthenticatedEnabledCipherSuites();
	}

	/**
	 * Returns a client TLSConnection over the given streams.
	 *
	 * @param in The InputStream to read bytes from.
	 * @param out The OutputStream to write bytes to.
	 * @param ref The Object to use as the connection context
	 * @return A TLSConnection using the provided input and output streams.
	 */
	public TLSConnection getClientConnection(InputStream in, OutputStream out, Serializable ref)  {

	    // Wraps plain streams in SSLIO adapters and delegates to the SSLIO overload;
	    // getServerConnection does the same.
	    return getClientConnection(new InputSSLIOStream(in), new OutputSSLIOStream(out),ref);
	}
   	
	/**
	 * Returns a client TLSConnection over the given SSLIO objects.
	 *
	 * @param ref The Object to use as the connection context
	 * @return A TLSConnection using the provided input and output.
	 */
    public TLSConnection getClientConnection(InputSSLIO in, OutputSSLIO out, Serializable ref) {
        return system.createClient(in,out,ref);
    }
        
	/**
	 * Returns a TLSConnection instance that servers can use to process
	 * SSL/TLS connections.
	 * 
	 * @param in The InputStream to read bytes from.
	 * @param out The OutputStream to write bytes to.
	 * @param ref The Object to use as the connection context
	 * @return A TLSConnection using the provided input and output streams.
	 */
	public TLSConnection getServerConnection(InputStream in, OutputStream out, Serializable ref)  {

	    return getServerConnection(new InputSSLIOStream(in), new OutputSSLIOStream(out),ref);
	}
	/**
	 *
	 * @ExcludeMethod
	 */
	public TLSConnection getServerConnection(InputSSLIO in, OutputSSLIO out, Serializable ref) {

	    return system.createServer(in,out,ref);
	}

        /**
         * Returns the results of the TLS Pseudorandom function.
	 * @param secret The array of bytes to use as the secret in the PRF
	 * @param type The label that identifies the type of data in the seed
	 * @param seed Bytes use in conjunction with type to generate the result
	 * @param rlen The number of pseudorandom bytes in the result.
         * @exception NoSuchAlgorithmException If the HMAC protocol to be used
         * cannot be created.
         */
	public static byte[] PRF(byte[] secret, byte[] type, byte[] seed, int rlen) throws NoSuchAlgorithmException {
	    // Static and independent of any context; the secret, label and seed go straight to
	    // SecurityParameters.TLS_PRF.
	    return SecurityParameters.TLS_PRF(secret, type, seed, rlen);
	}

	/**
	 * Sets the maximum length of outgoing bytes that will be processed in a
	 * single SSL/TLS record.
	 *
	 * @param fraglen The new fragment length.
	 */
	public void setWriteFragmentLength(int fraglen) {
	    system.setWriteFragmentLength(fraglen);
	}

    /**
	 * Sets the maximum length of an incoming handshake message.
	 *
	 * @param maxSize The maximum handshake message length.
	 */
    public static synchronized void setMaxHandshakeMessageLength(int maxSize) throws IllegalArgumentException {
        // Static synchronized methods lock TLSContext.class, so this and the getter never
        // interleave. The other static setters here take no lock.
        TLSSystem.setMaxHandshakeMessageLength(maxSize);
    }

    /**
	 * Returns the maximum length of an incoming handshake message.
	 *
	 * @ExcludeMethod 
	 */
    public static synchronized int getMaxHandshakeMessageLength() {
        return TLSSystem.getMaxHandshakeMessageLength();
    }

    /**
      * Installs the default trusted certificates.
      */
    public void installMobileTrustCertificates() {
        // Counterpart of disableDefaultTrustedCertificates; it installs the certificate support's
        // default trusted set.
        system.getCertificateSupport().installDefaultTrustedCertificates();
     }
     
     /**
      * This method controls accepting an empty list certificate request message.
      * 
      * @param acceptEmptyCertRequest - new value for acceptEmptyCertRequest flag
      */
    public void setAcceptEmptyCertRequest(boolean acceptEmptyCertRequest) {
        // Static, like setRNG, so it is not held per context.
        TLSSystem.setAcceptEmptyCertRequest(acceptEmptyCertRequest);
    }
    /**
      * This method returns current value for acceptEmptyCertRequest
      * flag.
      * 
      * @return acceptEmptyCertRequest - current value for acceptEmptyCertRequest flag
      * @ExcludeMethod 
      */
    public boolean getAcceptEmptyCertRequest() {
        return TLSSystem.getAcceptEmptyCertRequest();
    }
    
    /**
      * This method controls sending an empty list certificate request message.
      * 
      * @param sendEmptyCertRequest - new value for sendEmptyCertRequest flag
      */
    public void setSendEmptyCertRequest(boolean sendEmptyCertRequest) {
        // Static, like setRNG, so it is not held per context.
        TLSSystem.setSendEmptyCertRequest(sendEmptyCertRequest);
    }
    /**
      * This method returns current value for sendEmptyCertRequest
      * flag.
      * 
      * @return sendEmptyCertRequest - current value for sendEmptyCertRequest flag
      * @ExcludeMethod 
      */
    public boolean getSendEmptyCertRequest() {
        return TLSSystem.getSendEmptyCertRequest();
    }
}
