/*
 * Checked exception whose message is the validity report explaining why XML failed validation.
 */
package it.zentera.gnp.exception.xml;

public class NotValidXMLException extends Exception {
	public NotValidXMLException(String validityMessage) {
        super(validityMessage);
    }
}
