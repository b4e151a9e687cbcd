/**
 * Value types of the namespace http://dbss_com/CustomerOrderMgmtCustomTypes/2015-05-11; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://dbss_com/CustomerOrderMgmtCustomTypes/2015-05-11", elementFormDefault = XmlNsForm.QUALIFIED)
package dbss_com.customerordermgmtcustomtypes.x20150511;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
