package com.zalmerix.tls;

import com.zalmerix.io.InputSSLIO;
import com.zalmerix.io.OutputSSLIO;
import com.zalmerix.tls.event.TLSHandshakeCompletedListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

/**
 * The TLSConnection interface provides an abstracted SSL connection.
 * 
 * <p>It is possible to do communication through InputStream and OutputStream
 * instead of InputSSLIO and OutputSSLIO.
 * 
 * @see #getInputSSLIO
 * @see #getOutputSSLIO
 * @see #getSession
 * @ExcludeClass
 */
public interface TLSConnection
extends Serializable {

	/**
	 *
	 * @ExcludeMethod
	 */
	boolean isWaitForCloseNotify();

	/**
	 *
	 * @ExcludeMethod
	 */
	void setWaitForCloseNotify(boolean waitForClose);

	/**
	 *
	 * @ExcludeMethod
	 */
	boolean isClient();

	/**
	 *
	 * @ExcludeMethod
	 */
	void setClient(boolean b);
	/**
	 *
	 * @ExcludeMethod
	 */
	OutputStream getOutputStream();

	/**
	 *
	 * @ExcludeMethod
	 */
	InputStream getInputStream();

	/**
	 * Returns an application data OutputSSLIO used for writing plaintext that
	 * will be sent over the network in ciphertext.
	 * 
	 * @return An OutputSSLIO that accepts application data.
	 * @see com.zalmerix.io.OutputSSLIO
	 */
	OutputSSLIO getOutputSSLIO();

	/**
	 * Returns an application data InputSSLIO used for reading plaintext that
	 * was received over the network in ciphertext.
	 * 
	 * @return An InputSSLIO that delivers application data.
	 * @see com.zalmerix.io.InputSSLIO
	 */
	InputSSLIO getInputSSLIO();

	/**
	 * Returns the current session of this connection.
	 * 
	 * @return The TLSSession associated with this connection.
	 * @see TLSSession
	 */

	TLSSession getSession();

	/**
	 * Starts the TLS handshake protocol.
	 *
	 * @exception IOException If an I/O problem occurs, the handshake may have
	 * completed partially.
	 */
	void startHandshake()
	throws IOException;

	/**
	 * Completes the TLS handshake protocol.
	 *
	 * @exception IOException If an I/O problem occurs, the handshake may have
	 * completed partially.
	 */
	void completeHandshake()
	throws IOException;

	/**
	 * Returns true if the initial handshake for this connection is done.
	 * 
	 * @return true if the initial handshake has been completed for this
	 * connection; false if the initial handshake has not been completed for this
	 * connection.
	 */
	public boolean isHandshakeComplete();

	/**
	 * Per-connection settings; the cipher suites and certificate callback reference also have
	 * context-level setters in TLSContext.
	 */
	public boolean getEnableSessionCreation();

	public void setEnableSessionCreation(boolean flag);

	/**
	 * Listeners take TLSHandshakeCompletedListener callbacks; isHandshakeComplete answers the same
	 * question by polling instead.
	 */
	public void addHandshakeCompletedListener(
			TLSHandshakeCompletedListener listener);

	public void removeHandshakeCompletedListener(
			TLSHandshakeCompletedListener listener);

	/**
	 * In TLS only the server asks its peer for a certificate, so this bears on connections where
	 * isClient() is false.
	 */
	public void setNeedClientAuth(boolean need);

	public boolean getNeedClientAuth();

	/**
	 * Uses the same cipher suite names as TLSContext.setEnabledCipherSuites, which must match the
	 * supported names.
	 */
	public void setEnabledCipherSuites(String suites[]);

	public String[] getEnabledCipherSuites();

	/**
	 * Takes the same kind of reference that TLSContext.setTrustManager(TrustManager, Object) hands
	 * to certificate support. It is typed Object, so no type is checked here.
	 */
	public void setCertificateCallbackRef(Object ref);

	/**
	 * Closes the connection and notifies the peer that this connection no
	 * longer exists.
	 * 
	 * @exception IOException If an I/O error occurs closing the connection.
	 */
	void close()
	throws IOException;

	/**
	 * Returns the master secret that was negotiated between the client and 
	 * server.  This value should be kept secret.  It should never be shared
	 * with anyone.
	 *
	 * @return The shared master secret.
	 */
	byte[] getMasterSecret();

	/**
	 * Returns the client's nonce that was negotiated between the 
	 * client and server.  This value should not be kept secret.
	 *
	 * @return The client's nonce.
	 */
	byte[] getClientRandom();
	/**
	 * Returns the server's nonce that was negotiated between the 
	 * client and server.  This value should not be kept secret.
	 *
	 * @return The server's nonce.
	 */
	byte[] getServerRandom();

	/**
	 * Uses the SSL/TLS PRF function on the given seed
	 * to generate more pseudorandom bytes.
	 *
	 * @param seed The seed to use in the PRF algorithm.
	 * @param amt The number of bytes required.
	 * @return The requested pseudorandom bytes.
	 * @exception NoSuchAlgorithmException If a required digest algorithm
	 * could not be retrieved.
	 */
	public byte[] PRF(byte[] seed, int amt)
	throws NoSuchAlgorithmException;

	/**
	 *
	 * @ExcludeMethod
	 */
	void sendAlert(int level, int alert)
	throws IOException;

	/**
	 *
	 * @ExcludeMethod
	 */
	boolean isFinishedSent();

	/**
	 *
	 * @ExcludeMethod
	 */
	boolean hasPendingBytes();

	/**
	 *
	 * @ExcludeMethod
	 */
	void flushNetworkData()
	throws IOException;
}
