/**
 * Value types of the namespace http://ixdevex.it/SOA/WirelineOLOPortInOrderMgmt/2016-12-28; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/SOA/WirelineOLOPortInOrderMgmt/2016-12-28", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.soa.wirelineoloportinordermgmt.x20161228;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
