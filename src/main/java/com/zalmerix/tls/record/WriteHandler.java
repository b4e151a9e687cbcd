package com.zalmerix.tls.record;

import com.zalmerix.io.OutputSSLIO;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;
import com.zalmerix.tls.record.alert.Alert;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The writing side of a connection: messages become records in the encryptor's buffer, which
 * <code>flushOutput</code> sends. Application data is sent as it is written.
 */
public class WriteHandler implements OutputSSLIO {

	private TLSConnectionImpl connection;

	private OutputSSLIO out;

	private MessageEncryptor messageEncryptor;

	private MessageFragmentor messageFragmentor;

	private boolean open = true;

	public WriteHandler(TLSConnectionImpl connection, OutputSSLIO out) {
		this.connection = connection;
		this.out = out;
		messageEncryptor = new MessageEncryptor(connection);
		messageFragmentor = new MessageFragmentor(this, messageEncryptor);
	}

	public MessageEncryptor getMessageEncryptor() {
		return messageEncryptor;
	}

	public boolean isOpen() {
		return open;
	}

	/** Puts a message in the buffer. */
	public void write(Message message) throws IOException {
		messageFragmentor.write(message);
	}

	/** Sends application data, completing the handshake first if needed. */
	public void write(byte[] b, int offset, int length) throws IOException {
		// The handshake must be complete before application data can be encrypted.
		if (!connection.isHandshakeComplete()) {
			connection.completeHandshake();
		}
		messageFragmentor.write(b, offset, length);
		flush();
	}

	/** Sends an alert at once. */
	public void fireAlert(Alert alert) throws IOException, HandshakeWouldBlockException {
		// The alert is flushed together with any earlier buffered records.
		write(alert);
		flushOutput();
	}

	/** Sends the buffered records. */
	public void flushOutput() throws IOException, HandshakeWouldBlockException {
		ByteArrayOutputStream buffer = messageEncryptor.getCryptoBuffer();
		if (buffer.size() > 0) {
			// The buffer is copied and cleared before writing, so each record is taken once.
			// out.flush runs even when nothing was buffered.
			byte[] records = buffer.toByteArray();
			buffer.reset();
			out.write(records, 0, records.length);
		}
		out.flush();
	}

	/**
	 * A handshake that would block is ignored here. The records already written to out stay sent.
	 */
	public void flush() throws IOException {
		try {
			flushOutput();
		} catch (HandshakeWouldBlockException e) {
		}
	}

	public boolean hasPendingBytes() {
		// Counts records not yet handed to out, as well as bytes the lower layer still holds.
		return messageEncryptor.getCryptoBuffer().size() > 0 || out.hasPendingBytes();
	}

	public void close() throws IOException {
		// Closing twice closes the lower stream only once.
		if (open) {
			open = false;
			out.close();
		}
	}
}
