package com.zalmerix.tls.interfaceimpl;

import com.zalmerix.tls.TLSSession;
import com.zalmerix.tls.TLSSessionDB;
import com.zalmerix.tls.ciphersuite.CipherSuite;

import java.security.cert.X509Certificate;

/**
 * <p>Information about the properties of a secure socket connection. A session
 * stores a unique identifier, the cipher suite in use by the connection, the
 * protocol version, the connection's peer identifier, the master secret and
 * the session creation time.</p>
 */
public final class TLSSessionImpl implements TLSSession {
  /**
   * Unique ID for the current session
   */
  private SessionID sessionID = new SessionID();
 
  /**
   * Identifier of the peer - the peer can be a client or a server
   */
  private java.io.Serializable peerID;
  /**
   * A pure reference (i.e. no new is done) to the session database where
   * sessions are stored.
   */
  private TLSSessionDB sessionDB;

  /**
   * Certificate chain of the peer, or null if none has been set.
   */
  
  private X509Certificate[] peerCertChain = null;

  /**
   * Session creation time
   */
  private java.util.Date creationTime = new java.util.Date();

  /**
   * Last connection creation time
   */
  private java.util.Date lastConnectionCreationTime = new java.util.Date();

  /////////////////////////////////////////////////////////////////////////////
  // App. specific stuff
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Application tags
   */
  private java.util.Vector appTags = new java.util.Vector();

  /**
   * Application values corresponding to tags
   */
  private java.util.Vector appValues = new java.util.Vector();

  /**
   * Is the current session cacheable?
   */
  private boolean cacheOn = true;
  
  /**
   * Whether this is a client session
   */
  private boolean client = true;
  
  /**
   * Holds the master secret of the session
   */
  private byte[] masterSecret;
  
  /**
   * The current cipher suite of this session.
   */
  private CipherSuite cipherSuite;
  /**
   * Version of the protocol 
   */
  private ProtocolVersion protocolVersion;

  /**
   * Stays 0 until setLastUsedTime() is called. Nothing in this class updates it automatically.
   */
  private long lastUsedTime;
  
  /**
   * 
   * @return lastUsedTime long 
   */
  public long getLastUsedTime() {
	return lastUsedTime;
}
  /**
   * 
   * @param lastUsedTime  long
   */
public void setLastUsedTime(long lastUsedTime) {
	this.lastUsedTime = lastUsedTime;
}
  /**
   * creates a new instance of TLSSessionImpl with the specified
   * peer identifier and session database.
   * 
   * @param peerID Serializable type id of the peer this session
   * is to be associated with.
   * @param sessionDB TLSSessionDB reference to the session database that
   * this session is stored in.
   * @param sessionID SessionID of this session.
   */
  public TLSSessionImpl(java.io.Serializable peerID,
      TLSSessionDB sessionDB, SessionID sessionID) {    
    // This replaces the SessionID created by the field initializer. A null argument leaves getID()
    // unable to run.
    this.peerID = peerID;
    this.sessionDB = sessionDB;
    this.sessionID = sessionID;
  }

  /**
   * Binds an object to a specified value name in the session. An existing
   * binding with the same name is not replaced; lookups by name return the
   * first binding.
   * 
   * @param name the name to which the object is bound.
   * @param value the object to be bound.
   */
  public void putValue(String name, Object value) {
    // appTags and appValues are parallel lists: index i in one belongs to index i in the other.
    // Every insert or removal must touch both at the same index, or later lookups return the wrong
    // value.
    appTags.addElement(name);
    appValues.addElement(value);
  }

  /**
   * Removes the object associated with a given key value. 
   * 
   * @param name name of the object to remove.
   * @returns Object an object reference to the removed value, or null if
   * no object is bound under the name.
   */
  public Object removeValue(String name) {
      // Name lookup uses equals(), so only the first binding with a matching name is removed. An
      // older duplicate added by putValue() then becomes the one that getValue() returns.
      int i = appTags.indexOf(name);
      Object result = null;
    // Do not assume that the name exists; only touch the vectors for a
    // valid index.
    if (i != -1) {
      result = appValues.elementAt(i);
      appTags.removeElementAt(i);
      appValues.removeElementAt(i);
    }
    return result;
  }

  /**
   * Returns an array of the names of all the objects bound to this session.
   * This method returns an empty array if there are no bound objects.
   * 
   * @returns String[] String array of the names of all the objects bound
   * to this session.
   */
  public String[] getValueNames() {
    // Produces a new array on every call, so changing it does not alter the bindings. With no
    // bindings it has length zero.
    String[] tags = new String[appTags.size()];
    appTags.copyInto(tags);
    return tags;
  }

  /**
   * Returns the object bound with the specified name in this session,
   * or null if no object is bound under the name.
   * 
   * @param name String name of the object whose value is required.
   * @returns Object object reference to the object bound to the specified
   * name.
   */
  public Object getValue(String name) {
    // indexOf() finds the earliest match, so with duplicate names the first value bound wins. A
    // null name matches a null tag.
    int i = appTags.indexOf(name);
    if (i != -1) {
      return appValues.elementAt(i);
    }
    return null;
  }

  /**
   * Set the caching of this session on or off. This means optionally
   * putting or not putting the session into the session cache when
   * makeResumable() is called.
   * 
   * @param cacheOn Flag to turn caching on or off
   */
  public void setCacheOn(boolean cacheOn) {
    this.cacheOn = cacheOn;
  }
  
  /**
   * is Caching on for this SSL session ?
   * @return boolean Flag containing the caching condition
   */
  public boolean getCacheOn(){
    return cacheOn;
  }
  
  /**
   *
   * @return the creation time of this session
   */
  public java.util.Date getCreationTime() {
    // Fixed when the object is constructed. Callers that modify the returned Date change this
    // session's value.
    return creationTime;
  }

  /**
   * @returns the peer certificate chain, or null if none has been set.
   */
  public java.security.cert.Certificate[] getPeerCertificates() {
    // Returns the stored array itself, so changes made by a caller show up in this session. The
    // value is null until setPeerCertChain() is called.
    return peerCertChain;
  }
  
  public void setPeerCertChain(X509Certificate[] peerCertChain){
    this.peerCertChain = peerCertChain;
  }
  
  /**
   *
   * @return reference to the session DB this session is associated with.
   */
  public TLSSessionDB getSessionDB() {
    return sessionDB;
  }
  
  /**
   * Removes the session from the session DB. The bound application values
   * are left untouched.
   */
  public void invalidate() {

      // Remove the entries stored under both the peer ID and the session ID
      sessionDB.remove(peerID);
      // Both keys are removed whichever one makeResumable() used. If the session ID changes after
      // caching, the entry under the old ID stays in the database.
      sessionDB.remove(sessionID);
  }
  
  /**
   *
   * @return true if this session is stored in the session DB under its
   * peer ID or its session ID
   */
  public boolean isResumable () {
  // True if either key is present, so a session cached by a client under its peer ID also counts
  // here.
  if (sessionDB.get(peerID) != null)
    return true;
	 if (sessionDB.get(sessionID) != null)
    return true;
  else
    return false;
  }
  /**
   *  Call this function to make a session reusable only if caching is on
   *  There are two options. The usual one is where you are a client
   *  and wish to put the session in the session DB indexed by the
   *  peer ID. For a server, you wish to put the session in index by
   *  the session ID by which a given client may resume. In both cases
   *  putting session in the database is done. A call from the client
   *  will come with a flag  value of true. While this one for server
   *  will be called with a false flag value.
   * @param usePeerID true to index the cached session by the peer ID,
   * false to index it by the session ID
   */
  public void makeResumable(final boolean usePeerID) {
    
    // Return at the very top if cache is not on
    if (!cacheOn) return;

    // the put method wants a reference to the session
    // passing this as an argument should do fine
    if (usePeerID)
      sessionDB.put(peerID, this);
    else
      sessionDB.put(sessionID, this);
  }
    
  public String getCipherSuite(){
     // Requires setCipher() to have been called with a non-null suite. Otherwise this throws
     // NullPointerException.
     return cipherSuite.getDescription();
  }

  public CipherSuite getCipher(){
    return cipherSuite;
  }

  public void setCipher(final CipherSuite newValue){
    this.cipherSuite = newValue;
  }

  public java.util.Date getLastConnectionCreationTime() {
    // Set at construction and never updated by this class, so it equals the creation instant
    // unless the returned Date is modified.
    return lastConnectionCreationTime;
  }
  
  //returns the session ID of this SSL session
  public byte [] getID(){
     // Delegates to the current SessionID, so it fails if the session was built or set with a null
     // ID.
     return sessionID.getID();
  }

  public SessionID getSessionID( ){
     return sessionID;
  }
  
  public void setSessionID(SessionID sid){
     // Entries already put in the database under the previous ID are not moved. invalidate() and
     // isResumable() only look at the current one.
     this.sessionID = sid;
  }

  /**
   * 
   * @return the peerID <tt>Serializable</tt>
   */
  public java.io.Serializable getPeerID(){
    return peerID;
  }
  
  /**
   * 
   * @return the masterSecret <tt>byte[]</tt>
   */
  public byte[] getMasterSecret(){
    // Returns the same array that was stored, not a copy. Clearing it also clears the session's
    // secret.
    return masterSecret;
  }
  
  /**
   * 
   * @param masterSecret the masterSecret to set <tt>byte[]</tt>
   */
  public void setMasterSecret(byte[] masterSecret){
    this.masterSecret = masterSecret;
  }

  /**
   * Get the protocol version of this SSL session.
   */   
  public String getProtocol(){
    // Requires setProtocolVersion() first. A null version throws NullPointerException here.
    return protocolVersion.toString();
  }

  public ProtocolVersion getProtocolVersion() {
    return protocolVersion;
  }

  public void setProtocolVersion(ProtocolVersion pv) {
    this.protocolVersion = pv;
  }
}
