/*
 * Checked exception that carries only a message string, with no cause or extra fields.
 */
package it.zentera.gnp.proxy.exception;

public class InfobusHandlerException extends Exception {

	private static final long serialVersionUID = 1L;

	public InfobusHandlerException(String msg) {
		super(msg);
	}
}
