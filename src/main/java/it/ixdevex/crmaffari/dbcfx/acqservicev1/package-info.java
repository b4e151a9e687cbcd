/**
 * Value types of the namespace http://ixdevex.it/crmaffari/dbcfx/acqservice-v1; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://ixdevex.it/crmaffari/dbcfx/acqservice-v1", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.crmaffari.dbcfx.acqservicev1;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
