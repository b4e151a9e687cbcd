/**
 * Value types of the namespace http://www.ESB/SOAP/Header; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://www.ESB/SOAP/Header", elementFormDefault = XmlNsForm.QUALIFIED)
package esb.www.soap.header;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
