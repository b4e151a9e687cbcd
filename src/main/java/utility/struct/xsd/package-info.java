/**
 * Value types of the namespace http://struct.utility/xsd; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://struct.utility/xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package utility.struct.xsd;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
