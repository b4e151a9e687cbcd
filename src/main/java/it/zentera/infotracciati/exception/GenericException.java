package it.zentera.infotracciati.exception;

/**
 * Generic failure while reading or applying a flow layout.
 */
public class GenericException extends Exception {

	/**
	 * Checked: callers must catch it or declare it in throws.
	 */
	public GenericException(String message) {
		super(message);
	}

	public GenericException(Throwable cause) {
		super(cause);
	}
}
