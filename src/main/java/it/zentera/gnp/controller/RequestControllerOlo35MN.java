/*
 * Accepts OLO NPg35 MN requests by silent consent when run as a batch process with argument "s".
 * Requests from GnpRichiesteOlo35mnDAO are each passed to
 * RequestManagerOlo35MN.avanzaStatoInAccettata inside their own user transaction, so a failure is
 * rolled back and logged for that request alone. All steps write to the ProcessLogger the
 * constructor creates.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

public class RequestControllerOlo35MN implements Loggable,ProcessIF {

	//Process Logger
	protected ProcessLogger log;

	/**
	 * Initialised before the constructor body, so LogProcess.setCodice receives this value.
	 */
	protected String codiceProcesso = "ZM"; 
	
	//Versione
	protected static final String versione = "1.0.0";
	
	/**
	 * Sole recognised argument value, matched with equalsIgnoreCase.
	 */
	protected static final String PARAM_DATA_SILENZIO_ASSENSO = "s";
	
	
	
	/**
	 * Creates the shared logger from a LogProcess holding codiceProcesso and this instance;
	 * failures are printed and rethrown.
	 */
	public RequestControllerOlo35MN() throws Exception {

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

		// Filled anew on each call from the class name and the log settings in Resources.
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
		// Returns false, since the pass manages one transaction per request.
		return false;
	}
	
	/**
	 * Runs checkSilenzioAssenso only when args[0] equals "s" ignoring case; any other value does
	 * nothing and no end entry is written.
	 */
	public void execute(String[] args) throws Exception {
		
		
		try {
			this.log.write("0001", " versione " + versione);

			// sintassi: parametro_prelievi_d35 (s)
			if ((args == null) || (args.length == 0)) {
				// Missing arguments are rethrown to the caller after the catch below logs them.
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			} 
			
			if (args[0].equalsIgnoreCase(PARAM_DATA_SILENZIO_ASSENSO)) {
			
				checkSilenzioAssenso();
			
			}
			
			

		} catch(Exception ex) {
			this.log.write("0003", "" + ex.toString());
			this.log.write("9999", "ECCEZIONE RILEVATA : " + ex.toString());
			
			ex.printStackTrace();
			throw ex;
		}

	}
	

	
	/**
	 * Le richieste OLO NPg35 MN recuperate per silenzio assenso vengono accettate,
	 * senza intervento degli operatori.
	 */
	private void checkSilenzioAssenso() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		GnpRichiesteOlo35mnDAO olo35Dao = new GnpRichiesteOlo35mnDAO();
		
		//recupero le richieste che possono essere chiuse per silenzio assenso
		List silenzioAssenso = olo35Dao.getRichiesteSilenzioAssenso();
		
		// One iteration per returned request, and the count line is logged on every iteration.
		for (int i = 0; i < silenzioAssenso.size(); i++) 
		{
		
			if (null != silenzioAssenso && silenzioAssenso.size() != 0) {
			
				this.log.write("9999", "RICHIESTE OLONPg35MN DA ELABORARE PER SILENZIO ASSENSO:" + silenzioAssenso.size());
				
				GnpRichiesteOlo35mn olo35Mn = null;
				try{	
					olo35Mn = (GnpRichiesteOlo35mn)silenzioAssenso.get(i);
					
					
					// Begun before the manager call so the acceptance is committed or rolled back
					// as a unit.
					uTX = UserTransactionUtility.beginUserTransaction();
					//chiudo richiesta per silenzio assenso
					RequestManagerOlo35MN.avanzaStatoInAccettata(olo35Mn,log);
					
					
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(Exception ex){
					// Rolls back this request, logs its id under two codes and moves on to the
					// next.
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					this.log.write("9999","Errore durante l'avanzamento di stato per la richiesta: "+olo35Mn.getIdRichiesta() +" - " + ex.toString());
					this.log.write("0010", " RICHIESTA "+olo35Mn.getIdRichiesta());
	
				}
			}
			
		}
				
	}

	
}
