/*
 * Checked exception signalling an out-of-window time, created with or without a message.
 */
package it.zentera.gnp.exception;

public class OutWindowTimeException extends Exception{
	public OutWindowTimeException(){super();}
	public OutWindowTimeException(String msg) {super(msg);}
}
