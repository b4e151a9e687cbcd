/*
 * Closes NPg35 requests by silent consent when run as a batch process, with the pass chosen by the
 * first argument. With "s", requests returned by GnpRichiesteNpg35DAO go through
 * RequestManagerNPg35.avanzaStatoInAccettata. With "sCS", CS requests selected by a timeout from
 * Resources go through RequestManagerCSNPg35.avanzaStatoInEspletata, and a CS verification reject
 * row is saved for each. Each request has its own user transaction, so one failure rolls back only
 * that request and the loop continues. Every step writes to the ProcessLogger that the constructor
 * creates.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg35;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

/**
 * Implements ProcessIF (execute, requiredTX) and Loggable (getLogInfo).
 */
public class RequestControllerNpg35  implements Loggable,ProcessIF {

	//Process Logger
	protected ProcessLogger log;

	/**
	 * Read by the constructor after field initialisation, so it is set when LogProcess.setCodice
	 * receives it.
	 */
	protected String codiceProcesso = "ZD"; 
	
	//Versione
	protected static final String versione = "1.0.0";
	
	/**
	 * Values compared with args[0] ignoring case.
	 */
	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";
	protected static final String PARAM_DATA_SILENZIO_ASSENSO_CS = "sCS";
	
	/**
	 * Used as tipoAnomalia of each reject row saved by the sCS pass.
	 */
	public static final String ESITO_SILENSIO_ASSENSO_VERIFICA_CS = "ESITO VERIFICA CS"; 
	
	/**
	 * Creates the shared logger from a LogProcess with codiceProcesso and this instance; on
	 * failure the message goes to standard output and the exception is rethrown, so construction
	 * fails.
	 */
	public RequestControllerNpg35() throws Exception {

		super();
		
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			
			log = new ProcessLogger(logProcess);
		} catch(Exception ex) {
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}	

	}
	
	public LogInfo getLogInfo() throws Exception {

		// Built anew on each call from the class name and the log path and type values in
		// Resources.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
		
	}
	
	/* (non-Javadoc)
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Returns false, since both passes begin and end a transaction for each request
		// themselves.
		return false;
	}
	
	/**
	 * Logs a start entry, runs one pass chosen by args[0] and logs an end entry; an exception
	 * reaching the catch is logged twice, printed and rethrown.
	 */
	public void execute(String[] args) throws Exception {
		
		try {
			this.log.write("0001", " versione " + versione);

			// sintassi: parametro_prelievi_d35 (s - sCS)
			if ((args == null) || (args.length == 0)) {
				// An empty or null argument list is an error that the catch logs and rethrows.
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			} 
			
			// Only the first argument counts; args {"S"} runs checkSilenzioAssenso because case is
			// ignored.
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
			
				checkSilenzioAssenso();
			
			}
			else if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO_CS)) {
				
				checkSilenzioAssensoCsNpg35();
			
			}
			else {
				// Logs the unknown value before throwing, so the log shows what was passed.
				this.log.write("9999 ", " Paramentro non riconosciuto: " + args[0]);
				throw new UnsupportedOperationException("Parametro di esecuzione non riconosciuto ");
			}
			
			// Written only when the pass completed without throwing; per-request errors are caught
			// inside the passes.
			this.log.write("0002", "");

		} catch(Exception ex) {
			this.log.write("0003", "" + ex.toString());
			this.log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}

	}
	
	/**
	 * Le richieste NPg35 recuperate per silenzio assenso vengono accettate in via definitiva,
	 * senza intervento degli operatori.
	 */
	private void checkSilenzioAssenso() throws NamingException, Exception {
		
		// Holds the transaction of the current iteration so the catch can roll it back.
		UserTransaction uTX = null;
		GnpRichiesteNpg35DAO daoNpg35 = new GnpRichiesteNpg35DAO();
		
		//recupero le richieste che possono essere chiuse per silenzio assenso
		List silenzioAssenso = daoNpg35.getRichiesteSilenzioAssenso();
		
		log.write("9999", "Inizia check silenzio assenso");
		
		// A null or empty list leads to the else branch, which only writes a log entry.
		if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
		
			this.log.write("9999", "RICHIESTE NPg35 DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
			
			// Every request is begun, advanced and committed on its own; if request two of three
			// fails, requests one and three remain committed.
			for (int i = 0; i < silenzioAssenso.size(); i++) 
			{

				GnpRichiesteNpg35 richNpg35 = null;
				try{	
					richNpg35 = (GnpRichiesteNpg35)silenzioAssenso.get(i);
					
					
					// Begun before the manager call so the state change belongs to this
					// transaction.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					RequestManagerNPg35.avanzaStatoInAccettata(new Date(),richNpg35,log);
					//concludo commit richiesta d35
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					ex.printStackTrace();
					// The failed request is rolled back and its id logged under two codes; the
					// loop continues with the next one.
					UserTransactionUtility.endUserTransaction(uTX, false);
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+richNpg35.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+richNpg35.getIdRichiesta());

				}
			}
		}
		
		else
		{
			log.write("9999","NESSUNA RICHIESTA DONOR DA ELABORARE");
		}

	}
	
	/**
	 * Per la mancata risposta da parte del cliente si avrà silenzio assenso: scaduto il timeout la richiesta 35 on-going
	 * viene espletata e registrata come scarto per timeout di risposta verifica CS.
	 *
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkSilenzioAssensoCsNpg35() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		GnpRichiesteCsNpg35DAO daoCsNpg35 = new GnpRichiesteCsNpg35DAO();
		
		// The timeout read from Resources is handed unchanged to the DAO, which uses it to pick
		// the requests.
		String timeout = Resources.getTIMEOUT_SILENZIO_ASSENSO_NPG35();
		
		List silenzioAssenso = daoCsNpg35.getRichiesteSilenzioAssenso(timeout);
		
		if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
		
			this.log.write("9999", "RICHIESTE CS-NPg35 DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
			
			for (int i = 0; i < silenzioAssenso.size(); i++) 
			{

				GnpRichiesteCsNpg35 richCsNpg35 = null;
				try{	
					richCsNpg35 = (GnpRichiesteCsNpg35)silenzioAssenso.get(i);
					
					
					// The state change and the reject row below share this transaction, so a
					// failure in either undoes both.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					RequestManagerCSNPg35.avanzaStatoInEspletata(richCsNpg35,log);
					
					//registro lo scarto di verifica CS per timeout di risposta
					
					buildScartiVerificaCsNpg35(richCsNpg35,ESITO_SILENSIO_ASSENSO_VERIFICA_CS,"TIMEOUT DI RISPOSTA VERIFICA CS",log);
					
					
					//concludo commit 
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					// Ends the transaction with false to roll it back before logging the request
					// id.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+richCsNpg35.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+richCsNpg35.getIdRichiesta());

				}
			}
		}
		else
		{
			log.write("9999","NESSUNA RICHIESTA DONOR DA ELABORARE");
		}

	}
	
	
	/**
	 * Fills a reject record with the request's id, DN and codiceSegreto, the given anomaly type
	 * and description and the current time, and saves it with merge; it runs inside the caller's
	 * transaction, so a failure in merge rolls back the state change as well.
	 */
	private static void buildScartiVerificaCsNpg35(GnpRichiesteCsNpg35 richiestaCs,String tipoAnomalia,String descrizioneAnomalia,ProcessLogger log) {

		
		log.write("9999","START buildScartiVerificaCs "+" DN: "+richiestaCs.getDn()+
				  "Idrichiesta: "+richiestaCs.getIdRichiesta());
			
		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
			
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiestaCs.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaCs.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setCodiceSegreto(richiestaCs.getCodiceSegreto());
	
		// The time comes from the clock at build time, not from the request.
		scartiVerificaCs.setDataInserimento(new Date());
			
			
		scartiVerificaCsDao.merge(scartiVerificaCs);
			
		log.write("9999","END buildScartiVerificaCs "+" DN: "+richiestaCs.getDn()+
				  "Idrichiesta: "+richiestaCs.getIdRichiesta());
		
	}

	
	
}
