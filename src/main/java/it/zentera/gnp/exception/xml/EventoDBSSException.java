/*
 * Checked exception pairing an error code with error text; the text is passed to Exception as the
 * message, so getMessage and getExcString return the same string.
 */
package it.zentera.gnp.exception.xml;

public class EventoDBSSException extends Exception{
    private static final long serialVersionUID = 1L;
    private String excCode;
    private String excString;
    
    public EventoDBSSException(String errCode,String errString) {
      super(errString);
      excCode=errCode;
      excString=errString;
    }
    public String getExcCode() {return excCode;}
    public String getExcString() {return excString;}

}
