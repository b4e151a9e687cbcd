package it.zentera.infotracciati.exception;

/**
 * A field value does not match its layout when a record is built.
 */
public class BadFieldFormatException extends Exception {

	/**
	 * Checked: callers must catch it or declare it in throws.
	 */
	public BadFieldFormatException(String message) {
		super(message);
	}

	public BadFieldFormatException(Throwable cause) {
		super(cause);
	}
}
