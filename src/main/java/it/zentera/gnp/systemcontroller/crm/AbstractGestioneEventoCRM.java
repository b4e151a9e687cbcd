/*
 * Base for CRM event handlers: each subclass implements gestisciEvento with the logger it receives
 * at construction. Subclasses can call isCorDuplicato to find out whether a COR already belongs to
 * a request that is still open.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaRec;

import java.util.List;

public abstract class AbstractGestioneEventoCRM {
	
	protected ProcessLogger log;
	
	public AbstractGestioneEventoCRM(ProcessLogger log) {
		this.log = log;                                
	}

	public abstract void gestisciEvento(AbstractGnpCrmInRec crmInRec, GnpRichiesteRec richiestaRec, String codiceEvento) throws Exception;

	/**
	 * Returns true as soon as one request with this COR is in a non-final state. If every match is
	 * final, or there is no match at all, it returns false.
	 */
	protected boolean isCorDuplicato(String cor) {
		boolean isDup = false;
		
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO(); 
		List list = dao.findByProperty("cor", cor);
		for(int i = 0; i < list.size(); i++) {
			GnpRichiesteRec r = (GnpRichiesteRec) list.get(i);
			if (! StatoRichiestaRec.isStatoFinale(r.getStato())) {
				isDup = true;
				break;
			}
		}
		return isDup;
	}

}
