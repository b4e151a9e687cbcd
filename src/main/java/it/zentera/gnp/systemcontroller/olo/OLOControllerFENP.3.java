package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.fenp.request.Portin;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

public class OLOControllerFENP extends AbstractOLOController implements Loggable {

	/**
	 * Type 5 output for the fixed operator KEA; is103 selects the 103R file name and record type
	 * instead of R.
	 */
	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, boolean flagVerticalizzato, boolean is103) throws Exception {
		String idFileOlo = Func.findNextFileIdByOlo("KEA");
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103("KEA", idFileOlo, "103R", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp("KEA", idFileOlo, "R", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 5");
		String content = generaXMLOutTipo5(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP");
		// The transaction opens only after the XML has been generated, so a generation failure
		// leaves nothing to roll back.
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			// A null content still updates the request records and sends notifications inside the
			// same transaction.
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut = null;
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", "KEA");
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", "KEA");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, true, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			// Notifications are sent inside the transaction so a failure here also rolls back the
			// stored file and request updates.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[OLONpg35Out]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			// The null check guards a transaction that could not be started before the exception.
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			// The exception is rethrown after rollback so the caller sees the failure.
			throw e;
		} 
	}

	/**
	 * Same as the KEA variant, but the file id and name are taken from the given recipient
	 * operator code.
	 */
	public void createAndStoreXmlOutTipo5(List fileRichiesteOutList, String codiceOpRecipient, boolean flagVerticalizzato, boolean is103) throws Exception {
		String idFileOlo = Func.findNextFileIdByOlo(codiceOpRecipient);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOpRecipient, idFileOlo, "103R", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOpRecipient, idFileOlo, "R", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 5");
		String content = generaXMLOutTipo5(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 5");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut = new GnpFenpOut();
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103R", codiceOpRecipient);
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "R", codiceOpRecipient);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_DONATING);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[Donor Nativi OLO]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		}

	}

	/**
	 * Shorthand for the non-103 type 8 file.
	 */
	public void createAndStoreXmlOutTipo8(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato) throws Exception {
		createAndStoreXmlOutTipo8(fileRichiesteOutList, codiceOlo, flagVerticalizzato, false);
	}
	
	/**
	 * Type 8 output; is103 selects the 103N file name and type instead of N.
	 */
	public void createAndStoreXmlOutTipo8(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato, boolean is103) throws Exception {
		
		String idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOlo, idFileOlo, "103N", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOlo, idFileOlo, "N", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 8");
		String content = generaXMLOutTipo8(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 8");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				GnpFenpOut fenpOut; 
				if (is103)
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "103N", codiceOlo);
				else
					fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", codiceOlo);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			// Type 8 and 11 send recipient notifications, while type 5 sends donating ones.
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[OLONpg35Out]: Problemi di generazione file per Fenp - " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			throw e;
		} 
	}

	/**
	 * Shorthand for the non-103 type 11 file.
	 */
	public void createAndStoreXmlOutTipo11(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato) throws Exception {
		createAndStoreXmlOutTipo11(fileRichiesteOutList, codiceOlo, flagVerticalizzato, false);
	}

	/**
	 * Type 11 output built from the same N or 103N file name rules as type 8.
	 */
	public void createAndStoreXmlOutTipo11(List fileRichiesteOutList, String codiceOlo, boolean flagVerticalizzato, boolean is103) throws Exception {
		
		String idFileOlo = Func.findNextFileIdByOlo(codiceOlo);
		OloFormatOutController formatOut = new OloFormatOutController();
		if (is103)
			formatOut.createFileNameFenpD103(codiceOlo, idFileOlo, "103N", flagVerticalizzato, false);
		else
			formatOut.createFileNameFenp(codiceOlo, idFileOlo, "N", flagVerticalizzato, false);
		String fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName + " PER FENP TIPO COMUNICAZIONE 11");
		String content = generaXMLOutTipo11(fileRichiesteOutList, fileName, dataInvio, is103);
		log.write("9999","FILE XML " + fileName + " CREATO PER FENP TIPO COMUNICAZIONE 11");
		UserTransaction uTX = UserTransactionUtility.beginUserTransaction();
		try {
			if (content == null) {
				log.write("9999","NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
			} else {
				// Logs the whole XML payload before storing it.
				log.write("9999","Content " + content);

				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content, "N", codiceOlo);
				aggiornaFenpRichiesteOutDopoGenerazioneFile(fileRichiesteOutList, fileName, false, is103);
				notificaFileDaInviare(fenpOut, 1);
				log.write("9999","FINE GENERAZIONE FILE FENP: " + fileName);
			}
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			UserTransactionUtility.endUserTransaction(uTX, true);
		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999","[createAndStoreXmlOutTipo11]: Problemi di generazione file per Fenp");
			log.write("9999","EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		} 
	}

	/**
	 * Builds the XML for type 1 requests; isOlo35Mn chooses between the OLO35MN and NPG35 request
	 * tables for lookup and DAC rules.
	 */
	private String generaXMLOutTipo1(List fileRichiesteOutList, String nomeFile, Date dataCreazioneFile, boolean isOlo35Mn) throws Exception{
		
		log.write("9999","Start generaXMLOutTipo1 ");
		// An empty or null list is rejected with an exception rather than returning null, so
		// callers can tell "nothing to send" from "nothing left after validation".
		if(fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()){
			log.write("9999","LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		
		List rientriNPg35 = new ArrayList();
		GnpRichiesteNpg35DAO dao = new GnpRichiesteNpg35DAO();
		GnpRichiesteOlo35mnDAO daoMn = new GnpRichiesteOlo35mnDAO();
		// processo, flagConsip and flagGNR are declared outside the loop and carry over between
		// iterations unless overwritten.
		String processo = "";
		String flagConsip = "";
		String flagGNR = "";
		
		for (Object aFileRichiesteOutList : fileRichiesteOutList) {
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			// Every record is marked as no longer to be processed before validation, so invalid
			// ones are not picked up again.
			fenpOut.setDaProcessare(new Long(0));
			//GESTIONE BONIFICHE		
			if(fenpOut.getBonificato() != null && fenpOut.getBonificato().compareTo(new Long(0)) != 0){
				
				if(isOlo35Mn){
					GnpRichiesteOlo35mn richiesta = daoMn.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
				}
				else{				
					GnpRichiesteNpg35 richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					flagConsip = richiesta.getFlagConsip();
					if(richiesta.getFlagGnr() != null)
						flagGNR = richiesta.getFlagGnr();
				}
				
			}else{//CALCOLO NORMALE
				if(isOlo35Mn){
					GnpRichiesteOlo35mn richiesta = daoMn.findById(fenpOut.getIdRichiesta());
					String donor = richiesta.getCow2();
					fenpOut.setDac(RequestManagerOlo35MN.calcolaDac(new Date(),donor,log));	
					processo = richiesta.getProcesso();
				}
				else{
					GnpRichiesteNpg35 richiesta = dao.findById(fenpOut.getIdRichiesta());
					processo = richiesta.getProcesso();
					flagConsip = richiesta.getFlagConsip();
					
					// DONATING MULTIDONOR
					if(richiesta.isDel35Multidonor()){
						saveNewDacForDel35MultiD(fenpOut, richiesta, log);
						
						//DONATING MONODONOR
					}else if(richiesta.isDel35Monodonor()){
						saveNewDacForDel35MonoD(fenpOut, richiesta, log);
					}else{
						// la piattaforma X e esclusa dal ricalcolo della DAC
						 if(!"X".equalsIgnoreCase(richiesta.getPiattaformaProvenienza())){
							// GESTIONE DIVERSIFICATA IN FUNZIONE DELLA GNR
							 if(richiesta.getFlagGnr().equalsIgnoreCase("Y")){
								 // With GNR set, the DAC is recalculated only when the CRM flag is
								 // not Y; otherwise the CRM-supplied DAC is kept.
								 if(!richiesta.getFlagDacCrm().equals("Y")){
									 Date dataDac = RequestManagerNPg35.calcolaDacGnr(new Date());
									 log.write("9999","Cambio Dac " + fenpOut.getDac()
												+ " su fenpOut e GNP_RICHIESTE_NPG35 per idRichiesta: "
												+ richiesta.getIdRichiesta() + " DN:" + richiesta.getDn() 
												+ "a DAC: " + dataDac);
									 // The new DAC is written to the NPG35 request as well as the
									 // outgoing record, so the two stay aligned.
									 saveRichiesteNpg35(richiesta, dataDac);
									 fenpOut.setDac(dataDac);
								 }
							 }else{
								String donor = richiesta.getCow2();
								Date dataDac = RequestManagerNPg35.calcolaDac(new Date(),donor,log);
								log.write("9999","Cambio Dac " + fenpOut.getDac()
										+ " su fenpOut e GNP_RICHIESTE_NPG35 per idRichiesta: "
										+ richiesta.getIdRichiesta() + " DN:" + richiesta.getDn() 
										+ "a DAC: " + dataDac);
								saveRichiesteNpg35(richiesta, dataDac);
								fenpOut.setDac(dataDac);
							 }
						 }
						
					}
					// flagGNR is set only when the request has a value, so a null flag leaves the
					// value from an earlier record in the list.
					if(richiesta.getFlagGnr() != null)
						flagGNR = richiesta.getFlagGnr();
				}

			} 
			// end if bonifica
			fenpOut.setDataOrdine(new Date());
			Portin portinOut = GnpFenpXAO.getPortinXmlFromRichiesta(fenpOut, processo, flagGNR);
			// solo i tracciati validi finiscono nel file
			if (portinOut.isValid()) {
				fenpOut.setNomeFile(nomeFile);
				rientriNPg35.add(portinOut);
			} else {
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
			}
		}
		// end for
		if(rientriNPg35.isEmpty()) return null;
		return GnpFenpXAO.getXmlFromListaNPg35(rientriNPg35);
	}

}
