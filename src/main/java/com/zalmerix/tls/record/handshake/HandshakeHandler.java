package com.zalmerix.tls.record.handshake;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.TLSSessionDB;
import com.zalmerix.tls.ciphersuite.CipherSuite;
import com.zalmerix.tls.ciphersuite.CipherSuiteSupport;
import com.zalmerix.tls.ciphersuite.CipherSuites;
import com.zalmerix.tls.ciphersuite.CryptoNames;
import com.zalmerix.tls.ciphersuite.SecurityParameters;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.AlertEvent;
import com.zalmerix.tls.interfaceimpl.CertificateSupport;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.SessionID;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;
import com.zalmerix.tls.interfaceimpl.TLSSessionImpl;
import com.zalmerix.tls.provider.CryptoLabels;
import com.zalmerix.tls.provider.MessageDigest;
import com.zalmerix.tls.record.CryptoRecordState;
import com.zalmerix.tls.record.MessageChangeCipherSpec;
import com.zalmerix.tls.record.WriteHandler;
import com.zalmerix.tls.record.alert.Alert;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Vector;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLProtocolException;

/**
 * The HandshakeHandler class sets and gets all pertinent handshake 
 * parameters and acts as the contact point between all objects 
 * that comprise the handshake subsystem.
 */
public final class HandshakeHandler implements ProtocolVersions, CryptoLabels, CryptoNames
{

	/**
	* SGC Flags -- used for the sgc certificate renegotiation  
	**/
	public static final int SGCFlagDoHandshake = 0;
 	
	public static final int SGCFlagInHandshake = 1;

    /**
     * Indexed by SGCFlagDoHandshake and SGCFlagInHandshake.
     */
    private boolean [] sgcFlags = new boolean[2];

   
	private final static String ENABLE_RENEGOTIATION = "weblogic.security.SSL.enable.renegotiation";

    /**
    * Source of the padding bytes for PKCS1 type 2 padding.
    **/
    private static final SecureRandom paddingRandom = new SecureRandom();

    /**
    * Flag to see if Fixed DH cert is present
    **/
    private boolean ECDSA_fixed_ECDHFlag = false;

    private boolean RSA_fixed_ECDHFlag = false;

    /**
    * Distinguished names of the acceptable client certificate issuers.
    **/
    private Principal [] clientCertDistinguishedNames;

    /**
    * Client certificate chain.
    **/
    private X509Certificate [] clientCertChain;

	private HandshakeState state = null; 
	private HandshakeInputBuffer fragment = new HandshakeInputBuffer(new byte[0]);

	private byte [] serverRandom = null;
	private byte [] clientRandom = null;
    private byte [] Certificate_Challenge = null;
	private byte [] preMasterSecret = null;
	private byte [] masterSecret = null;
	private CipherSuite pendingCipherSuite = CipherSuites.TLS_NULL_WITH_NULL_NULL;

    /* This is the protocol Version used for the hello messages */
	private ProtocolVersion helloProtocol;

	private byte[]clientCertSignatureTypes;
	private TLSConnectionImpl connection;
	private MessageDigest md5, sha;
	private CertificateSupport certificateSupport;
	private SecurityParameters parameters;

	// Debug var
	private	boolean debugFlag = false;

    private	boolean HandshakeRollBackBug = false;

    // this flag is used to indicate whether we are renegotiating
    // an existing session ID, not setting an initial Session ID.
    private boolean isRenegotiationPending = false;

    private boolean isRenegotiationEnabled = false;

    /**
    * This is the peer's protocol Version.
    */
    private ProtocolVersion peerHelloProtocol;

    /**
     * 16 is the challenge length a client uses in a version 2 hello.
     */
    private int challengeLength = 16;

    /**
    * Certificate sent during the ServerHello Messages
    */
    private X509Certificate ServerHello_Certificate;

	// Certificate State
    private boolean bClientCertSentState = false; 
	
   	private int LastMessageType = 0;


	
    public HandshakeHandler(TLSConnectionImpl connection,
                     CertificateSupport certificateSupport)
    {
        this.connection = connection;
        this.certificateSupport = certificateSupport;
        this.helloProtocol = connection.getProtocolVersion();
        String flag = System.getProperty(ENABLE_RENEGOTIATION);
        if (flag != null) {
            // Read once per handler; only the exact string "true" enables renegotiation.
            this.isRenegotiationEnabled = flag.equals("true");
        }
	  	// Both SGC flags start cleared
        this.sgcFlags[SGCFlagInHandshake] = false;
        this.sgcFlags[SGCFlagDoHandshake] = false;
    }
    
    
    public void setDebugFlag() 
    {
    	debugFlag = true;
    }
	


	/*
	*  Set whether a client certificate message was sent.
	* @param bClientCertSentState
	*/
    public synchronized void setClientCertSentState(boolean bClientCertSentState)
    {
    	this.bClientCertSentState = bClientCertSentState;
    }
    
    /*
     * Determine if a client certificate was sent.
     */
    public synchronized boolean isClientCertSentState()
    {
    	return bClientCertSentState;
    }
		
     public boolean returnDebugFlag()
	{
    	return  (debugFlag);
    }	

	/*
	* Store the Server Certificate sent in the ServerHello Message.
	*/
	public void SetServerCertificate(X509Certificate ServerCertificate)
	{
			ServerHello_Certificate = ServerCertificate;
	}

	/*
	* Return the Server Certificate sent in the ServerHello Message.
	*/
	public X509Certificate getServerCertificate()
	{

		return(ServerHello_Certificate);
	}

	public  int getLastMessageType()
	{
			return(this.LastMessageType);

	}

	public void setHandshakeRollBackBug(boolean RollBack)
	{			
		this.HandshakeRollBackBug = RollBack;
	}


    public boolean getHandshakeRollBackBug()
    {
	    return(this.HandshakeRollBackBug);
    }


    public void resetState() 
    {
        // Only null or a NoHandshake state of either side may be replaced; a state from the middle
        // of a handshake makes this throw.
        if (isClient() && (state == null || 
                           state instanceof ClientStateNoHandshake 
                           || state instanceof ServerStateNoHandshake))
        {
            state = new ClientStateNoHandshake(this);
        }
        else if (!isClient() && (state == null || 
                                 state instanceof ServerStateNoHandshake 
                                 || state instanceof ClientStateNoHandshake))
        {
            state = new ServerStateNoHandshake(this);
        }
	else {
	    throw new IllegalArgumentException(Resources.getMessage("12"));
	}
	
	try {
	    // New digests start the handshake hashes from empty.
	    md5 = MessageDigest.getInstance("MD5");
	    sha = MessageDigest.getInstance("SHA");
        }
        catch (NoSuchAlgorithmException nsae) {
	    WeblogicHandler.debugEaten(nsae);
        }	
	
	isRenegotiationPending = false;
    }

    /** <b>Core Method</b>
     * Start the "client" or "server" handshake, depending on the
     * value of isClient(). The client sends its hello message; a server
     * that is renegotiating sends a hello request.
     */
    public void startHandshake() throws IOException, HandshakeWouldBlockException 
    {

        //isRenegotiationPending signifies that there was allready
    	//an active SessionID on this connection.  So nonetheless,
	    //we are renegotiating the session parameters
	    if (isRenegotiationPending)
	    {
	        // While a renegotiation is pending, repeated calls do nothing until resetState clears
	        // the flag.
	        return;
	    }
	    // Note: if there is no pending handshake, the state will be
	    // newly created.  If the state is not of the correct type
	    // it means that we are in some bad state and have no idea
	    // what state it is.  Renegotiation/hello resets the state
	    // to a "NoHandshake" object.  At this point, it does not
	    // matter what side we are on.
	    if (isClient() && !(state instanceof ClientStateNoHandshake)) {
		// A client must have gone through resetState first; a null state also fails this test.
		throw new IllegalStateException();
	    }

	    // Check if connection is re-negotiatiated
	    if (connection.isHandshakeComplete())
	    {
	    	// Renegotiation not supported in SSL2 protocol so throw IOexception.
		    if (getProtocolVersion().equals(SSL20))
		    {
			    throw(new IOException("Renegotiation not supported in SSL2 protocol"));
		    }
		    if (!isRenegotiationEnabled) {
           	    // warning, no_renegotiation
           	    fireAlert(new Alert(1, 100));
           	return;
            }
        // we will need to reset the hash to properly tuck away
            // the clienthello and serverhello messages.
            resetState();
            // resetState clears isRenegotiationPending and installs new digests, so the flag has
            // to be set after it; the new digests keep the earlier handshake's messages out of the
            // new Finished hashes.
            isRenegotiationPending = true;
        }
        if (isClient()) 
        {
			state = new ClientStateSentHello(this);

		    // Deal with enabled cipher suites			
			CipherSuite [] cipherSuites = getEnabledCipherSuites();
				
	    	// if we have a sessionID then use it
	    	TLSSessionImpl session = getPendingSession();

		    if (session.getSessionID().isEmpty() == false) 
		    {
			    // verify that we support the pending cipher suite.
            	try 
            	{
                	CipherSuite pendingCipherSuite =
                        CipherSuiteSupport.getCipherSuite(session.getCipherSuite());

                	// if we don't support then exception
                	if ( connection.getEnabledCipherSuitesVector().contains(pendingCipherSuite) == false )
                    {
						throw new NoSuchAlgorithmException();
					}

                	// with a v2 hello, take over the protocol version of the resumed session
					if (helloProtocol.isSSL2Hello()) 
					{
						ProtocolVersion v = session.getProtocolVersion();
						this.setHelloProtocol(v);
						connection.setProtocolVersion(v);
					}
					helloProtocol.resetRecord();
				}
				catch (NoSuchAlgorithmException nsae) 
				{
	                WeblogicHandler.debugEaten(nsae);
					// A cached session whose suite is no longer enabled is removed and replaced by
					// one with an empty SessionID, so a full handshake follows instead of
					// resumption.
					getSessionDB().remove(session.getPeerID());
					session = new TLSSessionImpl(session.getPeerID(), getSessionDB(), new SessionID());
					setPendingSession(session);
				}
			}

			// if we are using a v2 hello then make the message (v2 message) 
	    	// and write it out
			if (helloProtocol.isSSL2Hello()) 
			{
			 	// Check for at least one SSL2 cipher and generate SSL2Error 
				if (getProtocolVersion().equals(SSL20))
				{
				    int index = 0;
					boolean found_SSL2Cipher = false;
				    for (int i = 0; i < cipherSuites.length; i++)
				    {
						// isSSL2Cipher reports a match as 1; one match is enough to send the
						// version 2 hello.
						if( MapCipher.isSSL2Cipher(cipherSuites[i].getTag()) == 1)
						{
				    		found_SSL2Cipher = true;
							break;
						}
				    }
				    if(!found_SSL2Cipher)
				    {
					    // SSL2 error 1: no cipher
					    write(new MessageSSL2Error(1));
	                    flush();
	                    handleSSL2Error(2, 1);
	                    return;
				    }
				}

				MessageClientHelloVersion2 clientHello = 
					new MessageClientHelloVersion2(getPendingSessionID(), cipherSuites, 
								helloProtocol, (new MessageRandom(16)).toByteArray());
				// The client random is read back from the TLS form of this hello rather than
				// generated separately.
				clientRandom = clientHello.createTLSClientHello().getRandom().getRandomBytes();

				// Matches the 16-byte MessageRandom above; for SSL 2 this length is passed on to
				// SecurityParameters.
				setChallengeLength(16);
				write(clientHello);
				flush();
			}
			else // normal (SSLv3 || TLS) hello -- use the hello protocol and update the hashes
			{
                SessionID sessionID = getPendingSessionID();
                if (sgcFlags[SGCFlagDoHandshake])
                {
                    // The flag must move to InHandshake before the suites are read again, because
                    // getEnabledCipherSuites offers only exportable suites while InHandshake is
                    // false; this second read returns the full list.
                    sgcFlags[SGCFlagDoHandshake] = false;
                    sgcFlags[SGCFlagInHandshake] = true;
                    cipherSuites = getEnabledCipherSuites();

                    // use an empty sessionID
                    sessionID = new SessionID();
                }
				MessageClientHello hello = new MessageClientHello(sessionID, 
										cipherSuites, helloProtocol,
                                        new MessageRandom());

				clientRandom = hello.getRandom().getRandomBytes();
				write(hello);
				flush();
			}
        } 
        else 
        {
            // Renegotiation: if the renegotiation was started from the
            // server then we need to send the hello request message
            // to the client and toss out all state.
            if (isRenegotiationPending || (state != null && ! (state instanceof ServerStateNoHandshake)))
            {
                // Written straight to the write handler rather than through write(), so
                // LastMessageType is not changed; updateHashes would skip type 0 anyway.
                connection.getWriteHandler().write(new MessageHelloRequest());
                flush();
            }
            this.state = new ServerStateNoHandshake(this);

        }
    }



    /**
     * Switch the reading side to the negotiated cipher and mac. The
     * new CryptoRecordState is set on the MessageInterpreter.
     */
    public void handleChangeCipherSpec() throws IOException, HandshakeWouldBlockException 
    { 
            try 
            {
				if (isClient())
                {
                    // reset the client certificate sent state
                    setClientCertSentState(false);
				}

                // Only the read side changes here; the write side changes in changeCipherSpec when
                // this side sends its own.
                CryptoRecordState crs =
                    new CryptoRecordState(parameters.createReadCipher(),
                                          parameters.createReadMac());

                connection.getReadHandler().getMessageInterpreter().
                    setCryptoRecordState(crs);
            }
            catch (NoSuchAlgorithmException nsae) 
            {
                WeblogicHandler.debugEaten(nsae);
                fireAlert(new Alert(2, 40));
            }
    }
        
    /**
     * Send the ChangeCipherSpec message and set the current CryptoRecordState
     * with the write cipher and mac. A NULL cipher is refused unless it is
     * explicitly allowed.
     */   
    public void changeCipherSpec()throws IOException ,HandshakeWouldBlockException 
    {
	        WriteHandler wh = connection.getWriteHandler();
	        // ChangeCipherSpec is written before the new state is installed, so it goes out under
	        // the previous cipher and everything after it goes out under the new one.
	        wh.write( new MessageChangeCipherSpec());
	            try 
	            {
					if (parameters.getCipherAlgorithm().toUpperCase().startsWith("NULL")) 
					{
						WeblogicHandler.logSSLUsingNullCipher();
						if (CipherSuiteSupport.isUnEncrytedNullCipherAllowed() == false) 
						{
							// By this point ChangeCipherSpec has already been written.
							throw new IllegalArgumentException("NullCipher is used but the configuration flag is not set");
						}
					}
					CryptoRecordState crs =
                        new CryptoRecordState(parameters.createWriteCipher(),
                                              parameters.createWriteMac());
                   wh.getMessageEncryptor().setCryptoRecordState(crs);
	            }
	            catch (NoSuchAlgorithmException nsae) 
	            {
	                WeblogicHandler.debugEaten(nsae);
	                fireAlert(new Alert(2, 40));
	            }
    }
    
    /**
     * This method sets the read and write CryptoRecordStates with the correct Cipher and Mac objects
     * Needed for the SSL2 protocol
     */
     
     public void setSSL2CryptoRecordState() throws IOException 
     {
 		try 
 		{
	 		CryptoRecordState crs = connection.getReadHandler().getMessageInterpreter().getCryptoRecordState();
	 		// SSL 2 has no ChangeCipherSpec, so the existing record states of both directions are
	 		// updated in place at once.
	 		crs.setCipher(parameters.createReadCipher());
	 		crs.setMac(parameters.createReadMac());
	 		crs = connection.getWriteHandler().getMessageEncryptor().getCryptoRecordState();
	 		crs.setCipher(parameters.createWriteCipher());
	 		crs.setMac(parameters.createWriteMac());
        }

        catch (NoSuchAlgorithmException nsae) 
        {
			WeblogicHandler.debugEaten(nsae);
	        handleSSL2Error(2, 40);
      	}
     }
    

    public SecurityParameters getSecurityParameters() 
    {
		return (parameters);
    }

    /**
     * Create a new SecurityParameters with the MasterSecret, random
     * bytes from client and the server and the pending cipher suite,
     * and store the negotiated values in the pending session.
     */
    void generateSecurityParameters()throws IOException,HandshakeWouldBlockException
    {
        try 
        {
			if ( getProtocolVersion().equals(SSL20))
			{			
				parameters
		   		= new SecurityParameters(pendingCipherSuite,masterSecret,
                                         clientRandom,serverRandom, 
                                         getProtocolVersion(),challengeLength,
                                         isClient());
		   	// For SSL 2 the keys also depend on the challenge length and are installed right away.
		   	setSSL2CryptoRecordState();									
		   	}
		   	else
		   	{
                parameters = new SecurityParameters(pendingCipherSuite, masterSecret, 
                                              clientRandom, serverRandom, 
                                              getProtocolVersion(), isClient());
		    }
            // set the values in the current pending session            
            TLSSessionImpl session = getPendingSession();

            // The session is updated only after the parameters are built; after an algorithm
            // failure it keeps its earlier values.
            session.setCipher(pendingCipherSuite);
            session.setProtocolVersion(getProtocolVersion());
            session.setMasterSecret(masterSecret);                                          
         } 
         catch (NoSuchAlgorithmException nsae) 
        {
			WeblogicHandler.debugEaten(nsae);
	        fireAlert(new Alert(2, 40));
      	}
    }


    /**
     * Parse the handshake messages in the given bytes and hand each one to
     * the state machine. Bytes of an incomplete message are kept as a
     * fragment and joined with the next data that arrives.
     * @param dataIn bytes of the handshake messages off the wire.
     * @param len number of bytes to use from dataIn.
     */
    public void handleHandshakeMessages(byte[]dataIn,
                                        int len,
                                        ProtocolVersion helloProtocol)
	throws IOException, HandshakeWouldBlockException
    {
        if (connection.isHandshakeComplete() && !isRenegotiationEnabled) {
            // warning, no_renegotiation
            fireAlert(new Alert(1, 100));
            // With renegotiation disabled, data arriving after a completed handshake is dropped,
            // not kept as a fragment.
            return;
        }

	HandshakeInputBuffer freshData = new HandshakeInputBuffer(dataIn, 0, len);
            
  	// Leftover bytes come first and the new data after them, so a message split across records is
  	// parsed as one.
  	if (fragment.available() > 0)
  	{
  		int fragLen =  fragment.available();
      		int freshLen = freshData.available();

		byte [] data = new byte[fragLen + freshLen];
		fragment.read(data, 0, fragLen);
		freshData.read(data, fragLen, freshLen);
		fragment = new HandshakeInputBuffer(data);
  	}
  	else
  		fragment = new HandshakeInputBuffer(dataIn, 0, len);          
	while (fragment.available() > 0) 
	{
		HandshakeMessage m = null;
	    fragment.mark();

	    try {
		// Uses the helloProtocol argument, not the field of the same name, and pendingCipherSuite,
		// which is the NULL suite until one is negotiated.
		m = HandshakeMessage.create(fragment, pendingCipherSuite, helloProtocol);
	    }
	    catch (IOException e) {
			WeblogicHandler.debugEaten(e);
	        // An IOException from create is taken as an incomplete message: rewinding to the mark
	        // keeps its bytes in fragment so the next call can put them in front of the new data.
	        fragment.reset();
	        return;
	    }
	    catch (CertificateException ce) {
	        // fatal, bad_certificate
	        fireAlert(new Alert(2, 42));
	        // After a bad certificate or malformed message the remaining bytes are discarded, so
	        // nothing after the failure is parsed again.
	        fragment = new HandshakeInputBuffer(new byte[0]);
		return;
	    }
	    catch (IllegalArgumentException ie) {
				WeblogicHandler.debugEaten(ie);
	        fireAlert(new Alert(2, 40));
	        fragment = new HandshakeInputBuffer(new byte[0]);
		return;
	    }
	    handleHandshakeMessage(m);
	}
    }


    /**
    * @param dataIn bytes of the SSL2 handshake message.
    */
	public void handleVersion2HandshakeMessages(byte[]dataIn)
	throws IOException, HandshakeWouldBlockException
	{				
		HandshakeMessage m = null;

		try
		{
			m = HandshakeMessage.createVersion2(dataIn, connection.getEnabledCipherSuitesVector());

            // ok if this is a SSL2Error with error code 2
            // and I'm a client then queue it up and return
            if(m instanceof MessageSSL2Error && 
                ((MessageSSL2Error)m).getError() == 2 &&
               isClient()) {
               // A client passes an SSL2 error with code 2 back out through write, which also
               // hashes it, instead of handing it to the state.
               write(m);
               flush();
               return;
            }
		}
		catch (IllegalArgumentException ie)
		{
			WeblogicHandler.debugEaten(ie);
	        handleSSL2Error(2, 70);
	        return;
		}        
   		handleHandshakeMessage(m);
    }

    private void handleHandshakeMessage(HandshakeMessage m)
    throws IOException, HandshakeWouldBlockException
    {
        // if the message is a finished message (type 20), then check the hash
        if (m.getHandshakeType() == 20) {
            // The Finished check must run before updateHashes, because the expected verify data
            // covers every message before Finished but not Finished itself; swapping the two calls
            // would make every check fail.
            verifyHandshake(((MessageFinished)m).getVerifyData());
        }

        updateHashes(m);

        if (m instanceof MessageSSL2Error) {
            handleSSL2ErrorMessage((MessageSSL2Error)m);
        }
        else {
            try {
                // An SSLException is treated as already handled and passes through without a
                // second alert; any other exception becomes the generic fatal alert.
                state.handle(m);
            }
            catch (SSLException ssle) {
                // let this propagate -- we already handled it
                throw ssle;
            }
            catch (Exception e) {
                if (WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
                    WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
                            "Exception during handshake, stack trace follows", e);
                }
                WeblogicHandler.debugEaten(e);
                fireAlert();
            }
        }
    }

    boolean getNeedClientAuth() 
    {
	return connection.getNeedClientAuth();
    }

    byte [] getMD5Digest() 
    {
	try {
	    // Cloning before digest keeps the running hash from being finalized; null comes back if
	    // the digest cannot be cloned.
	    return ((MessageDigest)md5.clone()).digest();
	}
	catch (CloneNotSupportedException cnse) {
	    WeblogicHandler.debugEaten(cnse);
	}

	return null;
    }

    byte [] getSHA1Digest() 
    {
	try {
	    return ((MessageDigest)sha.clone()).digest();
	}
	catch (CloneNotSupportedException cnse) {
	    WeblogicHandler.debugEaten(cnse);
	}

	return null;
    }

    TLSConnectionImpl getConnectionImpl() 
    {
	return connection;
    }

    void setPendingSessionID(SessionID sessionID) 
    {
	getPendingSession().setSessionID(sessionID);
    }

    SessionID getPendingSessionID() 
    {
        return getPendingSession().getSessionID();
    }

    TLSSessionDB getSessionDB() 
    {
	return connection.getSessionDB();
    }

    boolean isClient() 
    {
	return connection.isClient();
    }

    /**
     * Get the hello protocol for this especific connection
     */
    ProtocolVersion getHelloProtocol() 
    {
	return helloProtocol;
    }
    
    /**
     * Set the hello protocol for this especific connection
     */
  
    public void setHelloProtocol(ProtocolVersion pv) 
    {
	this.helloProtocol = pv;
    }

    /**
     * return the protocol version from the
     * ClientHello or ServerHelo that we recieved
     * on this connection.  Returns null if the 
     * hello protocol was not set.
     */
    ProtocolVersion getPeerHelloProtocol()
    {
    	return (this.peerHelloProtocol);
    }

    /**
     * Set the protocol version from the
     * ClientHello or ServerHelo that we recieved
     * on this connection.
     */

    void setPeerHelloProtocol(ProtocolVersion peerPv)
    {	
		this.peerHelloProtocol = peerPv;
    }

    
    void setClientRandom(byte [] clientRandom) 
    {
		this.clientRandom = clientRandom;
    }

    public byte [] getClientRandom() 
    {
		return clientRandom;
    }
    
    void setChallengeLength(int challengeLength) 
    {
		this.challengeLength = challengeLength;
    }

    public int getChallengeLength() 
    {
		return challengeLength;
    }
    
     
    void setServerRandom(byte [] serverRandom) 
    {
		this.serverRandom = serverRandom;
    }

    public byte [] getServerRandom() 
    {
		return serverRandom;
    }

    ProtocolVersion getProtocolVersion() 
    {
		return connection.getProtocolVersion();
    }

    void setProtocolVersion(ProtocolVersion version) 
    {
		connection.setProtocolVersion(version);
    }


    /**
     * Get the enabled cipher suites for the current context. A client
     * using server gated crypto that is not yet in the SGC handshake
     * offers only the exportable cipher suites.
     */
    CipherSuite[] getEnabledCipherSuites() 
    {
		// With five enabled suites of which two are exportable, an SGC client outside the SGC
		// handshake gets an array of those two in their original order; if none is exportable, the
		// array is empty.
		Vector cs = connection.getEnabledCipherSuitesVector();
		int size     = cs.size();
		int elements = cs.size();
		boolean[] indexOfExport = new boolean [elements];
		int count    = size;

        // Before the SGC handshake only the exportable suites
        // are offered.
        boolean sgc = isClient() && !sgcFlags[SGCFlagInHandshake] && 
                      connection.getServerGatedCrypto();

        if (sgc) {
            elements = 0;
            // Find out how many cipher suites are exportable
            for (int x = 0; x < size; x++) {
                if (((CipherSuite)cs.elementAt(x)).isExportable()) {
                    indexOfExport[x] = true;
                    elements++;
                }
                else {
                    indexOfExport[x] = false;
                }
            }
            count = elements;
        }
        
        // Initialize vector
        CipherSuite[] ciphers = new CipherSuite[count];

	if (sgc) {
		elements = 0;
                // set the values in the suite
                for (int x = 0; x < size; x++) {
                    if (indexOfExport[x]) {
                        ciphers[elements] = (CipherSuite)cs.elementAt(x);
                        elements++;
                    }
                }

        }
        else {
		// handle the normal case
            cs.copyInto(ciphers);
        }

		return ciphers;
    }

    void setPremasterSecret(byte [] premasterSecret) 
    {
	this.preMasterSecret = premasterSecret;
    }

    void setPendingCipherSuite(CipherSuite pendingCipherSuite) 
    {
	this.pendingCipherSuite = pendingCipherSuite;
    }

    CipherSuite getPendingCipherSuite() 
    {
	return pendingCipherSuite;
    }

    void setPendingSession(TLSSessionImpl session) 
    {
	connection.setSessionImpl(session);
    }

    TLSSessionImpl getPendingSession() 
    {
	return connection.getSessionImpl();
    }

    CertificateSupport getCertificateSupport() 
    {
	return certificateSupport;
    }

    void setClientCertSignatureTypes(byte[] types) 
    {
	clientCertSignatureTypes = types;
    }

    void setClientCertDistinguishedNames(Principal [] dns) 
    {
	clientCertDistinguishedNames = dns;
    }

    byte [] getClientCertSignatureTypes() 
    {
	return clientCertSignatureTypes;
    }

    Principal [] getClientCertDistinguishedNames() 
    {
	return clientCertDistinguishedNames;
    }

    void setClientCertChain(X509Certificate [] chain) 
    {
	clientCertChain = chain;
    }

    X509Certificate [] getClientCertChain() 
    {
	return clientCertChain;
    }

    /**
     * Method to access the SGC Flags
     **/
    boolean[] getSGCFlags() 
    {
        // The array itself is returned, so changes made through it act on this handler directly.
        return sgcFlags;
    }

    /**
     * Method to set the SGC Flags
     **/
    void setSGCFlags(boolean [] flags) 
    {
        this.sgcFlags = flags;
    }


    /**
     * Method to access the ECDSA_fixed_ECDHFlag Flag
     **/
    
    public boolean getECDSA_fixed_ECDHFlag() 
    {
        return ECDSA_fixed_ECDHFlag;
    }

    /**
     * Method to set the ECDSA_fixed_ECDHFlag Flag
     **/
    void setECDSA_fixed_ECDHFlag(boolean flag) 
    {
        this.ECDSA_fixed_ECDHFlag = flag;
    }

    /**
     * Method to access the RSA_fixed_ECDHFlag Flag
     **/
    public boolean getRSA_fixed_ECDHFlag() 
    {
        return RSA_fixed_ECDHFlag;
    }
    
    /**
     * Method to set the RSA_fixed_ECDHFlag Flag
     **/
    void setRSA_fixed_ECDHFlag(boolean flag) 
    {
        this.RSA_fixed_ECDHFlag = flag;
    }


    private void verifyHandshake(byte[] b)
	throws IOException, HandshakeWouldBlockException 
    {
        // Each side checks the peer's Finished: a client expects server-side verify data and a
        // server expects client-side verify data, hence the negation.
        if (!MessageDigest.isEqual(b, getVerifyData(!isClient()))) 
        {
            // fatal, decrypt_error
            fireAlert(new Alert(2, 51));
        }
    }

    void completeHandshake() 
    {
		// Hashes are reset after the session is made resumable, so a later renegotiation hashes
		// only its own messages.
		connection.setHandshakeComplete(true);
		getPendingSession().makeResumable(isClient());
		resetHandshakeParams();
    }

    void resetHandshakeParams() 
    {
        sha.reset();
        md5.reset();
    }

    void fireAlert(int level, int description)
	throws IOException, HandshakeWouldBlockException
    {
	Alert alert = new Alert(level, description);
	fireAlert(alert);
    }

    void fireAlert() throws IOException, HandshakeWouldBlockException 
    {
	fireAlert(new Alert(2, 40));
    }

    void fireAlert(Alert alert) throws IOException, HandshakeWouldBlockException
    {
	connection.fireAlertSent(alert);
    }

    void handleSSL2Error(int l, int d) throws IOException 
    {
	// only fatal errors drop the connection
	if(l == 2) {
		// Only level 2 drops the connection and raises the event; other levels are ignored.
		connection.drop();
		fireSSL2ErrorException(d);
	}
    }
    
    public void fireSSL2ErrorException(int alertDescription)
    throws IOException
    {
        Alert alert = new Alert(2, alertDescription);
        AlertEvent event = new AlertEvent(connection, 
                          (alert.getSeverity() == 2), 
                          alert.getAlertType());
        connection.fireException(event);
    }
    
    public void fireSSL2ErrorException(String errorString) 
    throws IOException 
    {
		// The connection is dropped before the exception leaves this method.
		connection.drop(); 
	    throw new SSLProtocolException(errorString);  
	}
	
	void setState(HandshakeState state) 
	{ 
		this.state = state;
	}

    void setMasterSecret(byte[] b) 
    { 
    	masterSecret = b;
    }
    
    public byte[] getMasterSecret() 
    {
        return masterSecret;
    }
    
    /**
     * Generate the master secret using the premaster secret, clientRandom
     * and serverRandom.
     */
    void generateMasterSecret() throws IOException, HandshakeWouldBlockException 
    {
    	try 
    	{
            if (getProtocolVersion().equals(TLS10)) 
            {
	        	// The master secret is 48 bytes for TLS 1.0 and SSL 3.0; SSL 2 uses the premaster
	        	// secret as it is, and any other version fires an alert and leaves masterSecret
	        	// unchanged.
	        	masterSecret = SecurityParameters.
                    TLS_PRF(preMasterSecret, MASTER_SECRET, 
                            clientRandom, serverRandom, 48);
    		}
    		else if (getProtocolVersion().equals(SSL30))
            {
	            masterSecret = SecurityParameters.SSL3_PRF(preMasterSecret,
                                                           clientRandom,
                                                           serverRandom, 48);
	        }
            else
            {
				if (getProtocolVersion().equals(SSL20))
				{
					masterSecret = preMasterSecret;						
		}
		else
		{
		    throw new NoSuchAlgorithmException();
		}
        }
        } 
        catch (NoSuchAlgorithmException nsaex) 
        {
            WeblogicHandler.debugEaten(nsaex);
	        fireAlert(new Alert(2, 40));
      }
   	}
    
    MessageDigest getMD5Clone() throws CloneNotSupportedException 
    {
   		return (MessageDigest) md5.clone();
    }
    
    MessageDigest getSHAClone() throws CloneNotSupportedException
    {
		return (MessageDigest) sha.clone();
    }
    
    /**
     * Compute the verify data of a Finished message from the running
     * handshake hashes. The kind of computation depends on the protocol version.
     * @param clientFinished true for the client's Finished message.
     */
    byte[] getVerifyData(boolean clientFinished)
    throws IOException, HandshakeWouldBlockException
    {
		byte[] verification = null;
		MessageDigest currentMD5 = null; 
		MessageDigest currentSHA = null; 
		
    	try 
    	{
            // Only the clones are finalized, so md5 and sha keep accumulating for later messages
            // such as this side's own Finished.
            currentMD5 = (MessageDigest)md5.clone();
            currentSHA = (MessageDigest)sha.clone();

            if (this.getProtocolVersion().equals(TLS10)) 
            {
                byte[] digest;

                if (clientFinished) 
                {
                	digest = CLIENT_FINISHED;
                } 
                else 
                {
                	digest = SERVER_FINISHED;
                }
                byte[] hash1 = currentMD5.digest();
                byte[] hash2 = currentSHA.digest();

                // TLS 1.0 verify data is always 12 bytes of PRF output over the label and both
                // digests.
                verification =
                    SecurityParameters.TLS_PRF(masterSecret, digest,
                                               hash1, hash2, 12);
            } 
            else if (getProtocolVersion().equals(SSL30)) 
            {
                byte[] sender;
                
                if (clientFinished) 
                {
                	sender = SSL3_CLIENT_FINISHED;
                } 
                else 
                {
                    sender = SSL3_SERVER_FINISHED;
                }

                currentMD5.update(sender);
                currentMD5.update(masterSecret);
                currentMD5.update(SSL3_IPAD_MD5);

                MessageDigest md5Hash = MessageDigest.getInstance("MD5");
                
                md5Hash.update(masterSecret);
                md5Hash.update(SSL3_OPAD_MD5);
                md5Hash.update(currentMD5.digest());

               byte [] md5HashDigest = md5Hash.digest();
               
                currentSHA.update(sender);
                currentSHA.update(masterSecret);
                currentSHA.update(SSL3_IPAD_SHA);
				
                MessageDigest shaHash = MessageDigest.getInstance("SHA");
                shaHash.update(masterSecret);
                shaHash.update(SSL3_OPAD_SHA);
                shaHash.update(currentSHA.digest());

                byte [] shaHashDigest = shaHash.digest();
                
                // MD5 result first, then SHA: 16 + 20 = 36 bytes for SSL 3.0.
                verification = new byte[md5HashDigest.length + shaHashDigest.length];
                System.arraycopy(md5HashDigest, 0, verification, 0, md5HashDigest.length);
                System.arraycopy(shaHashDigest, 0, verification, md5HashDigest.length,  shaHashDigest.length);
                
            } 
            else 
            {
                throw new NoSuchAlgorithmException();
            }
    	}
		catch (NoSuchAlgorithmException nsaex)
		{
				WeblogicHandler.debugEaten(nsaex);
				fireAlert(new Alert(2, 40));        
		}
		catch (CloneNotSupportedException cnsex) {
				WeblogicHandler.debugEaten(cnsex);
				fireAlert(new Alert(2, 40));        
		}
		// If fireAlert returns normally after a failure, null is returned.
		return verification;
	}
    
    /**
     * Update the hashes with the message and send it out.
     */
    void write(HandshakeMessage m) throws IOException 
    {
        // Outgoing messages are hashed before they are sent, so messages from both sides enter the
        // Finished hashes; LastMessageType changes only if the write did not throw.
        updateHashes(m);
		connection.getWriteHandler().write(m);
		
		LastMessageType = m.getHandshakeType();
    }
    
    void flush() throws IOException, HandshakeWouldBlockException 
    {
		connection.getWriteHandler().flushOutput(); 
    }

    /**
     * Update the md5 and sha hashes used in verification.
     * Hello request messages (type 0) are not hashed.
     */
    void updateHashes(HandshakeMessage message) 
    { 
        byte [] b = message.toByteArray();
        if (message.getHandshakeType() != 0 )
        {
			md5.update(b);
			sha.update(b);
		}
    }
    
    
    /**
     * Add PKCS1 padding to the buffer.
     *
     * The format of the padding is
     * 0x00 0x01 0xff - field 0x00 => end of padding
     *
     * @param enclen Length that the padding must pad up to.
     * @param data The buffer containing the un-padded data.
     * @return the padded buffer, or an empty one if the data does not fit.
     */
    public byte[] addPKCS1Padding(int enclen, byte[] data) 
    {
        byte[] padded = new byte[0];

        // If the data does not fit with the padding then return no data.
        if (data.length >= (enclen - 3)) 
        {
            return padded;
        }
        
        // Data may be at most enclen - 4 bytes, which leaves at least one padding byte; with
        // enclen 16, up to 12 data bytes are accepted.
        padded = new byte [enclen];
        int pos = 0;

        padded[pos++] = (byte) 0x00;
        padded[pos++] = (byte) 0x01;

        // Worked example with enclen 16 and 5 data bytes: indexes 0 and 1 hold the header, 2 to 9
        // hold eight 0xFF bytes, 10 holds 0x00, and 11 to 15 hold the data.
        for (int i = pos; i < (enclen - data.length - 1); i++)
            padded[pos++] = (byte) 0xFF;

        padded[pos++] = (byte) 0x00;

        System.arraycopy(data, 0, padded, pos,data.length);

        return padded;
    }



    /**
     * Add PKCS1 Type Two  padding to the buffer.
     *
     *   The format of the padding is
     *  0x00 0x02 PS 0x00 message.
     *  0x00 -- 1st byte.
     *  0x02 -- Type  == type 2 padding.
     *  PS  -- padding bytes, random and nonzero.
     *  0x00 -- indicates end of padding.
     *
     * @param enclen Length that the padding must pad up to.
     * @param data The buffer containing the un-padded data.
     * @return the padded buffer, or an empty one if the data does not fit.
     */

    public byte[] addPKCS1Type2Padding(int enclen, byte[] data) 
    {
        byte[] padded = new byte[0];

        // If the data does not fit with the padding then return no data.
        if (data.length >= (enclen - 3)) 
        {
            return padded;
        }
        
        // Same size rule as type 1: at most enclen - 4 data bytes, so at least one random padding
        // byte.
        padded = new byte [enclen];
        int pos = 0;

        padded[pos++] = (byte) 0x00;
        padded[pos++] = (byte) 0x02;
        for(int i = pos;i < (enclen - data.length -1); i++)
            padded[pos++] = (byte) (paddingRandom.nextInt(255) + 1);

        padded[pos++] = (byte) 0x00;

        System.arraycopy(data, 0, padded, pos,data.length);

        return padded;
    }


    /**
     * Remove PKCS1 padding of type 1 or 2.
     *
     *
     *		0x00 0x02 nn* 0x00 data (random pad)
     *		0x00 0x01 ff* 0x00 data (constant)
     *		0x00 ?? ... (CAUTION: unknown format)
     *
     * @param data Buffer with padding
     * @return the data after the padding, an empty buffer if the padding has
     * no end marker, or the buffer itself if it is not padded
     **/

  public byte[] removePKCS1Padding(byte[] data) 
  {
      byte[] notPadded = new byte[0];
      byte[] processed = null;
      // The data buffer must be at least four bytes and pos=0 must be 0x00.
      if ((data.length < 4) || (data[0] != 0x00)) 
      {
            // Input that is too short or does not start with zero is returned as the same array,
            // not a copy.
            return data;
      } 
	else 
	{
            // Next byte (pos=1) determines type of padding.
            switch (data[1]) 
            {
		case (byte) 0x01:
		case (byte) 0x02: {
		// Examine pos=2 and onwards to get offset of end 0x00 feed.
                int pos;
		for (pos = 2; pos < data.length; pos++) 
		{
                	if (data[pos] == (byte) 0x00) break;
                }
                // If the 0x00 feed was not found then it is invalid.
                if (pos == data.length) 
                {
                	return notPadded;
                } 
				else 
				{
	                // Copy data to new buffer.
                    int offset = pos + 1;
                    // Example: {00 02 5a 3c 00 41 42} has its terminator at index 4, so offset is
                    // 5 and the result is {41 42}.
                    processed = new byte[data.length - offset];
                    System.arraycopy(data, offset, processed, 0, processed.length);
                    return processed;
                }
            }
            default: 
            {
                return data;
	        }
            }
        }
    }
    
    /**
     * Byte by byte comparison of two regions of byte arrays.
     * @param struct1 A byte  array containing struct 1.
     * @param struct1_offset int containing the offset into struct1 buffer for the struct 1.
     * @param struct1_length int containing the length of struct1.
     * @param struct2  A byte  array containing struct 2.
     * @param struct2_offset int containing the offset into struct2 buffer for the struct 2.
     * @param struct2_length int containing the length of struct2.
     * @return true if both regions have the same length and the same bytes.
     */
     
    public boolean isEqual (byte[] struct1,int struct1_offset, 
    						int struct1_length,
							byte[] struct2, int struct2_offset,
    						int struct2_length)
    {
    	// Both regions must lie inside their arrays, or an ArrayIndexOutOfBoundsException is
    	// thrown; two zero-length regions compare equal, and the loop stops at the first differing
    	// byte.
    	boolean bEqual = true;
    	int i =0;
		  	
    	// Different lengths are never equal
    	if(struct1_length != struct2_length) return(false);

		// Compare the structures
    
		for (i = 0; i < struct1_length; i++)
		{
			if (struct1[struct1_offset + i] == struct2[struct2_offset +i])
			{
				bEqual = true;
			}else
			{
				bEqual = false;
				break;  // break the for loop and return
			}
		}
				    	
     	return bEqual;
    }
    
    /**
     * SSL3 CertificateVerify SHA hash over the given running handshake digest.
     */
    byte[] getV3CertificateVerifySHAHash(MessageDigest currentSHA)
	throws NoSuchAlgorithmException 
    {

        // The given digest is updated and finalized, so callers pass a copy such as the one
        // getSHAClone returns.
        currentSHA.update(masterSecret);
        currentSHA.update(SSL3_IPAD_SHA);

        MessageDigest shaHash = MessageDigest.getInstance("SHA");
        shaHash.update(masterSecret);
        shaHash.update(SSL3_OPAD_SHA);
        shaHash.update(currentSHA.digest());

        return shaHash.digest();
    }

    byte[] getV3CertificateVerifyMD5Hash(MessageDigest currentMD5)
	throws NoSuchAlgorithmException
    {
        // As with the SHA variant, the given digest is consumed, so it must be a copy.
        currentMD5.update(masterSecret);
        currentMD5.update(SSL3_IPAD_MD5);

        MessageDigest md5Hash = MessageDigest.getInstance("MD5");

        md5Hash.update(masterSecret);
        md5Hash.update(SSL3_OPAD_MD5);
        md5Hash.update(currentMD5.digest());

        return md5Hash.digest();
    }

    public void handleSSL2ErrorMessage(MessageSSL2Error ssl2ErrorMessage)
	throws IOException
    {
        String errorString;

        // SSL2 error codes
        switch (ssl2ErrorMessage.getError())
        {
        case 1:
			errorString = Resources.getMessage("245");
            break;

		case 2:
			errorString = Resources.getMessage("73");
			break;

		case 4:
			errorString = Resources.getMessage("3");
			break;

		case 6:
			errorString = Resources.getMessage("135");
			break;

		default:
			errorString = Resources.getMessage("137");
        }
        fireSSL2ErrorException(errorString);
    }
}
