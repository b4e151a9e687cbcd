package it.zentera.infotracciati.exception;

/**
 * The requested flow is not in the layout file.
 */
public class BadFlowException extends Exception {

	public BadFlowException(String message) {
		super(message);
	}

	/**
	 * With only a cause, getMessage returns the cause's toString, or null.
	 */
	public BadFlowException(Throwable cause) {
		super(cause);
	}
}
