/**
 * Value types of the namespace http://ixdevex.it/crmaffari/crmesb/setrientri-v1; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/crmaffari/crmesb/setrientri-v1", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.crmaffari.crmesb.setrientriv1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
