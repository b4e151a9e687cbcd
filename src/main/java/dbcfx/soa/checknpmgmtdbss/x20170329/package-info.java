/**
 * Value types of the namespace http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.checknpmgmtdbss.x20170329;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
