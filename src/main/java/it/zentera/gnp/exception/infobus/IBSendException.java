/*
 * Checked exception for a send failure, built with or without a message.
 */
package it.zentera.gnp.exception.infobus;

public class IBSendException extends Exception {
    public IBSendException() {
    }

    public IBSendException(String message) {
        super(message);
    }
}
