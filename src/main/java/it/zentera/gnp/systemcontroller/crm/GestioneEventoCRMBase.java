/*
 * Applies one inbound CRM event to a number-portability request by choosing a branch on the event
 * type string. Most branches call a static RequestManagerRec transition, and some first advance
 * the Pitagora file status or hand off to DoppioDonatingController. Each transition is logged, and
 * a StateTransitionNotPossibleException is rethrown as an EventoCRMException with code "0009".
 * RIENTRO differs: it builds an acquired request from the CRM record itself and may chain
 * verification steps after it. An unrecognised event type ends in a plain Exception.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.controller.DoppioDonatingController;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExt;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecExtDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.exception.EventoCRMException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.StatoRichiestaRec;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.util.Date;

/**
 * Default event handler, used for every request whose process is not double-donating;
 * GestioneEventoCRMDoppioDonating extends it and delegates back to it.
 */
public class GestioneEventoCRMBase extends AbstractGestioneEventoCRM {

	public GestioneEventoCRMBase(ProcessLogger log) {
		super(log);
	}

	
	
	@Override
	public void gestisciEvento(AbstractGnpCrmInRec crmInRec, GnpRichiesteRec richiestaRec, String processo) throws Exception {
		String tipoEvento = crmInRec.getTipoEvento();
		if (tipoEvento.equals("RIENTRO")) 
		{
			// A previous verticalised request is cancelled before the new acquisition; a "y" flag
			// also matches because the comparison ignores case.
			if(richiestaRec!=null && "Y".equalsIgnoreCase(richiestaRec.getFlagVerticalizzato()))
			{
				RequestManagerRec.avanzaStatoInAnnullata( richiestaRec ) ;				
			}
			try {
				// The duplicate flag comes from the inherited isCorDuplicato check on the COR. The
				// returned record, not richiestaRec, is the one carried through the later
				// verification steps.
				GnpRichiesteRec richiestaRecInAcquisita = RequestManagerRec.avanzaStatoInAcquisita(crmInRec, processo, log, isCorDuplicato(crmInRec.getCor())); 
				log.write("9999", "ESEGUITA TRANSIZIONE DI STATO ID_ESIGENZA: "+crmInRec.getIdEsigenza()+" IN ACQUISITA");
				// An NPg process stays in ACQUISITA; only other processes can go on to
				// verification.
				if (!richiestaRecInAcquisita.getProcesso().equalsIgnoreCase("NPg")) 
				{
					// Today is truncated to the day so that the comparison ignores the time. For
					// example, a stop date equal to today gives after() false, so the verification
					// runs.
					Date dataOdierna = DateUtils.troncaOraDDMMYYYY(new Date());
					Date dataParametroSTOPNPg35 = DateUtils.toDate(Resources.getDATA_STOP_NPg35());
					// the verification step runs only once the configured stop date has been reached
					if (!dataParametroSTOPNPg35.after(dataOdierna)) 
					{
						// The NAKED and FONIA processes and their _BKL variants take the
						// definitive verified-OK transition; every other process takes the
						// ordinary one with null and false.
						if (!richiestaRecInAcquisita.getProcesso().equals("NAKED")
								&& !richiestaRecInAcquisita.getProcesso().equals("NAKED_BKL")
								&& !richiestaRecInAcquisita.getProcesso().equals("FONIA")
								&& !richiestaRecInAcquisita.getProcesso().equals("FONIA_BKL"))
						{
							RequestManagerRec.avanzaStatoInVerificataOK(richiestaRecInAcquisita, null, false, log);
						}
						else
						{
							RequestManagerRec.avanzaStatoInVerificataOKDefinitivo(richiestaRecInAcquisita, log);
						}
					}
				}
			} 
				catch (Exception ex) 
			{
				// Every exception is logged and then rethrown unchanged, so RIENTRO failures are
				// not wrapped in EventoCRMException.
				log.write("9999", "PROBLEMI NELLA TRANSIZIONE DI STATO IN ACQUISITA DELLA RICHIESTA ID_ESIGENZA " + crmInRec.getIdEsigenza() + ": " + ex.getMessage());
				log.write("9999", "ECCEZIONE RILEVATA: "+ex.toString());
				throw ex;
			}
		} 
		else if (tipoEvento.equals("EMISSIONE")) 
		{
			try
			{
				// For a double-donating process the controller handles the issuance first, and the
				// common Pitagora and VALIDATAOK steps still run afterwards, using the CRM DAC.
				if ( richiestaRec.getProcesso().equals("DOPPIO_DONATING") || 
					 richiestaRec.getProcesso().equals("DOPPIO_DONATING_BKL"))
				{
					DoppioDonatingController doppioDonatingController = DoppioDonatingController.getInstance();
					doppioDonatingController.gestisciEmissione(richiestaRec);
				}
				PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora( richiestaRec.getIdRichiesta() , log );
				RequestManagerRec.avanzaStatoInValidataOK(richiestaRec, crmInRec.getDac());
				log.write("0008", richiestaRec.getIdRichiesta() +" IN VALIDATAOK");
			}
			catch(StateTransitionNotPossibleException stex)
			{
				throw new EventoCRMException("0009", richiestaRec.getIdRichiesta() +" IN STATO VALIDATAOK");
			}

		}
		else if (tipoEvento.equals("DISDETTA")) 
		{	
			try 
			{
				// A double-donating cancellation goes entirely through the controller with the
				// cancellation type; any other process moves to DISDETTA here.
				if ( richiestaRec.getProcesso().equals("DOPPIO_DONATING") || 
						 richiestaRec.getProcesso().equals("DOPPIO_DONATING_BKL"))
				{
					DoppioDonatingController doppioDonatingController = DoppioDonatingController.getInstance();
					doppioDonatingController.gestisciDisdetta(richiestaRec, crmInRec.getTipoDisdetta(), crmInRec.getTipoEvento());
				} 
				else 
				{
					RequestManagerRec.avanzaStatoInDisdetta(richiestaRec, crmInRec.getTipoEvento());
					log.write("0008", richiestaRec.getIdRichiesta() +" IN DISDETTA");
				}
			} 
			catch (StateTransitionNotPossibleException stex) 
			{
				throw new EventoCRMException("0009",richiestaRec.getIdRichiesta() +" IN STATO DISDETTA");
			}
		} 
		else if (tipoEvento.equals("KO_SPONTANEA_OLO")) 
		{	
			try 
			{				
				// Only NAKED and NAKED_BKL react to this event; for any other process the event is
				// accepted with no change and no log.
				if ( richiestaRec.getProcesso().equals("NAKED") || 
						 richiestaRec.getProcesso().equals("NAKED_BKL"))
				{
					RequestManagerRec.avanzaStatoInDisdetta(richiestaRec, crmInRec.getTipoEvento());
					log.write("0008", richiestaRec.getIdRichiesta() +" IN DISDETTA");
				}
			} 
			catch (StateTransitionNotPossibleException stex) 
			{
				throw new EventoCRMException("0009",richiestaRec.getIdRichiesta() +" IN STATO DISDETTA");
			}
		} 
		else if (tipoEvento.equals("ANNULLAMENTO")) 
		{
			try 
			{
				RequestManagerRec.avanzaStatoInAnnullata(richiestaRec);
				log.write("0008", richiestaRec.getIdRichiesta() +" IN ANNULLATA");
			} 
			catch (StateTransitionNotPossibleException stex) 
			{
				throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO ANNULLATA");
			}
		} 
		else if (tipoEvento.equals("ESPLETAMENTO")) 
		{	
			try 
			{
				// The Pitagora file is advanced only when the flag is exactly "N"; a null or "Y"
				// flag skips it and goes straight to ESPLETATA with the CRM DET.
				if ("N".equals(richiestaRec.getFlagVerticalizzato())) 
				{
					PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta() , log);
				}
				RequestManagerRec.avanzaStatoInEspletata(richiestaRec, crmInRec.getDet());
				log.write("0008", richiestaRec.getIdRichiesta()+" IN ESPLETATA");
			} 
			catch (StateTransitionNotPossibleException stex) 
			{
				throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO ESPLETATA");
			}
		} 
		else if (tipoEvento.equals("KO_PITAGORA")) 
		{			
			try 
			{
				PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora(richiestaRec.getIdRichiesta() , log);
			
				// The rejection is recorded with code "0000", an empty description and false.
				RequestManagerRec.avanzaStatoInRifiutataPitagora(richiestaRec, "0000", "", false,log);
				log.write("0008", richiestaRec.getIdRichiesta() +" IN RIFIUTATA_PITAGORA");
			}
			catch(StateTransitionNotPossibleException stex)
			{
				throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO RIFIUTATA_PITAGORA");
			}
		
		}
		
		else if (tipoEvento.equals("CHIUSURA")) 
		{	
			// A request already in a final state is never closed again. Both paths still notify
			// DBCFXGO, but only the failed-close path throws.
			if (!StatoRichiestaRec.isStatoFinale(richiestaRec.getStato())) 
			{
				try 
				{
					RequestManagerRec.avanzaStatoInChiusa(richiestaRec, log);
					log.write("0008", richiestaRec.getIdRichiesta() +" IN CHIUSA");
				} 
				catch (StateTransitionNotPossibleException stex) 
				{			
					GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
					GnpRichiesteRecExt richiestaRecExt = recExtDAO.findById(richiestaRec.getIdRichiesta());
					
					// The causale KO and the CRM closing date set below stay on the record; only
					// the state is restored after the notification.
					Long statoApp = richiestaRec.getStato();
					
					// notify DBCFXGO with a temporary state, then restore the original one
					richiestaRec.setStato(new Long(-1));
					richiestaRec.setCausaleKo(crmInRec.getCausaleKO());
					richiestaRec.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
					
					DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
					
					log.write("9999", "MARIO : mandata notifica" + richiestaRec.getIdEsigenza());
					richiestaRec.setStato(statoApp);
					
					throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO CHIUSA");
				}
			} 
			else 
			{
				// Same notification as the failed-close path, but this one ends normally with an
				// explanatory log line.
				GnpRichiesteRecExtDAO recExtDAO = new GnpRichiesteRecExtDAO();
				GnpRichiesteRecExt richiestaRecExt = recExtDAO.findById(richiestaRec.getIdRichiesta());
				
				Long statoApp = richiestaRec.getStato();
				
				// notify DBCFXGO with a temporary state, then restore the original one
				richiestaRec.setStato(new Long(-1));
				richiestaRec.setCausaleKo(crmInRec.getCausaleKO());
				richiestaRec.setDataChiusuraCrm(crmInRec.getDataChiusuraCRM());
				
				DbcfxgoController.getInstance().notificaVariazioneStatoDbcfxgo(richiestaRec, richiestaRecExt);
				
				log.write("9999", "MARIO : mandata notifica" + richiestaRec.getIdEsigenza());
				
				log.write("9999", richiestaRec.getIdRichiesta().toString() + " NON ESEGUITA TRANSIZIONE IN STATO CHIUSA, PERCHE' LA RICHIESTA SI TROVA IN UNO STATO FINALE.");
				richiestaRec.setStato(statoApp);
			}
		}
		
		else if (tipoEvento.equals("MIGRAZIONE")) {
			// Migration has no catch, so any failure propagates as thrown.
			RequestManagerRec.migraRichiesta(richiestaRec, crmInRec.getIdSolution(), log);
			log.write("9999", richiestaRec.getIdRichiesta() + " MIGRATA A CRMA");
		}
		else {
			throw new Exception ("Tipo Evento non esistente");
		}
	}
}
