/*
 * Builds a Castor SMSRequest by hand and writes it with SmsXAO.getXmlFromSmsOut. It then parses
 * the XML back with XmlUtility, checking that the operation type, destination and SMS type come
 * through.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.xml.sms.BusinessData;
import it.zentera.gnp.dao.xml.sms.MobileTerminated;
import it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS;
import it.zentera.gnp.dao.xml.sms.SMSRequest;
import it.zentera.gnp.dao.xml.sms.SMSRequestChoice;
import it.zentera.gnp.dao.xml.sms.ServiceData;
import it.zentera.gnp.dao.xml.sms.types.OperationTypeType;
import it.zentera.gnp.dao.xml.sms.types.SmsTypeType;
import it.zentera.gnp.utility.XmlUtility;

import org.junit.Test;

public class SmsXAOTest {

    @Test
    public void writesTheRequestAndReadsItBack() throws Exception {
        // Service id and MT operation type; the written XML is expected to hold MT in its
        // OperationType element.
        ServiceData service = new ServiceData();
        service.setIdService("DBCFXSMS");
        service.setOperationType(OperationTypeType.MT);
        // One mobile-terminated text SMS to 3330001.
        MobileTerminatedSMS sms = new MobileTerminatedSMS();
        sms.setSmsOperationCode("1");
        sms.setSmsType(SmsTypeType.TXT);
        sms.setSmsDestination("3330001");
        sms.setSmsMessage("ciao");
        MobileTerminated mt = new MobileTerminated();
        mt.addMobileTerminatedSMS(sms);
        BusinessData business = new BusinessData();
        business.setMobileTerminated(mt);
        // The request needs both parts: the service data and a choice holding the business data
        // with the SMS.
        SMSRequestChoice choice = new SMSRequestChoice();
        choice.setBusinessData(business);
        SMSRequest request = new SMSRequest();
        request.setServiceData(service);
        request.setSMSRequestChoice(choice);

        String xml = SmsXAO.getXmlFromSmsOut(request);
        assertTrue(xml, xml.contains("<OperationType>MT</OperationType>"));
        // The reader returns a generic object for the given class, hence the cast back to
        // SMSRequest.
        SMSRequest back = (SMSRequest) XmlUtility.getCastorXmlObjectFromXmlString(SMSRequest.class, xml, true);
        MobileTerminatedSMS read = back.getSMSRequestChoice().getBusinessData().getMobileTerminated().getMobileTerminatedSMS(0);
        assertEquals("3330001", read.getSmsDestination());
        assertEquals(SmsTypeType.TXT, read.getSmsType());
    }
}
