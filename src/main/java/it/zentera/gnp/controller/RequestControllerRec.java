/*
 * Runs as a scheduled process that moves the request records returned by RichiestaRecipientLoader
 * into the validating state through RequestManagerRec.avanzaStatoInValidating. execute first
 * checks that the first argument is "c". It then handles standalone requests, followed by
 * multiline packages. Each standalone request gets its own user transaction, so one failure rolls
 * back only that request. The requests of a multiline package and its unlinking step share one
 * transaction, so they commit or roll back together. Every step writes to the ProcessLogger built
 * in the constructor.
 */
package it.zentera.gnp.controller;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;
import javax.transaction.UserTransaction;

public class RequestControllerRec implements Loggable, ProcessIF {
	
	protected ProcessLogger log; 
	/**
	 * The constructor copies this process code into LogProcess; field initializers run before the
	 * constructor body, so the value is already set there.
	 */
	protected String codiceProcesso = "CA";
	
	protected static final String versione = "1.0.0";
	
	/**
	 * This is the only accepted value for args[0], and it is compared ignoring case, so both "c"
	 * and "C" start the run.
	 */
	protected static final String PARAM_CHECK_DATA_WAIT_OLO = "c";

	

	/**
	 * Builds the ProcessLogger that every other method writes to; if this fails, the error is
	 * printed to stdout and rethrown, so no instance exists without a logger.
	 */
	public RequestControllerRec() throws Exception {
		try{
			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		
		}catch(Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}

	/**
	 * @see Loggable#getLogInfo()
	 */
	public LogInfo getLogInfo() throws Exception {
		
		// Assembles the logging settings from Resources and tags them with the runtime class name.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * @see Loggable#requiredTX()
	 */
	public boolean requiredTX() {
		// The controller opens and ends its own transactions through UserTransactionUtility.
		return false;
	}

	/**
	 * @see ProcessIF#execute(java.lang.String[])
	 */
	public void execute(String[] args) throws Exception {
		
		try{
			
			log.write("0001", " versione "+versione );
			// A null or empty argument array is rejected before any work; the catch below logs the
			// exception and rethrows it.
			if (args == null || args.length==0) {
				throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
			}
			
			if(!args[0].equalsIgnoreCase(RequestControllerRec.PARAM_CHECK_DATA_WAIT_OLO)){
				log.write("9999 "," Paramentro non riconosciuto: "+args[0] );
				throw new UnsupportedOperationException("Parametro di esecuzione non riconosciuto ");
			}
			
			// Standard requests are handled before multiline packages; failures on single items
			// are caught inside each method, but an exception that escapes the first call skips
			// the second.
			checkFineDataWaitOLOStandardRequest();
			checkFineDataWaitOLOMultilineaRequest();
			
			log.write("0002", "");
		
		}catch(Exception ex){
			 
			// Every failure is logged under two codes and then rethrown, so the caller learns that
			// the run failed.
			log.write("0003", ""+ex.toString());
			log.write("9999", "ECCEZIONE RILEVATA : "+ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkFineDataWaitOLOStandardRequest() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		
		// A null or empty list only logs that there is nothing to process.
		List listaWaitOlo = RichiestaRecipientLoader.getRequestFineWaitOLOStandard();
		if(listaWaitOlo!=null && listaWaitOlo.size()!=0){
			
			log.write("9999", "RICHIESTE STANDARD DA ELABORARE:" + listaWaitOlo.size());
			
			for (int i = 0; i < listaWaitOlo.size(); i++) {
				
				GnpRichiesteRec gnpRichiesteRec = null;
				
				try{
					
					gnpRichiesteRec = (GnpRichiesteRec)listaWaitOlo.get(i);
					
					// Each request runs in its own transaction; for example, with three requests
					// where the second fails, the first and third commit and only the second rolls
					// back.
					uTX = UserTransactionUtility.beginUserTransaction();
					RequestManagerRec.avanzaStatoInValidating(gnpRichiesteRec, log);
					UserTransactionUtility.endUserTransaction(uTX, true);
					
				}catch(StateTransitionNotPossibleException stex){
					// A transition that is not possible for this request is rolled back without
					// logging, and the loop moves on to the next request.
					UserTransactionUtility.endUserTransaction(uTX, false);
					
				}catch(Exception ex){
					// Any other error rolls back only this request, logs its id and lets the loop
					// continue instead of aborting the run.
					UserTransactionUtility.endUserTransaction(uTX, false);
					//Se viene scatenata un'eccezione si abortisce il processo e si salta alla prossima richiesta da elaborare
					ex.printStackTrace();
					log.write("9999", "Errore durante l'avanzamento di stato per la richiesta: "+gnpRichiesteRec.getIdRichiesta() + " - " +ex.toString());
					log.write("0010", " RICHIESTA "+gnpRichiesteRec.getIdRichiesta());
				}	
			}			
		}else
			log.write("9999", "NESSUNA RICHIESTA DA ELABORARE");
	}

	/**
	 * Metodo utilizzato da {@link #checkFineDataWaitOLOMultilineaRequest()}.
	 * Sfila dal pacchetto multilinea le richieste negli stati 16 e 2 con il codice correlazione indicato,
	 * impostando prjMlMs a 0.
	 * @param codiceCorrelazione
	 * @throws Exception
	 */
	private void aggiornaPacchettoMultilinea(String codiceCorrelazione) throws Exception{
		List richieste=null;
		GnpRichiesteRecDAO dao = new GnpRichiesteRecDAO();
	    // Status codes 16 and 2, together with the correlation code, select the records that
	    // getRequestByCriteria returns.
	    List states = new ArrayList();
	    states.add(new Long(16));
	    states.add(new Long(2));
	    // This runs inside the caller's open transaction, so the merges below commit or roll back
	    // together with the package's state changes.
	    richieste = RichiestaRecipientLoader.getRequestByCriteria(states, codiceCorrelazione, true);
		for(int i=0; i<richieste.size();i++){
			GnpRichiesteRec rec = (GnpRichiesteRec)richieste.get(i);
			// Each record's prjMlMs is set to 0, and merge writes the record back through the DAO
			// created above.
			rec.setPrjMlMs(new Long(0));
			dao.merge(rec);
			log.write("9999", "LA RICHIESTA ID_RICHIESTA: "+rec.getIdRichiesta()+" "+"E' STATA SFILATA DAL PACCHETTO MULTILINEA CON CODICE CORRELAZIONE :"+rec.getCodCorrelazione());
		}
	}
	/**
	 * @throws NamingException
	 * @throws Exception
	 */
	private void checkFineDataWaitOLOMultilineaRequest() throws NamingException, Exception {
		
		UserTransaction uTX = null;
		
		// Each key is a GnpMlineaMsede package, and its value is the List of GnpRichiesteRec
		// records that belong to that package.
		Map waitOloMap = RichiestaRecipientLoader.getRequestFineWaitOLOMultilinea();
		
		log.write("9999", "PACCHETTI MULTILINEA DA ELABORARE :"+waitOloMap.size());
		
		if(waitOloMap!=null && waitOloMap.size()>0){
			
			List multilineaRichiesteRec = null;
			
			Set multilineaKeySet = waitOloMap.keySet();
			Iterator iter = multilineaKeySet.iterator();
			
			GnpMlineaMsede gnpMlineaMsedeDto = null;
			
			while(iter.hasNext()){
				
				try{
					
					gnpMlineaMsedeDto = (GnpMlineaMsede)iter.next();
					
					// One transaction covers the whole package, so every request is advanced and
					// the package is unlinked before a single commit; for example, if the third of
					// four requests fails, the advances of the first two are rolled back as well.
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999", "ESEGUO L'AVANZAMENTO DI STATO IN VALIDATING PER LE RICHIESTE DEL PACCHETTO MULTILINEA : " + gnpMlineaMsedeDto.getIdCorrelazione());
					
					multilineaRichiesteRec = 	(List)waitOloMap.get(gnpMlineaMsedeDto);
					
						for(int i = 0; i < multilineaRichiesteRec.size(); i++){
							
							GnpRichiesteRec richiesteRec = (GnpRichiesteRec)multilineaRichiesteRec.get(i);
							RequestManagerRec.avanzaStatoInValidating(richiesteRec, log);
									
						}
					
					// Reached only after every request in the package has been advanced without an
					// exception.
					aggiornaPacchettoMultilinea(gnpMlineaMsedeDto.getIdCorrelazione()); 	
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					log.write("9999", "AVANZAMENTO DI STATO IN VALIDATING PER LE RICHIESTE DEL PACCHETTO MULTILINEA : " + gnpMlineaMsedeDto.getIdCorrelazione() + " ESEGUITO CON SUCCESSO");
					
				}catch(StateTransitionNotPossibleException stex){
					// A disallowed transition on any request in the package abandons the whole
					// package, which is logged as not executed.
					UserTransactionUtility.endUserTransaction(uTX, false);
					log.write("9999", "AVANZAMENTO DI STATO IN VALIDATING PER LE RICHIESTE DEL PACCHETTO MULTILINEA : " + gnpMlineaMsedeDto.getIdCorrelazione() + " NON ESEGUITO !!");
					
				}catch(Exception ex){
					// Other errors also roll back the whole package, and the loop goes on to the
					// next key.
					UserTransactionUtility.endUserTransaction(uTX, false);
					//Se viene scatenata un'eccezione si abortisce il processo e si salta alla prossima richiesta da elaborare
					ex.printStackTrace();
					log.write("9999", "ERRORE DURANTE GLI AVANZAMENTI DI STATO DELLE RICHIESTE DEL PACHETTO MULTILINEA : " + gnpMlineaMsedeDto.getIdCorrelazione() + " - " +ex.toString());
				}	
			}
				
		}else
			log.write("9999", "NESSUN PACCHETTO MULTILINEA DA ELABORARE");
	}
}
