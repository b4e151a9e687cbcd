/*
 * Holds one alert as two ints and encodes it as two bytes, level then description. Each int is
 * narrowed to a byte, so only its low eight bits are sent.
 */
package com.zalmerix.tls.record.alert;

import com.zalmerix.tls.record.Message;

/**
 * An alert message: level (1 warning, 2 fatal) and description.
 */
public class Alert implements Message {

	private int level;

	private int description;

	public Alert(int level, int description) {
		this.level = level;
		this.description = description;
	}

	public int getSeverity() {
		return level;
	}

	public int getAlertType() {
		return description;
	}

	public int getMessageType() {
		return Message.ALERT;
	}

	public int getMessageLength() {
		return 2;
	}

	public byte[] toByteArray() {
		return new byte[] { (byte) level, (byte) description };
	}
}
