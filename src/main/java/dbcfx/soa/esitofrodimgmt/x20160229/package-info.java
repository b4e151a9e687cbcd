/**
 * Value types of the namespace http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.esitofrodimgmt.x20160229;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
