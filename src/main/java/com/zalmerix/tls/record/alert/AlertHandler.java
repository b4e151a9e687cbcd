/*
 * Reads level and description byte pairs from an alert record until the stream ends, and passes
 * each pair to the connection as a received alert.
 */
package com.zalmerix.tls.record.alert;

import com.zalmerix.tls.event.HandshakeWouldBlockException;
import com.zalmerix.tls.interfaceimpl.TLSConnectionImpl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the alerts of an alert record and hands each to the connection.
 */
public class AlertHandler {

	private TLSConnectionImpl connection;

	public AlertHandler(TLSConnectionImpl connection) {
		this.connection = connection;
	}

	public void handleAlertMessages(InputStream in) throws IOException {
		int level;
		while ((level = in.read()) >= 0) {
			int description = in.read();
			// A level byte with no description after it means the record was cut short. In that
			// case the handler sends a fatal alert (level 2) and stops reading, and any
			// would-block from that send is ignored.
			if (description < 0) {
				try {
					connection.fireAlertSent(new Alert(2, 50));
				} catch (HandshakeWouldBlockException e) {
				}
				return;
			}
			connection.fireAlertReceived(new Alert(level, description));
		}
	}
}
