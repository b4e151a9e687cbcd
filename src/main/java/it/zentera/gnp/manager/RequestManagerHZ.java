/*
 * Creates home-zone requests and moves them through their states, keeping a history row for each
 * change. Both acquisition overloads copy det, solution id and phone number from a CRM or DBSS
 * inbound record into a new record in state 1. They save it, write a -1 to 1 history row and
 * notify DBC before returning the generated id. avanzaStatoInEspletata loads a record by id and
 * moves it to state 2 only when HZStateManager allows it.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.homezone.HzCrmrInRec;
import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRec;
import it.zentera.gnp.dao.db.hb.homezone.HzRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.homezone.HzStoricoRichiesteRec;
import it.zentera.gnp.dao.db.hb.homezone.HzStoricoRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.systemcontroller.dbc.DBCController;
import it.zentera.gnp.utility.HZStateManager;

import java.util.Date;

public class RequestManagerHZ {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private RequestManagerHZ() {
	}

	public static Long avanzaStatoInAcquisita(HzCrmrInRec crmrInRec) throws Exception {
		HzRichiesteRec richiestaRec = new HzRichiesteRec();
		richiestaRec.setDet(crmrInRec.getDet());
		richiestaRec.setIdSolution(crmrInRec.getIdSolution());
		richiestaRec.setNumeroTelefono(crmrInRec.getNumeroTelefono());
		richiestaRec.setDataRicezioneRichiesta(new Date());
		richiestaRec.setStato(new Long(1));
		HzRichiesteRecDAO dao = new HzRichiesteRecDAO();
		dao.save(richiestaRec);
		storeStateTransition(-1, 1, richiestaRec);
		DBCController.getInstance().notificaVariazioneDiStato(richiestaRec,1);
		return richiestaRec.getIdRichiesta();
	}

	public static Long avanzaStatoInAcquisita(GnpDbssInRec dbssInRec) throws Exception {
		HzRichiesteRec richiestaRec = new HzRichiesteRec();
		richiestaRec.setDet(dbssInRec.getDet());
		richiestaRec.setIdSolution(dbssInRec.getIdSolution());
		richiestaRec.setNumeroTelefono(dbssInRec.getNumeroTelefono());
		richiestaRec.setDataRicezioneRichiesta(new Date());
		richiestaRec.setStato(new Long(1));
		HzRichiesteRecDAO dao = new HzRichiesteRecDAO();
		dao.save(richiestaRec);
		storeStateTransition(-1, 1, richiestaRec);
		DBCController.getInstance().notificaVariazioneDiStato(richiestaRec,1);
		return richiestaRec.getIdRichiesta();
	}

	/**
	 * Throws StateTransitionNotPossibleException when the check fails. The history row is written
	 * with 0 as its IO value, while acquisition writes 1.
	 */
	public static void avanzaStatoInEspletata(Long idRichiesta) throws StateTransitionNotPossibleException, Exception {
		HzRichiesteRecDAO dao = new HzRichiesteRecDAO();
		HzRichiesteRec richiestaRec = dao.findById(idRichiesta);
		int statoPartenza = richiestaRec.getStato().intValue();
		if (HZStateManager.checkTransition(richiestaRec.getIdRichiesta(), 2)) {
			richiestaRec.setStato(new Long(2));
			storeStateTransition(statoPartenza, 0, richiestaRec);
		} else {
			throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
		}
	}

	/**
	 * The target state is read from the record itself, so callers must set the new state before
	 * calling; i_o is stored as given.
	 */
	private static void storeStateTransition(int stato_da, int i_o, HzRichiesteRec richiestaRec) throws Exception {
		HzStoricoRichiesteRec storico = new HzStoricoRichiesteRec();
		storico.setIdRichiesta(richiestaRec.getIdRichiesta());
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiestaRec.getStato());
		storico.setIO(new Long(i_o));
		HzStoricoRichiesteRecDAO dao = new HzStoricoRichiesteRecDAO();
		dao.save(storico);
	}
}
