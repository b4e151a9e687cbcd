/*
 * Checked exception for a controller that cannot be identified, with optional message.
 */
package it.zentera.gnp.exception.controller;

public class UnknownControllerException extends Exception {
	public UnknownControllerException(){super();}
    public UnknownControllerException (String s){super(s);}
}
