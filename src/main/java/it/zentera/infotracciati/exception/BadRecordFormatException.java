package it.zentera.infotracciati.exception;

/**
 * A record does not match its flow layout.
 */
public class BadRecordFormatException extends Exception {

	public BadRecordFormatException(String message) {
		super(message);
	}

	/**
	 * With only a cause, getMessage returns the cause's toString, or null.
	 */
	public BadRecordFormatException(Throwable cause) {
		super(cause);
	}
}
