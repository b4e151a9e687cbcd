/**
 * Value types of the namespace http://xsd.ixdevex.it/crmwholesale/dbcfx/response; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://xsd.ixdevex.it/crmwholesale/dbcfx/response", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.xsd.crmwholesale.dbcfx.response;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
