package it.zentera.gnp.exception;

/**
 * Checked exception for a CRMA message that does not match the expected type.
 */
public class CRMAMessageValidatorException extends Exception {
    /*Execption per segnalare problemi relativi al tipo di messaggio CRMA non conforme atteso*/
    private static final long serialVersionUID = 1L;
    public CRMAMessageValidatorException(String s) {super(s);}
}
