/**
 * Value types of the namespace http://dbcfx/SOA/CheckRetailPlatform/2016-07-04; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbcfx/SOA/CheckRetailPlatform/2016-07-04", elementFormDefault = XmlNsForm.QUALIFIED)
package dbcfx.soa.checkretailplatform.x20160704;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
