/*
 * Checked exception for an unacceptable file name, with or without a message.
 */
package it.zentera.gnp.exception;

public class BadFileNameException extends Exception {
    private static final long serialVersionUID = 1L;
    public BadFileNameException(){super();}
    public BadFileNameException(String msg) {super(msg);}
}
