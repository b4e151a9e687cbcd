/*
 * Checked exception for a state transition that cannot be made, with optional message.
 */
package it.zentera.gnp.exception;

public class StateTransitionNotPossibleException extends Exception{
	public StateTransitionNotPossibleException(){super();}
	public StateTransitionNotPossibleException(String msg) {super(msg);}
}
