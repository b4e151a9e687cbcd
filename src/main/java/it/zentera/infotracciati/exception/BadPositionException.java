package it.zentera.infotracciati.exception;

/**
 * A field position of the layout has no value when a record is built.
 */
public class BadPositionException extends Exception {

	/**
	 * Checked: callers must catch it or declare it in throws.
	 */
	public BadPositionException(String message) {
		super(message);
	}

	public BadPositionException(Throwable cause) {
		super(cause);
	}
}
