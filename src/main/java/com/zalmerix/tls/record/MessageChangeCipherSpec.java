package com.zalmerix.tls.record;

/**<code>MessageChangeCipherSpec</code> is a single byte. Since it
 * is neither a <code>Handshake</code> nor an
 * <code>Alert</code>, the <code>Message</code> is given an
 * integer value to identify it.
 */
public final class MessageChangeCipherSpec implements Message {
  
   /**
   * Returns the byte representation of this <code>Message</code> object.
   *
   * @return the byte representation of this <code>Message</code> object
   */
  public byte[] toByteArray() { return new byte[] {1}; }

  /**
   * Returns the length of this <code>Message</code> object.
   *
   * @return the length of this <code>Message</code> object
   */  
  public int getMessageLength() { return 1; }

  /**
   * Returns the <code>Message</code> value of this
   * <code>MessageChangeCipherSpec</code> object.
   */
  public int getMessageType( ) { return Message.CHANGE_CIPHER_SPEC; }
}
