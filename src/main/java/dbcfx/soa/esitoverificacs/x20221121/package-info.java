/**
 * Value types of the namespace http://dbcfx/SOA/EsitoVerificaCS/2022-11-21; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/EsitoVerificaCS/2022-11-21", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.esitoverificacs.x20221121;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
