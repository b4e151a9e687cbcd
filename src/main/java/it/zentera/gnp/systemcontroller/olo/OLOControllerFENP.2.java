package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.transaction.UserTransaction;

public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	/**
	 * Any Throwable, including Errors, is caught and logged, and the method returns null. Callers
	 * must treat null as a read failure, which is distinct from an empty list. The same contract
	 * holds for every reader below except the VOIP one.
	 */
	public List getOloRequestToSendTipo5CsNpg103() {
		List result = null;
		try {
			result = (new GnpFenpRichiesteOutDAO()).getRichiesteToSendFenpTipo5CsNpg103();
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public List getOloRequestToSendTipo13() {
		List result = null;
		try {
			result = (new GnpFenpRichiesteOutDAO()).getRichiesteToSendFenpTipo13();
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public List getNativiOloRequestToSend(boolean flagVerticalizzato) {
		List result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			// "NATIVIOLO" selects the request type passed to the DAO. The cessazioni readers pass
			// "CESS_OLO35" or "CESS_OLO103" instead.
			result = fenpDao.getOLO35RequestToSend("NATIVIOLO", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public List getNativiOloCessazioniToSend(boolean flagVerticalizzato) {
		List result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSend("CESS_OLO35", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public Map getNativiOloCessazioniToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMap("CESS_OLO35", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	public Map getNativiOloCessazioni103ToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {

			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMap("CESS_OLO103", flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The 35 and 103 donor readers both pass "DONOR_NAT_OLO". Only the DAO method differs.
	 */
	public Map getDonorNativiOloToSendMap() {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			result = fenpDao.getDonNatOloRequestToSendMap("DONOR_NAT_OLO");
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	public Map getDonorNativiOloToSendMap103() {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			result = fenpDao.getDonNatOloRequestToSendMap103("DONOR_NAT_OLO");
			
		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}

	/**
	 * This calls the DAO overload that takes no type string, unlike
	 * getNativiOloCessazioniToSendMap.
	 */
	public Map getNativiOloRequestToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMap(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	public Map getNativiOlo103RequestToSendMap(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMap(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	public Map getNativiOloRequestToSendMapMonoD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMapMonoD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	public Map getNativiOlo103RequestToSendMapMonoD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMapMonoD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	public Map getNativiOloRequestToSendMapMultiD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO35RequestToSendMapMultiD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}	
	
	public Map getNativiOlo103RequestToSendMapMultiD(boolean flagVerticalizzato) {
		Map result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getOLO103RequestToSendMapMultiD(flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestNotToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		Map<String, List<GnpFenpRichiesteOut>> result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getVOIP35RequestNotToSendMap(tipoComunicazione, flagVerticalizzato);

		} catch (Throwable t) {
			// This reader logs only the exception class and message, with no stack trace. On
			// failure it returns null, like the others.
			log.write("9999", "[getVOIP35RequestNotToSendMap] FAIL - [" + t.getClass().getName() + "]: " + t.getMessage());
		}
		return result;
	}
	
	public Map<String, List<GnpFenpRichiesteOut>> getVOIP35RequestToSendMap(String tipoComunicazione, boolean flagVerticalizzato) {
		Map<String, List<GnpFenpRichiesteOut>> result = null;
		try {
			
			GnpFenpRichiesteOutDAO fenpDao = new GnpFenpRichiesteOutDAO();
			
			result = fenpDao.getVOIP35RequestToSendMap(tipoComunicazione, flagVerticalizzato);

		} catch (Throwable t) {
			log.write("9999", "IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_FENP_RICHIESTE_OUT: " + t.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + t.toString());
			t.printStackTrace();
		}
		return result;
	}
	
	/**
	 * This overload sets is103 to false.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1( fileRichiesteOutList,  cow2, isOlo35Mn, flagVerticalizzato, false);	
	}
	
	/**
	 * The is103 flag selects the 103 file name, the 103 XML generator, the "103N" type code and
	 * the 103 donor update. isOlo35Mn only takes effect when content is not null.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato, boolean is103) throws Exception {	
		log.write("9999", "START createAndStoreXmlOutTipo1");
		
		String idFileOlo = "";
		
		OloFormatOutController formatOut = new OloFormatOutController();
		
		// verticalized TLC files are generated under the KEA operator
		if(flagVerticalizzato && "TLC".equals(cow2)) {
			log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
			
			idFileOlo = Func.findNextFileIdByOlo("KEA");
			
			 if(is103) {
				formatOut.createFileNameFenpD103("KEA", idFileOlo, "103N", flagVerticalizzato, true);			 
			 }else {
				 formatOut.createFileNameFenp("KEA", idFileOlo, "N", flagVerticalizzato, true);
			 }
			
		}else {
			log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " +cow2);

			idFileOlo = Func.findNextFileIdByOlo(cow2);
			
			if(is103) {
				formatOut.createFileNameFenpD103(cow2, idFileOlo, "103N", flagVerticalizzato, true);
			}else {
				formatOut.createFileNameFenp(cow2, idFileOlo, "N", flagVerticalizzato, true);
			}
		}
		
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
		String content;
		
        if(is103) {
        	content = generaXMLOutTipo1D103(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);		
		}else {
			content = generaXMLOutTipo1(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);					
		}	
		

		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");
		
		// The transaction opens only after the file name and XML exist, so a failure in naming or
		// generation leaves nothing to roll back. Everything from here to the commit succeeds or
		// fails as one unit.
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			
			// A null content means the list produced no XML. The requests are still updated with
			// the file name and the empty flag set to true, and no GnpFenpOut row is created or
			// announced.
			if (content == null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, is103);
			} else {
				log.write("9999", "content " + content);
				GnpFenpOut fenpOut;
				if(is103) {
					// The type code passed here, "103N" or "N", matches the one used for the file
					// name above.
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", cow2);
				}else {
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", cow2);
				}		
				
				// The requests are updated only after creaFenpOut returns, so they are tied to a
				// file name whose output record has already been created in this transaction.
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				
				if (isOlo35Mn) {
					
					if(is103) {
						log.write("9999", "isOlo103Mn ");
						aggiornaDacOlo103Mn(fileRichiesteOutList);
					}else {
						log.write("9999", "isOlo35Mn ");
						aggiornaDacOlo35Mn(fileRichiesteOutList);
					}
				}
				
				// The file is announced as type 1 only after the request and donor updates, so it
				// is queued only once the state it reflects is written.
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}

			// This runs on both branches, so recipient notifications go out even when the file had
			// no requests. Because it is inside the transaction, a failure here also undoes the
			// request updates.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);
			
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			
			// The null check lets the rollback run even if beginUserTransaction returned no
			// transaction. The exception is then rethrown, so callers see the failure after the
			// rollback.
			if(uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			
			throw e;
		}

	}
	
	public void createAndStoreXmlOutTipo1Del35MultiSecDn(List fileRichiesteOutList, String cow2, boolean isOlo35Mn, boolean flagVerticalizzato) throws Exception {	
		log.write("9999", "START createAndStoreXmlOutTipo1Del35MultiSecDn");
		
		String idFileOlo = "";
		
		OloFormatOutController formatOut = new OloFormatOutController();
		
		log.write("9999", "flagVerticalizzato " + flagVerticalizzato);
		
		log.write("9999", "cow2 " + cow2);
		
		log.write("9999", "isOlo35Mn " + isOlo35Mn);
		
		// verticalized TLC files are generated under the KEA operator
		if(flagVerticalizzato && "TLC".equals(cow2)) {
			log.write("9999", "flag verticalizzato true e OLO  " + cow2 + " Generazione nome file per OLO " + "KEA");
			
			idFileOlo = Func.findNextFileIdByOlo("KEA");
			
			formatOut.createFileNameFenp("KEA", idFileOlo, "N", flagVerticalizzato, true);
			
		}else {
						
			log.write("9999", "flag verticalizzato false e OLO  " + cow2 + " Generazione nome file per OLO " +cow2);

			idFileOlo = Func.findNextFileIdByOlo(cow2);
			
			formatOut.createFileNameFenp(cow2, idFileOlo, "N", flagVerticalizzato, true);
		}
		
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 1");
		
		String  content = generaXMLOutTipo1(fileRichiesteOutList, fileName, dataInvio, isOlo35Mn);					
		
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 1");
		

		// Unlike createAndStoreXmlOutTipo1, this method opens no user transaction of its own. Any
		// rollback on failure depends on the caller's context.
		try {
			
			if (content == null) {
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				// This path is always non-103, so both request updates pass false for is103.
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, false);
			} else {
				log.write("9999", "content " + content);
				GnpFenpOut fenpOut;
				
				fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", cow2);	
						
				
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, false);
				
				if (isOlo35Mn) {
					
					log.write("9999", "isOlo35Mn ");
					aggiornaDacOlo35Mn(fileRichiesteOutList);
				}
				
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

				// Here the recipient notifications are sent only when content is not null. An
				// empty file sends none, which differs from createAndStoreXmlOutTipo1.
				getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);

			}

			
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			
			throw e;
		}

	}
	
	/**
	 * This overload sets both isOlo35Mn and is103 to false.
	 */
	public void createAndStoreXmlOutTipo1(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1( fileRichiesteOutList,  cow2, false, flagVerticalizzato, false);	
	}
	
	/**
	 * This overload sets isOlo35Mn to false.
	 */
	public void createAndStoreXmlOutTipo1Del35MultiSecDn(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1Del35MultiSecDn( fileRichiesteOutList,  cow2, false, flagVerticalizzato);	
	}
	
	/**
	 * This delegates to the four-argument 103 variant with isOlo35Mn set to false.
	 */
	public void createAndStoreXmlOutTipo1D103MultiSecDn(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo1D103MultiSecDn(fileRichiesteOutList, cow2, false, flagVerticalizzato);		
	}
	
	/**
	 * This delegates with the third argument set to false.
	 */
	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, boolean flagVerticalizzato) throws Exception {	
		createAndStoreXmlOutTipo5(fileRichiesteOutList,  flagVerticalizzato, false);		
	}
	
}
