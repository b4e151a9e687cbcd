/**
 * Value types of the namespace http://dbss_goa/WirelinePortInOrderMgmtEntities; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbss_goa/WirelinePortInOrderMgmtEntities", elementFormDefault = XmlNsForm.QUALIFIED)
package dbss_goa.wirelineportinordermgmtentities;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
