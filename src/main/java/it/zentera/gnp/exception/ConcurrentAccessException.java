/*
 * Checked exception for a concurrent access conflict; it always requires a message.
 */
package it.zentera.gnp.exception;

public class ConcurrentAccessException extends Exception {
    private static final long serialVersionUID = 1L;
	public ConcurrentAccessException(String msg) {super(msg);}
}
