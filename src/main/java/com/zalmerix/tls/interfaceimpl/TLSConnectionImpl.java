/*
 * Holds the state of one SSL/TLS connection endpoint. It builds the alert, handshake, write and
 * read handlers around the given input and output, and hands itself to each of them so they can
 * call back into its session, protocol version, cipher-suite lists and flags. Cipher suites the
 * caller enables are filtered against the local certificate chains into an authenticated list, and
 * that list is offered unless this is a client that does not need client authentication. The
 * handshake is started lazily by completeHandshake, and listeners are notified when it is marked
 * complete. Alerts sent or received are turned into SSLException subclasses through fireException,
 * and close sends close_notify and optionally waits for the peer's.
 */
package com.zalmerix.tls.interfaceimpl;

import com.bea.sslplus.TwoWaySSLHandshakeStageSocketException;
import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.io.InputSSLIO;
import com.zalmerix.io.InputSSLIOStream;
import com.zalmerix.io.InputSSLIOStreamWrapper;
import com.zalmerix.io.OutputSSLIO;
import com.zalmerix.io.OutputSSLIOStream;
import com.zalmerix.io.OutputSSLIOStreamWrapper;
import com.zalmerix.locale.Resources;
import com.zalmerix.security.cert.internal.x509.ServerGatedCryptoCert;
import com.zalmerix.tls.TLSConnection;
import com.zalmerix.tls.TLSSession;
import com.zalmerix.tls.TLSSessionDB;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.ciphersuite.CryptoNames;
import com.zalmerix.tls.ciphersuite.SecurityParameters;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.event.TLSHandshakeCompletedEvent;
import com.zalmerix.tls.event.TLSHandshakeCompletedListener;
import com.zalmerix.tls.record.ReadHandler;
import com.zalmerix.tls.record.WriteHandler;
import com.zalmerix.tls.record.alert.Alert;
import com.zalmerix.tls.record.alert.AlertHandler;
import com.zalmerix.tls.record.handshake.HandshakeHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.net.SocketException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Enumeration;
import java.util.Vector;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import weblogic.security.utils.SSLIOContext;

/**
* TLSConnectionImpl implements the TLSConnection interface.
*
**/
public final class TLSConnectionImpl implements TLSConnection, CryptoNames
{
    
    //use this to get details of SSLEvent failure
    public String getFailureDetails() 
    {
        
        // The details live in the session's value map, not in this object. A client that reuses a
        // cached session therefore sees details left there by an earlier connection on the same
        // session.
        return (String)session.getValue("weblogic.security.ssl.failureDetails");
        
    }
    
    
    //use this to set details of SSLEvent failure
    public void setFailureDetails(final String details) 
    {
        // Overwrites any earlier details in the session. fireException prefers this text over the
        // alert event's own text when it builds the exception message.
        session.putValue("weblogic.security.ssl.failureDetails", details);
    }
        

    /**
     * Returns false whenever no I/O context was registered, which is the case for objects built
     * with the stream-less constructor.
     */
    public boolean notCompleteSSLRecord()
    {
        // true when the muxer is active but does not yet hold a
        // complete SSL record.
        if ( (sslIOCtx != null)
            && sslIOCtx.isMuxerActivated() && !sslIOCtx.hasSSLRecord() )
            return true;
        return false;
    }

    /**
     * Null when this connection was built without a socket-registered context.
     */
    public InputStream getMuxerInputStream() {
        return sslIOCtx == null ? null : sslIOCtx.getMuxerIS();
    }
    
    public SSLSocket getSSLSocket() {
        return sslIOCtx == null ? null : sslIOCtx.getSSLSocket();
    }
    /**
     * Plain flag with no effect inside this class; it is only stored and returned for callers.
     */
    private boolean versionChecked = false;

    public void setVersionCheck(boolean value) { versionChecked = value; }

    public boolean getVersionCheck() { return versionChecked; }      

    /** Constructor */
    public TLSConnectionImpl(SSLSocket sock,
				InputStream inputStream, OutputStream outputStream,
				Serializable peerID,
				TLSSessionDB sessionDB,
				ProtocolVersion  protocolVersionInput,
				Vector enabledCipherSuitesInput,
				Vector authenticatedCipherSuitesInput,
				CertificateSupport certSupport,
				boolean client, boolean exportLimited, 
				boolean srvGatedCryptoOn) throws IOException {
        // The delegated constructor builds all handlers and the session first. The context is
        // registered only afterwards, so during handler setup sslIOCtx is still null.
        this(new InputSSLIOStream(inputStream), 
	     new OutputSSLIOStream(outputStream),
	     peerID, sessionDB,
	     protocolVersionInput,
	     enabledCipherSuitesInput, 
	     authenticatedCipherSuitesInput, 
	     certSupport, client,
	     exportLimited, srvGatedCryptoOn);

	// Registration is undone in close(); drop() does not remove it.
	sslIOCtx = WeblogicHandler.addSSLIOContext(inputStream, outputStream, sock);
    }

    public TLSConnectionImpl(
			      SSLSocket sock,
			      InputSSLIO inputSSLIO, 
			      OutputSSLIO outputSSLIO, 
			      Serializable peerID,
			      TLSSessionDB sessionDB,
			      ProtocolVersion protocolVersionInput,
			      Vector enabledCipherSuitesInput,
			      Vector authenticatedCipherSuitesInput,
			      CertificateSupport certSupport,
			      boolean client, boolean exportLimited, 
			      boolean srvGatedCryptoOn) throws IOException {
        this(inputSSLIO, outputSSLIO, peerID, sessionDB, protocolVersionInput,
             enabledCipherSuitesInput, authenticatedCipherSuitesInput, 
             certSupport, client, exportLimited, srvGatedCryptoOn);
	// Same ordering as the stream constructor: the context is registered after the delegated
	// constructor has finished.
	sslIOCtx = WeblogicHandler.addSSLIOContext(inputSSLIO, outputSSLIO, sock);
    }
    
    /**
     * Creates no I/O context, so sslIOCtx stays null and the muxer and socket getters return null.
     */
    public TLSConnectionImpl(InputSSLIO SSLIO, OutputSSLIO outputSSLIO,
                             Serializable peerID,
                             TLSSessionDB sessionDB,
                             ProtocolVersion protocolVersionInput,
                             Vector enabledCipherSuitesInput,
                             Vector authenticatedCipherSuitesInput,
                             CertificateSupport certSupport,
                             boolean client, boolean exportLimited, 
							 boolean srvGatedCryptoOn) {
        this.protocolVersion = protocolVersionInput;

        
        this.sessionDB = sessionDB;
        // Both vectors are kept by reference, not copied. setEnabledCipherSuites and
        // resetAuthenticatedCipherSuiteSupport later clear and refill them in place, so the
        // caller's vectors change too.
        enabledCipherSuites = enabledCipherSuitesInput;
        authenticatedCipherSuites = authenticatedCipherSuitesInput;
        certificateSupport = certSupport;
        this.peerID = peerID;
        
        this.client = client;
        this.exportLimited = exportLimited;
        this.srvGatedCryptoOn = srvGatedCryptoOn;
        // Raw output kept beside the write handler; hasPendingBytes and flushNetworkData act on it
        // directly.
        this.systemOut = outputSSLIO;
        // Handlers receive this partly built object, so they must not rely on session being set
        // yet; the session is only created by setClient below.
        alertHandler = new AlertHandler(this);
        handshakeHandler = new HandshakeHandler(this, certificateSupport);
        writeHandler = new WriteHandler(this, outputSSLIO);
        readHandler = new ReadHandler(this, SSLIO);

        // Must run after the handlers exist, because setClient calls handshakeHandler.resetState()
        // and would fail on a null handler.
        setClient(client);

        // Boolean.getBoolean is true only when the system property is set to "true"; otherwise it
        // is false. The result overrides the field's initial true.
        boolean wait = Boolean.getBoolean("weblogic.security.SSL.waitForCloseNotify");
        setWaitForCloseNotify(wait);
    }

    public boolean getServerGatedCrypto() {
		return srvGatedCryptoOn;
    }
    
    public boolean isClient() {
        return client;
    }
    
    /**
     * Replaces the session whenever it is called. A cache flag set with setEnableSessionCreation
     * before a later call stays with the discarded session.
     */
    public void setClient(boolean client)
    {
        this.client = client;
        
        if (client) {
            // a client reuses a cached session for this peer if there is one
            TLSSessionImpl s = 
                (TLSSessionImpl)sessionDB.get(this.peerID);
            
            if (s == null) {
                // No cached session for this peer: a fresh session is made with a SessionID built
                // by the no-argument constructor.
                session = new TLSSessionImpl(peerID, sessionDB, new SessionID());
            }
            else {
                session = s;
            }
        } else {
            // A server never looks up the database here and always starts with a new session whose
            // ID comes from the shared random generator.
            session = new TLSSessionImpl(peerID, sessionDB, new SessionID(TLSSystem.getRandomNumberGenerator()));
        }   
        
        // Clears handshake progress so the next handshake runs against the session chosen above.
        handshakeHandler.resetState();
    }

    public HandshakeHandler getHandshakeHandler()
    {
        return handshakeHandler;
    }

    /** WriteHandler getter */
    public WriteHandler getWriteHandler()
    {
        return writeHandler;
    }

    /** ReadHandler getter */
    public ReadHandler getReadHandler()
    {
        return readHandler;
    }
   
    /** TLSSessionDB getter */
    public TLSSessionDB getSessionDB() {
	return sessionDB;
    }
    
    /** boolean enableSessionCreation for this connection */
    public boolean getEnableSessionCreation() {
	// Delegates to the current session's cache flag; the enableSessionCreation field is not
	// consulted.
	return session.getCacheOn();
    }

    /** CertificateSupport getter */
    public CertificateSupport getCertificateSupport() {
	return certificateSupport;
    }

    public void setEnableSessionCreation(boolean flag) {
	session.setCacheOn(flag);
    }

    public boolean isWaitForCloseNotify() {
	return waitForCloseNotify;
    }

    public void setWaitForCloseNotify(boolean flag) {
	waitForCloseNotify = flag;
    }

    public void setNeedClientAuth(boolean flag) {
	needClientAuth = flag;
    }
    
    public boolean getNeedClientAuth() {
	return needClientAuth;
    }
    
    /** Return the protocol version for this connection */
    public ProtocolVersion getProtocolVersion() {
        return protocolVersion;
    }

    /** Set the protocol version for this connection */
    public void setProtocolVersion(ProtocolVersion v) {
        protocolVersion = v;
    }


    /** Set the ConnectionSession */
    public void setSessionImpl(TLSSessionImpl sess) {
        session = sess;
    }

    /** Get the TLSSession */
    public TLSSession getSession() {
        return (TLSSession)session;
    }

    /** Get the TLSSession implementation */
    public TLSSessionImpl getSessionImpl() {
        return session;
    }

    /** Get the AlertHandler */
    public AlertHandler getAlertHandler() {
        return alertHandler;
    }

    
    /** set the list of enabled CipherSuites */
    public void setEnabledCipherSuites(String[] suites) throws IllegalArgumentException {
        // Suites are collected in a temporary vector first. An unknown or disallowed name throws
        // before the current list is touched, so a failed call leaves the enabled list unchanged.
        Vector v = new Vector();

        for (int i = 0; i < suites.length; i++) {
            try {
                CipherSuite cipherSuite = CipherSuiteSupport.getCipherSuite(suites[i]);        

		// Under export limits a single non-exportable name rejects the whole call, not just that
		// entry.
		if (exportLimited && !cipherSuite.isExportable()) {
		    throw new IllegalArgumentException(Resources.getMessage("45") + suites[i]);
		}

		v.addElement(cipherSuite);
	    } catch (NoSuchAlgorithmException ex) {
		// The lookup failure is logged and replaced by an IllegalArgumentException naming the
		// suite.
		WeblogicHandler.debugEaten(ex);

                throw new IllegalArgumentException(
					  suites[i]+ " "+ Resources.getMessage("134"));
            }
        }
	// Refills the shared vector in place, keeping the caller-supplied order.
	enabledCipherSuites.removeAllElements();
	for (int i = 0; i < v.size(); i++) {
	    enabledCipherSuites.addElement(v.elementAt(i));
	}

        // The authenticated list depends on the enabled list, so it must be rebuilt after every
        // change.
        resetAuthenticatedCipherSuiteSupport();
    }

    /* Rebuilds the authenticated cipher suite list from the enabled
     * cipher suites and the certificates that are available.
     */
    private void resetAuthenticatedCipherSuiteSupport() {
	// Cleared first, so an enabled list with no matching certificates leaves it empty.
	authenticatedCipherSuites.removeAllElements();
	boolean rsaCerts       = false;
	boolean dsaCerts       = false;
	boolean eccCerts       = false;
	boolean hybridCerts    = false;
	  X509Certificate[] certs;

	// certs keeps the RSA chain only for the server-gated check below; that check runs only when
	// rsaCerts is true, so certs is never read while unset.
	if ((certs = certificateSupport.getAuthChain("RSA", 0)) != null) {
	    rsaCerts = true;
	}

	if (certificateSupport.getAuthChain("SHA1withDSA", 0) != null) {
            dsaCerts = true;
	}

	if (certificateSupport.getAuthChain("ECDSA", 0) != null) {
            eccCerts = true;
	}

        if (certificateSupport.getAuthChain("HYBRID", 0) != null) {
            hybridCerts = true;
        }

	/*
	 * Check whether the RSA chain is a server gated crypto certificate.
	 */
	boolean sgcCert = false;
	// The SGC result only widens the export rule for key agreement codes 6, 7 and 8; every other
	// branch ignores it.
	if (rsaCerts && srvGatedCryptoOn) {
	    ServerGatedCryptoCert cert = new ServerGatedCryptoCert(certs);
	    if (cert.getSGCCertificateType() != 0) {
	        sgcCert = true;
	    }
	}
	   
	// Each suite is added at most once, because the branches are exclusive else-ifs tested in
	// order. A suite whose code matches no branch, or whose required chain is missing, is silently
	// left out.
	for (int j = 0; j < enabledCipherSuites.size(); j++) {
	    CipherSuite cs = (CipherSuite)enabledCipherSuites.elementAt(j);
	    int alg = cs.getKeyAgreementAlgorithm();
	    
	    // Codes 2, 3 and 4 all require a DSA chain; the same export test (exportable, or no export
	    // limit) guards every branch.
	    if ((alg == 2) && dsaCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 10) && rsaCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 4) && dsaCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 3) && dsaCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 11) && rsaCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 5) && eccCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    }  
	    else if ((alg == 12) && hybridCerts) {
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 1) || 
		     (alg == 9)) {
		// anonymous key agreement needs no certificate
		if (cs.isExportable() || !exportLimited) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 6) && rsaCerts) {
		// For this code an SGC certificate lets a non-exportable suite through even under export
		// limits.
		if (cs.isExportable() || !exportLimited || sgcCert) {
		    authenticatedCipherSuites.addElement(cs);
		}
	    } 
	    else if ((alg == 7) && rsaCerts) {
		BigInteger modulus = ((RSAPublicKey)
				      certificateSupport.getAuthChain("RSA",0)[0].getPublicKey())
		    .getModulus();
		// Kept only if the RSA modulus is at most 512 bits or a 512-bit export key exists.
		// Example: a 2048-bit certificate with no export key drops the suite.
		int len = modulus.bitLength();
		
		//512 bits export grade still accepted
		if (len <= 512 || certificateSupport.getRSAExportKey(512) != null) {
		    if (cs.isExportable() || !exportLimited || sgcCert) {
			authenticatedCipherSuites.addElement(cs);
		    }
		}
	    } 
	    else if ((alg == 8) && 
		     rsaCerts) {
		BigInteger modulus = ((RSAPublicKey)certificateSupport.getAuthChain("RSA",0)[0].getPublicKey()).getModulus();
		// Same test with a 1024-bit limit. A 1024-bit modulus passes, while a 2048-bit one needs a
		// 1024-bit export key.
		int len = modulus.bitLength();
		
		if (len <= 1024 || certificateSupport.getRSAExportKey(1024) != null) {
		    if (cs.isExportable() || !exportLimited || sgcCert) {
			authenticatedCipherSuites.addElement(cs);
		    }
		}
	    }
	}
    }

    /** get the list of enabled CipherSuites */
    public String[] getEnabledCipherSuites() {
	String[] as = null;

	Vector v = null;

	// Example: a server, or a client with needClientAuth set, gets only the certificate-backed
	// suites; a plain client gets every enabled suite.
	if (client && !needClientAuth) {
	    //any suite can be sent by the client if it doesn't need a client certificate
	    v = enabledCipherSuites;
	} else { 
	    //otherwise must have a server side certificate to auth with
	    v = authenticatedCipherSuites;
	}

	as = new String[v.size()];
	// The array is sized from the chosen vector before iterating, so it assumes the vector is not
	// changed concurrently.
	Enumeration e = v.elements();
	int k = 0;
          
	while (e.hasMoreElements()) {
	    CipherSuite cipherSuite = (CipherSuite)e.nextElement();
	    String cipherStr = cipherSuite.getDescription();
	    as[k] = cipherStr;
	    k++;
	}
          
	return as;
    }
    
    /**
     * Returns the live vector itself, not a copy, with the same selection rule as
     * getEnabledCipherSuites.
     */
    public Vector getEnabledCipherSuitesVector() {
	
	Vector v = null;

        if (client && !needClientAuth) {
	    //any suite can be sent by the client if it doesn't need a client certificate
            v = enabledCipherSuites;
        } else { 
	    //otherwise must have a server side certificate to auth with
            v = authenticatedCipherSuites;
        }
	return v;
    }

    public void startHandshake() throws IOException {
        // Set before the call, so even a failed or blocked start counts as started for
        // completeHandshake and setEnabledProtocols.
        handshakeStarted = true;
        try {
            handshakeHandler.startHandshake();
        }
        catch (HandshakeWouldBlockException e) {
	    WeblogicHandler.debugEaten(e);
        }
    }

    /**
     * Synchronized so that only one thread at a time drives the read loop to the end of the
     * handshake.
     */
    public synchronized void completeHandshake() throws IOException {
        if (!handshakeStarted) {
            startHandshake();
        }
        try {
            // If this blocks, the exception is swallowed and the method returns without the
            // handshake being done. Callers should check isHandshakeComplete afterwards.
            readHandler.readUntilHandshakeComplete();
        }
        catch(HandshakeWouldBlockException e) {
	    WeblogicHandler.debugEaten(e);
        }
        catch (SocketException e) {
            // Only a client that has reached the client-certificate-sent state gets the wrapped
            // exception; every other SocketException is rethrown unchanged.
            if (isClient()) {
                if (handshakeHandler.isClientCertSentState()) {
                    throw new TwoWaySSLHandshakeStageSocketException("SocketException during 2 way handshake; check client certificate or the network connection", e);
                }
            }
            throw e;
        }
    }


    public boolean isHandshakeComplete() {
        return handshakeComplete;
    }
    
    public boolean isCloseNotifyReceived() {
	return closeNotifyReceived;
    }
    
    /**
     * Listeners are notified in registration order and only on a true value; setting false just
     * clears the flag.
     */
    public void setHandshakeComplete(boolean handshakeComplete) {
        this.handshakeComplete = handshakeComplete;
        if (handshakeComplete) {
            TLSHandshakeCompletedEvent e = new TLSHandshakeCompletedEvent(this);
            for (int i = 0; i < handshakeCompletedListeners.size(); i++) {
                ((TLSHandshakeCompletedListener)handshakeCompletedListeners.
		 elementAt(i)).handshakeCompleted(e);
            }
        }
    }

    public void setCertificateCallbackRef(Object certCallbackRef) {
	certificateCallbackRef = certCallbackRef;
    }
    
    public Object getCertificateCallbackRef() {
	return certificateCallbackRef;
    }

    /** Close the connection */
    public void close() throws IOException {
        // The write side is closed at most once across calls, because closed is set at the end of
        // a successful close.
        try {
            if (!closed) {
                closeWriteHandler();
            }

            // SSL 2.0 has no close_notify, so there is nothing to wait for and the read side
            // closes at once. Otherwise it stays open when waitForCloseNotify is set.
            if (protocolVersion.equals(ProtocolVersion.SSL20)) {
                closeReadHandler();
            } else if (!waitForCloseNotify) {
                closeReadHandler();
            }
        }
        catch(HandshakeWouldBlockException e) {
	    WeblogicHandler.debugEaten(e);
        }
        finally {
            // Runs even when closing fails, so the context registration never outlives a close
            // attempt.
            if (sslIOCtx != null) {
                WeblogicHandler.removeSSLIOContext(sslIOCtx);
            }
        }
        // Reached only when nothing propagated. An IOException from the write side leaves closed
        // false, so a later close tries again.
        closed = true;
    }

    /** return true if the connection has been closed */
    public boolean isClosed() {
        return closed;
    }

    /** Returns an output stream that writes through the write handler
     * of this connection.
     */
    public OutputStream getOutputStream() {
        return new OutputSSLIOStreamWrapper(writeHandler);
    }

    /** Returns an input stream that reads through the read handler
     * of this connection.
     */
    public InputStream getInputStream() {
        return new InputSSLIOStreamWrapper(readHandler);
    }

    public OutputSSLIO getOutputSSLIO() {
        return writeHandler;
    }

    public InputSSLIO getInputSSLIO() {
        return readHandler;
    }

    /** Sends close_notify, closes the write side and, if configured,
     * waits for the close_notify of the peer.
     */
    public void closeWriteHandler() throws IOException, HandshakeWouldBlockException {
        // Returns early when the write side is already closed, so repeated calls send close_notify
        // only once.
        if(!writeHandler.isOpen()) {
            return;
        }

        // warning level close_notify
        Alert a = new Alert(1, 0);
        //SSL 2.0 has no close_notify
        if (!protocolVersion.equals(ProtocolVersion.SSL20)) {
	    // Written and flushed before writeHandler.close() below, so the alert reaches the network
	    // before the write side shuts.
	    try {
		writeHandler.write(a);
		writeHandler.flushOutput();
	    }
	    catch (IOException e) {
	        /* 
		 * the peer may already have closed the connection after
		 * sending its close_notify; ignore write failures then.
                 */
                 
                if(!closeNotifyReceived)
                {
	            throw e;
                }
	    }
	    catch (HandshakeWouldBlockException e) {
                if (!closeNotifyReceived)
                {
		    throw e;
                }
	    }
        }

        // Closes even after an ignored write failure.
        writeHandler.close();
        
        // Waits for the peer only if its close_notify has not arrived yet. The single read relies
        // on fireAlertReceived setting closeNotifyReceived when the alert comes in.
        if (!protocolVersion.equals(ProtocolVersion.SSL20) && waitForCloseNotify) {
            if(!closeNotifyReceived) {
                readHandler.read();
            }
        }

    }

    public void closeReadHandler() {
        readHandler.close();
    }

    /**
     * Each step is wrapped separately, so a failure in one still lets the others run. The I/O
     * context stays registered.
     */
    public void drop() {
        try { writeHandler.close(); } catch (Exception ce) {}
        try { readHandler.close();  } catch (Exception ce) {}
	// Invalidating the session is the step that separates a drop from an orderly close.
	try { session.invalidate(); } catch (Exception ce) {}
        closed = true;
    }



    /** Handle a TLS alert message
     * @param a Alert message to be fired
     * @return     the AlertEvent that will contain details of the event.
     * @see AlertEvent
     * @exception IOException writing errors
     * @exception HandshakeWouldBlockException a handshake may need to be done first
     */
    public AlertEvent fireAlertSent(Alert a) throws IOException, HandshakeWouldBlockException {
        // Written and flushed first, so the peer gets the alert before the connection is dropped.
        writeHandler.write(a);
        //before shutting down connection send alert.
        writeHandler.flushOutput();
        // severity 2 is fatal
        AlertEvent e = new AlertEvent(this, a.getSeverity() == 2, a.getAlertType());
        // fireException throws in every case, so the return below is reached only for an ignored
        // event.
        if(!e.isIgnored()) {
            drop();
	    fireException(e);
        }
        return e;
    }

    public AlertEvent fireAlertReceived(Alert a) throws IOException {
        // Severity 2 marks the event fatal. A fatal alert drops the connection and throws, so the
        // close_notify check below only runs for warnings.
        AlertEvent e = new AlertEvent(this, a.getSeverity() == 2, a.getAlertType());
        if(e.isFatal()) {
            drop();
	    fireException(e);
        }
	// type 0 is close_notify
	if (e.getType() == 0) {
	    // Example: a warning close_notify (severity 1, type 0) sets this flag, which lets
	    // closeWriteHandler skip its wait and ignore late write errors.
	    closeNotifyReceived = true;
	}
        return e;
    }



    /**
    * add a TLSHandshakeCompletedListener to the internal list of listeners.
    * @param listener the TLSHandshakeCompletedListener to be added
    */
    public void addHandshakeCompletedListener(TLSHandshakeCompletedListener listener) {
        handshakeCompletedListeners.addElement(listener);
    }

    /**
    * remove a TLSHandshakeCompletedListener from the internal list of listeners.
    * @param listener the TLSHandshakeCompletedListener to be removed
    */
    public void removeHandshakeCompletedListener(TLSHandshakeCompletedListener listener) {
        handshakeCompletedListeners.removeElement(listener);
    }

    public void setDebugFlag() {
	debugFlag = true;
	handshakeHandler.setDebugFlag();
    }
   
    public boolean returnDebugFlag() {
	return debugFlag;
    }
    
    public void setHandshakeRollBackBug(boolean state) {
        getHandshakeHandler().setHandshakeRollBackBug(state);
    }
    
    public boolean getHandshakeRollBackBug() {
        return getHandshakeHandler().getHandshakeRollBackBug();
    }

    /** Raise exceptions based on alert events */
    public void fireException(AlertEvent e) throws IOException {
	// prefer the recorded failure details over the event text
	String failure_string = null;
	// The details come from the shared session value, so text set for an earlier failure on the
	// same session can appear here.
	failure_string = getFailureDetails();
	if(failure_string == null){
	    failure_string = e.toString();
	}
        // Every branch throws; the type only selects the exception class. Unknown types fall back
        // to SSLProtocolException.
        switch(e.getType()) {
            case 0:
            case 90:
                throw new SSLException(failure_string);
            case 10:
            case 20:
            case 21:
            case 22:
            case 30:
            case 50:
            case 51:
            case 80:
                throw new SSLProtocolException(failure_string);
            case 40:
            case 47:
            case 49:
            case 60:
            case 70:
            case 71:
            case 100:
                throw new SSLHandshakeException(failure_string);
            // Only this case uses the event text instead of the stored failure details.
            case 41:
                throw new SSLPeerUnverifiedException(e.toString());
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 48:
                throw new SSLKeyException(failure_string);
                

            default:    
                throw new SSLProtocolException(failure_string);
        }
    }




    public byte[] getMasterSecret() {
        return handshakeHandler.getMasterSecret();
    }

    public byte[] getClientRandom() {
        return handshakeHandler.getClientRandom();
    }


    public byte[] getServerRandom() {
        return handshakeHandler.getServerRandom();
    }


    /**
     * Send the provided data to the PRF function for this connection and
     * return the result to the caller.
     */
    public byte[] PRF(byte[] data, int retLength) throws NoSuchAlgorithmException {
        // Computed from the handshake handler's current master secret and both randoms, so the
        // result depends on how far the handshake has progressed.
        return SecurityParameters.TLS_PRF(getMasterSecret(), data,
                                     getClientRandom(), getServerRandom(),
                                     retLength);
    }



    public void sendAlert(int severity, int alertDescription) throws IOException {
        // Protocol versions with a major version below 3 cannot send alerts through this method.
        if (protocolVersion.getMajor() < 3) {
            throw new IOException(Resources.getMessage("133"));
        }
        // severity must be warning (1) or fatal (2)
        if (severity != 1 && severity != 2) {
            throw new IOException(Resources.getMessage("255"));
        }
        // Only the listed codes pass. Any other code, and any listed code not valid for the
        // current version, raises IOException before anything is written.
        switch(alertDescription) {
        case 0:
        case 10:
        case 20:
        case 21:
        case 22:
        case 30:
        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
        case 45:
        case 46:
        case 47:
        case 48:
        case 49:
        case 50:
        case 51:
        case 60:
        case 70:
        case 71:
        case 80:
        case 90:
        case 100:
            // Example: sendAlert(2, 50) is refused unless the description is exactly "TLS1";
            // sendAlert(1, 41) is refused when it is "TLS1".
            if (!protocolVersion.getDescription().equals("TLS1")) {
            // alerts that only exist in TLS
            switch(alertDescription) {
            case 21:
            case 22:
            case 48:
            case 49:
            case 50:
            case 51:
            case 60:
            case 70:
            case 71:
            case 80:
            case 90:
            case 100:
                throw new IOException(Resources.getMessage("254"));
            }
            } else {
            // alert that only exists in SSL 3.0
            switch(alertDescription) {
            case 41:
                throw new IOException(Resources.getMessage("254"));
            }
            }
            break;
        default:
            throw new IOException(Resources.getMessage("254"));
        }
        // Sent through the write handler's fireAlert; a would-block is swallowed, so the alert may
        // not have gone out when this returns.
        Alert a = new Alert(severity, alertDescription);
        try {
            getWriteHandler().fireAlert(a);
        }
        catch(HandshakeWouldBlockException e) {
	    WeblogicHandler.debugEaten(e);
        }
    }

    public void setWriteFragmentLength(int length) {

        getWriteHandler().getMessageEncryptor().setWriteFragmentLength(length);
    }

    /**
     * Looks only at the last message type recorded by the handshake handler, so it turns false
     * again once a later message type is recorded.
     */
    public boolean isFinishedSent() { 
        // 20 is the Finished handshake message type
        if (handshakeHandler.getLastMessageType() == 20) {
            return true;
        }
        return false;
    }
    /**
     * Asks the raw output, not the write handler, so it reflects only bytes already handed past
     * record processing.
     */
    public boolean hasPendingBytes() {
	return systemOut.hasPendingBytes();
    }

    public void flushNetworkData() throws IOException {
	systemOut.flush();
    }

    public void setEnabledProtocols(String [] prot) {
        // Null and empty arrays are both rejected before anything changes.
        if (null == prot || prot.length < 1) {
            throw new IllegalArgumentException(this.getClass().getName() +
                "No protocols passed in.");
        }
        
        // Changes are allowed before the handshake starts or after it completes, but not while it
        // is in progress.
        if (handshakeStarted && !isHandshakeComplete()) {
            throw new IllegalArgumentException(this.getClass().getName() +
                "Attempt to change protocol during handshake.");
        }
        
        // The hello protocol is updated together with protocolVersion, so the two stay in step.
        ProtocolVersion newver = new ProtocolVersion(ProtocolVersion.getDescriptionFromProtocols(prot));
        protocolVersion = newver;
        //the hello protocol needs to be changed or else it doesn't meet the description.
        handshakeHandler.setHelloProtocol(newver);
    }
    
    public String[] getEnabledProtocols() {
        ProtocolVersion protVer = getProtocolVersion();
        return protVer.getEnabledProtocols();
    }
    
    /**
     * Reports the class-wide supported list, not anything specific to this connection.
     */
    public String[] getSupportedProtocols() {
        ProtocolVersion protVer = getProtocolVersion();
        return ProtocolVersion.getSupportedProtocols();
    }
    
    private Object certificateCallbackRef;
    private HandshakeHandler handshakeHandler; // logic for handshake protocol
    /**
     * Replaced by setClient and setSessionImpl; the failure details and the cache flag are stored
     * on it.
     */
    private TLSSessionImpl session;            // session info
    private WriteHandler writeHandler; // abstracted  external outputstream
    private ReadHandler readHandler;       // abstracted direct inputstream
    private AlertHandler alertHandler;         // handle alert messages
    private ProtocolVersion protocolVersion;   // protocol version
    private TLSSessionDB sessionDB;
    /**
     * Key under which a client looks up a reusable session in sessionDB.
     */
    private Serializable peerID;                // for SessionDB lookup
    private CertificateSupport certificateSupport;
    /**
     * Shared with the caller and mutated in place.
     */
    private Vector enabledCipherSuites;  // these ciphersuites are supported.. 
    private Vector authenticatedCipherSuites;  
                                        //the enabledCipherSuites for which a matching
                   //certificate is available; used unless this is a client
                   //that does not need client authentication
    private Vector handshakeCompletedListeners = new Vector(); // listeners for the SSLEvent.
    /**
     * Set through setHandshakeComplete; it is read by setEnabledProtocols to decide whether a
     * protocol change is allowed.
     */
    private boolean handshakeComplete = false;
    private boolean handshakeStarted = false; // lets completeHandshake start
                                             // the handshake first if it
                                            // has not been started yet.

    // This flag shows this TLSConnection is client or server
    private boolean client;
    private boolean needClientAuth = false;

    
    private boolean closed = false;
    private boolean enableSessionCreation = true; // Behaviour of session recycling
    /**
     * The constructor overrides this initial value from a system property.
     */
    private boolean waitForCloseNotify = true; 
    private boolean exportLimited = false;
    //whether server gated crypto is enabled
    private boolean srvGatedCryptoOn = false;
    /**
     * Set only by a non-fatal received alert of type 0 and never cleared.
     */
    private boolean closeNotifyReceived = false;
    private boolean debugFlag = false;
    private OutputSSLIO systemOut = null;

    /**
     * Null unless one of the socket constructors registered a context; close removes it.
     */
    private SSLIOContext sslIOCtx = null;

    
}
