/**
 * Value types of the namespace http://ixdevex.it/SOA/RetrieveAdditionalLines/2020-12-10; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/SOA/RetrieveAdditionalLines/2020-12-10", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.soa.retrieveadditionallines.x20201210;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
