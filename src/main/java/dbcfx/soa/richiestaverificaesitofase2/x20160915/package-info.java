/**
 * Value types of the namespace http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.richiestaverificaesitofase2.x20160915;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
