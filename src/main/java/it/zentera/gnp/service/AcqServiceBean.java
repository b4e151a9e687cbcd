package it.zentera.gnp.service;

import it.zentera.gnp.systemcontroller.crm.AbstractCRMController;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.systemcontroller.crm.CRMRController;
import it.zentera.gnp.utility.UserTransactionUtility;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.transaction.UserTransaction;

import tim.infobus.data.IBData;
import tim.infobus.data.IBException;

/**
 * InfoBUS-IN service AcqService: a CRM notification arriving on InfoBUS is acquired, in one
 * transaction, by the CRM controller of the sending system (CRMB, else CRMR).
 */
public class AcqServiceBean implements SessionBean {

	protected SessionContext sessionContext;

	public void setSessionContext(SessionContext ctx) {
		sessionContext = ctx;
	}

	public void ejbCreate() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() {
	}

	public void richiestaCRM(IBData ibData) throws IBException {
		UserTransaction utx = null;
		try {
			utx = UserTransactionUtility.beginUserTransaction();
			AbstractCRMController controller = "CRMB".equals(ibData.getSystem())
					? (AbstractCRMController) CRMBController.getInstance() : CRMRController.getInstance();
			controller.acquisisciDaCrm(new String(ibData.getData()), ibData.getSystem());
			UserTransactionUtility.endUserTransaction(utx, true);
		} catch (Exception ex) {
			throw failed(utx, ex);
		}
	}

	/**
	 * Rolls the transaction back and gives the InfoBUS error for the failure.
	 */
	static IBException failed(UserTransaction utx, Exception ex) {
		ex.printStackTrace();
		if (utx != null) {
			try {
				UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		}
		return new IBException("GNP_ACQUISITION_ERROR", new String[][] { { "cause", String.valueOf(ex) } });
	}
}
