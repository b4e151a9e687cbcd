/*
 * Closes NPg103 requests by silent consent when run as a batch process, with the pass chosen by
 * the first argument. For "s", requests from GnpRichiesteNpg103DAO are passed to
 * RequestManagerNPg103.avanzaStatoInAccettata. For "sCS", CS requests selected with a timeout from
 * Resources are passed to the completion method of one of two managers, picked by the request's
 * processo field, and a CS verification reject row is saved for each. Every request runs in its
 * own user transaction, so a failure is rolled back and logged and the loop goes on. The
 * ProcessLogger built in the constructor is shared by all steps.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteCsNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCs;
import it.zentera.gnp.dao.db.hb.GnpScartiVerificaCsDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerCSNPg103;
import it.zentera.gnp.manager.RequestManagerDonNatOlo103;
import it.zentera.gnp.manager.RequestManagerNPg103;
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
public class RequestControllerNpg103  implements Loggable,ProcessIF {

	//Process Logger
	protected ProcessLogger log;
	
	
	/**
	 * Instance field initialisers run before the constructor body, so this code is already set
	 * when it is handed to LogProcess.setCodice.
	 */
	protected String codiceProcesso = "ZF"; 

	//Versione
	protected static final String versione = "1.0.0";
	
	/**
	 * Matched against args[0] with equalsIgnoreCase, so "S" or "Scs" also select a pass.
	 */
	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";
	protected static final String PARAM_DATA_SILENZIO_ASSENSO_CS = "sCS"; 

	/**
	 * Becomes tipoAnomalia of the reject row that the sCS pass saves for each request.
	 */
	public static final String ESITO_SILENZIO_ASSENSO_VERIFICA_CS = "ESITO VERIFICA CS"; 
	
	
	
	/**
	 * Builds the shared logger from a LogProcess holding codiceProcesso and this instance; a
	 * failure is printed to standard output and rethrown, so no controller is left without a
	 * logger.
	 */
	public RequestControllerNpg103() throws Exception {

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
	
	/**
	 * Ritorna informazioni sui file di log.
	 *
	 * @return LogInfo con le informazioni sui file di log.
	 * @throws Exception
	 */
	public LogInfo getLogInfo() throws Exception {

		// A new LogInfo is built on each call from the class name and the log path and type
		// settings returned by Resources.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
		
	}
	
	/**
	 * Writes a start entry, dispatches on args[0] and writes an end entry; any exception that
	 * reaches here is logged under two codes, printed and rethrown to the caller.
	 */
	public void execute(String[] args) throws Exception {
		
		try {
			this.log.write("0001", " versione " + versione);

			// sintassi: parametro_prelievi_d103 (s ,sCS)
			if ((args == null) || (args.length == 0)) {
				// A missing argument is an error: it goes to the catch below, is logged and
				// reaches the caller.
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			} 
			
			// Only args[0] is read; for args {"sCS", "x"} the CS pass runs and "x" is ignored.
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
			
				checkSilenzioAssenso();
			
			}
			else if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO_CS)) {
				
				checkSilenzioAssensoCsNpg103();
			
			}
			else {
				// An unknown value is logged before the exception, so the log keeps the text that
				// was passed.
				this.log.write("9999 ", " Parametro non riconosciuto: " + args[0]);
				throw new UnsupportedOperationException("Parametro di esecuzione non riconosciuto ");
			}
			
			// Reached only when the chosen pass returned without throwing; failures of single
			// requests are caught inside the passes and do not prevent this entry.
			this.log.write("0002", "");

		} catch(Exception ex) {
			this.log.write("0003", "" + ex.toString());
			this.log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	
	/* (non-Javadoc)
	 * @see it.zentera.crontab.processexecutor.ProcessIF#requiredTX()
	 */
	public boolean requiredTX() {
		// Returns false; each pass opens and ends its own transaction per request.
		return false;
	}
	
	
	/**
	 * Le richieste D103 recuperate per silenzio assenso vengono accettate in via definitiva.
	 * 
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkSilenzioAssenso() throws NamingException, Exception {
		
		// Declared outside the loop and reassigned by each iteration's begin, so the catch ends
		// the transaction the current iteration started.
		UserTransaction uTX = null;
		GnpRichiesteNpg103DAO daoD103 = new GnpRichiesteNpg103DAO();
		
		//recupero le richieste che possono essere chiuse per silenzio assenso
		List silenzioAssenso = daoD103.getRichiesteSilenzioAssenso();
		
		// A null or empty result skips the pass without any log entry.
		if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
		
			this.log.write("9999", "RICHIESTE D103 DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
			
			// Each request is committed or rolled back on its own: with three requests where the
			// second fails, the first and third stay committed and the second is logged.
			for (int i = 0; i < silenzioAssenso.size(); i++) 
			{

				GnpRichiesteNpg103 richD103 = null;
				try{	
					richD103 = (GnpRichiesteNpg103)silenzioAssenso.get(i);
					
					
					// The transaction is begun before the state change so that the change is
					// committed or rolled back as a unit.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					RequestManagerNPg103.avanzaStatoInAccettata(new Date(),richD103,log);
					//concludo commit richiesta d103
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					// Rolls back with endUserTransaction(uTX, false), then logs the request id
					// under two codes; the exception is not rethrown.
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+richD103.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+richD103.getIdRichiesta());

				}
			}
		}
		
		

		
		
	}
	
	/**
	 * Per la mancata risposta da parte del cliente si avrà silenzio assenso: scaduto il timeout la richiesta 103 on-going
	 * viene espletata e registrata come scarto per timeout di risposta verifica CS.
	 *
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkSilenzioAssensoCsNpg103() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		GnpRichiesteCsNpg103DAO daoCsNpg103 = new GnpRichiesteCsNpg103DAO();
		
		// The timeout text is passed unchanged to the DAO, which selects the requests.
		String timeout = Resources.getTIMEOUT_SILENZIO_ASSENSO_NPG35();
		
		List silenzioAssenso = daoCsNpg103.getRichiesteSilenzioAssenso(timeout);
		
		// Unlike the "s" pass, an empty result here writes a log entry in the else branch.
		if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
		
			this.log.write("9999", "RICHIESTE CS-NPg103 DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
			
			for (int i = 0; i < silenzioAssenso.size(); i++) 
			{

				GnpRichiesteCsNpg103 richCsNpg103 = null;
				try{	
					
					richCsNpg103 = (GnpRichiesteCsNpg103)silenzioAssenso.get(i);
					
					// The state change and the reject row below share this transaction, so a
					// failure in either rolls back both.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					
					if (richCsNpg103.getProcesso().equals("CSNPg103")) 
					{
						// The comparison with "CSNPg103" is exact and case-sensitive; any other
						// value, including the same word in another case, goes to
						// RequestManagerDonNatOlo103.
						RequestManagerCSNPg103.avanzaStatoInEspletata(richCsNpg103,log);
					}
					else
					{
						RequestManagerDonNatOlo103.avanzaStatoInEspletata(richCsNpg103, log);
					}
					
					
					
					//registro lo scarto di verifica CS per timeout di risposta
					
					buildScartiVerificaCsNpg103(richCsNpg103,ESITO_SILENZIO_ASSENSO_VERIFICA_CS,"TIMEOUT DI RISPOSTA VERIFICA CS",log);
					
					
					//concludo commit 
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					// The rollback comes before logging, so a failure while logging cannot leave
					// the transaction open.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+richCsNpg103.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+richCsNpg103.getIdRichiesta());

				}
			}
		}
		else
		{
			log.write("9999","NESSUNA RICHIESTA DONOR DA ELABORARE");
		}

	
}

	/**
	 * Creates a reject record with the request's id, DN and codiceSegreto, the given anomaly type
	 * and description and the current time, and saves it with merge; it runs in the caller's
	 * transaction, so an exception from merge reaches the caller's catch and undoes the state
	 * change too.
	 */
	private static void buildScartiVerificaCsNpg103(GnpRichiesteCsNpg103 richiestaCs,String tipoAnomalia,String descrizioneAnomalia,ProcessLogger log) {

		log.write("9999","START buildScartiVerificaCs "+" DN: "+richiestaCs.getDn()+
				  "Idrichiesta: "+richiestaCs.getIdRichiesta());
			
		GnpScartiVerificaCsDAO scartiVerificaCsDao = new GnpScartiVerificaCsDAO();
			
		GnpScartiVerificaCs scartiVerificaCs = new GnpScartiVerificaCs();
		scartiVerificaCs.setIdRichiesta(richiestaCs.getIdRichiesta());
		scartiVerificaCs.setDn(richiestaCs.getDn());
		scartiVerificaCs.setTipoAnomalia(tipoAnomalia);
		scartiVerificaCs.setDescrizioneAnomalia(descrizioneAnomalia);
		scartiVerificaCs.setCodiceSegreto(richiestaCs.getCodiceSegreto());
	
		// The insertion time is read from the clock when the row is built, not taken from the
		// request.
		scartiVerificaCs.setDataInserimento(new Date());
			
			
		scartiVerificaCsDao.merge(scartiVerificaCs);
			
		log.write("9999","END buildScartiVerificaCs "+" DN: "+richiestaCs.getDn()+
				  "Idrichiesta: "+richiestaCs.getIdRichiesta());
			
	}


	
}
