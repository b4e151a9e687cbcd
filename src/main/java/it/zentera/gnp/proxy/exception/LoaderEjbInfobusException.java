/*
 * Checked exception holding just a message, so callers must declare or catch it, and no cause is
 * kept.
 */
package it.zentera.gnp.proxy.exception;

public class LoaderEjbInfobusException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoaderEjbInfobusException(String msg) {
		super(msg);
	}
}
