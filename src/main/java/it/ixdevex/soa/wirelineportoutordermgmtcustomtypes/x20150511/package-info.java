/**
 * Value types of the namespace http://ixdevex.it/SOA/WirelinePortOutOrderMgmtCustomTypes/2015-05-11; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/SOA/WirelinePortOutOrderMgmtCustomTypes/2015-05-11", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.soa.wirelineportoutordermgmtcustomtypes.x20150511;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
