/*
 * Checked exception raised for a wait condition, created with or without a message.
 */
package it.zentera.gnp.exception;

public class WaitException extends Exception{
	public WaitException(){super();}
	public WaitException(String msg) {super(msg);}
}
