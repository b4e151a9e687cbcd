package com.zalmerix.tls.record;

/**
 * The <code>Message</code> interface is used to provide an abstraction to
 * all the messages of the SSL Record Layer, namely <code>Alert</code>,
 * <code>Handshake</code>, <code>ChangeCipherSpec</code>,
 * <code>ApplicationData</code>.
 *
 * @see MessageChangeCipherSpec
 */
public interface Message {

  /** The int value <code>0</code> for SSL_20_RECORD */
  int SSL_20_RECORD = 0;
  
  /** The int value <code>20</code> for CHANGE_CIPHER_SPEC */
  int CHANGE_CIPHER_SPEC = 20;
  /** The int value <code>21</code> for ALERT */
  int ALERT = 21;
  /** The int value <code>22</code> for HANDSHAKE */
  int HANDSHAKE = 22;
  /** The int value <code>23</code> for APPLICATION_DATA */
  int APPLICATION_DATA = 23;
  
  /**
   * Returns the type of this <code>Message</code> object.
   * 
   * @return the type of this <code>Message</code> object
   */
  int getMessageType();

  /**
   * Returns the length of this <code>Message</code> object.
   *
   * @return the length of this <code>Message</code> object
   */  
  int getMessageLength();
  /**
   * Returns the <code>Message</code> object in the format of
   * a bytearray.
   *
   * @return the <code>byte</code> representation of this
   * <code>Message</code> object
   */  
  byte[] toByteArray();
}
