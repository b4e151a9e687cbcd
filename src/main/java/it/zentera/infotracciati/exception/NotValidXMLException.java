package it.zentera.infotracciati.exception;

/**
 * The flow layout file is not valid.
 */
public class NotValidXMLException extends Exception {

	/**
	 * Checked: callers must catch it or declare it in throws.
	 */
	public NotValidXMLException(String message) {
		super(message);
	}

	public NotValidXMLException(Throwable cause) {
		super(cause);
	}
}
