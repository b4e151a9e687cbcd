/*
 * Converts an SMSRequest to an XML string through the shared Castor-based utility; the private
 * constructor leaves only static use.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.xml.sms.SMSRequest;
import it.zentera.gnp.utility.XmlUtility;

public class SmsXAO extends GenericXAO {
	
	private SmsXAO() {}

	public static String getXmlFromSmsOut(SMSRequest smsRequest) throws Exception{
		String xml = null;
		xml = XmlUtility.getXmlStringFromCastorXmlObject(smsRequest, true);
		return xml;
	}
	
}
