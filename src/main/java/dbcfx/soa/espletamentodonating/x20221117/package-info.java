/**
 * Value types of the namespace http://dbcfx/SOA/EspletamentoDonating/2022-11-17; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/EspletamentoDonating/2022-11-17", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.espletamentodonating.x20221117;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
