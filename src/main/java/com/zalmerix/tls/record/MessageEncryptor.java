package com.zalmerix.tls.record;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.locale.Resources;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.Mac;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The <code>MessageEncryptor</code> class handles encrypting and
 * sending of SSL record layer messages.
 *
 * @see com.zalmerix.tls.record.MessageInterpreter
 * @see CryptoRecordState
 */
public class MessageEncryptor implements ProtocolVersions {
  /** The <code>TLSConnection</code> used by this
      <code>MessageEncrytor</code>. */
  private TLSConnectionImpl connection;
  /** The <code>CryptoRecordState</code> used by this 
      <code>MessageEncryptor</code>. */
  private CryptoRecordState cryptoRecordState;
  /** The <code>ByteArrayOutputStream</code> used by this
      <code>MessageEncryptor</code>. */
  private ByteArrayOutputStream buffer;

  /**
   * Maximum data fragment size sent, defaults to 2^14.
   */
  private int WRITE_BLOCK_SIZE=16384;

  /**
   * Constructs an instance of a <code>MessageEncryptor</code>
   * for this <code>TLSConnection</code>.
   *
   * @param connection the underlying <code>TLSConnection</code>
   */
  public MessageEncryptor( TLSConnectionImpl connection ) {
    this.connection = connection;
    // Starts with the null cipher and MAC, so records written before a new state is set go out
    // unencrypted and unMACed.
    this.cryptoRecordState = new CryptoRecordState();
    // Only the initial capacity; ByteArrayOutputStream grows past it as records are appended.
    buffer = new ByteArrayOutputStream( 1460 );
  }  
  
  /**
   * Resets the output buffer. 
   */
  public void resetCryptoBuffer() {
    buffer.reset();
  }
  
  /**
   * Sets the output buffer.
   */
  public void setCryptoBuffer( ByteArrayOutputStream buffer ) {
    this.buffer = buffer;
  }
  
  /**
   * Obtains the underlying output buffer.
   */
  public ByteArrayOutputStream getCryptoBuffer() { return buffer; }
  
  /**
   * Sets the <code>CryptoRecordState</code> to be
   * used for encrypting and sending messages.
   */
  public void setCryptoRecordState( CryptoRecordState cryptoRecordState ) {
    this.cryptoRecordState = cryptoRecordState;
  }

  /**
   * Obtains a reference to the current <code>CryptoRecordState</code>
   * used by this <code>MessageEncryptor</code>.
   */  
  public CryptoRecordState getCryptoRecordState() { return cryptoRecordState; }
  
  /**
   * Writes a message to an underlying
   * <code>ByteArrayOutputStream</code>
   * with the given type value and data. The data is MACed,
   * encrypted and written to the buffer.
   *
   * @param type the type of the message to be sent
   * @param buf the <code>byte</code> array to be sent
   * @throws IOException if writing or encrypting the record fails
   */
  void compressEncryptSend( int type, byte[] buf ) throws IOException {
    compressEncryptSend( type, buf, 0, buf.length );
  }
  
  /**
   * Writes a part of the message contained in the array given,
   * from offset <code>off</code>, up to length <code>len</code>,
   * to an underlying <code>ByteArrayOutputStream</code> with the
   * given type value. The data is MACed, encrypted and written
   * to the buffer.
   *
   * @param type the type of the message to be sent
   * @param buf the <code>byte</code> array to be sent
   * @param off the position in the array to start sending from
   * @param len the maximum length of bytes content to be sent
   * @throws IOException if writing or encrypting the record fails
   */
  void compressEncryptSend( int type, byte[] buf, int off, int len )
    throws IOException {

    try {
      if(connection.returnDebugFlag()) {
	System.out.print("Write ");
	Util.PrintDebugMessage(buf,2,type,len);
	System.out.println("End Write\n");
      }

      // SSL_20_RECORD always takes the version 2 framing, whatever version the connection reports.
      if(type==Message.SSL_20_RECORD) {

	if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	  WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
				"write SSL_20_RECORD", null);
	}

        compressEncryptSendVersion2(buf,off,len);
	return;
      }

      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {

	String label;

	if(type==Message.ALERT)
	  label="ALERT";
	else if(type==Message.CHANGE_CIPHER_SPEC)
	  label="CHANGE_CIPHER_SPEC";
	else if(type==Message.HANDSHAKE)
	  label="HANDSHAKE";
	else if(type==Message.APPLICATION_DATA)
	  label="APPLICATION_DATA";
	else
	  label="UNKNOWN";

	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      "write " + label +
			      ", offset = " + off + ", length = " + len, null);
      }


      ProtocolVersion proposedVersion = connection.getProtocolVersion();

      // After an SSL 2.0 handshake completes, application data also uses version 2 framing. All
      // other types, and data sent earlier, fall through to the version 3 record format.
      if(proposedVersion.equals( ProtocolVersion.SSL20 ) &&
	 type==Message.APPLICATION_DATA && connection.isHandshakeComplete()) {

        //
        // handshake complete, send app data Version 2
        //
        compressEncryptSendVersion2(buf,off,len);
	return;
      }

      Mac mac = cryptoRecordState.getMac();
      Cipher cipher = cryptoRecordState.getCipher();

      // MAC input order is sequence number, type, version (TLS10 only), length, data.
      // MessageInterpreter feeds its MAC in the same order, so changing it here breaks
      // verification on the peer.
      mac.reset();

      mac.update( cryptoRecordState.getSequenceNumber() );

      mac.update( Util.toUInt8( type ) );

      // TLS includes the protocol version in the MAC.
      if(proposedVersion.equals( TLS10 )) {
        mac.update( Util.toUInt8( proposedVersion.getMajor() ) );
        mac.update( Util.toUInt8( proposedVersion.getMinor() ) );
      }
      // This is the plaintext length len, without the MAC or padding.
      mac.update( Util.toUInt16( len ) );
      
      // An empty record still gets a MAC over the sequence number, type and length.
      if( len > 0 ) { mac.update( buf, off, len ); }
      
      byte[] m = mac.doFinal();
      
      int blockSize = cipher.getBlockSize();
      int macLength = mac.getMacLength();
      ByteArrayOutputStream fragmentBuffer = new ByteArrayOutputStream(
								       len + macLength + blockSize );
      // Data, MAC and padding pass through cipher.update in this order, the order in which the
      // receiver strips padding and then the MAC.
      if( len > 0 ) { fragmentBuffer.write( cipher.update( buf, off, len ) ); }
      fragmentBuffer.write( cipher.update( m ) );
      
      if( blockSize > 1 ) {
        // Padding brings data plus MAC plus padding to a block multiple, always 1..blockSize
        // bytes. Example: blockSize 8, len 5, MAC 20 gives 25 % 8 = 1, so padLength 6 and 7 pad
        // bytes, total 32. A sum of 24 gives 8 pad bytes.
        int padLength = ( blockSize - ( ( len + macLength) % blockSize ) - 1);
	byte[] pad = new byte[padLength+1];
        for( int i = 0; i <= padLength; i++ ) { pad[i] = (byte)padLength; }
        fragmentBuffer.write( cipher.update( pad ) );
      }
      
     // The header carries the record version and the encrypted fragment size, not len. The record
     // is only appended to buffer here.
     Util.writeUInt8( type, buffer );
     Util.writeUInt8( proposedVersion.getRecordMajor(), buffer );
     Util.writeUInt8( proposedVersion.getRecordMinor(), buffer );
     Util.writeUInt16( fragmentBuffer.size(), buffer );
     
     fragmentBuffer.writeTo( buffer );
     
     // Incremented only once the whole record is in buffer; an IOException earlier leaves the
     // number unchanged.
     cryptoRecordState.incrementSequenceNumber();
    }
    catch (IOException i) {
      // On a write failure the session is invalidated, except after close_notify was received
      // (version 3) or once the SSL2 handshake completed. The exception is then rethrown.
      ProtocolVersion proposedVersion = connection.getProtocolVersion();
      if( !connection.getProtocolVersion().
	  equals( ProtocolVersion.SSL20 ) ) {
	 if(!connection.isCloseNotifyReceived())
	  {
	    connection.getSessionImpl().invalidate();
	  }
      }
      else
	{
	  if(!connection.isHandshakeComplete()) {
	    connection.getSessionImpl().invalidate();
	  }
	}
      throw i;
    }
  }// end compressEncryptSend
  
  /**
   * The SSL2 record body is MAC then data, with the MAC computed over data then the 32-bit
   * sequence number. No padding is added.
   */
  void compressEncryptSendVersion2( byte[] buff, int off, int len )
    throws IOException {

    Mac mac = cryptoRecordState.getMac();
    Cipher cipher = cryptoRecordState.getCipher();

    int clearTextIndex = 0;

    mac.reset();
    if( len > 0 ) { mac.update( buff, off, len ); }

    mac.update( cryptoRecordState.getSSL2SequenceNumber() );
    byte [] m = mac.doFinal();

    int fragmentBufferLen = m.length + len;
    ByteArrayOutputStream fragmentBuffer =
      new ByteArrayOutputStream( len + m.length );

    fragmentBuffer.write( cipher.update( m, 0, m.length ) );

    if( len > 0 ) {
      fragmentBuffer.write( cipher.update( buff, off, len ) );
    }

    if( fragmentBuffer.size() > 16383 ) {
      connection.getHandshakeHandler().fireSSL2ErrorException(
        Resources.getMessage( "244" ) + Resources.getMessage( "246" ) );
    }

    // Setting 0x8000 marks the two-byte header form; a 100-byte fragment length becomes 0x8064.
    byte[] len2Byte = Util.toUInt16 ( fragmentBufferLen | 0x8000 );
    buffer.write ( len2Byte );
    fragmentBuffer.writeTo( buffer );

    cryptoRecordState.incrementSequenceNumber();

  }// end compressEncryptSendVersion2

  /**
   * sets the maximum fragment length to send. Defaults to 2^14.
   */
  public void setWriteFragmentLength(int  wfl) {
    // MessageFragmentor reads this as the per-record chunk size; no bound is checked here.
    this.WRITE_BLOCK_SIZE=wfl;
  }

  /**
   * gets the maximum fragment length to send. Defaults to 2^14.
   */
  public int getWriteFragmentLength() {
    return this.WRITE_BLOCK_SIZE;
  }
  
}// end class MessageEncryptor
