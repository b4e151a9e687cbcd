/*
 * Handles CRM events for double-donating requests. FONIA calls, and DOPPIO_DONATING calls other
 * than ESPLETAMENTO, are delegated to the base handler. For every other call only ANNULLAMENTO and
 * ESPLETAMENTO are accepted. ESPLETAMENTO pairs the DOPPIO_DONATING and ADSL_DD completions
 * through an arrival flag stored on the CRM record, so that Pitagora xDSL is notified with code 2
 * once both conditions are met.
 */
package it.zentera.gnp.systemcontroller.crm;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.exception.EventoCRMException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;

public class GestioneEventoCRMDoppioDonating extends GestioneEventoCRMBase {

	public GestioneEventoCRMDoppioDonating(ProcessLogger log) {
		super(log);
	}

	
	
	@Override
	public void gestisciEvento(AbstractGnpCrmInRec crmInRec, GnpRichiesteRec richiestaRec, String processo) throws Exception {
		String tipoEvento = crmInRec.getTipoEvento();
		
		if (crmInRec.getTipoChiamata().equals("FONIA") 
				|| (crmInRec.getTipoChiamata().equals("DOPPIO_DONATING")
						&& !tipoEvento.equals("ESPLETAMENTO"))) {
			super.gestisciEvento(crmInRec, richiestaRec, processo);
		} else {
			// For an ADSL call on a DOPPIO_DONATING process, the notification with code 3 is
			// followed by the cancellation in the else branch. An ADSL_DD call on that process
			// only notifies, in states 6, 10 or 12, and never transitions. The log line below is
			// written on every path, even when no transition took place.
			if (tipoEvento.equals("ANNULLAMENTO")) {
				try {
					if ((crmInRec.getTipoChiamata().equals("ADSL")) && richiestaRec.getProcesso().equals("DOPPIO_DONATING")){
						PitagoraXdslController.getInstance().notifica(richiestaRec, 3);
					}

					if (crmInRec.getTipoChiamata().equals("ADSL_DD") && 
						richiestaRec.getProcesso().equals("DOPPIO_DONATING")){
						if ((richiestaRec.getStato().intValue() == 6) || (richiestaRec.getStato().intValue() == 10) 
							|| (richiestaRec.getStato().intValue() == 12)){
							PitagoraXdslController.getInstance().notifica(richiestaRec, 3);
						}
					} else {
						RequestManagerRec.avanzaStatoInAnnullata( richiestaRec ) ;
					} 
					log.write("0008", richiestaRec.getIdRichiesta() +" IN ANNULLATA");
				} 
				catch (StateTransitionNotPossibleException stex) 
				{
					throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO ANNULLATA");
				}
			} 
			else if (tipoEvento.equals("ESPLETAMENTO")) {
					try 
					{
						
						// An ADSL call on a DOPPIO_DONATING process notifies here and then also
						// reaches ESPLETATA through the else branch below.
						if ((crmInRec.getTipoChiamata().equals("ADSL")) && richiestaRec.getProcesso().equals("DOPPIO_DONATING")){
							PitagoraXdslController.getInstance().notifica(richiestaRec, 2);
						}
						
						// A DOPPIO_DONATING completion looks for a stored ADSL_DD completion of
						// the same request. If that record is present with flag "1", the deferred
						// notification is sent and the flag is reset to "0" so it is not sent
						// twice.
						if (crmInRec.getTipoChiamata().equals("DOPPIO_DONATING") && 
							richiestaRec.getProcesso().equals("DOPPIO_DONATING")){
							SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza()); 
							AbstractGnpCrmInRec otherCrmInRec = crmController.retrieveCrmInRec(crmInRec.getIdRichiesta(), "ADSL_DD", "ESPLETAMENTO");
							// the ADSL_DD completion arrived earlier and is waiting for this one
							if (otherCrmInRec != null && otherCrmInRec.getFlagArrivoCrmAdsl().equals("1")){
								PitagoraXdslController.getInstance().notifica(richiestaRec, 2);
								crmController.impostaFlagArrivoCrmAdsl(otherCrmInRec, "0");
							}
						}
						
						if (crmInRec.getTipoChiamata().equals("ADSL_DD") && 
								richiestaRec.getProcesso().equals("DOPPIO_DONATING")){
							// An ADSL_DD completion in state 6 or 10 is parked with flag "1" for a
							// later DOPPIO_DONATING completion. In state 12 it notifies at once
							// and leaves the flag at "0". Any other state does nothing.
							if ((richiestaRec.getStato().intValue() == 6) || (richiestaRec.getStato().intValue() == 10) ){
								SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza()); 
								crmController.impostaFlagArrivoCrmAdsl(crmInRec, "1");
							} else if (richiestaRec.getStato().intValue() == 12) {
								PitagoraXdslController.getInstance().notifica(richiestaRec, 2);
								SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(richiestaRec.getPiattaformaProvenienza()); 
								crmController.impostaFlagArrivoCrmAdsl(crmInRec, "0");
							}
						} else {
							PitagoraFileManagerRec.avanzaStatoInElaboratoPitagora( richiestaRec.getIdRichiesta() , log ) ;
							RequestManagerRec.avanzaStatoInEspletata( richiestaRec , crmInRec.getDet()) ;
							log.write( "0008", richiestaRec.getIdRichiesta() +" IN ESPLETATA");
						}
					}
					catch (StateTransitionNotPossibleException stex) 
					{
						throw new EventoCRMException("0009",richiestaRec.getIdRichiesta().toString() +" IN STATO ESPLETATA");
					}
							
			}	
			else {
			// Here the event type is neither ANNULLAMENTO nor ESPLETAMENTO for a call type that
			// was not delegated.
			throw new Exception ("Tipo Evento non esistente");
		}
	}
	}
}
