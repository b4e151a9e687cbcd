/**
 * Value types of the namespace http://dbcfx/SOA/VerificaRientroInTI/2021-10-05; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/VerificaRientroInTI/2021-10-05", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.verificarientrointi.x20211005;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
