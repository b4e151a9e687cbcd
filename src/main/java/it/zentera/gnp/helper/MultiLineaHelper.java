package it.zentera.gnp.helper;

import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35DAO;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Func;

import java.util.Date;
import java.util.List;

import org.hibernate.StaleObjectStateException;

/**
 * Keeps the per-correlation-code counters of acquired and rejected notifications for
 * multiline/multisite requests, on the main table or on the NPG35 table for native OLO requests.
 */
public class MultiLineaHelper {

	public static final int NOTIFICA_ACQUISITA = 1;
	public static final int NOTIFICA_SCARTATA = 2;
	
	/**
	 * DaInviare flag values: 1 means the row can still collect notifications, 0 means it has
	 * already been sent. Any other value is treated like 0.
	 */
	public static final int DA_INVIARE = 1;
	public static final int INVIATO = 0;
	
	// accesso a DB
	private GnpMlineaMsedeDAO dao = null;
	
	private GnpMlineaMsedeNPG35DAO daoNPG35 = null;
	
	public MultiLineaHelper() {
		dao = new GnpMlineaMsedeDAO();
		daoNPG35 = new GnpMlineaMsedeNPG35DAO();
	}
	
	/**
	 * Gestisce l'impatto della notifica specificata sulla tabella dei Multisede Multilinea
	 * senza numero totale di richieste e senza date (DaC e DfW null).
	 * Se il codice di correlazione è null o vuoto non viene gestito nulla.
	 * 
	 * @param codCorrelazione il codice di correlazione (IdLiveLink) della riga da gestire
	 * @param tipoNotifica Può assumere i valori accettati da <CODE>gestisciMultiLinea(idc, numTot, newDac, newDfw, tipoNotifica, log)</CODE>
	 * @param log il logger di processo
	 * @return true se la richiesta può essere inviata al WS CRM, false altrimenti
	 * @see #gestisciMultiLinea(String, Long, Date, Date, int, ProcessLogger)
	 */
	public boolean gestisciMultiLinea(String codCorrelazione, int tipoNotifica, ProcessLogger log){
		boolean daGestire = false;
		// A blank code counts like a null one, so nothing is written and false is returned.
		if (codCorrelazione != null && codCorrelazione.trim().length() > 0) {
			daGestire = gestisciMultiLinea(codCorrelazione, null, null, null, tipoNotifica, log);
		}
		return daGestire;
	}
	
	/**
	 * Gestisce l'impatto della notifica specificata sulla tabella dei Multisede Multilinea
	 * 
	 * @param codCorrelazione il codice di correlazione (IdLiveLink) della riga da gestire
	 * @param numTot il numero totale di richieste dichiarate al MW (relativo al codCorrelazione specificato), null se non definito
	 * @param newDac la nuova Data di Competenza, null se non specificato
	 * @param newDfw la nuova Data Fine Wait, null se non specificato
	 * @param tipoNotifica può assumere uno dei seguenti valori (<CODE>MultiLineaHelper.NOTIFICA_ACQUISITA</CODE> oppure <CODE>MultiLineaHelper.NOTIFICA_SCARTATA</CODE>)
	 * @param log il logger di processo
	 * @return true se la richiesta può essere inviata al WS CRM, false altrimenti
	 * @see MultiLineaHelper#NOTIFICA_ACQUISITA
	 * @see MultiLineaHelper#NOTIFICA_SCARTATA
	 */
	public boolean gestisciMultiLinea(String codCorrelazione, Long numTot, Date newDac, Date newDfw, int tipoNotifica, ProcessLogger log){
		GnpMlineaMsede dto = null;
		boolean exist = false;
		boolean daGestire = false;
		
		// gestione java nullPointer
		if (codCorrelazione == null) {
			return false;
		}
		
		try{
			log.write("9999", "INIZIO LA GESTIONE DEL CODICE CORRELAZIONE : " + codCorrelazione);
			// A new DAO is built on every call, so the instance made in the constructor is not
			// used here.
			dao = new GnpMlineaMsedeDAO();
			// ricerca per codice di correlazione
			dto = dao.findById(codCorrelazione);
			
			// si determina se si tratta di una inserimento o di una update
			exist = dto == null? false : true;
			
			switch(tipoNotifica) {
				case NOTIFICA_ACQUISITA :
					// Only rows still marked DA_INVIARE are updated. A row that has already been
					// sent is left untouched and makes the request non-multiline.
					if (exist){
						// caso UPDATE
						if (dto.getDaInviare().intValue() == DA_INVIARE) {
							log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " ESISTENTE, ESEGUO L'AGGIORNAMENTO DELLE ACQUISITE");
							// The old values are read before any setter runs, so each check below
							// compares against the stored state.
							Date oldDac = dto.getDac();
							Date oldDfw = dto.getDfw();
							// Once set, the total request count is never overwritten by later
							// notifications.
							Long oldNumTotRichieste = dto.getNumTotRichieste();
							Date oldDataMwInvio = dto.getDataMwInvio();
							// Numero di copie di acquisite
							int oldAcquisite = dto.getAcquisite().intValue();
							
							// si incrementa il numero di acquisite
							dto.setAcquisite(new Long(oldAcquisite + 1));
							
							// se la data di competenza è più grande, oppure la vecchia DaC è null, settare la data
							if (oldDac == null || (newDac != null && oldDac.before(newDac))) {
								// Data di competenza più nuova
								dto.setDac(newDac);
							}
							
							// stessa cosa si fa per la Dfw
							if (oldDfw == null || (newDfw != null && oldDfw.before(newDfw))) {
								// Data Fine Wait più nuova
								dto.setDfw(newDfw);
							}
							
							// num totale richieste
							if (oldNumTotRichieste == null) {
								dto.setNumTotRichieste(numTot);
							}
							
							// data max wait invio
							if (oldDataMwInvio == null) {
								// The max-wait send date is set only once, by the first
								// notification that finds it empty, and is not extended later.
								dto.setDataMwInvio(Func.calcolaDataMaxWaitInvioOLO(3));
							}
							
							dao.merge(dto);
							// The flush pushes the merge to the database at once, so a version
							// clash comes up as StaleObjectStateException inside this try block.
							dao.flush();
							daGestire = true;
						} else {
							log.write("9999", "LA RICHIESTA NON VERRA' GESTITA COME MULTILINEA, CODICE CORRELAZIONE : " + codCorrelazione);
							daGestire = false;
						}
					} else {
						// caso INSERT
						log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " NON ESISTENTE, ESEGUO L'INSERT ACQUISITA");
						// A first acquired notification creates the row with acquired 1, rejected
						// 0, the supplied dates and DA_INVIARE.
						dto = new GnpMlineaMsede(codCorrelazione, 
								numTot,
								new Long(1),
								new Long(0),
								newDac, 
								newDfw,
								Func.calcolaDataMaxWaitInvioOLO(3),
								new Long(MultiLineaHelper.DA_INVIARE));
						dao.save(dto);
						dao.flush();
						daGestire = true;
					}
					break;
				case NOTIFICA_SCARTATA :
					if (exist){
						// caso UPDATE
						if (dto.getDaInviare().intValue() == DA_INVIARE) {
							log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " ESISTENTE, ESEGUO L'AGGIORNAMENTO DELLE SCARTATE");
							// Numero di copie di scartate
							int oldScartate = dto.getScartate().intValue();
							
							// si incrementa il numero di scartate
							dto.setScartate(new Long(oldScartate + 1));
							
							dao.merge(dto);
							dao.flush();
							daGestire = true;
						} else {
							// se il multilinea non è da inviare una richiesta scartata
							// non sarà inviata una notifica
							daGestire = false;
						}
					} else {
						// caso INSERT
						log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " NON ESISTENTE, ESEGUO L'INSERT SCARTATA");
						// A first rejected notification creates the row with acquired 0, rejected
						// 1 and DA_INVIARE. Total, dates and max-wait date stay unset until an
						// acquired notification fills them.
						dto = new GnpMlineaMsede(codCorrelazione,
								new Long(0),
								new Long(1),
								new Long(MultiLineaHelper.DA_INVIARE));
						dao.save(dto);
						dao.flush();
						daGestire = true;
					}
					break;
				default:
					// An unknown notification type ends up in the generic catch below, so the
					// caller only sees false.
					throw new Exception("tipo notifica " + tipoNotifica + " non gestita nella gestione del Multilinea-Multisede");
			}
			
			log.write("9999","FINE LA GESTIONE DEL CODICE CORRELAZIONE : " + codCorrelazione);
			
		} catch (StaleObjectStateException stex) {
			log.write("9999","SI E' VERIFICATO UN PROBLEMA DI CONCORRENZA SI RITENTA LA GESTIONE DEL CODICE CORRELAZIONE: "+codCorrelazione+";");
			// Concurrency conflicts are rethrown so the caller can retry. Every other failure is
			// logged and swallowed.
			throw stex;
		} catch (Exception ex) {
			log.write("9999","GESTIONE DEL CODICE CORRELAZIONE : " +codCorrelazione+"; TERMINATO CON ECCEZIONI");
			ex.printStackTrace();
		}
		
		// True only when a row was inserted or updated. If an exception is swallowed, the value
		// set before the failure is returned.
		return daGestire;
	}
	
	/* 
	 * Come gestisciMultiLinea, ma sulla tabella NPG35 dei nativi OLO
	 */
	public boolean gestisciMultiLineaNATIVIOLO(String codCorrelazione, int tipoNotifica, ProcessLogger log){
			// Same behaviour as gestisciMultiLinea, but applied to the NPG35 table.
			boolean daGestire = false;
			if (codCorrelazione != null && codCorrelazione.trim().length() > 0) {
				daGestire = gestisciMultiLineaNATIVIOLO(codCorrelazione, null, null, null, tipoNotifica, log);
		}
		return daGestire;
	}
	
	/**
	 * Gestisce l'impatto della notifica specificata sulla tabella NPG35 dei Multisede Multilinea
	 * 
	 * @param codCorrelazione il codice di correlazione (IdLiveLink) della riga da gestire
	 * @param numTot il numero totale di richieste dichiarate al MW (relativo al codCorrelazione specificato), null se non definito
	 * @param newDac la nuova Data di Competenza, null se non specificato
	 * @param newDfw la nuova Data Fine Wait, null se non specificato
	 * @param tipoNotifica può assumere uno dei seguenti valori (<CODE>MultiLineaHelper.NOTIFICA_ACQUISITA</CODE> oppure <CODE>MultiLineaHelper.NOTIFICA_SCARTATA</CODE>)
	 * @param log il logger di processo
	 * @return true se la richiesta può essere inviata, false altrimenti
	 * @see MultiLineaHelper#NOTIFICA_ACQUISITA
	 * @see MultiLineaHelper#NOTIFICA_SCARTATA
	 */
	public boolean gestisciMultiLineaNATIVIOLO(String codCorrelazione, Long numTot, Date newDac, Date newDfw, int tipoNotifica, ProcessLogger log){
		GnpMlineaMsedeNPG35 dto = null;
		boolean exist = false;
		boolean daGestire = false;
		
		// gestione java nullPointer
		if (codCorrelazione == null) {
			return false;
		}
		
		try{
			log.write("9999", "INIZIO LA GESTIONE DEL CODICE CORRELAZIONE : " + codCorrelazione);
			// A new DAO is built on every call, so the instance made in the constructor is not
			// used here.
			daoNPG35 = new GnpMlineaMsedeNPG35DAO();
			// ricerca per codice di correlazione
			dto = daoNPG35.findById(codCorrelazione);
			
			// si determina se si tratta di una inserimento o di una update
			exist = dto == null? false : true;
			
			switch(tipoNotifica) {
				case NOTIFICA_ACQUISITA :
					if (exist){
						// caso UPDATE
						if (dto.getDaInviare().intValue() == DA_INVIARE) {
							log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " ESISTENTE, ESEGUO L'AGGIORNAMENTO DELLE ACQUISITE");
							Date oldDac = dto.getDac();
							Date oldDfw = dto.getDfw();
							Long oldNumTotRichieste = dto.getNumTotRichieste();
							Date oldDataMwInvio = dto.getDataMwInvio();
							// Numero di copie di acquisite
							int oldAcquisite = dto.getAcquisite().intValue();
							
							// si incrementa il numero di acquisite
							dto.setAcquisite(new Long(oldAcquisite + 1));
							
							// se la data di competenza è più grande, oppure la vecchia DaC è null, settare la data
							if (oldDac == null || (newDac != null && oldDac.before(newDac))) {
								// Data di competenza più nuova
								dto.setDac(newDac);
							}
							
							// stessa cosa si fa per la Dfw
							if (oldDfw == null || (newDfw != null && oldDfw.before(newDfw))) {
								// Data Fine Wait più nuova
								dto.setDfw(newDfw);
							}
							
							// num totale richieste
							if (oldNumTotRichieste == null) {
								dto.setNumTotRichieste(numTot);
							}
							
							// data max wait invio
							if (oldDataMwInvio == null) {
								dto.setDataMwInvio(Func.calcolaDataMaxWaitInvioOLO(3));
							}
							
							// The counter, date and max-wait rules match the main-table method
							// exactly.
							daoNPG35.merge(dto);
							daoNPG35.flush();
							daGestire = true;
						} else {
							log.write("9999", "LA RICHIESTA NON VERRA' GESTITA COME MULTILINEA, CODICE CORRELAZIONE : " + codCorrelazione);
							daGestire = false;
						}
					} else {
						// caso INSERT
						log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " NON ESISTENTE, ESEGUO L'INSERT ACQUISITA");
						dto = new GnpMlineaMsedeNPG35(codCorrelazione, 
								numTot,
								new Long(1),
								new Long(0),
								newDac, 
								newDfw,
								Func.calcolaDataMaxWaitInvioOLO(3),
								new Long(MultiLineaHelper.DA_INVIARE));
						daoNPG35.save(dto);
						daoNPG35.flush();
						daGestire = true;
					}
					break;
				case NOTIFICA_SCARTATA :
					if (exist){
						// caso UPDATE
						if (dto.getDaInviare().intValue() == DA_INVIARE) {
							log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " ESISTENTE, ESEGUO L'AGGIORNAMENTO DELLE SCARTATE");
							// Numero di copie di scartate
							int oldScartate = dto.getScartate().intValue();
							
							// si incrementa il numero di scartate
							dto.setScartate(new Long(oldScartate + 1));
							
							daoNPG35.merge(dto);
							daoNPG35.flush();
							daGestire = true;
						} else {
							// se il multilinea non è da inviare una richiesta scartata
							// non sarà inviata una notifica
							daGestire = false;
						}
					} else {
						// caso INSERT
						log.write("9999", "CODICE CORRELAZIONE : " + codCorrelazione + " NON ESISTENTE, ESEGUO L'INSERT SCARTATA");
						dto = new GnpMlineaMsedeNPG35(codCorrelazione,
								new Long(0),
								new Long(1),
								new Long(MultiLineaHelper.DA_INVIARE));
						daoNPG35.save(dto);
						daoNPG35.flush();
						daGestire = true;
					}
					break;
				default:
					throw new Exception("tipo notifica " + tipoNotifica + " non gestita nella gestione del Multilinea-Multisede");
			}
			
			log.write("9999","FINE LA GESTIONE DEL CODICE CORRELAZIONE : " + codCorrelazione);
			
		} catch (StaleObjectStateException stex) {
			log.write("9999","SI E' VERIFICATO UN PROBLEMA DI CONCORRENZA SI RITENTA LA GESTIONE DEL CODICE CORRELAZIONE: "+codCorrelazione+";");
			// Concurrency conflicts are rethrown so the caller can retry. Every other failure is
			// logged and swallowed.
			throw stex;
		} catch (Exception ex) {
			log.write("9999","GESTIONE DEL CODICE CORRELAZIONE : " +codCorrelazione+"; TERMINATO CON ECCEZIONI");
			ex.printStackTrace();
		}
		
		return daGestire;
	}
	
	/**
	 * Restituisce i multilinea da inviare al CRM.
	 * 
	 * @return la lista multilinea pronti per essere inviati al CRM
	 */
	public List getMultilineaDtoDaInviare(){
		List result = null;
		result = dao.findMultilineaToSend();
		return result;
	}
	
	/**
	 * Restituisce i multilinea da inviare al CRM per una validazione.
	 * 
	 * @return la lista multilinea pronti per essere inviati al CRM per una validazione
	 */
	public List getMultilineaDtoValidating(){
		List result = null;
		result = dao.findMultilineaToSendValidating();
		return result;
	}
	
	/**
	 * Restituisce i Multilinea Multisede in attesa di reinvio.
	 * 
	 * @return i multilinea in attesa di reinvio
	 */
	public List getMultilineaDtoAttesaReinvio(){
		List result = null;
		result = dao.findMultilineaToSendOloAttesaReinvio();
		return result;
	}
	
	/**
	 * Restituisce i multilinea multisede la cui attesa OLO è in scadenza
	 * 
	 * @return i multilinea con fine wait OLO
	 */
	public List getMultilineaDtoFineWaitOLO() throws Exception{
		List result = null;
		result = dao.findMultilineaFineWaitOLO();
		return result;
	}
	
	
	/**
	 * Restituisce la DAC attuale per il Multilinea Multisede relativo al codice di correlazione
	 * specificato, si assume che la chiave corrisponda esattamente ad un solo record
	 * 
	 * @param idCorrelazione idKey di correlazione del Multilinea Multisede
	 * @return la attuale Data di Competenza impostata per il record multilinea
	 */
	public Date getDACMultilineaByID(String idCorrelazione){
		// Assumes the row exists; a missing code makes getDac fail on a null result.
		return dao.findById(idCorrelazione).getDac();
	}
	
	/**
	 * Restituisce la DfW attuale per il Multilinea Multisede relativo al codice di correlazione
	 * specificato, si assume che la chiave corrisponda esattamente ad un solo record
	 * 
	 * @param idCorrelazione idKey di correlazione del Multilinea Multisede
	 * @return la attuale Data Fine Wait impostata per il record multilinea
	 */
	public Date getDfwMultilineaByID(String idCorrelazione){
		// Assumes the row exists; a missing code makes getDfw fail on a null result.
		return dao.findById(idCorrelazione).getDfw();
	}
	
	/**
	 * Aggiorna il valore di DAC per un certo multilinea multisede, relativo allo specificato
	 * idLiveLink
	 * 
	 * @param idCorrelazione idKey di correlazione del Multilinea Multisede
	 * @param newDac nuovo valore di DAC al multilinea che si vuole modificare
	 */
	public void updateDac(String idCorrelazione, Date newDac ){
		// The new DAC replaces the old one unconditionally, unlike gestisciMultiLinea, which only
		// moves it forward. There is no flush here, unlike gestisciMultiLinea.
		GnpMlineaMsede mDto = dao.findById(idCorrelazione);
		mDto.setDac(newDac);
		dao.merge(mDto);
	}
	
	/**
	 * Aggiorna il valore di DfW per un certo multilinea multisede, relativo allo specificato
	 * idLiveLink
	 * 
	 * @param idCorrelazione idKey di correlazione del Multilinea Multisede
	 * @param newDfw nuovo valore di DfW al multilinea che si vuole modificare
	 */
	public void updateDfw(String idCorrelazione, Date newDfw ){
		// The new DfW replaces the old one unconditionally, with no newer-date check and no flush.
		GnpMlineaMsede mDto = dao.findById(idCorrelazione);
		mDto.setDfw(newDfw);
		dao.merge(mDto);
	}
	
	/**
	 * Recupera l'elenco dei multilinea Multisede nativi OLO da inviare
	 */
	public List getMultilineaOloNativiDaInviare() {
		List lst = null;
		lst = daoNPG35.findMultilineaToSend();
		return lst;
	}
	
	/**
	 * Recupera l'elenco dei multilinea Multisede nativi OLO da inviare (variante 103)
	 */
	public List getMultilineaOloNativiDaInviare103() {
		List lst = null;
		lst = daoNPG35.findMultilineaToSend103();
		return lst;
	}
	
	/**
	 * Recupera l'elenco dei multilinea Multisede nativi OLO in attesa di reinvio
	 */
	public List getMultilineaOloNativiAttesaReinvio() {
		List lst = null;
		lst = daoNPG35.findMultilineaToSendOloAttesaReinvio();
		return lst;
	}

}
