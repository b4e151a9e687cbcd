package it.zentera.gnp.service;

import it.zentera.gnp.systemcontroller.crm.AbstractCRMController;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.crm.CRMRController;
import it.zentera.gnp.utility.UserTransactionUtility;

import javax.transaction.UserTransaction;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * InfoBUS-IN service VerificaCSResponse: the CRM answer to a secret-code check arriving on
 * InfoBUS is acquired by the CRM controller of the sending system (CRMB, else CRMR), in one
 * transaction.
 */
public class VerificaCSResponseBean extends AcqServiceBean {

	public void esitoVerificaCS(IBData ibData) throws IBException {
		UserTransaction utx = null;
		try {
			utx = UserTransactionUtility.beginUserTransaction();
			AbstractCRMController controller = "CRMB".equals(ibData.getSystem())
					? (AbstractCRMController) CRMBController.getInstance() : CRMRController.getInstance();
			controller.acquisisciVerificaCS(new String(ibData.getData()));
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception ex) {
			throw failed(utx, ex);
		}
	}
}
