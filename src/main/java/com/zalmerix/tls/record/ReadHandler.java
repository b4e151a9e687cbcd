/*
 * Turns the byte stream into records for the MessageInterpreter and serves the application data it
 * buffers. readRecord reads one record's header and body and passes them on;
 * readUntilHandshakeComplete repeats it during the handshake, and read repeats it until the
 * interpreter's data buffer is non-empty, then takes bytes from its front. Once closed, no further
 * records are read.
 */
package com.zalmerix.tls.record;

import com.zalmerix.io.InputSSLIO;
import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.ProtocolVersion;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;

import java.io.EOFException;
import java.io.IOException;

import javax.net.ssl.SSLException;

/**
 * The reading side of a connection: reads SSL 3.0/TLS records (and SSL 2.0 records with a
 * two-byte header), hands them to the message interpreter and gives out the application data
 * it collects.
 */
public class ReadHandler implements InputSSLIO {

	private TLSConnectionImpl connection;

	private InputSSLIO in;

	private MessageInterpreter messageInterpreter;

	private boolean closed;

	public ReadHandler(TLSConnectionImpl connection, InputSSLIO in) {
		this.connection = connection;
		this.in = in;
		messageInterpreter = new MessageInterpreter(connection);
	}

	public MessageInterpreter getMessageInterpreter() {
		return messageInterpreter;
	}

	/** Reads records until the handshake is complete. */
	public void readUntilHandshakeComplete() throws IOException, HandshakeWouldBlockException {
		while (!connection.isHandshakeComplete()) {
			// End of input before the handshake is done is reported as an SSLException that
			// carries the EOF text.
			if (!readRecord()) {
				throw new SSLException(new EOFException().toString());
			}
		}
	}

	/**
	 * Reads and handles one record; false at the end of the input.
	 */
	private boolean readRecord() throws IOException, HandshakeWouldBlockException {
		if (closed) {
			return false;
		}
		int first = in.read();
		if (first < 0) {
			return false;
		}
		// A set top bit marks an SSL 2.0 header, whose other 15 bits are the length: 0x80 0x2e
		// gives 46 bytes.
		if ((first & 0x80) != 0) {
			int length = ((first & 0x7f) << 8) | readByte();
			messageInterpreter.decryptMessage(Message.SSL_20_RECORD, Message.SSL_20_RECORD,
					readFully(length), 0, 2, ProtocolVersion.SSL20);
			return true;
		}
		int major = readByte();
		int minor = readByte();
		int length = (readByte() << 8) | readByte();
		// Lengths above 16384 + 2048 = 18432 are rejected before allocating, so this path
		// allocates at most 18432 bytes per record.
		if (length > 16384 + 2048) {
			throw new SSLException(String.valueOf(length));
		}
		messageInterpreter.decryptMessage(first, first, readFully(length), major, minor,
				new ProtocolVersion(major, minor));
		return true;
	}

	private int readByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	private byte[] readFully(int length) throws IOException {
		byte[] b = new byte[length];
		int n = 0;
		while (n < length) {
			int r = in.read(b, n, length - n);
			if (r < 0) {
				throw new EOFException();
			}
			n += r;
		}
		return b;
	}

	public int read() throws IOException {
		byte[] b = new byte[1];
		// Masking to 0..255 keeps a data byte of 0xff from being mistaken for the -1 end marker.
		return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
	}

	/** Reads application data, reading records until some arrives; -1 at the end. */
	public int read(byte[] b, int offset, int length) throws IOException {
		if (!connection.isHandshakeComplete()) {
			connection.completeHandshake();
		}
		try {
			while (messageInterpreter.getDataBufferLen() == 0) {
				// A received close_notify ends the data stream even if more records could still be
				// read.
				if (connection.isCloseNotifyReceived() || !readRecord()) {
					return -1;
				}
			}
		} catch (HandshakeWouldBlockException e) {
			// A handshake that would block yields 0 bytes, not -1, so the caller can retry.
			return 0;
		}
		byte[] data = messageInterpreter.getDataBuffer();
		int have = messageInterpreter.getDataBufferLen();
		int n = Math.min(length, have);
		System.arraycopy(data, 0, b, offset, n);
		// Leftover bytes move to a fresh buffer starting at index 0, because reads here always
		// take from index 0.
		byte[] rest = new byte[have - n];
		System.arraycopy(data, n, rest, 0, rest.length);
		messageInterpreter.setDataBuffer(rest);
		messageInterpreter.setDataBufferLen(rest.length);
		return n;
	}

	public int available() {
		return messageInterpreter.getDataBufferLen();
	}

	public void close() {
		if (!closed) {
			closed = true;
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
