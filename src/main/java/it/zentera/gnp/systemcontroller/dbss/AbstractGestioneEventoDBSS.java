package it.zentera.gnp.systemcontroller.dbss;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaRec;

import java.util.List;

/**
 * Base type for the handlers of one inbound DBSS event; the factory picks the concrete subclass,
 * and the subclass decides which state transition the event triggers.
 */
public abstract class AbstractGestioneEventoDBSS
{
	// *****************************************************************************************
	// ATTRIBUTI
	// *****************************************************************************************
	/**
	 * Logger
	 */
	protected ProcessLogger	log;
	// *****************************************************************************************
	// METODI
	// *****************************************************************************************
	public AbstractGestioneEventoDBSS(ProcessLogger log)
	{
		this.log = log;
	}

	public abstract void gestisciEvento(GnpDbssInRec dbssInRec,
			GnpRichiesteRec richiestaRec, String processo)
			throws Exception;

	/**
	 * Metodo che effettua i controlli previsti per controllare se si tratta di
	 * un COR duplicato oppure no
	 *
	 * @param cod_cor
	 *            - [String] COR da cercare nelle richieste GNP
	 * @return [boolean] - true -> duplicato
	 */
	protected boolean isCorDuplicato(String cod_cor)
	{
		boolean result = false;
		final GnpRichiesteRecDAO rDao = new GnpRichiesteRecDAO();
		// An empty result means the COR is not duplicated; only requests not yet in a final state
		// count as duplicates, so a COR seen only on closed requests is accepted again.
		final List list = rDao.findByProperty("cor", cod_cor);
		for (final Object aList : list) {
			final GnpRichiesteRec rec1 = (GnpRichiesteRec) aList;
			if (!StatoRichiestaRec.isStatoFinale(rec1.getStato())) {
				result = true;
				break;
			}
		}
		return result;
	}
}
