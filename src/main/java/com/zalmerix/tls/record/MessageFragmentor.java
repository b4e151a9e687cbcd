package com.zalmerix.tls.record;

import com.bea.sslplus.WeblogicHandler;

import java.io.IOException;

/**
 * The <code>MessageFragmentor</code> class is a simple class
 * for splitting messages into appropriately sized fragments.
 */
final class MessageFragmentor {
  /**
   * The <code>WriteHandler</code> used by this
   * <code>MessageFragmentor</code>.
   */
  private WriteHandler writeHandler;
  /**
   * The <code>MessageEncryptor</code> used by this
   * <code>MessageFragmentor</code>.
   */
  private MessageEncryptor messageEncryptor;
  
  /**
   * Constructs an instance of <code>MessageFragmentor</code>.
   *
   * @param writeHandler the underlying <code>WriteHandler</code>
   * @param messageEncryptor the underlying
   * <code>MessageEncryptor</code>.
   */
  MessageFragmentor( WriteHandler writeHandler,
		     MessageEncryptor messageEncryptor ) {
    this.writeHandler = writeHandler;
    this.messageEncryptor = messageEncryptor;
  }

  /**
   * Splits a message of type <code>APPLICATION_DATA</code>
   * into fragments no longer than the write fragment length of the
   * underlying <code>MessageEncryptor</code>.
   * The data is written out immediately, as prescribed by the
   * underlying buffer of the <code>MessageEncryptor</code>.
   *
   * @throws IOException passes on to its calling handler.
   */
  void write( byte[] buff, int off, int len )
      throws IOException {
      
      int bytesWritten = 0;
      int maxLength = messageEncryptor.getWriteFragmentLength();

      // A len of zero or less writes nothing. Each pass sends the lesser of len and maxLength, so
      // len 40000 with 16384 gives 16384, 16384, 7232.
      while( len > 0 ) {
	  int s = ( len > maxLength ) ? maxLength : len;
	  int blockSize = messageEncryptor.getCryptoRecordState().
	      getCipher().getBlockSize();

	  boolean disableEmptySSLRecrods = 
	      WeblogicHandler.disableEmptySSLRecrods();

	  // Each empty record is a full record with MAC and padding and uses one sequence number, so a
	  // block cipher doubles the record count.
	  if( blockSize > 1 ) {
	      // For block ciphers an empty record precedes each fragment
	      // unless empty records are disabled.
	      if (disableEmptySSLRecrods == false)
	      {
		  messageEncryptor.compressEncryptSend( 
                      Message.APPLICATION_DATA, buff, off + bytesWritten, 0 );
	      }
	  }

	  messageEncryptor.compressEncryptSend( 
					       Message.APPLICATION_DATA, buff, off + bytesWritten, s );
	  
	  len -= s;
	  bytesWritten += s;
      }
  }// write
  
  /**
   * Non-data messages go out as a single record and are not split into fragments.
   */
  void write( Message msg ) throws IOException {

    messageEncryptor.compressEncryptSend( msg.getMessageType(), 
 				  msg.toByteArray() );
  }
}
