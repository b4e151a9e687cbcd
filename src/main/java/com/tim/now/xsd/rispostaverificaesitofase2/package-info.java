/**
 * Value types of the namespace http://now.tim.com/xsd/RispostaVerificaEsitoFase2; child elements are namespace-qualified.
 */
@XmlSchema(namespace = "http://now.tim.com/xsd/RispostaVerificaEsitoFase2", elementFormDefault = XmlNsForm.QUALIFIED)
package com.tim.now.xsd.rispostaverificaesitofase2;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
