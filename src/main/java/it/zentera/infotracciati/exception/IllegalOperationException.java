package it.zentera.infotracciati.exception;

/**
 * The operation is not allowed for this flow layout.
 */
public class IllegalOperationException extends Exception {

	public IllegalOperationException(String message) {
		super(message);
	}

	/**
	 * With only a cause, getMessage returns the cause's toString, or null.
	 */
	public IllegalOperationException(Throwable cause) {
		super(cause);
	}
}
