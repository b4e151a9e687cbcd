/*
 * Checked exception for an unrecognised queue system, with an optional message.
 */
package it.zentera.gnp.exception.jms;

public class UnknownQueueSystemException extends Exception {
    public UnknownQueueSystemException(){super();}
    public UnknownQueueSystemException (String s){super(s);}
}
