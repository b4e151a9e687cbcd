/*
 * Runs the donor side of the exchange of XML files with other operators (OLOs), as a lazily built
 * singleton whose DAO fields are created once in the private constructor. acquisisciFileOloIn
 * validates and stores an incoming file, then queues notification 3. handleMessage routes each
 * queued notification: type 3 splits a stored file into per-request rows and queues a type 4 for
 * each valid one, and type 4 checks the request and writes a take-charge reply row.
 * createAndStoreXmlOut packs pending reply rows into an outbound file inside a user transaction
 * and queues type 5. Type 5 sends that file and, on a "00" ack, advances each request's state.
 */
package it.zentera.gnp.systemcontroller.olo;

import it.zentera.gnp.dao.db.hb.GnpAnagOloDAO;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloAckOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloIn;
import it.zentera.gnp.dao.db.hb.GnpOloInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloOut;
import it.zentera.gnp.dao.db.hb.GnpOloOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorIn;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOutDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRicDonorIn;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRicDonorInDAO;
import it.zentera.gnp.dao.db.hb.GnpOloScartiRichiesteInDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonor;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.GnpStoricoRichiesteDonorDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmaDonorOutDAO;
import it.zentera.gnp.dao.db.hb.crm.GnpCrmrDonorOutDAO;
import it.zentera.gnp.dao.xml.GnpOloXAO;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Parametri;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Request;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Xml1;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Response;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.ConcurrentAccessException;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.manager.RequestManagerDonor;
import it.zentera.gnp.obj.DbcfxgoMap;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.obj.jms.UniqueIdNotificationMessage;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatInController;
import it.zentera.gnp.systemcontroller.formatcontroller.olo.OloFormatOutController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Most persistence goes through the DAO fields. Message queuing, file sending and ack parsing are
 * inherited from AbstractOLOController.
 */
public class OLOControllerDonor extends AbstractOLOController implements Loggable
{
	/**
	 * Log code handed to logInit in the constructor.
	 */
	private static final String codiceLog = "OA" ;
	private static final String versione = "1.1.0";
	
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static OLOControllerDonor onlyInstance = null;
	
	protected GnpRichiesteRecDAO richiestaRecDAO;
	protected GnpDoppioDonatingOloBridgeDAO richiestaDoppioDonatingDAO;
	protected GnpOloRichiesteOutDAO oloRichiesteOutDAO;
	protected GnpOloRichiesteInDAO oloRichiesteInDAO;
	protected GnpOloOutDAO oloOutDAO;
	protected GnpOloInDAO oloInDAO;
	protected GnpOloAckInDAO oloAckInDAO;
	protected GnpOloAckOutDAO oloAckOutDAO;	
	protected GnpOloScartiInDAO oloScartiInDAO;
	protected GnpAnagOloDAO anagOloDAO;
	protected GnpOloScartiRichiesteInDAO oloScartiRichiesteInDAO;
	protected GnpAnagOloParamDAO oloParamDAO;
	
	/**
	 * Donor-specific DAOs. richiesteDonorDAO serves presaInCaricoRichiesta and its helpers, while
	 * richDonorDAO, a separate instance of the same DAO class, serves processaFileOloOut.
	 */
	protected GnpOloRichiesteDonorInDAO oloRichiesteDonorInDAO;
	protected GnpRichiesteDonorDAO richiesteDonorDAO;
	protected GnpStoricoRichiesteDonorDAO storicoDonorDAO;
	protected GnpOloScartiRicDonorInDAO oloScartiRicDAO;
	protected GnpRichiesteDonorDAO richDonorDAO;
	
	/**
	 * The outbound reply table: take-charge rows are saved here, getOloRequestDonorToSend reads
	 * pending rows, file generation merges them, and the ack handler finds them again by file
	 * name.
	 */
	protected GnpOloRichiesteDonorOutDAO richDonorOutDAO;
	
	protected GnpCrmaDonorOutDAO crmaDonorOutDAO;
	protected GnpCrmrDonorOutDAO crmrDonorOutDAO;
	
	/**
	 * Private so instances come only from getInstance. logInit runs first so that log is usable by
	 * everything after it.
	 */
	private OLOControllerDonor() throws Exception
	{	
		logInit(codiceLog);

		richiestaRecDAO = new GnpRichiesteRecDAO();
		oloRichiesteInDAO = new GnpOloRichiesteInDAO();
		oloScartiRichiesteInDAO = new GnpOloScartiRichiesteInDAO();
		oloRichiesteOutDAO = new GnpOloRichiesteOutDAO();
		oloInDAO = new GnpOloInDAO();
		oloOutDAO = new GnpOloOutDAO();
		oloAckInDAO = new GnpOloAckInDAO();
		oloAckOutDAO = new GnpOloAckOutDAO();
		oloScartiInDAO = new GnpOloScartiInDAO();
		oloParamDAO = new GnpAnagOloParamDAO();
		anagOloDAO = new GnpAnagOloDAO(); 
		richiestaDoppioDonatingDAO = new GnpDoppioDonatingOloBridgeDAO();
		
		oloRichiesteDonorInDAO = new GnpOloRichiesteDonorInDAO();
		richiesteDonorDAO =  new GnpRichiesteDonorDAO();
		storicoDonorDAO = new GnpStoricoRichiesteDonorDAO();
		oloScartiRicDAO = new GnpOloScartiRicDonorInDAO();
		richDonorOutDAO = new GnpOloRichiesteDonorOutDAO();
		crmaDonorOutDAO = new GnpCrmaDonorOutDAO();
		crmrDonorOutDAO = new GnpCrmrDonorOutDAO();
		
		richDonorDAO = new GnpRichiesteDonorDAO();
	}
	
	protected int getSystemControllerProvider()
	{
		// processo donor
		return 14; 
	}
	
	protected String getVersione()
	{
		return versione ;
	}
	
	/**
	 * If the constructor throws, onlyInstance stays null and the next call tries again.
	 */
	public static OLOControllerDonor getInstance() throws Exception
	{
		
		if (onlyInstance == null)
		{
			onlyInstance = new OLOControllerDonor();
		}
		
		return onlyInstance;		
		
	}

	
	/**
	 * Returns the ack XML for the sender. The base-class response, if any, is returned before the
	 * tracciato check. Otherwise the ack is built from the check code, for both accepted and
	 * discarded files.
	 */
	public String acquisisciFileOloIn(String fileName, String tipoFile, String oloMittente, String xml) throws Exception
	{
		log.write("9999", "INIZIO OLOController.acquisisciFileOloIn() - PROCESSO DONOR");
		
		Long progIdAcq = null;
		Long progIdScarti = null;
		
		String xmlResponse = null;
		
		// 1. Controlli preliminari della classe base
		xmlResponse = super.acquisisciFileOloIn(fileName, tipoFile, oloMittente, xml);
		
		// A non-null result means the base class has already rejected the file and built the
		// reply, so no local check or storage happens.
		if(xmlResponse != null)
		{
			return xmlResponse;   
		}
		
		// 2. Controlla il tracciato
		OloFormatInController oloFormat = new OloFormatInController();
		// Only "00" (compared ignoring case) counts as valid. Any other code sends the file to the
		// discard path and is echoed in the ack.
		String codice = oloFormat.controllaFileOloInDonor(fileName,tipoFile,oloMittente,xml, log);
		 
		 
		if (codice.equalsIgnoreCase("00"))
		{
			// 3a. Acquisisce in modo CORRETTO
			// Effettua la fase di Acquisizione. 
			progIdAcq = super.acqFile(fileName,oloMittente,tipoFile,xml,new Long(1));

			notificaAvvioElaborazioneDonor(progIdAcq,xml);
			
			log.write("9999","ACQUISIZIONE FILE NOMEFILE: "+ fileName);
			
		}
		else
		{
			// 3b. Acquisisce in modo SCORRETTO
			log.write("9999","SCARTO FILE NOMEFILE: "+ fileName);
			// progIdScarti is set only here, so for an accepted file creaAckIn receives null.
			progIdScarti = scartaFile(fileName,oloMittente,tipoFile,xml);

		}
  		
		xmlResponse = creaAckIn(fileName,oloMittente,tipoFile,codice, progIdScarti);

		log.write("9999","ACK CREATO RELATIVO A FILE NOMEFILE: "+ fileName);
		
		log.write("9999", "FINE OLOController.acquisisciFileOloIn() - PROCESSO DONOR");
		
		return xmlResponse;
	}
	
	
	
	/**
	 * Queues a type 3 notification keyed by the stored file id. handleMessage routes type 3 to
	 * processaFileOloIn.
	 */
	public void notificaAvvioElaborazioneDonor(Long progrFileOlo,Object xmlFileOlo) throws Exception
	{
		// Invia il messaggio per avvio processo di elaborazione record contenuti nel file
		
		NotificationMessage messaggio = null;
			
		// Creazione messaggio
		messaggio = creaNotificationMessageOloOut(progrFileOlo,3);

		inserisciNotificaInCoda(messaggio);
	}
	 

	 /**
	  * Dispatches on notification type: 3 processes an inbound file, 4 handles take-charge for one
	  * request, and 5 sends an outbound file. An unknown type is only logged and does not throw.
	  * Any exception is logged with code 0007 and rethrown, so the caller sees the failure.
	  */
	 public void handleMessage(NotificationMessage messaggio) throws Exception 
	 {
		int notificationtype = messaggio.getNotificationType();
		
		log.write("0004",getVersione() +"OLOControllerDonating: TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
		try 
		{
			switch (notificationtype)
			{
				
				case 3: // processa file OLO IN donor
					processaFileOloIn(messaggio);
					break;	
	
				case 4: // presa in carico
					presaInCaricoRichiesta(messaggio);
					break;	
					
					
					
					// OLO OUT
				case 5:
					processaFileOloOut(messaggio);
					break;
				
					// NOTIFICA SCONOSCIUTA
				default:
					
					log.write("9999","OLOControllerDonating: NOTIFICATION TYPE SCONOSCIUTO"+ Func.getFieldDescription(messaggio));
			}

			log.write("0006", "OLOControllerDonating: TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]");
			
		} 
		catch (Exception ex) 
		{
			log.write("0007", "OLOControllerDonating: TIPO_NOTIFICA = [" 
							+ messaggio.getNotificationType() + "]" 
							+ " - " + ex.toString());
			ex.printStackTrace();  
			throw (ex);
		}		 		
	}		


	
	/**
	 * Uses the DaScodare flag of the stored file as a once-only guard. 0 means already processed
	 * and is skipped, 1 means process and then set to 0, and any other value throws. If
	 * elaboraRichiesteOlo throws, the flag stays 1 and a redelivered notification processes the
	 * file again.
	 */
	private void processaFileOloIn(NotificationMessage messaggio) throws Exception
	{
		log.write("9999","PROCESSO DONOR - ProcessFileOloIn inizio elaborazione");
		
		// The cast requires a UniqueIdNotificationMessage. A missing row fails at the next line,
		// outside the try, so that error reaches handleMessage unwrapped.
		GnpOloIn oloIn =  oloInDAO.findById(new Long(((UniqueIdNotificationMessage)messaggio).getUnique_id()));
		
		int da_scodare = oloIn.getDaScodare().intValue();
		
		try 
		{
			switch(da_scodare)
			{
				case 0:
					log.write("9999","RICHIESTA GIA' SCODATA :["+oloIn.getProgId()+"]");
					break;
				case 1:
					Xml1 xml = GnpOloXAO.getListaRichiesteDonorFromXml(this.getXmlContent(oloIn.getXml()));
					elaboraRichiesteOlo(xml,oloIn);
					// Clearing the flag only after every request has been handled makes a repeated
					// type 3 notification for this file a no-op.
					oloIn.setDaScodare(new Long(0));
					
					oloInDAO.merge(oloIn);
					
					break;
				default:
					log.write("9999","DA_INVIARE=" + da_scodare + " PER RICHIESTA UNIQUE_ID:"+oloIn.getProgId());
					throw new Exception("da_inviare inconsistente per la richiesta con unique_id:[" + oloIn.getProgId() + "] ");
			}
		
		} 
		catch (ConcurrentAccessException caEx) 
		{
			log.write("0007", "TIPO_NOTIFICA = [" 
							+ messaggio.getNotificationType() + "]"
							+ caEx.toString());
		
			// Rethrown with its own type so the caller can tell a concurrency clash from other
			// failures. The catch below turns every other Throwable into a plain Exception that
			// keeps only the message.
			throw(caEx);
		}
		catch (Throwable th) 
		{
			th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
            throw (new Exception(th.getMessage()));
		} 
	}
	
	
	
	
	/**
	 * Gestisce la trasmissione verso l'Olo di un file di richieste.
	 * 
	 * @param messaggio
	 * @throws Exception
	 */
	private void processaFileOloOut(NotificationMessage messaggio) throws Exception {
		
		// Identifies the outbound record in every log line of this call. The END line is written
		// only on normal completion.
		String methSig = "[processaFileOloOut] ";
		log.write("9999", "PROCESSO DONOR - ProcessFileOloOut inizio elaborazione");
		
		GnpOloOut oloOut =  oloOutDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
		// Dati particolari per logging
		Long uniqueId = ((UniqueIdNotificationMessage)messaggio).getUnique_id();
		// Same guard as the inbound flag: 0 skips, 1 sends, and any other value throws.
		int da_inviare = oloOut.getDaInviare().intValue();
		String nomeFile = oloOut.getNomeFile();
		
		methSig += "[GNP_OLO_OUT] UId ["+uniqueId+"] file ["+nomeFile+"] notifica ["+messaggio.getNotificationType()+"] daInviare ["+oloOut.getDaInviare()+"] ";
		log.write("9999", methSig + "BEGIN ");
		
		String oloResponse = null;
	    ReturnCode ret = null;
		String code = null;
		String descr = null;
			
		try 
		{
			
			switch(da_inviare)
			{
				case 0:
					log.write("9999","RICHIESTA GIA' SCODATA :["+Func.getFieldDescription(oloOut)+"]");
					break;
				case 1:
					// Outside the sending window nothing is sent and no state changes, leaving
					// DaInviare at 1.
					if (isInOLOWindowTime_SabatoLav()) {
						// 2. Invia l'oggetto all'OLO di competenza
						
						oloResponse = super.invioFileOlo(oloOut,nomeFile);
													
						// A null or blank response ends the case with no state change.
						if (oloResponse == null || oloResponse.trim().length() == 0)
						{
							// Nessuna risposta ricevuta in fase di invio
							break;
						}
									   			     	
						// Manage Response
						ret = super.getCodeRetDescr(oloResponse,nomeFile);
						code = ret.getCodice();
						descr = ret.getDescrizione();
							
				     	try {
							
							// A non-"00" ack is only logged; request states advance only on "00".
							if (!"00".equals(code))
							{
								log.write("9999","INVIO FILE NOMEFILE: "+ nomeFile + " ERRATO CON ACK CODE: " + code + ";DESC: " + descr );
							}
							else {
								log.write("9999","PER IL FILE NOMEFILE: "+ nomeFile + ", RICEVUTO ACK CODE: " + code + ";DESC: " + descr);
								
								// Every reply row written into this file is matched back to its
								// business request, and a missing request aborts the whole loop
								// with an exception.
								List richiesteDonorOut = richDonorOutDAO.findByFileName(nomeFile);
								
								for(int i=0; i < richiesteDonorOut.size();i++)
								{
									GnpOloRichiesteDonorOut oloRichiesteDonorOut = (GnpOloRichiesteDonorOut)richiesteDonorOut.get(i);
									
									Long idRichiesta = oloRichiesteDonorOut.getIdRichiesta();
									
									GnpRichiesteDonor richiesteDonor = richDonorDAO.findById(idRichiesta);
									
									if(richiesteDonor==null)
										throw new Exception("Richiesta Donor non trovata: ID RICHIESTA: " + idRichiesta);
									
									
									int tipoComunicazione = oloRichiesteDonorOut.getTipoComunicazione().intValue();
									
									try
									{
										// Only communication type 2 (take-charge) is acted on;
										// other types are left unchanged.
										switch(tipoComunicazione)
										{
											//caso presa in carico
											case 2:
												int codPresaInCarico = richiesteDonor.getCodPresaincarico().intValue();
												// The code set earlier by gestisciPresaInCaricoOk
												// (0) or gestisciPresaInCaricoKO (1) picks the
												// transition. Other values do nothing.
												switch(codPresaInCarico)
												{
													//esito positivo
													case 0:
														boolean cowTIValido = RequestManagerDonor.avanzaStatoInPresaInCarico(richiesteDonor, log);
														
														//esito negativo
														if(!cowTIValido)
														{
															// When the take-charge transition returns false, the
															// request is moved to rejected with reason "COW COR
															// Errato" and code 12.
															RequestManagerDonor.avanzaStatoInRifiutata(richiesteDonor, "COW COR Errato", 12, true, log);
														}
														break;
													//esito negativo
													case 1:
														RequestManagerDonor.avanzaStatoInPresaInCaricoKO(richiesteDonor,log);
														break;
													default:
													
												}
												break;
											default:
												
										}
									}
									catch(StateTransitionNotPossibleException stnpEx)
									{
										// A refused transition affects only this row: it is logged
										// and the loop goes on with the next row.
										log.write("9999","AVANZAMENTO DI STATO NON POSSIBILE PER RICHIESTA: ID RICHIESTA  "+richiesteDonor.getIdRichiesta());
									}
									
								}
									
		
								
							} // Messaggio OLO VALIDO
							
						}
						catch (Exception e)
						{ 
							e.printStackTrace();
							log.write("9999","RISPOSTA RICEVUTA DALL'OLO NON VALIDA: UNIQUE_ID  "+oloOut.getUniqueId()+" - " + e.toString() );
							
							// Any other failure while handling the ack is rethrown, and the outer
							// catch wraps it into a plain Exception.
							throw e;
						}
												
						
					}
					break;	
				default:
					log.write("9999","DA_INVIARE=" + da_inviare + " PER RICHIESTA UNIQUE_ID:"+((UniqueIdNotificationMessage)messaggio).getUnique_id());
					throw new Exception("da_inviare inconsistente per la richiesta con unique_id:[" + ((UniqueIdNotificationMessage)messaggio).getUnique_id() + "] ");
			}

			
		} 
		catch (ConcurrentAccessException caEx) 
		{ 
			log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]"
										  	  + " - " + caEx.toString());
			throw(caEx);
			
		} 
		catch (Throwable th) 
		{
			th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
            throw (new Exception(th.getMessage()));
		} 
		
		log.write("9999", methSig + "END ");
	}
	
	
	/**
	 * Handles every request in the file in order. Valid ones are stored, moved to the acquired
	 * state and queued as type 4. Invalid ones are written to the discard table. An exception on
	 * any request stops the loop, and the rest are not processed.
	 */
	private void elaboraRichiesteOlo(Xml1 xml,GnpOloIn oloIn) throws Exception
	{
		Request[] richiesteOlo = xml.getRequest();
	
		log.write("9999","PROCESSO DONOR - elaboraRichiesteOlo inizio elaborazione di " + richiesteOlo.length + " richieste");
		
		for(int i = 0;i<richiesteOlo.length;i++)
		{
			log.write("9999","PROCESSO DONOR - elaboraRichiesteOlo inizio elaborazione di " + (i+1) + "/" + richiesteOlo.length + " richieste");
			
			Parametri pRichiesta = richiesteOlo[i].getParametri();
			Long idRichiesta = null;
			
			OloFormatInController formatController = new OloFormatInController();
			
			// 0 means valid; codes 1 to 4 map to the causale texts below.
			int checkCode = formatController.checkRichiesta(pRichiesta);
			
			if(checkCode == 0)
			{
					//Caso: Richiesta Valida - La richiesta sarà accodata su GNP_OLO_RICHIESTE_DONOR_IN e  smistata
					log.write("9999","Richiesta migrazione in fase di acquisizione..");
					
					// Saved before the state change, so the manager receives a stored row.
					GnpOloRichiesteDonorIn oloRichiesteDonorIn = acqRichiesteDonorIN(pRichiesta,oloIn);
					
					// Recupera il protocollo di acquisizione.
					idRichiesta = acqRichiesteDonor(oloRichiesteDonorIn);
					
					// presaInCaricoRichiesta later looks up the business request through this id.
					oloRichiesteDonorIn.setIdRichiesta(idRichiesta);

					// Avvia il processo di elaborazione richieste.
					avviaElabRichieste(oloRichiesteDonorIn.getUniqueId());
					
					log.write("9999","PROCESSO DONOR - elaboraRichiesteOlo fine elaborazione di " + (i+1) + "/" + richiesteOlo.length + " richieste");	
					
			
			}
			else
			{
					//Caso: Richiesta NON valida - La richiesta è scartata su GNP_OLO_SCARTI_RIC_DONOR_IN
					//  non ritorno codice di errore all'OLO mittente
			
					log.write("9999","Richiesta migrazione scartata con codice " + checkCode);
					
					// Example: checkCode 3 gives "Lunghezza errata campo CodiceRisorsa1", while an
					// unmapped code such as 7 keeps "Errore sconosciuto".
					String causale = "Errore sconosciuto";
					if(checkCode == 1)
						causale="Tipo Comunicazione errato";
					else if(checkCode == 2)
						causale="Lunghezza errata campo CognomeClienteRagioneSociale";
					else if(checkCode == 3)
						causale="Lunghezza errata campo CodiceRisorsa1";
					else if(checkCode == 4)
						causale="Lunghezza errata campo cod olo Donating";
					scartaRichiesta(pRichiesta, oloIn, causale);
					
					log.write("9999","PROCESSO DONOR - elaboraRichiesteOlo scarto elaborazione di " + (i+1) + "/" + richiesteOlo.length + " richieste");
			}
		}
		
		log.write("9999","PROCESSO DONOR - elaboraRichiesteOlo fine elaborazione di " + richiesteOlo.length + " richieste");
		
	}
	
	/**
	 * Acquisisce una richiesta su GNP_OLO_RICHIESTE_DONOR_IN
	 * @param pRichiesta
	 * @param oloIn
	 * @throws Exception
	 */
	private final GnpOloRichiesteDonorIn acqRichiesteDonorIN(Parametri pRichiesta,GnpOloIn oloIn) throws Exception
	{
		// The row is built from the XML parameters and the parent file record, then saved. The
		// same object is returned so the caller can attach the request id.
		log.write("9999","Inserimento su GNP_OLO_RICHIESTE_DONOR_IN..");
		OloFormatInController formatController = new OloFormatInController();
		
		GnpOloRichiesteDonorIn oloRichiesteDonorIn = formatController.getRichiestaDonorIn(pRichiesta,oloIn);
		
		oloRichiesteDonorInDAO.save(oloRichiesteDonorIn);
		
		return oloRichiesteDonorIn;
	}
	
	private final Long acqRichiesteDonor(GnpOloRichiesteDonorIn oloRichiesteDonorIn) throws Exception
	{
		// Returns the request id produced by the move to the acquired state.
		return RequestManagerDonor.avanzaStatoInAcquisita(oloRichiesteDonorIn, log);
		
	}
	
	/**
	 * Queues a type 4 notification, which handleMessage routes to presaInCaricoRichiesta. The
	 * argument passed in is used as that notification's unique id.
	 */
	public void avviaElabRichieste(Long idRichiesta) throws Exception
	{
		NotificationMessage messaggioOut = null;
		
		messaggioOut = creaNotificationMessageOloOut(idRichiesta
										,4);
				
		inserisciNotificaInCoda(messaggioOut);
	}
	
	/**
	 * Copies the raw request fields into a discard row, so a rejected request keeps the data it
	 * arrived with.
	 */
	private final void scartaRichiesta(Parametri pRichiesta, GnpOloIn oloIn, String causaleScarto) throws Exception
	{
		log.write("9999","Inserimento scarto su GNP_OLO_SCARTI_RIC_DONOR_IN..");
		
		GnpOloScartiRicDonorIn scarto = new GnpOloScartiRicDonorIn();
		scarto.setCodFiscalePartitaIva(pRichiesta.getCodiceFiscalePartitaIVA());
		scarto.setCausaleScarto(causaleScarto);
		scarto.setCodiceOperatoreDonating(pRichiesta.getCodiceOLODonating());
		scarto.setCodiceOperatoreRecipient(pRichiesta.getCodiceOperatoreRecipient());
		scarto.setCodiceOrdineRecipient(pRichiesta.getCodiceOrdineRecipient());
		// Check codes 2 and 3 reject these two fields for their length, so they are passed through
		// Func.truncString with limits 60 and 12.
		scarto.setCognomeClienteRagioneSocial(Func.truncString(pRichiesta.getCognomeClienteRagioneSociale(),60));
		
		scarto.setCor(Func.truncString(pRichiesta.getCodiceRisorsa1(),12));
		
		scarto.setCor2(pRichiesta.getCodiceRisorsa2());
		scarto.setCos(pRichiesta.getCodiceServizio1());
		scarto.setCos2(pRichiesta.getCodiceServizio2());
		// The send date is parsed with the pattern "yyyy/MM/dd".
		scarto.setDataInvioRichiesta(DateUtils.toDate(pRichiesta.getDataInvioRichiesta(),"yyyy/MM/dd"));
		scarto.setDn1(pRichiesta.getDirectoryNumber1());
		scarto.setDn2(pRichiesta.getDirectoryNumber2());
		scarto.setDn3(pRichiesta.getDirectoryNumber3());
		scarto.setDn4(pRichiesta.getDirectoryNumber4());
		scarto.setDn5(pRichiesta.getDirectoryNumber5());
		scarto.setDn6(pRichiesta.getDirectoryNumber6());
		scarto.setDn7(pRichiesta.getDirectoryNumber7());
		scarto.setDn8(pRichiesta.getDirectoryNumber8());
		scarto.setDn9(pRichiesta.getDirectoryNumber9());
		scarto.setDn10(pRichiesta.getDirectoryNumber10());
		scarto.setFileName(oloIn.getNomeFile());
		scarto.setIdCorrelazioni(pRichiesta.getIdentificativoCorrelazioni());
		scarto.setNomeCliente(pRichiesta.getNomeCliente());
		scarto.setNote(pRichiesta.getNote());
		// A non-numeric type is stored as null.
		Long tipoComunicazione = null;
		try
		{
			// Long(String) throws NumberFormatException for a null or non-numeric value. Check
			// code 1 can let such a value reach here, and the catch keeps the discard insert
			// going.
			tipoComunicazione = new Long(pRichiesta.getTipoComunicazione());
		}
		catch (NumberFormatException nfe)
		{
			log.write("9999","TIPO COMUNICAZIONE NON NUMERICO: " + pRichiesta.getTipoComunicazione());
		}
		scarto.setTipoComunicazione(tipoComunicazione);
		scarto.setTotRichieste(pRichiesta.getTotRichieste());
		
		oloScartiRicDAO.save(scarto);
	}
	
	/**
	 * Same once-only DaScodare guard as processaFileOloIn, applied to a single donor-in row. After
	 * a positive or negative take-charge reply row is written, the flag is set to 0 and merged.
	 */
	private void presaInCaricoRichiesta(NotificationMessage messaggio) throws Exception
	{
		log.write("9999","PROCESSO DONOR - presaInCaricoRichiesta inizio elaborazione");
		
		GnpOloRichiesteDonorIn richiesta =  oloRichiesteDonorInDAO.findById(((UniqueIdNotificationMessage)messaggio).getUnique_id());
		
		int da_scodare = richiesta.getDaScodare().intValue();
		
		try 
		{
			switch(da_scodare)
			{
				case 0:
					log.write("9999","RICHIESTA GIA' SCODATA :["+richiesta.getUniqueId()+"]");
					break;
				case 1:
					// Loaded before the check because both the OK and KO paths record their code
					// on this business request.
					GnpRichiesteDonor richBusiness = richiesteDonorDAO.findById(richiesta.getIdRichiesta());
					

					if(checkPresaInCarico(richiesta))
					{
						gestisciPresaInCaricoOk(richiesta,richBusiness);
					}
					else
					{
						gestisciPresaInCaricoKO(richiesta, richBusiness);
					}
					
					richiesta.setDaScodare(new Long(0));
					
					oloRichiesteDonorInDAO.merge(richiesta);
					
					break;
				default:
					log.write("9999","DA_INVIARE=" + da_scodare + " PER RICHIESTA UNIQUE_ID:"+richiesta.getUniqueId());
					throw new Exception("da_inviare inconsistente per la richiesta con unique_id:[" + richiesta.getUniqueId() + "] ");
			}
		
		} 
		catch (ConcurrentAccessException caEx) 
		{
			log.write("0007", "TIPO_NOTIFICA = [" 
							+ messaggio.getNotificationType() + "]"
							+ " - " + caEx.toString());
		
			throw(caEx);
		}
		catch (Throwable th) 
		{
			th.printStackTrace();
            log.write("0007", "TIPO_NOTIFICA = [" + messaggio.getNotificationType() + "]" + " - " + th.toString());
            throw (new Exception(th.getMessage()));
		}
		
		log.write("9999","PROCESSO DONOR - presaInCaricoRichiesta fine elaborazione");
		
	}
	
	/**
	 * The positive path sets code 0, which processaFileOloOut later turns into the take-charge
	 * transition. It also assigns a new session code from the DAO's sequence and saves a type 2
	 * reply row.
	 */
	private void gestisciPresaInCaricoOk(GnpOloRichiesteDonorIn richiesta, GnpRichiesteDonor richBusiness) throws Exception
	{
		richBusiness.setCodPresaincarico(new Long(0));
		
		richBusiness.setCodiceSessione(richiesteDonorDAO.getNextCodiceSessione().toString());
		
		OloFormatOutController formatController = new OloFormatOutController();
		
		// tipo comunicazione 2: presa in carico
		GnpOloRichiesteDonorOut richDonorOut = formatController.createOloRichiesteDonorOut(richBusiness,2);
		
		richDonorOutDAO.save(richDonorOut);
	}
	
	/**
	 * The negative path saves a type 2 reply row marked KO with causale 0, reason code 1 and text
	 * "Errore nei dati". It then sets code 1, which processaFileOloOut turns into the take-charge
	 * KO transition. No session code is assigned here.
	 */
	private void gestisciPresaInCaricoKO(GnpOloRichiesteDonorIn richiesta, GnpRichiesteDonor richBusiness) throws Exception
	{
		OloFormatOutController formatController = new OloFormatOutController();
		
		// tipo comunicazione 2: presa in carico
		GnpOloRichiesteDonorOut richDonorOut = formatController.createOloRichiesteDonorOut(richBusiness,2);
		
		formatController.setOloRichiesteDonorOutKO(richDonorOut, 0, 1, "Errore nei dati");
		richBusiness.setCodPresaincarico(new Long(1));
		richDonorOutDAO.save(richDonorOut);
		
	}
	
	/**
	 * The recipient code is tested for null before the registry lookup, so findById is never
	 * called with null. Example: a known recipient with an empty COR still fails.
	 */
	private boolean checkPresaInCarico(GnpOloRichiesteDonorIn richiesta)
	{
		if( richiesta.getCodiceOperatoreRecipient() == null
				||   anagOloDAO.findById(richiesta.getCodiceOperatoreRecipient() ) == null
				|| Func.isNull(richiesta.getCodiceOperatoreDonating())
				|| Func.isNull(richiesta.getCor()))
		{
			return false;
		}
		
		return true;
	}
	
	
	
	/**
	 * A null or blank recipient returns null instead of throwing, so callers must handle null.
	 * Query failures are logged and rethrown.
	 */
	public List getOloRequestDonorToSend(String oloRecipient,boolean isSabato) throws Exception
	{
		if (oloRecipient == null || oloRecipient.trim().length() == 0)
		{
			log.write("9999","IDENTIFICATIVO DI OLO NON VALIDO, RICEVUTO CODICE OLO= " + oloRecipient);
			return null;
		}

		try
		{
			return richDonorOutDAO.getRichiesteDonorToSendOLO(oloRecipient,isSabato);
		}
		catch (Exception t) {
	 
			log.write("9999","IMPOSSIBILE ACQUISIRE I DATI DALLA TABELLA GNP_OLO_RICHIESTE_DONOR_OUT: " + t.toString());
			t.printStackTrace();
			throw t;
		}
		
		
	}
	
	 /**
	  * Builds one outbound file for an OLO from the given reply rows. XML generation runs before
	  * the transaction starts, so an empty-list error there propagates to the caller. Later
	  * failures roll back and are only logged, so the caller returns normally.
	  */
	 public final void createAndStoreXmlOut(List fileRichiesteOutList, String codiceOlo) throws Exception
	 {
		String fileName = null;

		UserTransaction uTX =null;
		
		String content = null;
		
		String idFileOlo = Func.getIdFileOlo();

		OloFormatOutController formatOut = new OloFormatOutController();
		// The file name and its creation date both come from the format controller, and the same
		// date is written inside the XML.
		formatOut.createFileNameDonor(codiceOlo, idFileOlo);
		fileName = formatOut.getNomeFile();
		Date dataInvio = formatOut.getDataCreazioneFile();
		
		log.write("9999","INIZIO CREAZIONE FILE XML " + fileName+ " PER L'OLO:" + codiceOlo + " PROCESSO DONOR");
		
		// XML File OLO
		
		String fileStatus = "R";
		 
		 // Dati in formato XML
		content = generaXMLOut(fileRichiesteOutList, fileName, dataInvio);
		
		log.write("9999","FILE XML " + fileName + " CREATO PER L'OLO:"+ codiceOlo);
   
		// The file record, the type 5 notification, the row updates and the notices through
		// OLOControllerFENP are committed or rolled back together.
		uTX = UserTransactionUtility.beginUserTransaction();

		try 
		{
			// A null content means no row produced valid XML. No file record or type 5
			// notification is created, but the rows are still merged below with the DaInviare
			// value set by generaXMLOut.
			if (content == null)
			{
				log.write("9999", "NESSUNA RICHIESTA DA INSERIRE IN " + fileName + " CREATO PER L'OLO:"+codiceOlo );
			}
			else
			{
				// Aggiorna il record su GNP_OLO_OUT
				GnpOloOut oloOut = super.aggiornaOloOutDopoGenerazioneFile(fileName, codiceOlo, idFileOlo, content, fileStatus);
				// Notifica l'invio del file XML per l'OLO di riferimento
				super.notificaFileDaInviare(oloOut,5);
		
				log.write("9999", "FINE GENERAZIONE FILE: " + fileName + "; OLO: " + codiceOlo);				
			}
				aggiornaRichiesteOloDonorOutDopoGenerazioneFile(fileRichiesteOutList, fileName, codiceOlo);
				
				OLOControllerFENP.getInstance().inviaNotificheDbcfxGo(fileRichiesteOutList,DbcfxgoMap.TIPO_NOTIFICA_DONATING);
 
				UserTransactionUtility.endUserTransaction(uTX, true);
				
		} 
		catch(Exception e)
		{
			e.printStackTrace();
			log.write("9999","[OLORientroOut]: Problemi con la richiesta per l'OLO: " + codiceOlo + " - " + e.toString());
			log.write("0010"," NOMEFILE "+ fileName);
			if (uTX != null)
			{
				// Rolls back only when the transaction was actually obtained.
				UserTransactionUtility.endUserTransaction(uTX, false);
			}
		}
		
	    
	 }
	 
	 /**
	  * Every row is marked DaInviare "0" before conversion, including rows whose XML is invalid,
	  * but only valid rows get the file name. Example: with 3 rows and 1 invalid, the XML holds 2
	  * elements and all 3 rows are marked "0". Returns null when none are valid.
	  */
	 private String generaXMLOut(List fileRichiesteOutList, String nomeFile,Date dataCreazioneFile) throws Exception
	 {
		 	if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty())
		 	{
				log.write("9999", "LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA ");
				throw new Exception("LA LISTA DEI RECORD DA INVIARE ALL'OLO RISULTA VUOTA");
		 	}
		 	
			List uscite = new ArrayList();
			
			for(int i = 0; i < fileRichiesteOutList.size(); i++)
			{
				GnpOloRichiesteDonorOut oloOut = (GnpOloRichiesteDonorOut)fileRichiesteOutList.get(i);
				oloOut.setDaInviare("0");
				
				Response elementOloOut = GnpOloXAO.getXmlFromDonorBO(oloOut);
 
				if(elementOloOut.isValid())
				{
					oloOut.setFileName(nomeFile);
					uscite.add(elementOloOut);
				}
				else
				{
					// The invalid element is serialised only so its content appears in the log.
					String xml = XmlUtility.getXmlStringFromCastorXmlObject(elementOloOut, false);
					log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:"+oloOut.getIdRichiesta() + " tracciato:"+xml);
				}
			}
			
			if(uscite.size() == 0)
				return null;
			
			return GnpOloXAO.getXmlDonorFromListaGNPRecord(uscite);
	 }
	
	 /**
	  * Merges each row, carrying the DaInviare and file-name changes made in generaXMLOut. The
	  * first failure is rethrown, which makes createAndStoreXmlOut roll back the whole file.
	  */
	 private void aggiornaRichiesteOloDonorOutDopoGenerazioneFile(List fileRichiesteOutList, String nomeFile,String olo) throws Exception
	 {
 
		if (fileRichiesteOutList == null || fileRichiesteOutList.isEmpty())
		{
			log.write("9999", "NESSUN RECORD DA INVIARE ALL'OLO " + olo);
			throw new Exception("NESSUN RECORD DA INVIARE ALL'OLO " + olo );
		}
		 
		GnpOloRichiesteDonorOut oloRichiestaOut = null;

		for(int i = 0; i < fileRichiesteOutList.size(); i++)
		{
			 try{
				 oloRichiestaOut = (GnpOloRichiesteDonorOut)fileRichiesteOutList.get(i);
 
				 // Aggiorna il record su GNP_OLO_RICHIESTE_DONOR_OUT
				 richDonorOutDAO.merge(oloRichiestaOut);
 
				 log.write("9999","EFFETTUATO AGGIORNAMENTO OLO_RICHIESTE_DONOR_OUT: DA_PROCESSARE =0, NOME_FILE =" + nomeFile + ", ID_RICHIESTA= " + oloRichiestaOut.getIdRichiesta());
			 }catch ( Exception e ) {
				 
				log.write("9999","PROBLEMI NELLA TRANSIZIONE DI STATO DELLA RICHIESTA " + oloRichiestaOut.getIdRichiesta() + ": " + e.toString());
				e.printStackTrace();
				throw e;
			 }
		}
	 }
	 
	
	 
	 /**
	  * Builds a rejected reply row of the given communication type and saves it to the same table
	  * that getOloRequestDonorToSend reads through richDonorOutDAO. The KO fields are passed in
	  * the same order gestisciPresaInCaricoKO uses: causale, reason code, reason text.
	  */
	 public void accodaKORichiestaOloDonorOut(GnpRichiesteDonor richiesta,String motivoRifiuto, int codMotivoRifiuto, int causaleRifiuto, int tipoComunicazione) throws Exception
	 {
		 OloFormatOutController formatController = new OloFormatOutController();
		 GnpOloRichiesteDonorOut donorOut = formatController.createOloRichiesteDonorOut(richiesta, tipoComunicazione);
		 
		 formatController.setOloRichiesteDonorOutKO(donorOut, causaleRifiuto, codMotivoRifiuto, motivoRifiuto);
				 
		 richDonorOutDAO.save(donorOut);
	 }
	
}
