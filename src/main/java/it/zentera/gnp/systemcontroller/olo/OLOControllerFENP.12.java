package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonating;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoDonatingDAO;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRec;
import it.zentera.gnp.dao.db.hb.GnpNotificaD103DbcfxgoRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103ListadnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.fenp.request103.Portin;
import it.zentera.gnp.dao.xml.fenp.request103.Annullamento;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.dbcfxgo.DbcfxgoController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;
import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;
import org.hibernate.criterion.Restrictions;

/**
 * <br>
 * OLOControllerFENP.
 * <br>
 * Classe di gestione delle operazioni per il dominio degli OLO
 */
public class OLOControllerFENP extends AbstractOLOController implements Loggable {
	
	/**
	 * Creazione di un tracciato di notifica per FENP per VOIP103 
	 * TIPOCOMUNICAZIONE=1
	 * 
	 * @param fileRichiesteOutList
	 *            Lista delle richieste GnpFenpRichiesteOut da inviare per l'olo
	 * @param codiceOlo
	 *            Codice dell'olo per cui generare il file
	 * @param flagVerticalizzato 
	 *            flag di verticalizzazione dell'OLO
	 * ***************************************************
	 * codiceOlo: TLC, flagVerticalizzato=true/false
	 * KEA sempre, indipendentemente dal flag
	 * codiceOlo: altro, flagVerticalizzato=true/false
	 * codiceOlo, indipendentemente dal flag
	 * @throws Exception
	 */
	public void createAndStoreXmlOutTipo1ForVoip103(final List fileRichiesteOutList, final String codiceOlo, final boolean flagVerticalizzato) throws Exception {
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
	
		final OloFormatOutController formatOut = new OloFormatOutController();
		
		// The flag does not change the outcome: TLC always uses the KEA file name and id sequence,
		// and any other OLO uses its own code.
		if ((flagVerticalizzato && "TLC".equals(codiceOlo)) || (!flagVerticalizzato && "TLC".equals(codiceOlo))){
			log.write("9999", "flag verticalizzato true e OLO  " + codiceOlo + " Generazione nome file per OLO " + "KEA");
			idFileOlo=Func.findNextFileIdByOlo("KEA");
			formatOut.createFileNameFenpForVoip103("KEA", idFileOlo, "103N");
		} else {
			log.write("9999", "flag verticalizzato false e OLO  " + codiceOlo + " Generazione nome file per OLO " + codiceOlo);
			idFileOlo=Func.findNextFileIdByOlo(codiceOlo);
			
			formatOut.createFileNameFenpForVoip103(codiceOlo, idFileOlo, "103N");
		}
		fileName = formatOut.getNomeFile();
		log.write("9999", "file name definitivo: "+fileName);
		
		final Date dataInvio = formatOut.getDataCreazioneFile();	
		
		log.write("9999", "INIZIO CREAZIONE FILE XML "+ fileName + " PER FENP TIPO COMUNICAZIONE 1");
		// XML generation runs before the transaction starts. If the list is null or empty, it
		// throws here, so no transaction is opened and nothing is rolled back.
		content = generaXMLOutTipo1ForVoip103(fileRichiesteOutList, fileName, dataInvio);
		log.write("9999", "FILE XML "+ fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");

		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			// A null content means no request passed validation. The requests are still updated
			// and notified, but no GnpFenpOut row is created and no file is flagged for sending.
			if(content==null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN "+fileName + " CREATO PER FENP");
				//update stato richieste
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
			} else {

				// The original codiceOlo is stored here, while the file name and id were built for
				// KEA when codiceOlo is TLC.
				final GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);

				//update stato richieste
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);

				notificaFileDaInviare(fenpOut, 1, "VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			// DBCFXGO recipient notifications go out for every request in the list, inside the
			// same transaction as the table updates. This happens even when no file content was
			// produced. If any notification fails, the catch below rolls back the request updates
			// and the GnpFenpOut row.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList,DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);

		}catch(Exception e1 ) {
			e1.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e1.toString());
			log.write("0010", " NOMEFILE "+fileName);
			if(uTX != null) {	
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e1;
		}
	}
	
	/**
	 * Generatore di XML per la tipo comunicazione 1
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste VOIP103
	 * @param nomeFile 
	 *            Nome file
	 * @param dataCreazioneFile
	 * 			  Data e ora di creazione del file
	 * @return String XML generato, null se nessuna richiesta e' valida
	 * @throws Exception
	 */
	private String generaXMLOutTipo1ForVoip103(final List fileRichiesteOutList, final String nomeFile, final Date dataCreazioneFile) throws Exception {
		// A null or empty list is an error, not an empty file. Both callers rely on this to abort
		// before opening a transaction.
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		final List rientriVoip103 = new ArrayList();

		final GnpRichiesteVoip103DAO gnpRichiesteVoip103DAO = new GnpRichiesteVoip103DAO();
		final String flagGNR = "";
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			final GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) iterator.next();
			// Every request is stamped with the send date, DA_PROCESSARE=0 and the order date,
			// including those that fail validation below. All of them are later saved by
			// aggiornaFenpRichiesteOutVoip103, so invalid ones also leave the to-process state.
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());

			final Portin portinOut = GnpFenp103XAO.getPortinXmlFromRichiesta(fenpOut, "VOIP103", flagGNR);
			
			// Validazione PortinOut
			if (portinOut.isValid()) {
				// Aggiornamento nome file nell'oggetto fenpOut
				fenpOut.setNomeFile(nomeFile);
				rientriVoip103.add(portinOut);
			} else {
				// XML portin con problemi di validazione
				final String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// CREAZIONE STRINGA CONTENENTE L'INTERO TRACCIATO XML
		if (!rientriVoip103.isEmpty()) {
			// Only validated entries are serialized. For example, if 3 of 5 requests are valid,
			// the file holds 3 entries while all 5 rows are updated.
			return GnpFenp103XAO.getXmlFromListaNPg103(rientriVoip103);
		}
		return null;
	}
	
	/**
	 * Aggiorna i record da mandare a FENP nella gnp_fenp_richieste_out
	 * e la lista DN della richiesta VOIP103
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste FENP
	 * @param nomeFile
	 *            Nome del file generato
	 * @throws Exception
	 */
	private void aggiornaFenpRichiesteOutVoip103(final List fileRichiesteOutList, final String nomeFile) throws Exception {
		final String methSig = "[aggiornaFenpRichiesteOutVoip103] for file [" + nomeFile + "] ";
		
		// Reaching this with an empty list throws. In practice the XML generators reject an empty
		// list first.
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}

		final GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
		
		final UtilityDao utlDao = new UtilityDao();
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			GnpFenpRichiesteOut fenpRichiestaOut = null;
			Long idRichiesta = null;
			try {
				fenpRichiestaOut = (GnpFenpRichiesteOut) iterator.next();
				idRichiesta = fenpRichiestaOut.getIdRichiesta();
				log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
				
				// Verifica se il DN e' presente nella lista DN della richiesta
				final GnpRichiesteVoip103ListadnDAO voip103ListDNDAO = new GnpRichiesteVoip103ListadnDAO();
				final ArrayList criterion = new ArrayList();
				criterion.add(Restrictions.eq("gnpRichiesteVoip103.idRichiesta", fenpRichiestaOut.getIdRichiesta()));
				criterion.add(Restrictions.eq("radicale", fenpRichiestaOut.getDn()));
				// The flag is true when the request's DN matches a radicale in its VOIP103 DN
				// list. It is computed per request and passed to the DN list update.
				final boolean flagGNR = voip103ListDNDAO.findByCriteria(criterion).size() > 0;
				
				// update GNP_RICHIESTE_VOIP103_LISTADN -> num_invii_fenp
				try {
					utlDao.updVoip103ListaDn(nomeFile, fenpRichiestaOut.getDataOrdine(), fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDn(), flagGNR);
				} catch (final SQLDataException exSDE) {
					log.write("9999", methSig + "SKIP AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT for ID_RICHIESTA " + idRichiesta + ", RADICALE " + fenpRichiestaOut.getDn() + " - CHECK GNP_RICHIESTE_VOIP103_LISTADN.NUM_INVII_FENP (max = 99) - " + exSDE.getClass().getName() + ": " + exSDE.getMessage());
					continue;
				}

				dao.save(fenpRichiestaOut);
				log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=0, ID_RICHIESTA " + idRichiesta);
			} catch (final Exception e) {
				log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
				log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
				e.printStackTrace();
				throw e;
			}
		}
	}
	
	/**
	 * Recupera le richieste FENP VOIP103 da inviare per il tipo comunicazione indicato
	 * 
	 * @param tipoComunicazione
	 *            tipo comunicazione delle richieste
	 * @param flagVerticalizzato
	 *            true per verticalizzato per OLO
	 *            
	 * @return Map Contenente le richieste FENP VOIP103 mappate per OLO,
	 *            null in caso di errore
	 */
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP103RequestToSendMap(final String tipoComunicazione, final boolean flagVerticalizzato) {

		Map<String, List<GnpFenpRichiesteOut>> result = null;

		try {
			final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			result = fenpDao.getVOIP103RequestToSendMap(tipoComunicazione, flagVerticalizzato);
		} catch (final Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}



    /**
	 * Creazione di un tracciato di notifica per FENP per VOIP103 
	 * TIPOCOMUNICAZIONE=11
	 * 
	 * @param fileRichiesteOutList
	 *            Lista delle richieste GnpFenpRichiesteOut da inviare per l'olo
	 * @param codiceOlo
	 *            Codice dell'olo per cui generare il file
	 * @param flagVerticalizzato 
	 *            flag di verticalizzazione dell'OLO
	 * ***************************************************
	 * codiceOlo: TLC, flagVerticalizzato=true/false
	 * KEA sempre, indipendentemente dal flag
	 * codiceOlo: altro, flagVerticalizzato=true/false
	 * codiceOlo, indipendentemente dal flag
	 * @throws Exception
	 */
	public void createAndStoreXmlOutTipo11ForVoip103(final List fileRichiesteOutList, final String codiceOlo, final boolean flagVerticalizzato ) throws Exception {
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
		
		final OloFormatOutController formatOut = new OloFormatOutController();
		// The same rule applies as for tipo 1: TLC always maps to KEA regardless of the flag. Both
		// branches use the "103N" file type.
		if ((flagVerticalizzato && "TLC".equals(codiceOlo)) || (!flagVerticalizzato && "TLC".equals(codiceOlo))){
			log.write("9999", "flag verticalizzato true e OLO  " + codiceOlo + " Generazione nome file per OLO " + "KEA");
			idFileOlo=Func.findNextFileIdByOlo("KEA");
			formatOut.createFileNameFenpForVoip103("KEA", idFileOlo, "103N");
		} else {
			log.write("9999", "flag verticalizzato false e OLO  " + codiceOlo + " Generazione nome file per OLO " + codiceOlo);
			idFileOlo=Func.findNextFileIdByOlo(codiceOlo);
			formatOut.createFileNameFenpForVoip103(codiceOlo, idFileOlo, "103N");
		}
		
		fileName = formatOut.getNomeFile();
		final Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML "+ fileName + " PER FENP TIPO COMUNICAZIONE 11");
		content = generaXMLOutTipo11ForVoip103(fileRichiesteOutList, fileName, dataInvio);
		log.write("9999", "FILE XML "+ fileName + " CREATO PER FENP TIPO COMUNICAZIONE 11");
		
		uTX = UserTransactionUtility.beginUserTransaction();
		try {
			
			if(content==null) {
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 11 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				// Even annulments that failed validation are saved with DA_PROCESSARE=0, as in the
				// tipo 1 flow.
				this.aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
			} else {
				final GnpFenpOut fenpOut = this.creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);
				this.aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				// Tipo 11 files are notified with the same code 1 and "VOIP103" as tipo 1 files.
				this.notificaFileDaInviare(fenpOut, 1, "VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);
			}
			
			// A failing recipient notification rolls back the file row and the request updates as
			// well.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList,DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch(final Exception e1 ) {
			e1.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo11ForVoip103]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e1.toString());
			log.write("0010", " NOMEFILE "+fileName);
			if(uTX != null) UserTransactionUtility.endUserTransaction(uTX, false);
			throw e1;
		}
	}

	/**
	 * Generatore di XML per la tipo comunicazione 11 (annullamenti)
	 * 
	 * @param fileRichiesteOutList
	 *            Lista contenente le richieste VOIP103
	 * @param nomeFile 
	 *            Nome file
	 * @param dataCreazioneFile
	 * 			  Data e ora di creazione del file
	 * @return String XML generato, null se nessuna richiesta e' valida
	 * @throws Exception
	 */
	private String generaXMLOutTipo11ForVoip103(final List fileRichiesteOutList, final String nomeFile, final Date dataCreazioneFile) throws Exception {
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) {
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA");
		}
		final List annullamenti = new ArrayList();
		
		for (final Iterator iterator = fileRichiesteOutList.iterator(); iterator.hasNext();) {
			final GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) iterator.next();
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			// Each request gets the same date stamping as in tipo 1 before the annulment is built,
			// whether or not it turns out to be valid.
			final Annullamento ann = GnpFenp103XAO.getAnnullamentoXmlFromRichiestaVOIP103(fenpOut);
			// Validazione Annullamento
			if (ann.isValid()) {
				// Aggiornamento nome file nell'oggetto fenpOut
				fenpOut.setNomeFile(nomeFile);
				annullamenti.add(ann);
			} else {
				// XML Annullamento con problemi di validazione
				final String xml = XmlUtility.getXmlStringFromCastorXmlObject(ann, false);
				log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// CREAZIONE STRINGA CONTENENTE L'INTERO TRACCIATO XML
		if (!annullamenti.isEmpty()) {
			// The same list serializer as for portin is used; the list here holds only
			// Annullamento objects.
			return GnpFenp103XAO.getXmlFromListaNPg103(annullamenti);
		}
		return null;
	}
	
	
	/**
	 * Crea e salva una notifica GnpFenpRichiesteOut per la singola richiesta
	 * 
	 * @param richiesta
	 * @param codMotivoRifiuto
	 */
	public void notificaEvento(final GnpRichiesteCsNpg103 richiesta, final String codMotivoRifiuto) {
		final OloFormatOutController formatter = new OloFormatOutController();
		// The notification is saved outside any transaction opened by this method.
		final GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(richiesta, codMotivoRifiuto);
		final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
		fenpDao.save(fenpOut);
		log.write("9999", "INSERITA NOTIFICA NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + 
			" PER LA RICHIESTA GNP_RICHIESTE_CS_NPG103 CON ID" + richiesta.getIdRichiesta());
	}
	
	/**
	 * Crea e salva una notifica GnpFenpRichiesteOut per la singola richiesta
	 * 
	 * @param rich
	 * @param tipoComunicazione
	 * @param dn
	 */
	public void notificaEvento(final GnpRichiesteOlo103mn rich, final int tipoComunicazione, final String dn) {
		// The DN is passed through to the formatter together with the communication type. The
		// saved row's PROG_ID is read after save for the log line.
		log.write("9999", "Notifica EVENTO FENP per GnpRichiesteOlo103mn tipoComunicazione " + tipoComunicazione + " dn " + dn);
		final OloFormatOutController formatter = new OloFormatOutController();
		final GnpFenpRichiesteOut fenpOut = formatter.createFenpRichiesteOut(rich, tipoComunicazione, dn);
		final GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
		fenpDao.save(fenpOut);
		log.write("9999", "INSERITA NOTIFICA TIPOCOM=[" + tipoComunicazione + "] NELLA TABELLA GNP_FENP_RICHIESTE_OUT CON PROG_ID " + fenpOut.getProgId() + 
			" PER LA RICHIESTA GNP_RICHIESTE_OLO103MN CON ID " + rich.getIdRichiesta());
	}
	
	/**
	 * Invia a DBCFXGO la notifica del tipo indicato per ogni richiesta della lista
	 * 
	 * @param fenpOutList
	 * @param tipoNotifica
	 * @throws Exception 
	 */
	public void inviaNotificheDbcfxGo(final List fenpOutList,String tipoNotifica) throws Exception {
		// One DBCFXGO notification is sent per list element, in list order, keyed by its PROG_ID.
		// An exception on one element stops the remaining ones.
		for (final Iterator iterator = fenpOutList.iterator(); iterator.hasNext();) {
			final GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) iterator.next();
			inviaNotificaDbcfxGo(fenpOut.getProgId(), tipoNotifica);
		}
	}
	
	public void inviaNotificaDbcfxGo(Long fenpProgId,String tipoNotifica) throws Exception{
		// The two checks are independent and case-insensitive. Any tipoNotifica other than
		// DONATING or RECIPIENT sends nothing, and a null value throws.
		if (tipoNotifica.equalsIgnoreCase("DONATING")){
		GnpNotificaD103DbcfxgoDonatingDAO dao = new GnpNotificaD103DbcfxgoDonatingDAO();
		 // get(0) throws if no notification row has this uniqueId. If several rows match, only the
		 // first one returned is sent.
		 GnpNotificaD103DbcfxgoDonating richiesta=(GnpNotificaD103DbcfxgoDonating)dao.findByProperty("uniqueId", fenpProgId).get(0);
			DbcfxgoController.getInstance().inviaNotificheDonatingDbcfxGo(richiesta);
		}
		 if (tipoNotifica.equalsIgnoreCase("RECIPIENT")){
			 GnpNotificaD103DbcfxgoRecDAO dao = new GnpNotificaD103DbcfxgoRecDAO();
			 // The RECIPIENT lookup follows the same rule: at least one row must exist for the
			 // PROG_ID, and only the first one is used.
			 GnpNotificaD103DbcfxgoRec richiesta=(GnpNotificaD103DbcfxgoRec)dao.findByProperty("uniqueId", fenpProgId).get(0);
				DbcfxgoController.getInstance().inviaNotificheRecDbcfxGo(richiesta);
		 }
	}
	
}
