package it.zentera.gnp.service;

import it.zentera.gnp.dao.xml.CrmXAO;
import it.zentera.gnp.obj.CRMMap;
import it.zentera.gnp.obj.InfobusMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP103Controller;
import it.zentera.gnp.systemcontroller.crm.CRMBVOIP35Controller;

import java.io.StringReader;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

import tim.infobus.data.IBData;

/**
 * InfoBUS entry of the CRM requests: the trace goes to the CRM controller of the sending system;
 * a CRM-B trace whose TIPO_CHIAMATA is VOIP35 or VOIP103 goes, read as a VOIP notification, to the
 * VOIP controller of that kind.
 */
public class AcqServiceBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	public void richiestaCRM(IBData ibData) {
		try {
			// The bytes are decoded with the platform default charset.
			String tracciato = new String(ibData.getData());
			// Only CRM-B traces are parsed for TIPO_CHIAMATA; traces from other systems get an
			// empty type.
			String tipoChiamata = InfobusMap.IDSYSTEM_FROMIB_CRMB.equals(ibData.getSystem()) ? tipoChiamata(tracciato) : "";
			// The match ignores case, so a value like voip35 also selects the VOIP controller.
			if (CRMMap.CHIAMATA_VOIP35.equalsIgnoreCase(tipoChiamata))
				CRMBVOIP35Controller.getInstance().acquisisciDaCrm(tracciato, ibData.getSystem(), CrmXAO.getNotificaVOIPFromCRMFromXmlAcquisizione(tracciato));
			else if (CRMMap.CHIAMATA_VOIP103.equalsIgnoreCase(tipoChiamata))
				CRMBVOIP103Controller.getInstance().acquisisciDaCrm(tracciato, ibData.getSystem(), CrmXAO.getNotificaVOIPFromCRMFromXmlAcquisizione(tracciato));
			else
				ControllerFactory.getSistemaCrmFromIBSystem(ibData.getSystem()).acquisisciDaCrm(tracciato, ibData.getSystem());
		} catch (Exception ex) {
			// Every failure becomes an EJBException, which the container handles as a system
			// exception.
			throw new EJBException(ex);
		}
	}

	/** The TIPO_CHIAMATA of the trace; empty when it has none or is not XML (the CRM controller discards it). */
	private static String tipoChiamata(String tracciato) {
		try {
			// Only a TIPO_CHIAMATA directly under the root element counts; a deeper one is
			// ignored.
			return XPathFactory.newInstance().newXPath().evaluate("/*/TIPO_CHIAMATA", new InputSource(new StringReader(tracciato)));
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * The bean keeps no state, so the lifecycle callbacks have nothing to do.
	 */
	public void ejbCreate() {
	}

	public void setSessionContext(SessionContext ctx) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}
}
