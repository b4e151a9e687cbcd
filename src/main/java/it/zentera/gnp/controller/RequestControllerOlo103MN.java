/*
 * Accepts OLO NPg103 MN requests by silent consent when run as a batch process with argument "s".
 * The requests returned by GnpRichiesteOlo103mnDAO are each passed to
 * RequestManagerOlo103MN.avanzaStatoInAccettata in their own user transaction, so a failure rolls
 * back and logs only that request. The ProcessLogger made in the constructor is used by every
 * step.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo103mnDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerOlo103MN;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

public class RequestControllerOlo103MN  implements Loggable,ProcessIF {

	//Process Logger
	protected ProcessLogger log;
	
	
	/**
	 * Set before the constructor body runs, so it is in place when passed to LogProcess.setCodice.
	 */
	protected String codiceProcesso = "ZG"; 

	//Versione
	protected static final String versione = "1.0.0";
	
	/**
	 * The only argument value recognised, compared ignoring case.
	 */
	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";
	
	/**
	 * Builds the shared logger from a LogProcess with codiceProcesso and this instance; a failure
	 * is printed and rethrown, so construction fails.
	 */
	public RequestControllerOlo103MN() throws Exception {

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

		// A new LogInfo is filled on each call from the class name and the log settings in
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
		// Returns false; checkSilenzioAssenso begins and ends one transaction per request itself.
		return false;
	}
	
	
	/**
	 * Runs the pass only when args[0] is "s" in any case; any other value, including "sCS", runs
	 * nothing, throws nothing and writes no end entry.
	 */
	public void execute(String[] args) throws Exception {
		
		
		try {
			this.log.write("0001", " versione " + versione);

			// sintassi: parametro_prelievi_d103 (s )
			if ((args == null) || (args.length == 0)) {
				// A missing argument is thrown here, then logged and rethrown by the catch below.
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			} 
			
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
			
				checkSilenzioAssenso();
			
			}
			
			

		} catch(Exception ex) {
			// Reached by the missing-argument error or by an exception escaping the pass, such as
			// one from the DAO query.
			this.log.write("0003", "" + ex.toString());
			this.log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			
			ex.printStackTrace();
			throw ex;
		}
	}
	
	
	
	/**
	 * Le richieste OLO NPg103 MN recuperate per silenzio assenso vengono accettate in via definitiva.
	 * 
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkSilenzioAssenso() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		
		GnpRichiesteOlo103mnDAO olo103Dao = new GnpRichiesteOlo103mnDAO();
		
		//recupero le richieste che possono essere chiuse per silenzio assenso
		List silenzioAssenso = olo103Dao.getRichiesteSilenzioAssenso();
		
		// The count entry sits inside the loop, so N requests give N identical count lines.
		for (int i = 0; i < silenzioAssenso.size(); i++) 
		{
		
			if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
			
				this.log.write("9999", "RICHIESTE OLONPg103MN DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
				
				
	
				GnpRichiesteOlo103mn olo103Mn = null;
				try{	
					olo103Mn = (GnpRichiesteOlo103mn)silenzioAssenso.get(i);
					
					
					// Begun before the manager call, so the state change is committed or rolled
					// back as one unit.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					RequestManagerOlo103MN.avanzaStatoInAccettata(olo103Mn,log);
					
					
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					// Rolls back this request's transaction, then logs its id; the loop continues.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+olo103Mn.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+olo103Mn.getIdRichiesta());
	
				}
			}
		}
		
		
		
	}

	
	
}
