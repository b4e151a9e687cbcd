/*
 * Chooses the CRM event handler. With no request record it decides from the CRM call type alone,
 * and otherwise from the request process, where DOPPIO_DONATING or DOPPIO_DONATING_BKL selects the
 * double-donating handler.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.log.ProcessLogger;

public class GestioneEventoCRMFactory {

	public static AbstractGestioneEventoCRM getInstance(GnpRichiesteRec richiestaRec, AbstractGnpCrmInRec crmInRec, ProcessLogger log) {
		boolean flowDoppioDonating = false;
		// With a null request, only the exact call type DOPPIO_DONATING counts; there is no BKL
		// variant on this path.
		if (richiestaRec == null) {
			flowDoppioDonating = crmInRec.getTipoChiamata().equals("DOPPIO_DONATING");
		} else {
			flowDoppioDonating = richiestaRec.getProcesso().equals("DOPPIO_DONATING") 
					|| richiestaRec.getProcesso().equals("DOPPIO_DONATING_BKL");
		}
		return flowDoppioDonating ? new GestioneEventoCRMDoppioDonating(log) : new GestioneEventoCRMBase(log);
	}
}
