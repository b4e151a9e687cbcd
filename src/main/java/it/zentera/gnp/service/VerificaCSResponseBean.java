package it.zentera.gnp.service;

import it.zentera.gnp.systemcontroller.ControllerFactory;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import tim.infobus.data.IBData;

/**
 * InfoBUS entry of the CS verification outcomes: the trace goes to the CRM controller of the sending system.
 */
public class VerificaCSResponseBean implements SessionBean {

	private static final long serialVersionUID = 1L;

	public void esitoVerificaCS(IBData ibData) {
		try {
			// Unlike richiestaCRM, the sending system picks the controller but is not passed on.
			ControllerFactory.getSistemaCrmFromIBSystem(ibData.getSystem()).acquisisciVerificaCS(new String(ibData.getData()));
		} catch (Exception ex) {
			// Any failure leaves as an EJBException, which the container handles as a system
			// exception.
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
