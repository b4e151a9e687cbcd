/*
 * Receives the outcome of a cessation request and acknowledges it. The request is looked up in
 * GNP_RICH_CESSAZIONE by CODICE_RICHIESTA, and CODICE_ESITO then picks the path. A code of "0"
 * with a valid routing number moves the request to ESPLETATA with the new DAC. Codes 40013, 30820
 * and 90909 reassign the request to platform "D" and notify DBSS. Code 80808 and every other code
 * move it to RIFIUTATA. Each state change runs in its own user transaction, and any exception
 * becomes a KO acknowledgement carrying the exception text instead of a SOAP fault.
 */
package it.zentera.gnp.ws.crmb;

import dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest;
import dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichCessazioneDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCessazioneConRientro;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import weblogic.jws.WLHttpTransport;

@WebService
(
		endpointInterface = "it.zentera.gnp.ws.crmb.EsitoCessazioneMgmtPortType",
		targetNamespace = "http://dbcfx/SOA/EsitoCessazioneMgmt",
		serviceName = "EsitoCessazioneMgmt-1.0"
)
@WLHttpTransport(contextPath = "wscrm", portName = "EsitoCessazioneMgmt", serviceUri = "EsitoCessazioneMgmt")
@HandlerChain
(
		file = "handler.config.xml",
		name = "wsEsitoCessazioneMgmtHandlerChain"
)
public class EsitoCessazioneMgmtPortTypeImpl 
implements EsitoCessazioneMgmtPortType, Loggable {

	// CODICE_ACK values: OK when the outcome was taken in, KO when the request was missing, the
	// routing number was rejected, or an exception occurred.
	private static final String CODICE_ESITO_OK = "OK";
	private static final String CODICE_ESITO_KO = "KO";
	// The only CODICE_ESITO value treated as a positive outcome; only this value triggers the
	// routing number check.
	private static final String CODICE_ESITO_REQ_OK = "0";
	private static final String DESC_ESITO_OK = "Esito Acquisito Correttamente";
	private static final String DESC_ESITO_KO_VAL = "Routing number mancante o errato";
	private static final String DESC_ESITO_KO = "Richiesta non trovata";

	// The first three codes route the request to DBSS; ESITO_LINEA_TIMEOUT_SCADUTO has its own
	// branch leading to RIFIUTATA.
	private static final String ESITO_LINEA_MIGR_SU_BSS = "40013";
	private static final String ESITO_LINEA_NON_TROVATA = "30820";
	private static final String ESITO_LINEA_NON_TROVATA_CRMR = "90909";
	private static final String ESITO_LINEA_TIMEOUT_SCADUTO = "80808";

	// Written to the log at the start of every call.
	protected static final String versione = "1.0.0";

	// Process code passed to the ProcessLogger built in the constructor.
	protected static final String codiceProcesso = "EZ";
	protected ProcessLogger log;

	// A failure while building the logger is printed and swallowed, so the endpoint is still
	// created with log left at null.
	public EsitoCessazioneMgmtPortTypeImpl() {
		System.out.println("Create Server WS [EsitoCessazioneMgmt] Class [EsitoCessazioneMgmtPortTypeImpl]");
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + EsitoCessazioneMgmtPortTypeImpl.class + " - " + ex.toString());
		}
	}

	/**
	 *
	 * @param Header
	 * @param body
	 * @return
	 * returns dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneResponse
	 */
	@Override
	public EsitoCessazioneResponse esitoCessazione(HeaderTypeHolder Header, EsitoCessazioneRequest body) {

	    // Provisional log prefix, rebuilt with the request fields once the body has been read, so
	    // the opening log line and early failures still carry a prefix.
	    String methSig = "[esitoCessazione(Rientro)] ";
		log.write("0001", methSig + " versione " + versione);
		// Created before the try so the catch can fill it with KO; this same object is returned on
		// every path.
		EsitoCessazioneResponse response = new EsitoCessazioneResponse();
		// Stays null until a branch opens a transaction, so an exception thrown earlier skips the
		// rollback in the catch.
		UserTransaction utx = null;

		try {		    
            // A null body throws here, before any transaction is open, and the call ends in the
            // catch with a KO ack.
            String codiceRichiesta = body.getCODICE_RICHIESTA();
		    String codiceEsito = body.getCODICE_ESITO();
            String routingNumber = body.getRN();
		    
		    // Example: CODICE_RICHIESTA 123, CODICE_ESITO 0 and RN 1234 give
		    // "[esitoCessazione(Rientro)] CODICE_RICHIESTA [123] CODICE_ESITO [0] ROUTING NUMBER
		    // [1234] ", with two spaces before the routing number bracket.
		    methSig = new StringBuilder()
		                  .append( "[esitoCessazione(Rientro)] " ) 
			              .append( "CODICE_RICHIESTA [" ).append ( codiceRichiesta ).append("] " )
			              .append( "CODICE_ESITO ["    ).append ( codiceEsito    ).append("] " )
			              .append( "ROUTING NUMBER " )
			              .append(" [").append(routingNumber).append("] " )
			              .toString();
			
		    
			log.write("9999", methSig + "Ricevuto ");

			
			// The lookup runs outside any transaction; when several rows match, only the first is
			// processed.
			List<GnpRichCessazione> richCessazList = new GnpRichCessazioneDAO().findByProperty( "idRichiesta", codiceRichiesta );
            if( null == richCessazList || richCessazList.isEmpty() )
            {
                //=================================================================================
                // Richiesta non trovata, invia Ack KO a CRMB
                //=================================================================================
                log.write("9999", methSig + "richiesta CessazioneRientro non trovata in [GNP_RICH_CESSAZIONE]");
                
                response.setCODICE_ACK(CODICE_ESITO_KO);
                response.setDESCR_ACK(DESC_ESITO_KO);
                
                log.write("0002", methSig + "fine, Ack KO");
                return response;
                
            } //end-if ricavi richiesta su GNP_RICH_CESSAZIONE

            GnpRichCessazione richCessaz = richCessazList.get(0);
            Long idRichiesta = richCessaz.getIdRichiesta();
            log.write("9999", methSig + "richiesta CessazioneRientro trovata in [GNP_RICH_CESSAZIONE] con idRichiesta [" + idRichiesta + "]");

            // The constant is compared first, so a null CODICE_ESITO matches none of the named
            // codes and falls through to the final RIFIUTATA branch instead of throwing.
            if( CODICE_ESITO_REQ_OK.equals( codiceEsito ) ) {
                
                //=========================================================================================
                // Esito positivo.
                // 1. Avanza lo stato in ESPLETATA 
                // 2. Salva nuova data di cessazione (DAC)
                //=========================================================================================
                
            	if( checkRoutinNumber( routingNumber ) )
            	{

            		log.write("9999", methSig + "Esito positivo, richiesta CessazioneRientro [" + idRichiesta +
            			    "] avanza in ESPLETATA con nuova DAC [" + body.getDAC() + "]");
            		// The transaction opens only after the routing number has passed validation,
            		// so a rejected value returns KO with nothing to roll back.
            		utx = UserTransactionUtility.beginUserTransaction();

            		// The routing number is set on the entity before the state change, so
            		// avanzaStatoInEspletata receives it together with the DAC from the body.
            		richCessaz.setRoutingNumber(routingNumber);
                	RequestManagerCessazioneConRientro.avanzaStatoInEspletata( richCessaz, log, body.getDAC() );
            		
            		response.setCODICE_ACK( CODICE_ESITO_OK );
            		response.setDESCR_ACK( DESC_ESITO_OK );

            		// Commit comes after the response fields are set; if it throws, the catch
            		// overwrites the ack with KO and the exception text.
            		UserTransactionUtility.endUserTransaction( utx, true );
            		log.write("0002", methSig + "fine, Ack OK");
            		return response;
            	}
            	else
            	{
            		// No transaction is open on this path; the request state is left unchanged,
            		// and only the ack reports the rejected value.
            		log.write("9999", methSig + "Esito positivo con routing number errato : " + routingNumber);
            		response.setCODICE_ACK( CODICE_ESITO_KO );
            		response.setDESCR_ACK(DESC_ESITO_KO_VAL);
            		return response;
            	}

            }//end-if se risposta positiva            
            else if ( ESITO_LINEA_MIGR_SU_BSS.equals( codiceEsito ) || ESITO_LINEA_NON_TROVATA.equals( codiceEsito )
													|| ESITO_LINEA_NON_TROVATA_CRMR.equals( codiceEsito) ) 
			{
            	log.write("0002", "ESITO =" + codiceEsito +" la chiamata va verso DBSS");

            	//=============================================================================================
            	//Esito non pertinente (40013/30820/90909). Notifica verso DBSS
            	//=============================================================================================
            	log.write("9999", methSig + "Esito non pertinente ["+ codiceEsito + "] da CRMR. Notifica richiesta CessazioneRientro [" + idRichiesta + "] verso DBSS" );
            	
            	// The platform change, the merge and the DBSS notification share one transaction:
            	// if the notification throws, the catch rolls back the merge too, because the
            	// transaction is still active.
            	utx = UserTransactionUtility.beginUserTransaction();
            	// Settaggio codice piattaforma
            	richCessaz.setPiattaformaCompetenza("D");
            	
            	// The changed platform code is written back before DBSS is notified.
            	new GnpRichCessazioneDAO().merge(richCessaz);
            	DBSSController.getInstance().notificaCessazioneConRientro(richCessaz);

            	response.setCODICE_ACK( CODICE_ESITO_OK );
            	response.setDESCR_ACK(DESC_ESITO_OK);
            	
            	UserTransactionUtility.endUserTransaction(utx, true);
            	log.write("0002", methSig + "fine, Ack OK");
            	return response;
            } // end-esito non pertinente (40013/30820/90909)
            else if ( ESITO_LINEA_TIMEOUT_SCADUTO.equals( codiceEsito  ) ) {
                //===================================================================================================
                // Esito negativo finale (80808) - 
                // 1. avanza lo stato SENZA inviare la notifica in RIFIUTATA
                //===================================================================================================
                
                log.write("9999", methSig + "Esito negativo finale [" + codiceEsito + "] richiesta CessazioneRientro [" + idRichiesta + "] avanza in RIFIUTATA SENZA notifica" );
                
                // Code 80808 moves the request to RIFIUTATA in its own transaction, and the
                // received code is passed on to the state change.
                utx = UserTransactionUtility.beginUserTransaction();
                
                RequestManagerCessazioneConRientro.avanzaStatoInRifiutata( richCessaz, log, body.getCODICE_ESITO() );
                
                response.setCODICE_ACK( CODICE_ESITO_OK );
                response.setDESCR_ACK(DESC_ESITO_OK);
                
                UserTransactionUtility.endUserTransaction(utx, true);
                log.write("0002", methSig + "fine, Ack OK");
                return response;
			}
			else {
				//===================================================================================================
				// Esito negativo finale (KO) - 
				// 1. Avanza lo stato in RIFIUTATA + notifica
				//===================================================================================================
				
				log.write("9999", methSig + "Esito negativo finale [" + codiceEsito + "] richiesta CessazioneRientro [" + idRichiesta + "] avanza in RIFIUTATA con notifica" );
				
				// Reached for every code not matched above, including null; the received code is
				// passed to avanzaStatoInRifiutata.
				utx = UserTransactionUtility.beginUserTransaction();
				
				RequestManagerCessazioneConRientro.avanzaStatoInRifiutata( richCessaz, log, body.getCODICE_ESITO() );
				
				response.setCODICE_ACK( CODICE_ESITO_OK );
				response.setDESCR_ACK(DESC_ESITO_OK);
				
				UserTransactionUtility.endUserTransaction(utx, true);
				log.write("0002", methSig + "fine, Ack OK");
				return response;
			}

        } //end-try
		catch (Exception e) {
			// Every failure, from the lookup to the commit, ends here and still returns a normal
			// response, so the caller sees a KO ack rather than a SOAP fault.
			response.setCODICE_ACK(CODICE_ESITO_KO);
			// getMessage can be null, as with a NullPointerException from a null body; in that
			// case DESCR_ACK becomes "eccezione " followed by the exception's toString.
			String msg = e.getMessage() != null ? e.getMessage() : "eccezione " + e.toString();
			response.setDESCR_ACK( msg );
			try {
				// Rollback happens only while the transaction is active or marked rollback-only, so a
				// transaction already committed or finished is left alone.
				if( utx != null && ( utx.getStatus() == Status.STATUS_ACTIVE || utx.getStatus() == Status.STATUS_MARKED_ROLLBACK ) )
					UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e1) {
				// A failed rollback is only logged, and the KO response is still returned.
				log.write("0003", methSig + "FAIL ending user transaction");
			}
			log.write("0003", methSig + "FAIL, Ack KO [" + e.getClass().getName() + "] " + e.getMessage() );
		}

		return response;
	}

	// Example: a 15-character value passes, while a 16-character value, an empty string or null
	// returns false. The content is not checked, so letters or spaces pass.
	private boolean checkRoutinNumber(String routingNumber)
	{
		// il routing number deve essere diverso da null, empty e non piu' lungo di 15 caratteri
		
		if(null == routingNumber || routingNumber.isEmpty() || routingNumber.length() > 15)
			return false;
		return true;
	}
	
	// Builds the logger settings from Resources and names this class as the process.
	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}


}
