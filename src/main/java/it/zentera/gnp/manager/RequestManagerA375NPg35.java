/*
 * Creates A375/NPg35 requests from CRM inbound records and moves them through their numbered
 * states. avanzaStatoInAcquisita builds a request in state 1, saves it, writes a history row from
 * -1 and hands it to the Pitagora web-service controller. Each later method asks
 * StateManagerA375Npg35.CheckTransition whether the request, for its process, may reach a target
 * state (2 to 5). A result of 0 logs and throws StateTransitionNotPossibleException; otherwise the
 * state and related fields are set and merged. For states 3, 4 and 5 the CRM system matching the
 * request's source platform is notified with code 9, 8 or 2.
 */
package it.zentera.gnp.manager;

import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35DAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoA375Npg35;
import it.zentera.gnp.dao.db.hb.GnpStoricoA375Npg35DAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.StatoRichiestaA375NPg35;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;
import it.zentera.gnp.utility.StateManagerA375Npg35;

import java.util.Date;

public class RequestManagerA375NPg35 {

	/**
	 * The request id written to the log and copied into the history row is read after save, so the
	 * save must come first.
	 */
	public static void avanzaStatoInAcquisita(AbstractGnpCrmInRec crmInRec, String processo, ProcessLogger log) throws Exception{
		GnpRichiesteA375Npg35 richiestaA375Npg35 = null;
		GnpRichiesteA375Npg35DAO A375Npg35DAO = null;
		// -1 stands for no previous state, so the first history row records -1 to 1.
		int statoPartenza = -1;
		richiestaA375Npg35 = creaRichiestaRientroCrmRec(crmInRec, processo);
		A375Npg35DAO = new GnpRichiesteA375Npg35DAO();
		A375Npg35DAO.save(richiestaA375Npg35);
		log.write("9999", "RequestManagerA375NPg35.avanzaStatoInAcquisita() creata la richiesta "+richiestaA375Npg35.getIdRichiesta());
		insertStoricoA375Npg35(statoPartenza, richiestaA375Npg35);
		
		// Runs only after the request and its history row are saved, so the controller receives a
		// request that already has an id.
		WSPitagoraController.getInstance().gestisciNPg35DaInviareAlWS(richiestaA375Npg35);
	}
	
	/**
	 * statoA is read from the request's current state rather than passed in, so callers must set
	 * the new state before calling. For example, moving from 1 with the request already set to 2
	 * records a 1 to 2 row.
	 */
	public static void insertStoricoA375Npg35(int stato_da, GnpRichiesteA375Npg35 richiestaA375Npg35) throws Exception{
		GnpStoricoA375Npg35DAO richA375Npg35 = new GnpStoricoA375Npg35DAO();
		GnpStoricoA375Npg35 storico = new GnpStoricoA375Npg35();
		storico.setIdRichiesta(richiestaA375Npg35.getIdRichiesta());
		storico.setStatoDa(new Long(stato_da));
		storico.setStatoA(richiestaA375Npg35.getStato());
		richA375Npg35.save(storico);
	}	

	/**
	 * Only builds the entity in memory; the caller saves it. The state starts at 1, and dataCheck
	 * and dataRicezione get the current time, while dataOperazione comes from the inbound record.
	 */
	private static GnpRichiesteA375Npg35 creaRichiestaRientroCrmRec(AbstractGnpCrmInRec crmInRec, String processo) throws Exception{
		GnpRichiesteA375Npg35 richiestaA375Npg35 = new GnpRichiesteA375Npg35();
		richiestaA375Npg35.setIdEsigenza(crmInRec.getIdEsigenza());
		richiestaA375Npg35.setStato(new Long(1));
		richiestaA375Npg35.setProcesso(processo);
		richiestaA375Npg35.setPiattaformaProvenienza(crmInRec.getPiattaformaProvenienza());
		richiestaA375Npg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		// When the inbound dac is null, the new entity keeps its own value for that field.
		if(crmInRec.getDac() != null)
			richiestaA375Npg35.setDac(crmInRec.getDac());
		richiestaA375Npg35.setCos(crmInRec.getCos());
		richiestaA375Npg35.setSla(crmInRec.getSla());
		richiestaA375Npg35.setDet(crmInRec.getDet());
		richiestaA375Npg35.setCow(crmInRec.getCow());
		richiestaA375Npg35.setNumeroTelefono(crmInRec.getNumeroTelefono());
		richiestaA375Npg35.setRecapitoAlternativo(crmInRec.getRecapitoAlternativo());
		richiestaA375Npg35.setCodiceFiscalePartitaIva(crmInRec.getCodiceFiscalePartivaIva());
		richiestaA375Npg35.setNominativoCliente(crmInRec.getNominativoCliente());
		richiestaA375Npg35.setCor(crmInRec.getCor());
		richiestaA375Npg35.setCos2(crmInRec.getCos2());
		richiestaA375Npg35.setCor2(crmInRec.getCor2());
		// Dn is filled from the same phone number as numeroTelefono.
		richiestaA375Npg35.setDn(crmInRec.getNumeroTelefono());
		richiestaA375Npg35.setCodCorrelazione(crmInRec.getCodCorrelazione());
		richiestaA375Npg35.setFlagDichiarazione(crmInRec.getFlagDichiarazione());
		richiestaA375Npg35.setDataCheck(new Date());
		richiestaA375Npg35.setIdSolution(crmInRec.getIdSolution());
		richiestaA375Npg35.setCanaleProvenienza(crmInRec.getCanaleProvenienza());
		richiestaA375Npg35.setDataOperazione(crmInRec.getDataOperazione());
		richiestaA375Npg35.setDataRicezione(new Date());
		
		richiestaA375Npg35.setCausaleRifiuto(crmInRec.getCausaleRifiuto());
		richiestaA375Npg35.setNumTotRichieste(crmInRec.getNumTotRichieste());
		richiestaA375Npg35.setMarcaggio(crmInRec.getMarcaggio());
        richiestaA375Npg35.setCanaleVendita(crmInRec.getCanaleVendita());
        
		// The inbound record's unique id is stored on the request, linking the two.
		richiestaA375Npg35.setUniqueIdCrmIn(crmInRec.getUniqueId());
		return richiestaA375Npg35;
	}
	
	public static void avanzaStatoInAttesaVerifica (GnpRichiesteA375Npg35 richiestaA375Npg35, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		// The starting state is captured before setStato so the logs and history row show where
		// the request came from.
		int statoPartenza = richiestaA375Npg35.getStato().intValue();
		GnpRichiesteA375Npg35DAO A375Npg35DAO = new GnpRichiesteA375Npg35DAO();
		try{
			// Passes the request id, target state 2 and the request's process; 0 means the move is
			// refused and any other value lets it proceed.
			int status = StateManagerA375Npg35.CheckTransition(richiestaA375Npg35.getIdRichiesta(), 2, richiestaA375Npg35.getProcesso());
			if (status==0){
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richiestaA375Npg35.getIdRichiesta()+ " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza)  + " IN STATO ATTESAVERIFICA");
				// The catch below also handles this exception, so a refused move is logged twice,
				// once with 9999 and again with 0009, before it is rethrown.
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}else{
				A375Npg35DAO = new GnpRichiesteA375Npg35DAO();
				richiestaA375Npg35.setStato(new Long(2));
				// The merge runs before the history insert, and the history row then records
				// statoA as 2.
				A375Npg35DAO.merge(richiestaA375Npg35);
				log.write("0008",richiestaA375Npg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA");
				insertStoricoA375Npg35(statoPartenza, richiestaA375Npg35);				
			}
		}catch(Exception ex){
			ex.printStackTrace();
			// Every failure, whether a refused move or a persistence error, is logged with code
			// 0009 and rethrown unchanged.
			log.write("0009",richiestaA375Npg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO ATTESAVERIFICA : "  + ex.toString());			
			throw ex;
		}		
	}
	
	//in questo metodo è eseguito il notificaCRM con stato 9
	public static void avanzaStatoInVerificataOK(GnpRichiesteA375Npg35 richiestaA375Npg35, ProcessLogger log) throws Exception{
		// Writes no history row. On success the request is in state 3, verificataA375 is "1" and
		// the CRM has been notified with code 9.
		int statoPartenza = richiestaA375Npg35.getStato().intValue();
		GnpRichiesteA375Npg35DAO recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO(); 
		try {
			int status = StateManagerA375Npg35.CheckTransition(richiestaA375Npg35.getIdRichiesta(), 3, richiestaA375Npg35.getProcesso());
			if (status==0){
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richiestaA375Npg35.getIdRichiesta()+ " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza)  + " IN STATO VERIFICATAOK");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}else{
				recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO();
				richiestaA375Npg35.setStato(new Long(3));
				richiestaA375Npg35.setVerificataA375("1");				
				recA375Gnp35DAO.merge(richiestaA375Npg35);

				// The CRM controller is chosen from the request's source platform. The
				// notification runs after the merge, so if it throws, the state-3 merge has
				// already been issued before the error is logged and rethrown.
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaA375Npg35.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaA375Npg35,9);
			}
		}catch(Exception ex){
			log.write("0009",richiestaA375Npg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO VERIFICATAOK : "  + ex.toString());			
			throw ex;
		}
	}

	public static void avanzaStatoInVerificataKO(GnpRichiesteA375Npg35 richiestaA375Npg35, String codiceKOPitagora, String descKOPitagora,ProcessLogger log) throws Exception{
		// Start and end markers bracket the work, and the end marker is written only when no
		// exception occurs.
		log.write("9999","2010X1:  WSPitagoraController.processaEsitoA375Npg35() INIZIO" );
		int statoPartenza = richiestaA375Npg35.getStato().intValue();
		GnpRichiesteA375Npg35DAO recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO();
		try {
			// The target is state 4. Pitagora's KO code and description are stored on the request,
			// and the CRM is notified with code 8.
			int status = StateManagerA375Npg35.CheckTransition(richiestaA375Npg35.getIdRichiesta(), 4, richiestaA375Npg35.getProcesso());
			if (status==0){
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richiestaA375Npg35.getIdRichiesta()+ " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza)  + " IN STATO VERIFICATAKO");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}else{									
				recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO();
				richiestaA375Npg35.setStato(new Long(4));
				richiestaA375Npg35.setVerificataA375("1");				
				richiestaA375Npg35.setCodiceRifiutoPitagora(codiceKOPitagora);
				richiestaA375Npg35.setMotivoRifiutoPitagora(descKOPitagora);
				recA375Gnp35DAO.merge(richiestaA375Npg35);

				log.write("0008",richiestaA375Npg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO VERIFICATAKO");
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaA375Npg35.getPiattaformaProvenienza());		
				crmController.notificaCRM(richiestaA375Npg35,8);
			}
		}catch(Exception ex){
				log.write("0009",richiestaA375Npg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO VERIFICATAKO : "  + ex.toString());			
				throw ex;
		}
		// Reached only on success, because the catch always rethrows.
		log.write("9999","2010X1:  WSPitagoraController.processaEsitoA375Npg35() FINE" );
	}
	
	//in questo metodo è eseguito il notificaCRM con stato 2
	public static void avanzaStatoInRifiutataPitagora (GnpRichiesteA375Npg35 richiestaA375Npg35, String codiceRifiutoPitagora, String motivoRifiuto, ProcessLogger log) throws StateTransitionNotPossibleException, Exception{
		// The target is state 5. The rejection code and reason are stored, the CRM is notified
		// with code 2, and only then is the 0008 success line logged. That line therefore implies
		// the notification returned.
		int statoPartenza = richiestaA375Npg35.getStato().intValue();
		GnpRichiesteA375Npg35DAO recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO(); 
		try{
			int status = StateManagerA375Npg35.CheckTransition(richiestaA375Npg35.getIdRichiesta(), 5, richiestaA375Npg35.getProcesso());
			if (status==0){
				log.write("9999","TRANSIZIONE DI STATO NON POSSIBILE PER LA RICHIESTA - ID_RICHIESTA - " + richiestaA375Npg35.getIdRichiesta()+ " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza)  + " IN STATO RIFIUTATAPITAGORA");
				throw new StateTransitionNotPossibleException("StateTransitionNotPossibleException");
			}else{
				recA375Gnp35DAO = new GnpRichiesteA375Npg35DAO();
				richiestaA375Npg35.setStato(new Long(5));
				richiestaA375Npg35.setCodiceRifiutoPitagora(codiceRifiutoPitagora);	
				richiestaA375Npg35.setMotivoRifiutoPitagora(motivoRifiuto);
				recA375Gnp35DAO.merge(richiestaA375Npg35);
				
				SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaA375Npg35.getPiattaformaProvenienza());
				crmController.notificaCRM(richiestaA375Npg35,2);
				
				log.write("0008",richiestaA375Npg35.getIdRichiesta().toString() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATAPITAGORA");
			}
		}catch(Exception ex){
			// A failure after the merge, such as in the CRM notification, reaches this log with
			// the state already set to 5 on the passed object.
			log.write("0009",richiestaA375Npg35.getIdRichiesta() + " DA STATO : " + StatoRichiestaA375NPg35.getStatoDescr(statoPartenza) + " IN STATO RIFIUTATAPITAGORA : "  + ex.toString());			
			throw ex;
		}
	}
	
}
