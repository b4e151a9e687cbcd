/*
 * Sends SMS notifications for Voip35 requests and closes them. execute asks GnpRichiesteVoip35DAO
 * for the requests ready for SMS, then handles each one in its own user transaction. Inside that
 * transaction, the request is reattached to the DAO session, and the SMS is queued through
 * SmsController unless the request is flagged as verticalized. RequestManagerVOIP35 then moves it
 * to the espletata state before the transaction is committed. Any exception stops the loop, is
 * logged with code 0003, ends the last begun transaction with false, and is rethrown.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerVOIP35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

public class SmsOutVOIP35 implements Loggable,ProcessIF {

	private static final String codiceProcesso = "ZQ";
	private static final String versione = "1.0.0";
	private ProcessLogger log;
	
	/**
	 * Builds the ProcessLogger under process code ZQ; if that fails, the error is printed and
	 * rethrown, so no instance exists without a logger.
	 */
	public SmsOutVOIP35() throws Exception {
		// LANCIA ECCEZIONE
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
	
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	public void execute(String[] args) throws Exception {
		UserTransaction uTX = null;
		List<GnpRichiesteVoip35> smsOutVoip35List = null;
		try{
			log.write("0001", " versione "+versione);
		    GnpRichiesteVoip35DAO voip35Dao = new GnpRichiesteVoip35DAO();
		    smsOutVoip35List = voip35Dao.getRichiesteVoip35PerInvioSMS();
		    
		    
		    log.write("9999","Generazione SMS processo Voip35 per  : "+(smsOutVoip35List.size())+" richieste");
			

		    // Requests committed in earlier iterations stay committed when a later one fails,
		    // since each request gets its own begin and end.
		    for( GnpRichiesteVoip35 gnpRichiesteVoip35 : smsOutVoip35List){
		    
		    	//Parte applicazione
				uTX = UserTransactionUtility.beginUserTransaction(); 

				// riaggancio la richiesta alla sessione corrente
				voip35Dao.getSession().update(gnpRichiesteVoip35);
			
				// invio dell'sms solo se la richiesta non e' verticalizzata
				if(Func.isNull( gnpRichiesteVoip35.getFlagVerticalizzato() )
						||"N".equalsIgnoreCase( gnpRichiesteVoip35.getFlagVerticalizzato() )){	
					
					SmsController.getInstance().notificaSmsVoip35(gnpRichiesteVoip35);
					
				}
				
				//Avanza lo stato in espletata
				RequestManagerVOIP35.avanzaStatoInEspletata(gnpRichiesteVoip35,log);
				
				
				UserTransactionUtility.endUserTransaction(uTX, true);
				log.write("9999","Accodato sms per richiesta: "+gnpRichiesteVoip35.getIdRichiesta());
				
		    }
		    
		    log.write("0002", "");
		}catch(Exception ex){
			
		    log.write("0003", ""+ex.toString());
		    if(uTX!=null){		    	
			    UserTransactionUtility.endUserTransaction(uTX, false);
		    }		    
		    ex.printStackTrace();
		    throw ex;
		}
	}
	
	/**
	 * Returns false, because execute begins and ends its own transaction for each request.
	 */
	public boolean requiredTX() {
		return false;
	}
		
	
}
