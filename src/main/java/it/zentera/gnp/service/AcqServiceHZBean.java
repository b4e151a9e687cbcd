package it.zentera.gnp.service;

import it.zentera.gnp.systemcontroller.crm.CRMRController;
import it.zentera.gnp.utility.UserTransactionUtility;

import javax.transaction.UserTransaction;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * InfoBUS-IN service AcqServiceHZ: a CRMR home-zone notification arriving on InfoBUS is acquired
 * by the CRMR controller, in one transaction.
 */
public class AcqServiceHZBean extends AcqServiceBean {

	public void richiestaCRM(IBData ibData) throws IBException {
		UserTransaction utx = null;
		try {
			utx = UserTransactionUtility.beginUserTransaction();
			CRMRController.getInstance().acquisizioneRichiestaHomeZone(new String(ibData.getData()), ibData.getSystem());
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception ex) {
			throw failed(utx, ex);
		}
	}
}
