package it.zentera.gnp.systemcontroller.olo;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteIn;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.fenp.request.Portin;
import it.zentera.gnp.dao.xml.fenp.request103.Rimodulazione_DAC_Recipient;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

public class OLOControllerFENP extends AbstractOLOController implements Loggable 
{
	/**
	 * Takes an incoming FENP message for a 103MN request and, according to its communication type
	 * and outcome, advances the request state or notifies E2E and the originating CRM.
	 */
	public void processaRichiestaOlo103mn(GnpRichiesteOlo103mn richiesta, GnpFenpRichiesteIn fenpRichiestaIn) throws Exception 
	{
		
		Long tipoCom = fenpRichiestaIn.getTipoComunicazione();
		Long progId = fenpRichiestaIn.getProgId();
		Long idRichiesta = fenpRichiestaIn.getIdRichiesta();
		String dn = fenpRichiestaIn.getDn();
		Long statoRichiesta = richiesta.getStato();
		String sistemaProv = richiesta.getPiattaformaProvenienza();
		String flagVert = richiesta.getFlagVerticalizzato();
		String numeroTel = richiesta.getNumeroTelefono();
		String methSig = "[processaRichiestaOlo103mn] ";

		methSig = methSig + "from [GNP_FENP_RICHIESTE_IN] ProgId ["+progId+"]" +
							" TC"+tipoCom +
							" idRichiesta ["+idRichiesta+"]" +
							" DN ["+dn +"]"+
							" for [GNP_RICHIESTE_OLO103MN]" +
							" stato ["+statoRichiesta +"]" +
							" Verticalizzato ["+flagVert+ "]"+
							" CRM ["+sistemaProv+"] NumTel ["+numeroTel+"]";


		//inserisci il record nella tabella di notifica
		//DEVIAZIONE AL DBCFX-GO
		log.write("9999",methSig + "BEGIN");
		// The notification is recorded before any state change, so it is written even for
		// communication types that the switch below ignores.
		inviaNotificaDbcfxGo(fenpRichiestaIn.getProgId(), DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
		
		new GnpRichiesteOlo103mnDAO();
		
		DBSSController dbssController = null;
		SistemaCrmIF crmController = null;
		// Dispatch on the communication type: 2 is the recipient outcome, 6 the reply to a
		// cancellation, 7 the completion date, 10 the remodulation start; all other types are only
		// logged.
		switch(tipoCom.intValue())
		{
		
			//103R- Recipient
		case 2: 
			// An outcome of 0 means success; the reject code is read only when the outcome is
			// non-zero.
			if (0 == fenpRichiestaIn.getEsito().intValue()) 
			{
				log.write("9999",methSig + "esito OK, avanza stato a VERIFICATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
				break;
			}
			else if(20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
			{
				//Richiesta risottomessa tramite OR
				log.write("9999",methSig + "esito KO = 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else
			{
				log.write("9999",methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInRifiutata_fenp(fenpRichiestaIn.getDataRicezione(), richiesta, fenpRichiestaIn.getDn(), fenpRichiestaIn.getCodiceMotivoRifiuto(), log);
			}
			// Reached only by the code 20 and other non-zero outcome branches, since the success
			// branch breaks out early; it writes the same message whichever of the two ran.
			log.write("9999",methSig + "esito KO, avanza stato a ");		
			break;
			
		//103R- Risposta a Annullamento FlagVer a N
		case 6: 
			
			// For type 6 a success outcome has no transition in the current state, so only a log
			// line is written.
			if (0 == fenpRichiestaIn.getEsito().intValue()) 
			{
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");
			}
			else if(20 == fenpRichiestaIn.getCodiceMotivoRifiuto().intValue())
			{
				log.write("9999",methSig + "esito KO 20, avanza stato a VERIFICATA_FENP per RISOTTOMISSIONE");
				RequestManagerOlo103MN.avanzaStatoInVerificata_fenp(richiesta, fenpRichiestaIn, log);
			}
			else
			{
				log.write("9999",methSig + "esito KO <> 20, avanza stato a RIFIUTATA_FENP");
				RequestManagerOlo103MN.avanzaStatoInRifiutata_fenp(fenpRichiestaIn.getDataRicezione(), richiesta, fenpRichiestaIn.getDn(), fenpRichiestaIn.getCodiceMotivoRifiuto(), log);
			}
			
			break;
			//103R- Data Espletamento 
		case 7: 
			
			// Completion and remodulation apply only to vertical requests (flag "Y",
			// case-insensitive); a null flag falls to the plain-103 branch.
			if("Y".equalsIgnoreCase(flagVert))
			{
				// The completion date is set on the request before the E2E and CRM notifications,
				// which read it from the request.
				richiesta.setDet(fenpRichiestaIn.getDataOrdine());
				//E2E
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "ESPLETAMENTO", fenpRichiestaIn.getDataOrdine());
				
				//notifica a CRM di competenza 
				log.write("9999",methSig + "notifica a CRM competenza");
				// Origin "D" goes to DBSS with code 14; every other origin is resolved through the
				// factory and notified with code 16, so the two channels use different codes for
				// the same event.
				if("D".equals(sistemaProv))
				{
					dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 14, numeroTel);
				}
				else
				{
					
					// An origin the factory cannot resolve leaves the controller null, and the
					// next call then throws.
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 16, numeroTel);
					
				}
			}
			else
			{
				//Fork: 103 normale
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");		
			}
			
			break;
		//103R -Data Inizio rimodulazione
		case 10:
			
			if("Y".equalsIgnoreCase(flagVert))
			{
				//rimodulazione_dac
				//E2E
				richiesta.setDac(fenpRichiestaIn.getDac());
				E2EContoller.getInstance().notificaVariazioneStato(richiesta, "RIMODULAZIONE_DAC", null);
					
				//notifica a CRM di competenza 
				log.write("9999",methSig + "notifica a CRM competenza");
				if("D".equals(sistemaProv))
				{
					dbssController = DBSSController.getInstance();
					dbssController.notificaDbss(fenpRichiestaIn.getDataRicezione(), richiesta, 11, numeroTel);
				}
				else
				{
					
					crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza(sistemaProv);
					crmController.notificaCRM(richiesta, 11, numeroTel);
					
				}
			
				
			}
			else
			{
				//Fork: 103 normale
				log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER LO STATO");		
			}
			
			break;
			
		default: log.write("9999",methSig + "STORICIZZATO E IGNORATO: NON PREVISTO PER IL PROCESSO");		
				break;
	
		}
		
		log.write("9999",methSig + "END");	
		
	
	
	}
	
	
	/**
	 * Builds the type 1 FENP file for VOIP35 requests, stores it and marks the requests in one
	 * user transaction. An empty or null list throws before any transaction starts.
	 */
	public void createAndStoreXmlOutTipo1ForVoip35(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			// Both sides of the condition reduce to cow2 equal to "TLC", whatever the flag: "TLC"
			// files are always named and numbered as "KEA".
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				// The file id is taken from the sequence of the OLO used in the name, so "TLC"
				// consumes ids from the "KEA" sequence.
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				formatOut.createFileNameFenpForVoip35("KEA", idFileOlo,"N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip35(cow2, idFileOlo,"N");
			}
			
			
			fileName = formatOut.getNomeFile();
			log.write("9999", "file name definitivo: "+fileName);
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 1);
		// The XML is generated outside the transaction. It also sets send date, processing flag,
		// order date and file name on the request objects, and these changes are persisted only by
		// the update inside the transaction.
		content = generaXMLOutTipo1ForVoip35(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 1);

		// Everything from here on shares one transaction; any exception rolls it back and is
		// rethrown to the caller.
		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			// Null means no request produced valid XML: the requests are still updated, but no
			// file record is created and no send notification is raised.
			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				// The file record is created before the requests are updated and the send is
				// notified, all in the same transaction.
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"N",cow2);
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				notificaFileDaInviare(fenpOut, 1,"VOIP35");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo1]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}

	
	/**
	 * Returns the portin XML for the valid requests, or null when none is valid. Invalid requests
	 * are logged and left without a file name, but still get the send date and a processing flag
	 * of 0.
	 */
	private String generaXMLOutTipo1ForVoip35(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List rientriVoip35 = new ArrayList();
		new GnpRichiesteVoip35DAO();

		
		// An empty GNR flag is passed to every portin built below.
		final String flagGNR = "";
			
		Portin portinOut = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;
			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			// 0 takes the request out of the set still to be processed, for valid and invalid
			// requests alike.
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			portinOut = GnpFenpXAO.getPortinXmlFromRichiesta(fenpOut,"VOIP35",flagGNR);

			if (portinOut.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				rientriVoip35.add(portinOut);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(portinOut, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (rientriVoip35.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenpXAO.getXmlFromListaNPg35(rientriVoip35);

		return ret;
	}
	
	/**
	 * Same as the type 1 builder, but produces cancellation records; the same list method is used
	 * to serialize them.
	 */
	private String generaXMLOutTipo11ForVoip35(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 11 DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List annullamenti = new ArrayList();
		
		it.zentera.gnp.dao.xml.fenp.request.Annullamento annullamento = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;

			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			annullamento = GnpFenpXAO.getAnnullamentoXmlFromRichiestaVOIP35(fenpOut);

			if (annullamento.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				annullamenti.add(annullamento);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(annullamento, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (annullamenti.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenpXAO.getXmlFromListaNPg35(annullamenti);

		return ret;
	}
	
	/**
	 * Type 11 (cancellation) counterpart of the type 1 method, with the same file naming,
	 * transaction and empty-content handling; the send is still notified with type 1.
	 */
	public void createAndStoreXmlOutTipo11ForVoip35(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				formatOut.createFileNameFenpForVoip35("KEA", idFileOlo,"N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip35(cow2, idFileOlo,"N");
			}
			
			
			fileName = formatOut.getNomeFile();
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 11);
		content = generaXMLOutTipo11ForVoip35(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 11);

		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 11 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"N",cow2);
				aggiornaFenpRichiesteOutVoip35(fileRichiesteOutList, fileName);
				notificaFileDaInviare(fenpOut, 1,"VOIP35");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo11ForVoip35]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}
	
	
	/**
	 * Type 16 (DAC remodulation) for VOIP103: file names use the "103N" variant and VOIP103
	 * updates, otherwise the same flow as the VOIP35 methods, including the "TLC" to "KEA" naming.
	 */
	public void createAndStoreXmlOutTipo16ForVoip103(List fileRichiesteOutList, String cow2, boolean flagVerticalizzato) throws Exception 
	{
		
		
		String fileName = null;
		UserTransaction uTX = null;
		String content = null;
		String idFileOlo = "";
			
			OloFormatOutController formatOut = new OloFormatOutController();
			if((flagVerticalizzato && "TLC".equals(cow2)) || (!flagVerticalizzato && "TLC".equals(cow2)))
			{
				log.write("9999",	"flag verticalizzato true e OLO  "+cow2+" Generazione nome file per OLO "+"KEA");
				idFileOlo = Func.findNextFileIdByOlo("KEA");
				formatOut.createFileNameFenpForVoip103("KEA", idFileOlo,"103N");
			}
			else
			{
				log.write("9999", "flag verticalizzato false e OLO  "+cow2+" Generazione nome file per OLO "+cow2);
				idFileOlo = Func.findNextFileIdByOlo(cow2);
				formatOut.createFileNameFenpForVoip103(cow2, idFileOlo,"103N");
			}
			
			
			fileName = formatOut.getNomeFile();
			
			Date dataInvio = formatOut.getDataCreazioneFile();

		log.write("9999", "INIZIO CREAZIONE FILE XML " + fileName + " PER FENP" + " TIPO COMUNICAZIONE " + 16);
		content = generaXMLOutTipo16ForVoip103(fileRichiesteOutList, fileName,dataInvio);
		log.write("9999", "FILE XML " + fileName + " CREATO PER FENP" + " TIPO COMUNICAZIONE " + 16);

		uTX = UserTransactionUtility.beginUserTransaction();

		try {

			if (content == null) 
			{
				log.write("9999", "NESSUNA RICHIESTA TIPO COM 16 DA INSERIRE IN " + fileName + " CREATO PER FENP");
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				
			} 
			else 
			{
				// The "103N" variant passed here matches the one used to build the file name.
				GnpFenpOut fenpOut = creaFenpOut(fileName, idFileOlo, content,"103N",cow2);
				aggiornaFenpRichiesteOutVoip103(fileRichiesteOutList, fileName);
				notificaFileDaInviare(fenpOut, 1,"VOIP103");
				log.write("9999", "FINE GENERAZIONE FILE FENP: " + fileName);

			}
			//DEVIAZIONE AL DBCFX-GO
			//inserisci il record nella tabella di notifica
			getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList, DbcfxgoMap.TIPO_NOTIFICA_RECIPIENT);
			
			UserTransactionUtility.endUserTransaction(uTX, true);

		} catch (Exception e) {
			e.printStackTrace();
			log.write("9999", "[createAndStoreXmlOutTipo16ForVoip103]: " + "Problemi di generazione file per Fenp");
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			log.write("0010", " NOMEFILE " + fileName);
			if (uTX != null) {
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
			throw e;
		}

	}


	/**
	 * Builds the DAC remodulation records for VOIP103 and returns null when none is valid.
	 * Rejected ones are logged under the cancellation message text.
	 */
	private String generaXMLOutTipo16ForVoip103(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception 
	{

		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty()) 
		{
			log.write("9999", "LA LISTA DEI RECORD TIPO COM 16 DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD TIPO COM 16 DA INVIARE A FENP RISULTA VUOTA");
		}

		String ret = null;

		List rdacList = new ArrayList();
		
		Rimodulazione_DAC_Recipient rdac = null;

		for (Object aFileRichiesteOutList : fileRichiesteOutList) 
		{
			GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) aFileRichiesteOutList;

			
			//livellare i dati senza tanti fronzoli
			fenpOut.setDataInvioRichiesta(dataCreazioneFile);
			fenpOut.setDaProcessare(0L);
			fenpOut.setDataOrdine(new Date());
			
			rdac = GnpFenp103XAO.getRimodulazioneDac16FromRichiestaVOIP103(fenpOut);

			if (rdac.isValid()) 
			{
				fenpOut.setNomeFile(nomeFile);
				rdacList.add(rdac);
			} 
			else 
			{
				String xml = XmlUtility.getXmlStringFromCastorXmlObject(rdac, false);
				log.write("9999","ERRORE DURANTE LA GENERAZIONE XML ANNULLAMENTO PER RICHIESTA:" + fenpOut.getIdRichiesta() + " tracciato:" + xml);
				
			}
		}
		if (rdacList.isEmpty()) 
		{
			return null;
		}

		ret = GnpFenp103XAO.getXmlFromListaNPg103(rdacList);

		return ret;
	}
}
