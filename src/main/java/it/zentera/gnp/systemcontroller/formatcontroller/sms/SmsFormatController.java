/*
 * Builds the XML text of an outgoing SMS request from a GnpSmsOut record. getXmlSmsOut fills
 * service data and one mobile-terminated SMS, picks the message template from whether a DN is set
 * and from the process, then hands the finished request tree to SmsXAO for serialization. The two
 * private helpers read request records through DAOs: one returns the origin platform from the
 * table that matches the process, the other tells whether a VOIP35 request carries more than one
 * DN.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.sms;

import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.db.hb.GnpSmsOut;
import it.zentera.gnp.dao.xml.SmsXAO;
import it.zentera.gnp.dao.xml.sms.BusinessData;
import it.zentera.gnp.dao.xml.sms.MobileTerminated;
import it.zentera.gnp.dao.xml.sms.MobileTerminatedSMS;
import it.zentera.gnp.dao.xml.sms.SMSRequest;
import it.zentera.gnp.dao.xml.sms.SMSRequestChoice;
import it.zentera.gnp.dao.xml.sms.ServiceData;
import it.zentera.gnp.dao.xml.sms.types.OperationTypeType;
import it.zentera.gnp.dao.xml.sms.types.SmsTypeType;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 * Classe che si occupa della composizione dell'xml di richiesta
 */

public class SmsFormatController extends FormatController {

	private final static String ID_SERVICE = "DBCFXSMS";
	private final static String SMS_OPERATION_CODE = "1";

	private final static String CANALE_PROVENIENZA_BUSINESS = "B";
	private final static String CANALE_PROVENIENZA_RESIDENZIALE = "R";


	public SmsFormatController() {
		super();
	}

	public static String getXmlSmsOut(GnpSmsOut smsOut) throws Exception {

		SMSRequest smsRequest = new SMSRequest();
		ServiceData serviceData = new ServiceData();
		BusinessData businessData = new BusinessData();
		MobileTerminated mobileTerminated = new MobileTerminated();
		MobileTerminatedSMS sms = new MobileTerminatedSMS();


		//service data
		serviceData.setIdService(ID_SERVICE);
		serviceData.setOperationType(OperationTypeType.MT);
		// The service-level operation code comes from the record, while the SMS-level code stays
		// fixed at SMS_OPERATION_CODE.
		serviceData.setOperationCode(smsOut.getOperationCode());
		smsRequest.setServiceData(serviceData);

		// sms request choice
		SMSRequestChoice sMSRequestChoice = new SMSRequestChoice();
		smsRequest.setSMSRequestChoice(sMSRequestChoice);

		//sms data
		sms.setSmsOperationCode(SMS_OPERATION_CODE);
		sms.setSmsType(SmsTypeType.TXT);
		sms.setSmsDestination(smsOut.getRecapitoAlternativo());
		sms.setSmsSource(Resources.getSMS_SOURCE());

		// With no DN the fixed message is used as is; otherwise each template receives {0} as the
		// DN and {1} as dataMax formatted dd/MM/yyyy, e.g. a dataMax of the fifth of March gives
		// "05/03/..." in the text.
		if(smsOut.getDn() == null) {
	        sms.setSmsMessage(Resources.getSMS_MESSAGE());
		} else {
		    if(smsOut.getProcesso().equals("VOIP35")) {
		        String messageSMS = "";
		        Object[] parametri = {smsOut.getDn(),DateUtils.toString(smsOut.getDataMax(),"dd/MM/yyyy")};

		        // A VOIP35 request with two or more listed DNs gets the multi-DN template; a
		        // single DN or a missing record gets the single-DN one.
		        if(isVoip35MultiDn(smsOut.getIdRichiesta())) {
		            messageSMS = Resources.getSMS_MESSAGE_B_VOIP35_MULTIDN();
		        } else {
		            messageSMS = Resources.getSMS_MESSAGE_B_VOIP35_SINGLEDN();
		        }
                sms.setSmsMessage(MessageFormat.format(messageSMS,parametri));
		    } else {
		        // Only origin "B" selects the business template; any other value, including null,
		        // falls to the C template.
		        String canale = getPiattaformaProvenienzaDel35(smsOut.getProcesso(), smsOut.getIdRichiesta());
		        String messageSMS = "";

	            if( (CANALE_PROVENIENZA_BUSINESS.equals(canale)) ) {
	                messageSMS = Resources.getSMS_MESSAGE_B_DEL35();
	        	} else {
	        	    messageSMS = Resources.getSMS_MESSAGE_C_DEL35();
	        	}

	        	Object[] parametri = {smsOut.getDn(),DateUtils.toString(smsOut.getDataMax(),"dd/MM/yyyy")};
                sms.setSmsMessage(MessageFormat.format(messageSMS,parametri));
		    }
		}

		// The SMS, business data and choice are linked only here, after the message is set, so the
		// serialized tree holds the final text.
		mobileTerminated.addMobileTerminatedSMS(sms);
		businessData.setMobileTerminated(mobileTerminated);
		sMSRequestChoice.setBusinessData(businessData);
		return SmsXAO.getXmlFromSmsOut(smsRequest);
	}

//	Recupero la piattaforma di provenienza dal record di richiesta
	private static String getPiattaformaProvenienzaDel35(String processo, Long idRichiesta) {

		// Each branch dereferences the findById result directly, so the request row must exist for
		// the given process.
		if("OLO35MN".equals(processo)) {
			GnpRichiesteOlo35mnDAO dao35 = new GnpRichiesteOlo35mnDAO();
			return dao35.findById(idRichiesta).getPiattaformaProvenienza();
		}

		// every process of GNP_RICHIESTE_NPG103
		if(Arrays.asList("NPg103", "NPg103GNR", "NATIVIOLO103", "OLO103GNR", "CESS_OLO103").contains(processo)) {
			GnpRichiesteNpg103DAO dao103 = new GnpRichiesteNpg103DAO();
			return dao103.findById(idRichiesta).getPiattaformaProvenienza();
		}

		if("OLO103MN".equals(processo)) {
			GnpRichiesteOlo103mnDAO dao103mn = new GnpRichiesteOlo103mnDAO();
			return dao103mn.findById(idRichiesta).getPiattaformaProvenienza();
		}

		// negli altri casi la provenienza viene letta da GNP_RICHIESTE_NPG35

		GnpRichiesteNpg35DAO dao = new GnpRichiesteNpg35DAO();
		return dao.findById(idRichiesta).getPiattaformaProvenienza();
	}

	/**
	 * Returns true only when the VOIP35 record exists and its DN list has more than one entry.
	 */
	private static boolean isVoip35MultiDn(Long idRichiesta) {
	    GnpRichiesteVoip35DAO dao = new GnpRichiesteVoip35DAO();
	    GnpRichiesteVoip35 richVoip35 = dao.findById(idRichiesta);

	    if(richVoip35 != null) {
	        if(richVoip35.getGnpRichiesteVoip35Listadns().size() > 1) {
	            return true;
	        }
	    }


	    return false;
	}
}
