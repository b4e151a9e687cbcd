/**
 * Value types of the namespace http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.esitoprenotificauscitamgmt.x20161214;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
