/*
 * Re-sends pending DEL274 notifications for three kinds of rows: Now request rows, Xdsl Now
 * request rows and outgoing OLO donor rows. Each public retrieve method loads its pending rows
 * through a DAO and hands them one at a time to a private handler. For Now and Xdsl rows, the
 * handler looks up the latest donor request for the row's phone number and copies the row's
 * platform into that request's crmCompetenza. It then notifies DBSS when the platform is "D" and a
 * CRM controller otherwise. For OLO rows, the linked donor request may be advanced or rejected
 * through RequestManagerDonor. Every handled row then gets its platform cleared and a timestamped
 * entry appended to logNotifica; an exception escaping a handler skips that reset and ends the
 * loop.
 */
package it.zentera.gnp.internalflow.toolcrm;

import it.zentera.gnp.dao.db.hb.GnpNowRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpNowXdslRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.exception.controller.UnknownControllerException;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Del274Helper {

	/**
	 * Shared logger for every step. The no-arg constructor leaves it null, so any method called on
	 * such an instance fails at its first log.write.
	 */
	protected ProcessLogger log;

	public Del274Helper(){}
	
	public Del274Helper(ProcessLogger log){
		this.log = log;
	}

	public void retrieveRichiesteDel274() throws Exception {
		log.write("9999", "START Retrieve richieste DEL274 in GnpNowRichiesteIn");
		GnpNowRichiesteInDAO richInDao = new GnpNowRichiesteInDAO();

		List<GnpNowRichiesteIn> listRichieste = richInDao.retrieveFenpRichiesteInDaReinviareCRM();
		// An empty list only produces a log line. Rows are handled in list order, and an exception
		// from one row propagates out of the loop, so the rows after it wait for the next run.
		if (!listRichieste.isEmpty()) {
			log.write("9999", "Retrieve size richieste" + listRichieste.size());
			for (GnpNowRichiesteIn richiesta : listRichieste) {
				gestisciRichiesteDel274(richiesta);
			}
		} else
			log.write("9999", "Nessun richiesta prelevata per DEL274");
		log.write("9999", "FINE Retrieve richieste DEL274 in GnpNowRichiesteIn");
	}
	
	public void retrieveVerificaCsDel274() throws Exception {
		log.write("9999", "START retrieveVerificaCsDel274");
		GnpOloRichiesteDonorOutDAO richDonorOutDAO = new GnpOloRichiesteDonorOutDAO();
		List<GnpOloRichiesteDonorOut> listRichieste = richDonorOutDAO.retrieveVerificaCs();
		if (!listRichieste.isEmpty()) {
			log.write("9999", "Retrieve size richieste" + listRichieste.size());
			for (GnpOloRichiesteDonorOut richiesta : listRichieste) {
				// Each OLO row is matched to its donor request by idRichiesta rather than by phone
				// number.
				gestisciVerificaCsDel274(richiesta, richDonorOutDAO);
			}
		} else
			log.write("9999", "Nessun richiesta prelevata per DEL274");
		log.write("9999", "FINE retrieveVerificaCsDel274");
	}	
	
	public void retrieveRichiesteXdslDel274() throws Exception {
		log.write("9999", "START Retrieve richieste Xdsl DEL274 in GnpNowRichiesteIn");
		GnpNowXdslRichiesteInDAO richInDao = new GnpNowXdslRichiesteInDAO();

		// Same flow as retrieveRichiesteDel274, but over Xdsl rows and their own handler.
		List<GnpNowXdslRichiesteIn> listRichieste = richInDao.retrieveNowXdslRichiesteInDaReinviareCRM();  

		if (!listRichieste.isEmpty()) {
			log.write("9999", "Retrieve size richieste" + listRichieste.size());
			for (GnpNowXdslRichiesteIn richiesta : listRichieste) {
				gestisciRichiesteXdslDel274(richiesta);
			}
		} else
			log.write("9999", "Nessuna richieste Xdsl DEL274 in GnpNowRichiesteIn");
		log.write("9999", "FINE Retrieve richieste Xdsl DEL274 in GnpNowRichiesteIn");
	}	
	
	/**
	 * Takes the first element of the list returned for codiceRisorsa1 as the donor request, or
	 * returns null when the list is null or empty. As a side effect, the found request's
	 * crmCompetenza is overwritten with the row's piattaformaNotifica and merged before any
	 * notification is sent.
	 */
	private GnpRichiesteDonor retrieveRichiestaDonor(GnpNowRichiesteIn richiestaNowIn) {
		log.write("9999", "Retrieve richieste  DONOR DEL274 in  GnpRichiesteDonor con numero telefono :"	+ richiestaNowIn.getCodiceRisorsa1());
		GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
		String numeroTelefono = richiestaNowIn.getCodiceRisorsa1();
		GnpRichiesteDonor res = null;
		List<GnpRichiesteDonor> richList = dao.getLatestRichiestaDonorByNumeroTelefono(numeroTelefono);
		if (richList != null && !richList.isEmpty()){
			res = richList.get(0);
			log.write("9999", "Richiesta DEL274 trovata in GnpRichiesteDonor :" + res.getIdRichiesta());
			// This has to happen before resetRichiestaNowIn, which nulls piattaformaNotifica on
			// the row.
			res.setCrmCompetenza(richiestaNowIn.getPiattaformaNotifica());
			dao.merge(res);
			log.write("9999", "Cambio CRM Richiesta DEL274  in GnpRichiesteDonor :" + res.getIdRichiesta());
		}
		return res;
	} 
	
	
	/**
	 * Appends one history entry, made of the platform, " : " and the current time, to logNotifica,
	 * joining it with " | " when earlier entries exist. It then clears piattaformaNotifica and
	 * merges the row. Example: with platform "D" and an existing log "X", the log becomes "X | D :
	 * " followed by the current time. A null platform is written as the text "null" by string
	 * concatenation.
	 */
	private void resetRichiestaNowIn(GnpNowRichiesteIn richiesta) {
		log.write("9999", "START resetRichiestaNowIn per CodiceRisorsa1(DN) : " + richiesta.getCodiceRisorsa1());
		GnpNowRichiesteInDAO gnpNowRichiesteInDAO = new GnpNowRichiesteInDAO();
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		String logReinvio = richiesta.getLogNotifica();
		// A new SimpleDateFormat is built per call because that class is not thread-safe and must
		// not be shared.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String newLog = piattaformaCompetenza + " : " + sdf.format(new Date() );
		if(logReinvio!=null)
			logReinvio = logReinvio.concat(" | "+newLog);	
		else
			logReinvio = newLog;
	
			log.write("9999","GnpNowRichiesteIn logReinvio: " + logReinvio);	
		richiesta.setPiattaformaNotifica(null);
		richiesta.setLogNotifica(logReinvio);
			log.write("9999","UniqueId " + richiesta.getUniqueId());	
		gnpNowRichiesteInDAO.merge(richiesta);	
		log.write("9999","END resetRichiestaFenpIn per CodiceRisorsa1(DN) : " + richiesta.getCodiceRisorsa1() + " Piattaforma: " + piattaformaCompetenza);
	}
	
	/**
	 * Same history-append and platform clearing as resetRichiestaNowIn, applied to an outgoing OLO
	 * donor row through its own DAO instance.
	 */
	private void resetGnpOloRichiesteDonorOut(GnpOloRichiesteDonorOut richiesta) {
		log.write("9999", "START resetGnpOloRichiesteDonorOut per CodiceRisorsa1(DN) : " + richiesta.getIdRichiesta());
		GnpOloRichiesteDonorOutDAO gnpOloRichiesteDonorOut = new GnpOloRichiesteDonorOutDAO();
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		String logReinvio = richiesta.getLogNotifica();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String newLog = piattaformaCompetenza + " : " + sdf.format(new Date() );
		if(logReinvio!=null)
			logReinvio = logReinvio.concat(" | "+newLog);	
		else
			logReinvio = newLog;
	
			log.write("9999","GnpNowRichiesteIn logReinvio: " + logReinvio);	
		richiesta.setPiattaformaNotifica(null);
		richiesta.setLogNotifica(logReinvio);
			log.write("9999","UniqueId " + richiesta.getUniqueId());	
		gnpOloRichiesteDonorOut.merge(richiesta);	
		log.write("9999","END resetRichiestaFenpIn per CodiceRisorsa1(DN) : " + richiesta.getIdRichiesta() + " Piattaforma: " + piattaformaCompetenza);
	}	
	

	/**
	 * Xdsl variant of the same reset. Here the merge runs before the uniqueId is logged.
	 */
	private void resetRichiestaNowXsdlIn(GnpNowXdslRichiesteIn richiesta) {
		log.write("9999", "START resetRichiestaNowXsdlIn per CodiceRisorsa1(DN) : " + richiesta.getCodiceRisorsa1());
		String piattaformaCompetenza = richiesta.getPiattaformaNotifica();
		String logReinvio = richiesta.getLogNotifica();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		GnpNowXdslRichiesteInDAO richInDao = new GnpNowXdslRichiesteInDAO();
		String newLog = piattaformaCompetenza + " : " + sdf.format(new Date() );
		if(logReinvio!=null)
			logReinvio = logReinvio.concat(" | "+newLog);	
		else
			logReinvio = newLog;
	
			log.write("9999","GnpNowXdslRichieste logReinvio: " + logReinvio);	
		richiesta.setPiattaformaNotifica(null);
		richiesta.setLogNotifica(logReinvio);
		
		richInDao.merge(richiesta);  
			log.write("9999","UniqueId " + richiesta.getUniqueId());
		log.write("9999", "END resetRichiestaNowXsdlIn per CodiceRisorsa1(DN) : " + richiesta.getCodiceRisorsa1() + " Piattaforma: " + piattaformaCompetenza);
	}
	
	/**
	 * Xdsl twin of retrieveRichiestaDonor. It uses the same lookup by codiceRisorsa1 and takes the
	 * first result, and it also overwrites and merges crmCompetenza on the found donor request.
	 */
	private GnpRichiesteDonor retrieveRichiestaDonorXsdl(GnpNowXdslRichiesteIn richiestaNowXsdlIn) {

		log.write("9999", "Retrieve richieste  DONOR DEL274 Xsdl in  GnpRichiesteDonor con numero telefono :" + richiestaNowXsdlIn.getCodiceRisorsa1());
		GnpRichiesteDonorDAO dao = new GnpRichiesteDonorDAO();
		String numeroTelefono = richiestaNowXsdlIn.getCodiceRisorsa1();
		GnpRichiesteDonor res = null;
		List<GnpRichiesteDonor> richList = dao.getLatestRichiestaDonorByNumeroTelefono(numeroTelefono);
		if (richList != null && !richList.isEmpty()) {

			res = richList.get(0);
			log.write("9999", "Richiesta DEL274 Xsdl trovata in GnpRichiesteDonor :" + res.getIdRichiesta());

			res.setCrmCompetenza(richiestaNowXsdlIn.getPiattaformaNotifica());
			dao.merge(res);
			log.write("9999", "Cambio Piattaforma Richiesta DEL274 Xsdl  in GnpRichiesteDonor :" + res.getIdRichiesta());

		}
		return res;

	}
	
	
	/**
	 * Chooses the CRM controller for the platform code through ControllerFactory. It maps
	 * tipoComunicazione case-insensitively to a notification code: PRENOTIFICA 17,
	 * RIMODULAZIONE_DAC 11, ESPLETAMENTO 16, and anything else, null included, 15. For example,
	 * "espletamento" yields 16.
	 */
	@SuppressWarnings("unchecked")
	private void notificaCRMDel274(String piattaformaCompetenza,GnpNowRichiesteIn richiestaNowIn, GnpRichiesteDonor richiesta) throws UnknownControllerException, Exception {
		log.write("9999", "START notificaCRMDel274" + richiestaNowIn.getCodiceRisorsa1());
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);
		int codiceNotifica;
		if("PRENOTIFICA".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 17;
		else if("RIMODULAZIONE_DAC".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 11;
		else if("ESPLETAMENTO".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 16;
		else 
			codiceNotifica = 15;
		
		log.write("9999", new StringBuilder().append(" notifica a crm cod not: ").append(codiceNotifica).append(" - ")
				.append("id ric: ").append(richiesta.getIdRichiesta()).append(" - dn: ").append(richiesta.getDn()).toString());			
			crmController.notificaCRM(richiesta, richiestaNowIn, codiceNotifica);
			log.write("9999", "END notificaCRMDel274" + richiestaNowIn.getCodiceRisorsa1());
		
	}
	/**
	 * Same code mapping and controller lookup as notificaCRMDel274; only the row type passed to
	 * notificaCRM differs.
	 */
	@SuppressWarnings("unchecked")
	private void notificaCRMDel274Xdsl(String piattaformaCompetenza, GnpNowXdslRichiesteIn richiestaNowIn,GnpRichiesteDonor richiesta) throws UnknownControllerException, Exception {
		log.write("9999", "START notificaCRMDel274Xdsl " + richiestaNowIn.getCodiceRisorsa1());
		SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(piattaformaCompetenza);
		int codiceNotifica;
		if("PRENOTIFICA".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 17;
		else if("RIMODULAZIONE_DAC".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 11;
		else if("ESPLETAMENTO".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 16;
		else 
			codiceNotifica = 15;		
		
			log.write("9999", new StringBuilder().append(" notifica a crm cod not: ").append(codiceNotifica).append(" - ")
				.append("id ric: ").append(richiesta.getIdRichiesta()).append(" - dn: ").append(richiesta.getDn()).toString());			
			crmController.notificaCRM(richiesta, richiestaNowIn, codiceNotifica);
			log.write("9999", "END notificaCRMDel274Xdsl" + richiestaNowIn.getCodiceRisorsa1());	
	}

	/**
	 * Any exception from the DBSS send is logged and rethrown, so the row is not reset and stays
	 * pending.
	 */
	private void notificaDbssDel274Xdsl(String piattaformaCompetenza, GnpNowXdslRichiesteIn richiestaNowIn,GnpRichiesteDonor richiesta) throws UnknownControllerException, Exception {
		log.write("9999", "START notificaDbssDel274Xdsl " + richiestaNowIn.getCodiceRisorsa1());
		// Unlike checkNotificaDBSSDel274, the Xdsl DBSS path computes no notification code.
		// NowController receives the row and donor request directly, with this string carrying the
		// row's unique id.
		String methSig = "[notificaDbssDel274Xdsl] on UNIQUE_ID ["+richiestaNowIn.getUniqueId()+"] ";

		try {
			NowController nowController = new NowController();
			nowController.invioNotificaXdslToDbss(methSig, richiestaNowIn, richiesta);
		} catch (Exception ex){ 
			log.write("9999", "Exception in notificaDbssDel274Xdsl " + ex.getMessage());
			throw ex;
		}
		log.write("9999", "END notificaDbssDel274Xdsl" + richiestaNowIn.getCodiceRisorsa1());	
	}

	/**
	 * The DBSS code table differs from the CRM one: PRENOTIFICA 15, RIMODULAZIONE_DAC 11,
	 * ESPLETAMENTO 14, and any other value or null 13. So "prenotifica" yields 15 here but 17 on
	 * the CRM path.
	 */
	private void checkNotificaDBSSDel274(String piattaformaCompetenza, GnpNowRichiesteIn richiestaNowIn, GnpRichiesteDonor richiesta) throws Exception {
		log.write("9999", "START checkNotificaDBSSDel274" + richiestaNowIn.getCodiceRisorsa1());		
		int codiceNotifica;
		if("PRENOTIFICA".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 15;
		else if("RIMODULAZIONE_DAC".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 11;
		else if("ESPLETAMENTO".equalsIgnoreCase(richiestaNowIn.getTipoComunicazione()))
			codiceNotifica = 14;
		else{ 
			codiceNotifica = 13;	
		}
		log.write("9999", new StringBuilder().append(" notifica a dbss cod not: ").append(codiceNotifica)
			.append(" - ").append("id ric: ").append(richiesta.getIdRichiesta()).append(" - dn: ").append(richiesta.getDn()).toString());
			// The DBSSController instance comes from getInstance rather than from a new object, so
			// the same call site reaches whatever instance that method returns.
			DBSSController.getInstance().notificaDbss(richiesta, richiestaNowIn, codiceNotifica);
			log.write("9999", "END checkNotificaDBSSDel274" + richiestaNowIn.getCodiceRisorsa1());			
	}	
	private void gestisciRichiesteDel274(GnpNowRichiesteIn richiestaNowIn) throws Exception {
		log.write("9999", "START gestisciRichiesteDel274 piattaformaCompetenza: " + richiestaNowIn.getPiattaformaNotifica());

		// Read before the donor lookup copies it and before the reset clears it.
		String piattaformaCompetenza = richiestaNowIn.getPiattaformaNotifica();
		GnpRichiesteDonor richiesta = retrieveRichiestaDonor(richiestaNowIn);
		if (null != richiesta) {
			// Only "D", in either case, routes to DBSS; null or any other value takes the CRM
			// branch.
			if(!"D".equalsIgnoreCase(piattaformaCompetenza)){
				log.write("9999", "richiesta trovata con piattaforma di competenza CRM" + piattaformaCompetenza + " RICHIESTA:"+ richiesta.getIdRichiesta());
				notificaCRMDel274(piattaformaCompetenza, richiestaNowIn, richiesta);
			}
			else{
				log.write("9999", "richiesta trovata con piattaforma di competetnza DBSS RICHIESTA:" + richiesta.getIdRichiesta());
				checkNotificaDBSSDel274(piattaformaCompetenza, richiestaNowIn, richiesta);
			}
		} else
			log.write("9999","nessuna richiesta trovata con numero telefono " + richiestaNowIn.getCodiceRisorsa1()+ " nessuna notifica effettuata ");

			// The reset runs whether or not a donor request was found, so unmatched rows are
			// cleared too. It is skipped only when a notification throws.
			resetRichiestaNowIn(richiestaNowIn);
			
		log.write("9999", "END gestisciRichiesteDel274 piattaformaCompetenza: "	+ piattaformaCompetenza);
	}
	private void gestisciVerificaCsDel274(GnpOloRichiesteDonorOut oloRichiesteDonorOut, GnpOloRichiesteDonorOutDAO richDonorOutDAO) throws Exception {
		log.write("9999", "START gestisciVerificaCsDel274 piattaformaCompetenza: " + oloRichiesteDonorOut.getPiattaformaNotifica());
		String piattaformaCompetenza = oloRichiesteDonorOut.getPiattaformaNotifica();
		GnpRichiesteDonorDAO richDonorDAO = new GnpRichiesteDonorDAO();
		Long idRichiesta = oloRichiesteDonorOut.getIdRichiesta();
		// A missing donor request throws before the reset. The row stays pending, and the
		// remaining rows of this run are not handled.
		GnpRichiesteDonor richiesteDonor = richDonorDAO.findById(idRichiesta);
		if(richiesteDonor==null)
			throw new Exception("Richiesta Donor non trovata: ID RICHIESTA: " +  idRichiesta);
		
		
		// Only tipoComunicazione 2 acts, and within it only codPresaincarico 0. Every other
		// combination goes straight to the reset with no state change.
		int tipoComunicazione = oloRichiesteDonorOut.getTipoComunicazione().intValue();
		
		try {
			
			switch (tipoComunicazione) {
			
			case 2:
				
				int codPresaInCarico = richiesteDonor.getCodPresaincarico().intValue();
				
				switch (codPresaInCarico)
				{
										
					case 0 :					
						// If the tool advance reports false, the request is rejected instead, with
						// reason "COW COR Errato", code 12 and flag true.
						boolean cowTIValido = RequestManagerDonor.avanzaStatoInPresaInCaricoTool(richiesteDonor, oloRichiesteDonorOut.getPiattaformaNotifica(), log);
						if(!cowTIValido)
						RequestManagerDonor.avanzaStatoInRifiutata(richiesteDonor, "COW COR Errato",12,true,log); 
							break;
											
											
					default :
						break;
				}
				break;
			}
		}
		catch (StateTransitionNotPossibleException stnpEx) 
		{
			// An impossible state transition is only logged, so the row is still reset; any other
			// exception skips the reset and propagates.
			log.write("9999","AVANZAMENTO DI STATO NON POSSIBILE PER RICHIESTA: ID RICHIESTA  " + richiesteDonor.getIdRichiesta());
		}
		resetGnpOloRichiesteDonorOut(oloRichiesteDonorOut);

	
	
		log.write("9999", "END gestisciRichiesteDel274 piattaformaCompetenza: "	+ piattaformaCompetenza);
	}	
	
	/**
	 * Xdsl routing: "D" goes to DBSS, and everything else goes to CRM.
	 * The row is reset unless the send throws.
	 */
	private void gestisciRichiesteXdslDel274(GnpNowXdslRichiesteIn richiestaNowIn) throws Exception {
		log.write("9999", "START gestisciRichiesteXdslDel274 piattaformaCompetenza: " + richiestaNowIn.getPiattaformaNotifica());
		// Captured before the donor lookup copies it into crmCompetenza and before the reset nulls
		// it.
		String piattaformaCompetenza = richiestaNowIn.getPiattaformaNotifica();
		GnpRichiesteDonor richiesta = retrieveRichiestaDonorXsdl(richiestaNowIn);
		if (null != richiesta) {
			log.write("9999","piattaformaCompetenza: "+ piattaformaCompetenza);
			if(!"D".equalsIgnoreCase(piattaformaCompetenza))
				notificaCRMDel274Xdsl(piattaformaCompetenza, richiestaNowIn, richiesta);
			else
				notificaDbssDel274Xdsl(piattaformaCompetenza, richiestaNowIn, richiesta);	
			
		} else
			log.write("9999","nessuna richiesta trovata con numero telefono" + richiestaNowIn.getCodiceRisorsa1()+ "nessuna notifica effettuata");

			resetRichiestaNowXsdlIn(richiestaNowIn);
			
		log.write("9999", "END gestisciRichiesteXdslDel274 piattaformaCompetenza: "	+ piattaformaCompetenza);
	}
}
