/**
 * Value types of the namespace http://now.tim.com/wsdl/VerificaSistemaNP; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://now.tim.com/wsdl/VerificaSistemaNP", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tim.now.wsdl.verificasistemanp;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
