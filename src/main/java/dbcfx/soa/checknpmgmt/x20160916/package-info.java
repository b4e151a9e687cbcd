/**
 * Value types of the namespace http://dbcfx/SOA/CheckNPMgmt/2016-09-16; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/CheckNPMgmt/2016-09-16", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.checknpmgmt.x20160916;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
