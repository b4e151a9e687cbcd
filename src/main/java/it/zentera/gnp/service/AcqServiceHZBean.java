package it.zentera.gnp.service;

import it.zentera.gnp.systemcontroller.ControllerFactory;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import tim.infobus.data.IBData;

/**
 * InfoBUS entry of the Home Zone requests: the trace goes to the Home Zone service of the sending system.
 */
public class AcqServiceHZBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	public void richiestaCRM(IBData ibData) {
		try {
			// The bytes are decoded with the platform default charset, and the sending system
			// picks the service.
			ControllerFactory.getHZServiceFromIBSystem(ibData.getSystem()).acquisizioneRichiestaHomeZone(new String(ibData.getData()), ibData.getSystem());
		} catch (Exception ex) {
			// Any failure, checked or not, leaves as an EJBException, which the container handles
			// as a system exception.
			throw new EJBException(ex);
		}
	}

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
