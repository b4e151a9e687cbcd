/*
 * Checked exception for a file whose format is rejected, with or without a message.
 */
package it.zentera.gnp.exception.ftp;

public class BadFileFormatException extends Exception {
        public BadFileFormatException(){super();}
        public BadFileFormatException(String msg) {super(msg);}
    }
