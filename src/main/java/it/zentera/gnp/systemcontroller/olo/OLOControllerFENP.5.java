package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpFenpAckOut;
import it.zentera.gnp.dao.db.hb.GnpFenpAckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpOut;
import it.zentera.gnp.dao.db.hb.GnpFenpOutDAO;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.dao.xml.GnpFenp103XAO;
import it.zentera.gnp.dao.xml.GnpFenpXAO;
import it.zentera.gnp.dao.xml.fenp.ack103.ACK;
import it.zentera.gnp.dao.xml.fenp.ack103.Acknowledge;
import it.zentera.gnp.dao.xml.fenp.ack103.NoACK;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.service.GatewayProxyEJB;
import it.zentera.gnp.service.GatewayProxyEJBHome;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.GWServiceLocator;
import it.zentera.gnp.utility.Resources;

import java.sql.Clob;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import noNamespace.ComunicazioneNPDocument;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.hibernate.Hibernate;
import org.hibernate.StaleObjectStateException;

public class OLOControllerFENP extends AbstractOLOController implements Loggable{				
	private String generaXMLOutTipo13(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception
	{
		String xmlOut = null;
		List validTecCessazione = null;
		// A null or empty input list is an error and throws; a list whose records all fail
		// validation gives null instead.
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			validTecCessazione=new ArrayList();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpOut = (GnpFenpRichiesteOut) it.next();
				// Each record is stamped with the file date and DA_PROCESSARE=0 even when it fails
				// validation, but only valid records get the file name.
				fenpOut.setDataInvioRichiesta(dataCreazioneFile);
				fenpOut.setDaProcessare(0L);
				ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaCessazione richOut =GnpFenpXAO.getTipoComunicazione13(fenpOut,dataCreazioneFile,"KEA");
				ArrayList validationErrors = new ArrayList();
				XmlOptions voptions = new XmlOptions();
				voptions.setErrorListener(validationErrors);
				if (richOut.validate(voptions)) {
					fenpOut.setNomeFile(nomeFile);
					validTecCessazione.add(richOut);
				}else{
					String xml="";
					xml=richOut.toString();
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" +
							fenpOut.getIdRichiesta()+" tracciato:"+xml);
					// il record non valido viene scartato
					int errorNumber = 1;
					log.write("9999", "Trovati [" + validationErrors.size() + "] errori nel parsing del file ["
							+ nomeFile + "]");
					for (Iterator iter = validationErrors.iterator(); iter.hasNext();) {
						XmlError error = (XmlError) iter.next();
						log.write("9999", "Errore[" + errorNumber + "] riscontrato nel parsing del file ["
								+ nomeFile + "]");
						log.write("9999", error.toString());
						errorNumber++;
					}
				}
			}
			if(validTecCessazione.isEmpty()){
				xmlOut=null;
			}else
			{
				xmlOut=GnpFenpXAO.getXmlTipo13Document(validTecCessazione);
			}
		} else {
			log.write("9999","LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA ");
			throw new Exception("LA LISTA DEI RECORD DA INVIARE A FENP RISULTA VUOTA");
		}
		return xmlOut;
	}
	
	private GnpFenpOut creaFenpOut(String nomeFile, String idFileOlo,
			String content, String tipoFile, String olo) throws Exception {
		GnpFenpOut fenpOut = new GnpFenpOut();
		try {
			GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
			// A new row starts with DA_INVIARE=1, the value that processaFileFenpOut treats as
			// waiting to be sent.
			fenpOut.setDaInviare(1L);
			fenpOut.setIdfile(idFileOlo);
			fenpOut.setNomeFile(nomeFile);
			fenpOut.setTipoFile(tipoFile);

			Clob clob = Hibernate.createClob(content);
			
			fenpOut.setXml(clob);
			fenpOut.setOlo(olo);
			fenpOutDAO.save(fenpOut);
			return fenpOut;
		} catch (Exception e) {
			log.write("9999",
					"PROBLEMI NEL SALVATAGGIO DEL RECORD SULLA TABELLA GNP_FENP_OUT "
							+ e.getMessage());
			log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
			e.printStackTrace();
			// The error is logged and rethrown so that the caller fails instead of going on
			// without the row.
			throw e;
		}
	}

	private void aggiornaFenpRichiesteOutDopoGenerazioneFile(
			List fileRichiesteOutList, String nomeFile, boolean aggiornamentoDAC, boolean is103) throws Exception {
		String methSig = "[aggiornaFenpRichiesteOutDopoGenerazioneFile] for file [" + nomeFile + "] ";
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();
			UtilityDao utDao = new UtilityDao();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				Long idRichiesta = null;
				try {
					GnpFenpRichiesteOut fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					idRichiesta = fenpRichiestaOut.getIdRichiesta();
					log.write("9999", methSig + "updating GNP_FENP_RICHIESTE_OUT ID_RICHIESTA " + idRichiesta);
					dao.merge(fenpRichiestaOut);
					// The DAC on the source request is copied when the caller asks for it or when
					// the request has BONIFICATO=1.
					if (aggiornamentoDAC
							|| (fenpRichiestaOut.getBonificato() != null && fenpRichiestaOut
									.getBonificato().compareTo(Long.valueOf(1)) == 0)) {
						// aggiornamento del DAC sulla richiesta sorgente (103 o 35)
						if (is103) {
							utDao.updDacNPg103(fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDac());
						} else {
							utDao.updDacNPg35(fenpRichiestaOut.getIdRichiesta(), fenpRichiestaOut.getDac());
						}
					}
					log.write("9999", methSig + "EFFETTUATO AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT: DA_PROCESSARE=" + "0, ID_RICHIESTA " + idRichiesta);
				} catch (Exception e) {
					log.write("9999", methSig + "PROBLEMI AGGIORNAMENTO GNP_FENP_RICHIESTE_OUT PER ID_RICHIESTA " + idRichiesta + ": " + e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					// The first failure stops the loop; records already merged before it stay
					// merged.
					throw e;
				}
			}
		} else {
			log.write("9999", methSig + "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}

	private void aggiornaDacOlo35Mn(List fileRichiesteOutList)
			throws Exception {
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpRichiesteOlo35mnDAO dao = new GnpRichiesteOlo35mnDAO();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpRichiestaOut = null;
				try {
					fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					GnpRichiesteOlo35mn rich=dao.findById(fenpRichiestaOut.getIdRichiesta());
					// The DAC is copied only when the DN matches, ignoring case; a missing source
					// request causes a NullPointerException, which is logged and rethrown.
					if(rich.getDn().equalsIgnoreCase(fenpRichiestaOut.getDn()))
					{
						rich.setDac(fenpRichiestaOut.getDac());
						dao.merge(rich);
					}
				} catch (Exception e) {
					// The record read inside the try is used here; if next() itself failed it is
					// still null and this log line throws.
					log.write("9999", "PROBLEMI AGGIORNAMENTO DAC PER LA RICHIESTA "
									+ fenpRichiestaOut.getIdRichiesta() + ": "
									+ e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					throw e;
				}
			}
		} else {
			log.write("9999", "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}
	
	private void aggiornaDacOlo103Mn(List fileRichiesteOutList)
			throws Exception {
		if (fileRichiesteOutList != null && !fileRichiesteOutList.isEmpty()) {
			GnpRichiesteOlo103mnDAO dao = new GnpRichiesteOlo103mnDAO();
			for (Iterator it = fileRichiesteOutList.iterator(); it.hasNext();) {
				GnpFenpRichiesteOut fenpRichiestaOut = null;
				try {
					fenpRichiestaOut = (GnpFenpRichiesteOut) it
							.next();
					GnpRichiesteOlo103mn rich=dao.findById(fenpRichiestaOut.getIdRichiesta());
					// The DAC is copied only when the DN matches, ignoring case; a missing source
					// request causes a NullPointerException, which is logged and rethrown.
					if(rich.getDn().equalsIgnoreCase(fenpRichiestaOut.getDn()))
					{
						rich.setDac(fenpRichiestaOut.getDac());
						dao.merge(rich);
					}
				} catch (Exception e) {
					log.write("9999", "PROBLEMI AGGIORNAMENTO DAC PER LA RICHIESTA "
									+ fenpRichiestaOut.getIdRichiesta() + ": "
									+ e.getMessage());
					log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
					e.printStackTrace();
					throw e;
				}
			}
		} else {
			log.write("9999", "NESSUN RECORD DA INVIARE A FENP");
			throw new Exception("NESSUN RECORD DA INVIARE A FENP");
		}
	}

	private void notificaFileDaInviare(GnpFenpOut fenpOut, int notificationType) throws Exception{
		notificaFileDaInviare(fenpOut, notificationType, null);
	}
	
	private void notificaFileDaInviare(GnpFenpOut fenpOut, int notificationType, String processType) throws Exception{
		UniqueIdNotificationMessage messaggio=null;
		
		messaggio=new UniqueIdNotificationMessage();
		messaggio.setUnique_id(fenpOut.getUniqueId());
		messaggio.setNotificationType(notificationType);
		messaggio.setSystemProvider(getSystemControllerProvider());
		// The process type is set only when given; processaFileFenpOut uses it to choose the
		// VOIP35 or VOIP103 state step.
		if (processType != null){
			messaggio.setProcessType(processType);
		}
		
		inserisciNotificaInCoda(messaggio);	
	}
	
	
	protected void processaFileFenpOut(NotificationMessage messaggio) throws Exception {
		log.write("9999", "Start processaFileFenpOut");
		
		    GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
		    GnpFenpRichiesteOutDAO richOutDAO = new GnpFenpRichiesteOutDAO();
			GnpFenpOut fenpOut = fenpOutDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
			if(fenpOut!=null){
				log.write("9999", "fenpOut.getIdfile() :"+fenpOut.getIdfile());
				log.write("9999", "fenpOut.getUniqueId() :"+fenpOut.getUniqueId());				
				log.write("9999", "fenpOut.getXml() :"+fenpOut.getXml());
			}						
			// A null fenpOut from findById is only logged above; it fails here with a
			// NullPointerException instead of being handled.
			int daInviare = fenpOut.getDaInviare().intValue();
			String nomeFile=fenpOut.getNomeFile();
			// The 103 flavour is recognised from the file name alone, and it picks the ACK schema
			// that parseAck reads.
			boolean is103 = nomeFile.contains("103N_") || nomeFile.contains("103R_") ;
			switch (daInviare) {
				// Values 0 and 3 mean the row was already taken off the queue or has expired, so a
				// repeated notification does nothing.
				case 0: case 3://file già scodato o scaduto
					log.write("9999", "RICHIESTA GIA' SCODATA :[" + Func.getFieldDescription(fenpOut) + "]");
					break;
				case 1: //file da inviare			
					// Outside the OLO window the file is not sent: DA_INVIARE goes to 0 and its
					// requests are released so they can go into a later file.
					if(this.isInOLOWindowTime()){ //se non sono fuori dagli orari limiti
						//provo ad inviare il file
						String fenpResponse = this.invioFileFenp(fenpOut, nomeFile);
						//se fenp ha risposto
						if(fenpResponse!=null && fenpResponse.trim().length()!=0)
						{	
							// parseAck throws on a missing or blank code, so a code reaching this
							// point is never empty.
							ReturnCode ret = parseAck(fenpResponse, nomeFile, is103);
							String code = ret.getCodice();
							String descr = ret.getDescrizione();
        					log.write("9999","ACK Code="+code+" ,Descr="+descr);
							//se c'è stato un errore
        					try{
								// Only "00" counts as success; any other code stores the history
								// and releases the requests, so they are not advanced.
								if (!"00".equals(code)) {
									log.write("9999",
											"INVIO FILE FENP NOMEFILE: " + nomeFile
													+ " ERRATO CON ACK CODE: " + code + ";DESC: " + descr);
									insertStoricoRichiesteFile(fenpOut, code, descr, new Date());
									//in caso di errore ripristino le richieste non inviate correttamente
									//del file rendendo possibile l'invio di questi record dopo l'analisi dell'errore
									ripristinaRichiesteNonInviate(fenpOut);
									
								} else {
									log.write("9999", "PER IL FILE FENP NOMEFILE: "
											+ nomeFile + ", RICEVUTO ACK OK CODE: "
											+ code + ";DESC: " + descr);
									//memorizzo il log con l' ACK
									insertStoricoRichiesteFile(fenpOut, code, descr, new Date());
									
										// The process type from the message is checked before the
										// file type, so a VOIP35 or VOIP103 message wins even for
										// a file of type "N" or "103N".
										if(messaggio.getProcessType()!=null && messaggio.getProcessType().equals("VOIP35")) {
											List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
											gestisciAvanzamentoDiStatoRichVoip35(richiesteDaAggiornare, nomeFile);
										} else if (messaggio.getProcessType()!=null && messaggio.getProcessType().equals("VOIP103")) {
											List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
											gestisciAvanzamentoDiStatoRichVoip103(richiesteDaAggiornare, nomeFile);
										} else if(fenpOut.getTipoFile().equalsIgnoreCase("N")){
				        					List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
				        					gestisciAvanzamentoDiStatoRichNPg35(richiesteDaAggiornare, nomeFile);					
										} else if(fenpOut.getTipoFile().equalsIgnoreCase("103N")) {
				        					List richiesteDaAggiornare = richOutDAO.findByProperty("nomeFile", nomeFile);
				        					gestisciAvanzamentoDiStatoRichNPg103(richiesteDaAggiornare, nomeFile);				        				
										}
							   }
							// The raw ACK is stored whether the code was OK or not, but not when
							// parsing or the steps above threw.
							log.write("9999","fenpResponse Length="+fenpResponse.length());
							//salvo sulla tabella di log la risposta ACK
							GnpFenpAckOut ackOut=new GnpFenpAckOut();
							ackOut.setNomeFile(nomeFile);
							ackOut.setCode(code);
							ackOut.setDescr(descr);
                                ackOut.setXml(fenpResponse);
        					new GnpFenpAckOutDAO().save(ackOut);

	        			}catch (StaleObjectStateException soEx)
						{
							log.write("9999", "ACCESSO CONCORRENTE AL DB. RIPROVO IN SEGUITO. UNIQUE_ID "+fenpOut.getUniqueId());
							throw new ConcurrentAccessException("Accesso concorrente al record di business. Riprovo in seguito");
						}catch (Exception e) {
							e.printStackTrace();
							log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  "+fenpOut.getUniqueId());
							log.write("9999", "EXCEPTION RILEVATA: " + e.toString());
							throw e;
						}
						}
						else {//Ack Nullo
							log.write("9999", "ACK RICEVUTO VUOTO");
							log.write("9999", "RISPOSTA RICEVUTA DA FENP NON VALIDA: UNIQUE_ID  "+fenpOut.getUniqueId());
							throw new Exception("ack ricevuto non valido");
						}
					}
					else {//fuori finestre temporali
						log.write("9999", "MESSAGGIO FUORI DALLE FINESTRE TEMPORALI, NOME_FILE: "+fenpOut.getNomeFile());
						fenpOut.setDaInviare(0L);
						fenpOutDAO.merge(fenpOut);
						ripristinaRichiesteNonInviate(fenpOut);
					}
					break;
				// Any value other than 0, 1 or 3 is an inconsistent state and stops processing of
				// this notification.
				default:
					log.write("9999", "DA_INVIARE=" + daInviare + " PER RICHIESTA UNIQUE_ID:" + fenpOut.getUniqueId());
					throw new Exception("da_inviare inconsistente per la richiesta con unique_id:[" + fenpOut.getUniqueId() + "] ");
		} //Fine switch val DaInviare
	}
	
	protected String invioFileFenp(GnpFenpOut fenpOut, String nomeFile) throws Exception{
        log.write("9999", "Start invioFileFenp");
		GWServiceLocator gwServiceLocator = null;
		
        // The file is marked as sent (DA_INVIARE=0) and merged before the remote call, so if the
        // gateway fails the row is not picked up again as pending.
        fenpOut.setDataInvio(new Date());
    	fenpOut.setDaInviare(0L);
    	GnpFenpOutDAO fenpOutDAO = new GnpFenpOutDAO();
        fenpOutDAO.merge(fenpOut);
        String fenpResponse = null;
        try{
    		log.write("9999", "INVIO FILE " + nomeFile);
    		gwServiceLocator = new GWServiceLocator();
        	GatewayProxyEJBHome gatewayProxyEJBBHome = (GatewayProxyEJBHome) gwServiceLocator.getRemoteHome(Resources.getGWPROXYJndiName(), GatewayProxyEJBHome.class);
            GatewayProxyEJB gatewayProxyEJB = gatewayProxyEJBBHome.create();
            // The "103" prefix is cut before the gateway call, so "103N" is sent as "N" and "103R"
            // as "R"; a null type is passed through as it is.
            String tipoFile = !Func.isNull(fenpOut.getTipoFile()) && fenpOut.getTipoFile().startsWith("103")? fenpOut.getTipoFile().substring(3): fenpOut.getTipoFile();
            fenpResponse = gatewayProxyEJB.sendFile(tipoFile, "KEA", "TLC", nomeFile, getXmlContent(fenpOut.getXml()));        			 	           
       		log.write("9999", "INVIO FILE FENP " + nomeFile + " EFFETTUATO CON SUCCESSO");
        }catch(Exception ex){
        	log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
        	throw ex;
        }finally{
    		// The locator is closed whether or not sendFile succeeds.
    		if(gwServiceLocator!=null){
        		gwServiceLocator.closeAll();
        	}
    	}
    	return fenpResponse;
	}
	
	private ReturnCode parseAck(String fenpResponse, String nomeFile,
			boolean is103) throws Exception {
		String code = null;
		String descr = null;
		// This variable is never read; the result goes out through the outer ReturnCode type.
		it.zentera.gnp.dao.xml.fenp.ack.ReturnCode ret = null;
		try {
			if (is103) {
				Acknowledge ack = GnpFenp103XAO.getAckFromResponse(fenpResponse);
				Object o = ack.getReturnCode().getChoiceValue();
				// The ACK schema is a choice: a positive ACK carries only a code, so its
				// description is fixed to "OK"; otherwise a NoACK with code and description is
				// expected.
				if (o instanceof ACK) {
					code = ((ACK) o).getCodice();
					descr = "OK";
				} else {					
					code = ((NoACK) o).getCodice();
					descr = ((NoACK) o).getDescrizione();
				}
			} else {
				it.zentera.gnp.dao.xml.fenp.ack.Acknowledge ack = GnpFenpXAO.getAckFromResponse(fenpResponse);
				Object o = ack.getReturnCode().getChoiceValue();
				if (o instanceof it.zentera.gnp.dao.xml.fenp.ack.ACK) {
					code = ((it.zentera.gnp.dao.xml.fenp.ack.ACK) o).getCodice();
					descr = "OK";
				} else {					
					code = ((it.zentera.gnp.dao.xml.fenp.ack.NoACK) o).getCodice();
					descr = ((it.zentera.gnp.dao.xml.fenp.ack.NoACK) o).getDescrizione();
				}
			}
			// A blank code is treated as invalid XML and rethrown, so the caller never sees an
			// empty code.
			if(code==null||code.trim().length()==0){
				log.write("9999", "ERRORE, PER IL FILE NOMEFILE: "
						+ nomeFile + ", RICEVUTO ACK CODE NULLO");
				throw new NotValidXMLException("Ricevuto Codice=null");
			}
		} catch (NotValidXMLException ex1) {
			log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse + " - "+ ex1.toString());
			throw ex1;
		} catch (Exception ex1) {
			log.write("9999", "FILE ACK NON VALIDO:" + fenpResponse + " - "+ ex1.toString());
			throw ex1;
		}
		
		ReturnCode retCode = new ReturnCode();
		retCode.setCodice(code);
		retCode.setDescrizione(descr);
		return retCode;
	}
	
	private void ripristinaRichiesteNonInviate(GnpFenpOut fenpOut) throws Exception{
		GnpFenpRichiesteOutDAO richDao;
		log.write("9999", "ripristinaRichiesteNonInviate: NomeFile: "+ fenpOut.getNomeFile());
		//otteniamo le richieste con il nome file a cui eravamo associati e 
		richDao = new GnpFenpRichiesteOutDAO();
		// Requests are linked to a file only by its name, so every request carrying this name is
		// released.
		List richiesteToReset = richDao.findByProperty("nomeFile", fenpOut.getNomeFile());
		log.write("9999", "Size richieste file: "+ richiesteToReset.size());
		//e le resettiamo, cosi' riverranno rimesse a processare
		GnpFenpRichiesteOut requestToReset;
		for (Iterator iterator = richiesteToReset.iterator(); iterator.hasNext();) {
			requestToReset = (GnpFenpRichiesteOut) iterator.next();
			// Setting DA_PROCESSARE back to 1 and clearing the send date and file name puts the
			// request back in line for a new file.
			requestToReset.setDaProcessare(1L);
			requestToReset.setDataInvioRichiesta(null);
			requestToReset.setNomeFile(null);
			richDao.merge(requestToReset);
		}
	}
}
