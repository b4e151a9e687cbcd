package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpFenpAckIn;
import it.zentera.gnp.dao.db.hb.GnpFenpAckInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpIn;
import it.zentera.gnp.dao.db.hb.GnpFenpInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInTok;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteInTokDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStorico;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutStoricoDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiIn;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpScartiRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.exception.OutWindowTimeException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerNPg103;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatInController;
import it.zentera.gnp.utility.Func;

import java.sql.Clob;
import java.util.Date;
import java.util.List;
import org.hibernate.Hibernate;

public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	/**
	 * Storicizza le richieste contenute nel file indicato, con la motivazione
	 * ricavata da codice e descrizione.
	 */
	public void insertStoricoRichiesteFile(
			GnpFenpOut fenpOut, 
			String codice, 
			String descr, 
			Date dataInvio) {
		log.write("9999", "insertStoricoRichiesteFile: NomeFile: " + fenpOut.getNomeFile() + " Codice:"+codice+ " descr"+descr);
		GnpFenpRichiesteOutDAO richDao = new GnpFenpRichiesteOutDAO();
		List richiesteToReset = richDao.findByProperty("nomeFile", fenpOut.getNomeFile());
		GnpFenpRichiesteOutStoricoDAO outStorico = new GnpFenpRichiesteOutStoricoDAO();
		log.write("9999", "Size richieste file: " + richiesteToReset.size());
		// One history row is written for every outgoing request in the file. All rows get the same
		// send date and reason, and merge is used to write each one.
		for (Object aRichiesteToReset : richiesteToReset) {
			GnpFenpRichiesteOut requestToReset = (GnpFenpRichiesteOut) aRichiesteToReset;
			
			GnpFenpRichiesteOutStorico storico = new GnpFenpRichiesteOutStorico();
			storico.setIdRichiesta(requestToReset.getIdRichiesta());
			storico.setNomeFile(requestToReset.getNomeFile());
			storico.setDataInvio(dataInvio);
			// Examples: code "E1" and description "bad" give "E1: bad", code only gives "E1", and
			// neither gives null.
			storico.setMotivazione(getMotivazione(codice, descr));
		
			outStorico.merge(storico);
				
		}
	}
	
	/**
	 * Motivazione per lo storico:
	 * - codice e descrizione presenti: "codice: descr"
	 * - solo codice: codice
	 * - solo descrizione: descr
	 * - nessuno dei due: null
	 */
	private String getMotivazione(String codice, String descr) {
		// An empty string counts as present. Only null values are skipped.
		String res = null;
		
		if(codice != null && descr != null) 
			res = codice + ": " + descr;
		else if(codice != null)
			res = codice;
		else if(descr != null)
			res = descr;
		
		return res;		
	}
	
	public void gestisciAvanzamentoDiStatoRichNPg35(
			List richiesteDaAggiornare, 
			String nomeFile
			) throws Exception
		{
			GnpRichiesteNpg35 richiestaNPg35 = null;
			GnpRichiesteNpg35DAO richDAO = new GnpRichiesteNpg35DAO();
			GnpRichiesteOlo35mnDAO olo35dao = new GnpRichiesteOlo35mnDAO(); 
			
			for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
				try {
					GnpFenpRichiesteOut fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
					richiestaNPg35 = richDAO.findById(fenpRichOut.getIdRichiesta());
				
					if (richiestaNPg35 != null) {
						//avanzare di stato richieste!!!
						if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerNPg35.avanzaStatoInEspletata(richiestaNPg35, log);
						} else {
							RequestManagerNPg35.avanzaStatoInInviataFenp(richiestaNPg35, log, fenpRichOut.getNomeFile(), fenpRichOut.getDataInvioRichiesta());
						}
					} else { //OLO 35 MN
						GnpRichiesteOlo35mn richOlo35mn = olo35dao.findById(fenpRichOut.getIdRichiesta());
						if ("1".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerOlo35MN.avanzaStatoInInviataFenp(richOlo35mn, log);
						}
						}
				}
				catch (StateTransitionNotPossibleException e) {
						log.write("9999","RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+richiestaNPg35.getIdRichiesta());
				}
			}

		}

	public void gestisciAvanzamentoDiStatoRichNPg103(
			List richiesteDaAggiornare, 
			String nomeFile)
			throws Exception
	{
			GnpRichiesteNpg103 richiesteNpg103 = null;
			GnpRichiesteNpg103DAO richDAO = new GnpRichiesteNpg103DAO();
			GnpRichiesteOlo103mnDAO olo103dao = new GnpRichiesteOlo103mnDAO();
					
			for (Object aRichiesteDaAggiornare : richiesteDaAggiornare) {
				try {
					GnpFenpRichiesteOut fenpRichOut = (GnpFenpRichiesteOut) aRichiesteDaAggiornare;
					richiesteNpg103 = richDAO.findById(fenpRichOut.getIdRichiesta());
					
					if (richiesteNpg103 != null){
						//avanzare di stato richieste!!!
						if ("8".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerNPg103.avanzaStatoInEspletata(richiesteNpg103, log);
						} else {
							RequestManagerNPg103.avanzaStatoInInviataFenp(richiesteNpg103, log, fenpRichOut.getNomeFile(), fenpRichOut.getDataInvioRichiesta());
						}
					} else { //OLO 103 MN
						GnpRichiesteOlo103mn richOlo103mn = olo103dao.findById(fenpRichOut.getIdRichiesta());
						if ("1".equalsIgnoreCase(fenpRichOut.getTipoComunicazione())) {
							RequestManagerOlo103MN.avanzaStatoInInviataFenp(richOlo103mn, log);
						}
					}
				}
				catch (StateTransitionNotPossibleException e) {
				log.write("9999","RICHIESTA DI TRANSIZIONE DI STATO INCONSISTENTE SU ID_RICHIESTA="+richiesteNpg103.getIdRichiesta());
				}
			}
	}


	/**
	 * Acquisisce un file di risposta inviato dal FENP e restituisce l'xml di ACK.
	 * Se il file arriva fuori dalla finestra temporale viene sollevata OutWindowTimeException.
	 * Se per il nome file esiste gia' un ACK, viene restituito quello generato in precedenza.
	 * Altrimenti il file viene gestito in base al tipo (N, R, 103N, 103R).
	 */
	@Override
	public String acquisisciFileOloIn(String fileName, String tipoFile, String oloMittente, String xml) throws Exception {
		
		GnpFenpAckInDAO ackInDAO = new GnpFenpAckInDAO();
		
		/* se il file e' stato inviato in un orario al di fuori del periodo in cui e' prevista 
		 la ricezione di dati dall'OLO, viene rigettato con un'eccezione */	
		if (!isInOLOWindowTime()) {
			log.write("9999", "FILE RICEVUTO DA FENP FUORI DALLE FINESTRE TEMPORALI, NOMEFILE: " + fileName + " - TIPOFILE: " + tipoFile + " - OLOMITTENTE: " + oloMittente);
			throw new OutWindowTimeException("File ricevuto fuori dalle finestre temporali, oloMittente " + oloMittente);
		}
		
		//Controllo se il file passato per parametro non sia null o vuoto e gia' presente nella tabella GNP_FENP_ACK_IN
		if ( fileName != null && !fileName.equals("") ) {
			
			List fenpAckInList = ackInDAO.findByProperty("nomeFile", fileName);
			//Controllo se e' gia' stata generata una risposta al predetto file nella tabella Ack.
			if (fenpAckInList != null && fenpAckInList.size() > 0) {
				log.write("9999", "FILE GIA' ARRIVATO E FILE DI ACK GIA' GENERATO, NOMEFILE: " + fileName);
				GnpFenpAckIn ackIn = (GnpFenpAckIn) fenpAckInList.get(0);
				return ackIn.getXml();
			}
			
		}
		
		if("N".equalsIgnoreCase(tipoFile)){					
			return acquisisciFileFenpN(fileName, tipoFile, oloMittente, xml);			
		} else if ("R".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpR(fileName, tipoFile, oloMittente, xml);
		  
		} else if ("103N".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpN103(fileName, tipoFile, oloMittente, xml);
			
		} else if ("103R".equalsIgnoreCase(tipoFile)){
			return acquisisciFileFenpR103(fileName, tipoFile, oloMittente, xml);
		  
		}else {
			//tipo file non previsto
			throw new Exception("Tipo file ricevuto da Fenp non valido: " + tipoFile);
		}
			
		
	}

  private String acquisisciFileFenpN103 (
			String fileName, 
			String tipoFile, 
			String oloMittente, 
			String xml
			) throws Exception {		
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE 103N");
		Long progIdScarti = null;
		/*  
		 * Utilizziamo OLOFormatinController per validare il file xml, e quindi prendiamo i risultati di ritorno
		 * risposte e scarti. Se il codice di risposta non è 00 ( corretto), scartiamo il file e restituiamo
		 * un ACK che riporta il codice di errore.
		 */
		OloFormatInController oloFormat = new OloFormatInController();
		// The N validation is reused for 103N files.
		String codice = oloFormat.controllaFileFenpInN(fileName, tipoFile, oloMittente, xml, log);
		
		// A result code of "00" means the file is valid, and only then are responses and discards
		// stored. Any other code saves the whole file as discarded. In both cases an ACK carrying
		// the code is created. The code must not be null here.
		if(codice.equalsIgnoreCase("00")){
			GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
			GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
			log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
			acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
		} else {
			log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
			progIdScarti = scartaFile(fileName, tipoFile, xml);
		}
		String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
		
		log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
		log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
		
		return xmlResponse;
	}
	
	private String acquisisciFileFenpR103(
			String fileName, 
			String tipoFile, 
			String oloMittente,
			String xml
			) throws Exception {
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileFenpR() - - TIPO FILE R");
    Long progIdScarti = null;
    OloFormatInController oloFormat = new OloFormatInController();
		// The R validation is reused for 103R files.
		String codice = oloFormat.controllaFileFenpInR(fileName, tipoFile, oloMittente, xml, log);
	
		// Same flow as the N files, but using R-file validation.
		if(codice.equalsIgnoreCase("00")) {
			GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
			GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
			log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
			acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
		} else {
			log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
			progIdScarti = scartaFile(fileName, tipoFile, xml);
		}
		String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
		
		log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
		log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE R");
		return xmlResponse;
	}
	
	

public String acquisisciFileFenpN(
			String fileName, 
			String tipoFile, 
			String oloMittente, 
			String xml
			) throws Exception {
		
    log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
	GnpFenpRichiesteIn[] risposteList = null;
	GnpFenpScartiRichiesteIn[] scartiList = null;
	Long progIdScarti = null;
	String xmlResponse = null;
	/*  
	 * Utilizziamo OLOFormatinController per validare il file xml, e quindi prendiamo i risultati di ritorno
	 * risposte e scarti. Se il codice di risposta non è 00 ( corretto), scartiamo il file e restituiamo
	 * un ACK che riporta il codice di errore.
	 */
	OloFormatInController oloFormat = new OloFormatInController();
	String codice = oloFormat.controllaFileFenpInN(fileName, tipoFile, oloMittente, xml, log);
		
	// Same flow as acquisisciFileFenpN103: "00" stores the contents, and any other code stores the
	// file as discarded before the ACK.
	if(codice.equalsIgnoreCase("00")){
		risposteList = oloFormat.getRisposteFenp();
		scartiList = oloFormat.getScartiRisposteFenp();
		log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
		acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
	} else {
		log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
		progIdScarti = scartaFile(fileName, tipoFile, xml);
	}
	xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
	log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
	log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE N");
	return xmlResponse;
}

public String acquisisciFileFenpR(
		String fileName, 
		String tipoFile, 
		String oloMittente, 
		String xml
		) throws Exception 
		{
	log.write("9999", "INIZIO OLOControllerFENP.acquisisciFileFenpR() - - TIPO FILE R");
	Long progIdScarti = null;
	OloFormatInController oloFormat = new OloFormatInController();
	String codice = oloFormat.controllaFileFenpInR(fileName, tipoFile, oloMittente, xml, log);

	// Same flow as acquisisciFileFenpR103, with the same R-file validation.
	if(codice.equalsIgnoreCase("00")){
		GnpFenpRichiesteIn[] risposteList = oloFormat.getRisposteFenp();
		GnpFenpScartiRichiesteIn[] scartiList = oloFormat.getScartiRisposteFenp();
		log.write("9999", "ACQUISIZIONE FILE FENP NOMEFILE: " + fileName);
		acqFileAndResponse(fileName, tipoFile, xml, risposteList, scartiList);
	} else {
		log.write("9999", "SCARTO FILE FENP NOMEFILE: " + fileName);
		progIdScarti = scartaFile(fileName, tipoFile, xml);
	}
	String xmlResponse = creaAckIn(fileName, tipoFile, codice, progIdScarti);
	log.write("9999", "ACK CREATO RELATIVO A FILE NOMEFILE: " + fileName);
	log.write("9999", "FINE OLOControllerFENP.acquisisciFileOloIn() - TIPO FILE R");
	return xmlResponse;
}

	/**
	 * Salva il file scartato in GNP_FENP_SCARTI_IN e ne restituisce il progressivo.
	 */
	private Long scartaFile(
			String fileName, 
			String tipoFile, 
			String xml) 
		{
		GnpFenpScartiIn fenpScartiIn = new GnpFenpScartiIn();
		fenpScartiIn.setNomeFile(fileName);
		// A null xml is stored as an empty CLOB, so the discard row always has content.
		fenpScartiIn.setXml(Hibernate.createClob(Func.isNull(xml) ? "" : xml));
		GnpFenpScartiInDAO scartiInDao = new GnpFenpScartiInDAO();
		scartiInDao.save(fenpScartiIn);
		// The progressive is read after saving, when the save has assigned it, and goes into the
		// ACK record.
		return fenpScartiIn.getProgId();
	}

	/**
	 * Genera l'xml di ACK per il file, lo salva in GNP_FENP_ACK_IN e lo restituisce.
	 */
	private String creaAckIn(
			String fileName, 
			String tipoFile, 
			String codice, 
			Long progIdScarti
	) throws Exception {
		String xml = null;
		// The ACK format depends on whether the file name contains "103R" or "103N", not on
		// tipoFile.
		if (!fileName.contains("103R") && !fileName.contains("103N")) {
			xml = GnpFenpXAO.getAckXml(fileName, tipoFile, codice);
		} else {
			xml = GnpFenp103XAO.getAckXml(fileName, tipoFile, codice);
		}
		
		GnpFenpAckIn fenpAckIn = new GnpFenpAckIn();
		
		// The discard progressive is linked only to ACKs with a non-"00" code. For "00" the field
		// is left unset.
		if (!codice.equalsIgnoreCase("00")) {
			fenpAckIn.setProgIdScarti(progIdScarti);
		}
		
		fenpAckIn.setNomeFile(fileName);
		fenpAckIn.setXml(xml);
		fenpAckIn.setCode(codice);
		fenpAckIn.setCodeDescr(ApplicationCostants.getDescErrorOlo(codice));
		
		// Saving the ACK is what later makes a resend of the same file name return this same XML.
		new GnpFenpAckInDAO().save(fenpAckIn);
		
		return xml;

	}
	
	/**
	 * Salva il file, le risposte (con il nominativo cliente tokenizzato quando la richiesta
	 * di uscita e' nota) notificandone la presenza, e gli scarti.
	 */
private final void acqFileAndResponse(String fileName, String tipoFile, String xml,
			GnpFenpRichiesteIn[] risposteList, GnpFenpScartiRichiesteIn[] scartiList) throws Exception {
		GnpFenpRichiesteInDAO richInDao = new GnpFenpRichiesteInDAO();
		GnpFenpRichiesteInTokDAO richInTokDao = new GnpFenpRichiesteInTokDAO();
		GnpFenpScartiRichiesteInDAO scartiDao = new GnpFenpScartiRichiesteInDAO();
		// The file is saved before its responses and discards, all within the same call.
		acqFile(fileName, tipoFile, xml);

		if (risposteList != null) {
			for (GnpFenpRichiesteIn fenpRichiestaIn : risposteList) {
				GnpFenpRichiesteOutDAO fenpOutDao = new GnpFenpRichiesteOutDAO();
				GnpFenpRichiesteOut fenpRichiestaOut = fenpOutDao.getRichiestaByCodiceOrdine(fenpRichiestaIn.getCodiceOrdine());
				GnpFenpRichiesteInTok tokenizedField = new GnpFenpRichiesteInTok();
				
				// The client-name swap and the tokenized record happen only when an outgoing
				// request matches the order code. Responses without a match are saved with the
				// name as received.
				if (fenpRichiestaOut != null) {
					tokenizedField.setNominativoCliente(fenpRichiestaIn.getNominativoCliente());
					// The response keeps the client name from the matching outgoing request, and
					// the name that arrived in the file is kept apart in the tokenized record.
					fenpRichiestaIn.setNominativoCliente(fenpRichiestaOut.getNominativoCliente());
				} 
				// Every acquired response is marked with 1, while the file record itself is marked
				// with 0 in acqFile.
				fenpRichiestaIn.setDaScodare(1L);
				// The response must be saved before the tokenized record, because the tokenized
				// record takes the progressive id that this save assigns.
				richInDao.save(fenpRichiestaIn);
				if(fenpRichiestaOut != null) {
					tokenizedField.setProgId(fenpRichiestaIn.getProgId());
					richInTokDao.save(tokenizedField);
				}	
				// A notification is queued for every saved response, whether or not it matched an
				// outgoing request.
				notificaPresenzaRisposta(fenpRichiestaIn.getProgId());
			}
		}
		// Discarded requests are saved as they are, without matching or notification.
		if (scartiList != null) {
			for (GnpFenpScartiRichiesteIn scarto : scartiList) {
				scartiDao.save(scarto);
			}
		}
	}
	

	/**
	 * Salva il file acquisito in GNP_FENP_IN e ne restituisce il progressivo.
	 * Per i nomi file che iniziano con "103" il tipo file viene prefissato con "103".
	 */
	private Long acqFile(String nomeFile, String tipoFile, String xml) throws Exception {
		
		GnpFenpIn fenpIn = new GnpFenpIn();
		fenpIn.setNomeFile(nomeFile);
		// For example, file "103xyz" with tipoFile "N" is stored with type "103N". Other names
		// keep tipoFile unchanged.
		fenpIn.setTipoFile(nomeFile.startsWith("103") ? "103" + tipoFile : tipoFile);
	  	Clob clob = Hibernate.createClob(xml);
	  	fenpIn.setXml(clob);
	  	fenpIn.setDaScodare(0L);
		new GnpFenpInDAO().save(fenpIn);	
		return fenpIn.getProgId();
	}
	
	private void notificaPresenzaRisposta(Long uniqueId) throws Exception {

		UniqueIdNotificationMessage messaggio = new UniqueIdNotificationMessage();
		messaggio.setUnique_id(uniqueId);
		// Type 2 is the notification type used for an incoming FENP response, and its unique id is
		// the progressive of the saved response.
		messaggio.setNotificationType(2);
		messaggio.setSystemProvider(getSystemControllerProvider());
		inserisciNotificaInCoda(messaggio);

	}

}
