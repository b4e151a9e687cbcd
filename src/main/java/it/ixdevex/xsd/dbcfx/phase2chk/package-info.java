/**
 * Value types of the namespace http://xsd.ixdevex.it/dbcfx/phase2chk; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://xsd.ixdevex.it/dbcfx/phase2chk", elementFormDefault = XmlNsForm.QUALIFIED)
package it.ixdevex.xsd.dbcfx.phase2chk;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
