/*
 * Checked exception for malformed XML; constructing it always takes a message.
 */
package it.zentera.gnp.exception.xml;

public class MalformedXmlException extends Exception{
    public MalformedXmlException(String s) {super(s);}
}
