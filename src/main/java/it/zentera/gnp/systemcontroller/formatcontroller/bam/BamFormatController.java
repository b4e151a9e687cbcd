/*
 * Builds the status-change notification record by copying fields from a request and its extension
 * into a new GnpBamTransStato. The state is looked up through GnpStatoRecDAO so that its text
 * description is stored instead of its code.
 */
package it.zentera.gnp.systemcontroller.formatcontroller.bam;

import it.zentera.gnp.dao.db.hb.GnpBamTransStato;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpStatoRec;
import it.zentera.gnp.dao.db.hb.GnpStatoRecDAO;
import it.zentera.gnp.systemcontroller.formatcontroller.FormatController;

public class BamFormatController extends FormatController {

	/**
	 * Both arguments must be non-null, because fields are read from each one without a check.
	 */
	public GnpBamTransStato createNotificaVariazioneStato(GnpRichiesteRec richiestaRec,GnpRichiesteRecExt richiestaRecExt) {
		GnpBamTransStato transStato = new GnpBamTransStato();
		
		transStato.setDac(richiestaRec.getDacCalcolata());
		transStato.setDataInvioOlo(richiestaRecExt.getDataInvioOlo());
		transStato.setDataInvioPitagora(richiestaRecExt.getDataInvioPitagora());
		transStato.setDataRicezPicOlo(richiestaRecExt.getDataRicezionePic());
		transStato.setDataTransStato(richiestaRecExt.getDataVariazioneStato());
		transStato.setIdEsigenza(richiestaRec.getIdEsigenza());
		transStato.setMotivoRifiutoOlo(richiestaRecExt.getMotivoRifiutoOlo());
		transStato.setMotivoRifiutoPitagora(richiestaRecExt.getMotivoRifiutoPitagora());
		transStato.setProcesso(richiestaRec.getProcesso());
		GnpStatoRecDAO statoRecDAO = new GnpStatoRecDAO();
		// The state id of the request is resolved to its record, and only its description is
		// copied into the notification.
		GnpStatoRec statoRec = statoRecDAO.findById(richiestaRec.getStato());
		transStato.setStato(statoRec.getDescrStato());
		
		return transStato;
	}
	
	
}
