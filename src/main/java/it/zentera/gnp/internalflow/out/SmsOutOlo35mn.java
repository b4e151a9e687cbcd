/*
 * Sends the pending SMS notifications for Olo35mn requests and advances each request to completed.
 * execute takes the candidate requests from GnpRichiesteOlo35mnDAO and works through them one at a
 * time, each inside its own UserTransaction. For each request it sends an SMS via SmsController
 * when the verticalized flag is "N", advances the state with RequestManagerOlo35MN, and commits.
 * The constructor's ProcessLogger writes the run's entries and is passed to the request manager.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mn;
import it.zentera.gnp.dao.db.hb.GnpRichiesteOlo35mnDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerOlo35MN;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Sms per processo Olo35Mn richieste pendenti
 */
public class SmsOutOlo35mn  implements Loggable, ProcessIF{

    public SmsOutOlo35mn() throws Exception{
        try{
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }catch (Exception ex){
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    private ProcessLogger log;
    private static final String codiceProcesso ="ZN";
    private static final String versione ="1.0.0";

    public LogInfo getLogInfo() {


        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    public void execute(String[] args) throws Exception {
        // Refers to the current request's open transaction and is null once it commits, so the
        // catch block rolls back only a transaction still in progress.
        UserTransaction uTX = null;
        List SmsOutOlo35mnList = null;
        try{
            log.write("0001"," versione "+versione);
            
            /**
             * recupero le richieste su cui inviare gli sms
             */
            GnpRichiesteOlo35mnDAO olo35MNDao=new GnpRichiesteOlo35mnDAO();
            // Read before any per-request transaction is opened. With no requests, the run logs
            // the count and the end entry and does nothing else.
            SmsOutOlo35mnList= olo35MNDao.getRichiesteOutOlo35MNPerInvioSMS();
            log.write("9999", "Generazione SMS processo Olo35Mn per  : " +SmsOutOlo35mnList.size()+" richieste");
            
            /**
             * ciclo sull' elenco delle richieste per le quali effettuare l' invio sms
             */
            for(int i=0;i<SmsOutOlo35mnList.size();i++){
                uTX=UserTransactionUtility.beginUserTransaction();
                GnpRichiesteOlo35mn richiesta=(GnpRichiesteOlo35mn)SmsOutOlo35mnList.get(i);
                /**
                 * CONTROLLO FLAG VERTICALIZZATO
                 */
                if(richiesta.getFlagVerticalizzato().equalsIgnoreCase("N"))
                    SmsController.getInstance().notificaSmsOlo35mn(richiesta);
                /**
                 * Avanzo lo stato della richiesta a "espletata"
                 */
                RequestManagerOlo35MN.avanzaStatoInEspletata(richiesta,log);
                UserTransactionUtility.endUserTransaction(uTX,true);
                // Cleared after the commit so that the catch block never tries to end a committed
                // transaction. Requests finished before a failure stay committed.
                uTX=null;
                log.write("9999", "Accodato sms per richiesta: "+ richiesta.getIdRichiesta());
                
            }
            log.write("0002","");
         }
        catch (Exception ex) {
            // The transaction open for the current request is rolled back here; the exception is
            // rethrown and the remaining requests are not processed.
            log.write("0003",""+ex.toString());
            if (uTX != null)
                UserTransactionUtility.endUserTransaction(uTX, false);
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
	public boolean requiredTX() {
		return false;
	}

}
