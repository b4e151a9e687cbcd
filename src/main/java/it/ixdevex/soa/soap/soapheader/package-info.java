/**
 * Value types of the namespace http://ixdevex.it/SOA/SOAP/SOAPHeader; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.soa.soap.soapheader;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
