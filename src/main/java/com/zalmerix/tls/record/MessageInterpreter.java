package com.zalmerix.tls.record;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.ProtocolVersions;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.Mac;
import com.zalmerix.tls.record.alert.Alert;
import com.zalmerix.tls.record.handshake.HandshakeHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * The <code>MessageInterpreter</code> handles the interpretations of
 * the incoming SSL record layer messages.
 *
 * @see com.zalmerix.tls.record.MessageEncryptor
 * @see CryptoRecordState
 */
public class MessageInterpreter implements ProtocolVersions {
  /** The <code>TLSConnectionImpl</code> used by this
   * <code>MessageInterpreter</code>. */
  private TLSConnectionImpl connection;
  /** The <code>CryptoRecordState</code> used by this
   * <code>MessageInterpreter</code>. */
  private CryptoRecordState cryptoRecordState;
  /**
   * Buffer for decrypted application data.
   */
  private byte[] dataBuffer;
  /**
   * Count of valid bytes at the start of dataBuffer. Readers go by this count, not
   * dataBuffer.length.
   */
  private int dataBufferLen;

  private boolean closed = false;
  
  /**
   * Constructs an instance of a <code>MessageInterpreter</code>
   * for this <code>TLSConnection</code>.
   *
   * @param connection the underlying <code>TLSConnection</code>
   */  
  public MessageInterpreter( TLSConnectionImpl connection ) {
    this.connection = connection;
    this.cryptoRecordState = new CryptoRecordState();
    dataBuffer=new byte[0];
    dataBufferLen=0;
  }
  
  /**
   * Sets the <code>CryptoRecordState</code> used for
   * decrypting the incoming messages.
   */  
  public void setCryptoRecordState( CryptoRecordState cryptoRecordState ) {
    this.cryptoRecordState = cryptoRecordState;
  }

  /**
   * Returns the current <code>CryptoRecordState</code> of this
   * <code>MessageInterpreter</code>.
   */    
  public CryptoRecordState getCryptoRecordState() { return cryptoRecordState; }

  public byte[] getDataBuffer() { return dataBuffer; }

  public int getDataBufferLen() { return dataBufferLen; }

  public void setDataBuffer(byte[] dataBuffer) { this.dataBuffer = dataBuffer; }

  public void setDataBufferLen(int dataBufferLen) { this.dataBufferLen = dataBufferLen; }



  /**
   * Decrypts the incoming message using the
   * <code>CryptoRecordState</code> object - provided by the
   * <code>Cipher</code> and <code>MAC</code>.
   *
   * @param type the type of the incoming message
   * @param recordType type of the incoming record
   * @param buf the byte array of data to be deciphered
   * @param recordMajor the major version of the protocol
   * @param recordMinor the minor version of the protocol
   * @throws IOException if an IOException occurs during the message
   * interpretation
   */  
  public void decryptMessage( int type, int recordType, byte[] buf,
			      int recordMajor, int recordMinor,
			      ProtocolVersion keyExchangeVersion )
    throws IOException, HandshakeWouldBlockException {

    byte[] content = null;
    byte[] clearText = null;
    int clearTextIndex = 0;
    int contentLength = 0;
    boolean badPaddingLength = false;
    
    Cipher cipher = cryptoRecordState.getCipher();
    Mac mac = cryptoRecordState.getMac();
    
    HandshakeHandler handshakeHandler = connection.getHandshakeHandler();
    
    ProtocolVersion proposedVersion = connection.getProtocolVersion();
    
    // The whole record body is decrypted in one call; buf holds only the ciphertext, without the
    // record header.
    clearText = cipher.update( buf );

    int macLength = mac.getMacLength();
    // Content length starts as plaintext minus MAC. The block cipher path also subtracts padding,
    // and a negative result means the record was too short.
    contentLength = clearText.length - macLength;

    int blockSize = cipher.getBlockSize();
    boolean badPadding = false;
    boolean macFailed = false;

    // stream cipher
    if( blockSize <= 1 ) {
    }
    // block cipher
    else {

      // The last byte is the pad length. It is a signed byte, so values above 127 are negative and
      // count as bad padding, as does an empty plaintext through the -1.
      byte padLen = ( clearText.length > 0 ) ?
	clearText[ clearText.length - 1 ] : (byte)-1;
      // Padding plus its length byte must fit inside the space before the MAC.
      if( padLen >= 0 &&
	  contentLength >= padLen + 1 ) {

	int padDiff = 0;
	// Checks every padding byte including the length byte, ORing differences so all bytes are
	// examined whatever the first mismatch.
	for( int i = clearText.length - ( padLen + 1 );
	     i < clearText.length;
	     i++ ) {
	  padDiff |= clearText[i] ^ padLen;
	}
	badPadding = padDiff != 0;
      }
      else
	badPadding = true;
      

      // bad padding found - the padding is left in place and
      // the message will fail the MAC check, sending a
      // bad_record_mac alert.
      if( ! badPadding ) {
	// Example: plaintext 32, MAC 20, last byte 6 gives padLength 7 and contentLength 32 - 20 - 7 =
	// 5.
	int padLength = clearText[clearText.length - 1] + 1;
	contentLength -= padLength;
      }
    }

    // On this path the sequence number is not incremented and nothing is interpreted.
    if( contentLength < 0 ) {
      if( proposedVersion.getMajor()==3 ) {
	fireAlert(new Alert(2, 20));
      }
      else {
	handshakeHandler.fireSSL2ErrorException("Mac verify failed");
      }
      return;
    }

    if(proposedVersion.getMajor()==3) {


      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,hashCode() +" SSL3/TLS MAC", null);
      }

      // Same field order as MessageEncryptor. The version bytes here come from the received record
      // header.
      mac.update( cryptoRecordState.getSequenceNumber() );
      mac.update( Util.toUInt8( type ) );
      if(proposedVersion.equals( TLS10 )) {
        mac.update( Util.toUInt8( recordMajor ) );
        mac.update( Util.toUInt8( recordMinor ) );
      }
      mac.update( Util.toUInt16( contentLength) );
      mac.update( clearText, 0, contentLength );
      
      byte[] testMac = mac.doFinal();
      
      // Check that clearText's MAC matches the testMac.
      int macDiff = 0;
      // All macLength bytes are compared with no early exit. Folding badPadding into the same test
      // gives padding and MAC failures the same alert.
      for( int i = 0; i < macLength; i++ ) {
	macDiff |= clearText[i + contentLength] ^ testMac[i];
      }
      if( macDiff != 0 || badPadding ) {
	fireAlert(new Alert(2, 20));
	macFailed = true;
      }
    }

    else {

      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,hashCode()+" SSL Version 2 MAC", null);
      }

      // In SSL2 the MAC precedes the data and no padding is stripped. clearText is replaced by the
      // data alone.
      byte byteContent[]=new byte[contentLength];
      byte macI[]=new byte[macLength];

      System.arraycopy(clearText,0,macI,0,macLength);
      System.arraycopy(clearText,macLength,byteContent,0,contentLength);

      mac.update(byteContent);
      mac.update( cryptoRecordState.getSSL2SequenceNumber() );
      clearText=byteContent;

      byte[] testMac = mac.doFinal();
      
      // Check that clearText's MAC matches the testMac.
      int macDiff = 0;
      for( int i = 0; i < macLength; i++ ) {
	macDiff |= macI[i] ^ testMac[i];
      }
      if( macDiff != 0 || badPadding ) {
	handshakeHandler.fireSSL2ErrorException("Mac verify failed");
	macFailed = true;
      }

    }// end else -- SSL Version 2 handling

    // Incremented whether or not the MAC verified, keeping the count in step with one number per
    // record received.
    cryptoRecordState.incrementSequenceNumber();

    if( macFailed ) {
      return;
    }
    
    
    // Only records whose MAC verified reach interpretation.
    interpretContent( clearText, contentLength, type, keyExchangeVersion);
  }
    
  /**
   * Interprets the message, delegating to the appropriate
   * handler to handle the message.
   *
   * @param content ciphertext after decryption.
   * @param realLength the length of the content in <code>content</code>
   * @param messageType type of the message. Used to distinctly identify
   * a version 2 record.
   * @throws IOException if an IOException occurs during the message
   * interpretation
   */

  private void interpretContent( byte[] content, int realLength, int messageType, 
				 ProtocolVersion keyExchangeVersion )
    throws IOException, HandshakeWouldBlockException {

    HandshakeHandler handshakeHandler = connection.getHandshakeHandler();
    
    if(connection.returnDebugFlag()) {
      System.out.print("\nAttempting to read ");
      Util.PrintDebugMessage(content,2,messageType,content.length);
      if((messageType==Message.HANDSHAKE)||
         (messageType==Message.SSL_20_RECORD))
	System.out.print("Message was: ");
      else
	System.out.println("End read");
    }
    switch( messageType ) {

    case Message.SSL_20_RECORD:
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      hashCode()+" received SSL_20_RECORD",null);
      }
      
      // Before the handshake completes SSL2 records are handshake messages. Afterwards they are
      // appended to dataBuffer like application data.
      if(!connection.isHandshakeComplete())
	{
	  handshakeHandler.handleVersion2HandshakeMessages(content);
	}
      else
	{
	  // Each append allocates a new array of old length plus realLength and copies both parts.
	  byte temp[]=new byte[realLength+dataBufferLen];
	  System.arraycopy(dataBuffer,0,temp,0,dataBufferLen);
	  System.arraycopy(content,0,temp,dataBufferLen,realLength);
	  dataBuffer=temp;
	  dataBufferLen=dataBufferLen+realLength;
	}
      break;
      
    case Message.CHANGE_CIPHER_SPEC:
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      hashCode()+" received CHANGE_CIPHER_SPEC",null);
      }
      
      handshakeHandler.handleChangeCipherSpec();
      break;
    case Message.ALERT:
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      hashCode()+" received ALERT",null);
      }
      
      // Limited to realLength so the MAC and padding still in content are not parsed.
      ByteArrayInputStream alertStream =
	new ByteArrayInputStream( content,0,realLength );
      
      connection.getAlertHandler().handleAlertMessages( alertStream );
      break;
    case Message.HANDSHAKE:
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      hashCode()+" received HANDSHAKE",null);
      }
      
      handshakeHandler.handleHandshakeMessages( content, realLength, keyExchangeVersion );
      break;
      
    case Message.APPLICATION_DATA:
      
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO,
			      hashCode()+
			      " received APPLICATION_DATA: databufferLen "+
			      dataBufferLen+ ", contentLength "+realLength, null);
      }
      
      // Data arriving before the handshake completes is rejected with an alert and is not
      // buffered.
      if( !connection.isHandshakeComplete() ) {
        fireAlert(new Alert(2, 47));
        break;
      }
      
      // Add the decrypted content to the dataBuffer
      
      byte temp[]=new byte[realLength+dataBufferLen];
      System.arraycopy(dataBuffer,0,temp,0,dataBufferLen);
      System.arraycopy(content,0,temp,dataBufferLen,realLength);
      dataBuffer=temp;
      dataBufferLen=dataBufferLen+realLength;
      
      break;
      
    default:
      if(WeblogicHandler.isDebugEnabled(WeblogicHandler.DEBUG_INFO)) {
	WeblogicHandler.debug(WeblogicHandler.DEBUG_INFO, hashCode()+
			      " received DECODE_ERROR",null);
      }
      
      // Unknown record types raise an alert and their content is discarded.
      fireAlert( new Alert( 2, 50 ));
    }
  }
  
  private void fireAlert( Alert alert )
    throws IOException, HandshakeWouldBlockException {

    // The connection is closed only when the alert is not reported as ignored.
    if( ! connection.fireAlertSent( alert ).isIgnored() ) {
      
      connection.close();
    }
  }
}
