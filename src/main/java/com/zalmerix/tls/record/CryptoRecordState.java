package com.zalmerix.tls.record;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.tls.ciphersuite.CryptoNames;
import com.zalmerix.tls.provider.Cipher;
import com.zalmerix.tls.provider.Mac;

/**
 * The <code>CryptoRecordState</code> class holds the current Cipher
 * and Mac state used for reading and writing messages. When an update
 * is required, such as after a <code>CHANGE_CIPHER_SPEC</code>
 * message, the <code>CryptoRecordState</code> corresponding to the
 * new cipher suite is used.
 *
 * @see MessageEncryptor
 * @see MessageInterpreter
 */
public final class CryptoRecordState implements CryptoNames {

  
  /**
   * The record counter is this value plus topBitSet. incrementSequenceNumber keeps it in
   * 0..Long.MAX_VALUE and tracks the top bit separately.
   */
  private long sequenceNumber = 0;
  private boolean topBitSet = false;
  
  /**
   * Replaced through the setters. MessageEncryptor and MessageInterpreter fetch them again for
   * every record, so a change applies from the next record.
   */
  private Cipher cipher;
  private Mac mac;
  
  /**
   * Construct a <code>CryptoRecordState</code> with the given
   * <code>Cipher</code> and <code>Mac</code>.
   *
   * @param cipher the <code>Cipher</code> of the
   * <code>CryptoRecordState</code>
   * @param mac the <code>Mac</code> of the
   * <code>CryptoRecordState</code>
   */
  public CryptoRecordState( Cipher cipher, Mac mac ) {
    this.cipher = cipher;
    this.mac = mac;
  }
  
  /**
   * Constructs the <code>CryptoRecordState</code> with the
   * default Null Cipher (no encryption, no MAC computation).
   */
  public CryptoRecordState( ) { 

    try {
      this.cipher = Cipher.getInstance( "NullCipher" );
      this.mac = Mac.getInstance( "NullMac" );
    }
    catch( Exception e ) {
      WeblogicHandler.debugEaten( e );
    }
  }
  
  /**
   * Sets the current <code>Cipher</code> of this
   * <code>CryptoRecordState</code>.
   */
  public void setCipher( Cipher cipher ) { this.cipher = cipher; }
  
  /**
   * Sets the current <code>Mac</code> of this
   * <code>CryptoRecordState</code>.
   */
  public void setMac( Mac mac ) { this.mac = mac; }
  
  /**
   * Returns the <code>sequenceNumber</code> of this
   * <code>CryptoRecordState</code> as a 64-bit value.
   *
   * @return the <code>sequenceNumber</code>
   */  
  byte[] getSequenceNumber() {
    if(topBitSet)
      {
	sequenceNumber |= 0x8000000000000000L;
      }
    return Util.toUInt64( sequenceNumber );
  }

  /**
   * Returns the <code>sequenceNumber</code> for SSL2
   * in the array format.
   *
   * @return the <code>sequenceNumber</code>
   */  
  byte[] getSSL2SequenceNumber() {
    if(topBitSet)
      {
	sequenceNumber |= 0x8000000000000000L;
      }
    // The cast keeps only the low 32 bits, so the top bit ORed above never reaches this value and
    // SSL2 numbers wrap every 2^32 records.
    return Util.toUInt32( (int)sequenceNumber );
  }

  /**
   * Returns the <code>Cipher</code> object of this
   * <code>CryptoRecordState</code>.
   *
   * @return the <code>Cipher</code> object
   */    
  Cipher getCipher() { return cipher; }
  
  /**
   * Returns the <code>Mac</code> object of this
   * <code>CryptoRecordState</code>.
   *
   * @return the <code>Mac</code> object
   */      

  Mac getMac() { return mac; }
  /**
   * Increments the <code>sequenceNumber</code> of this
   * <code>CryptoRecordState</code> object.
   */
  public void incrementSequenceNumber( ) {
    // Long.MAX_VALUE is the largest count without the sign bit. Reaching it restarts the low 63
    // bits at zero and toggles topBitSet instead of overflowing to a negative value.
    if(sequenceNumber==Long.MAX_VALUE)
      {
	topBitSet=!topBitSet;
	sequenceNumber=0;
      }
    else
      {
	sequenceNumber++; 
      }
  }
  
}
