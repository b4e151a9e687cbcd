/*
 * Sends the pending SMS notifications for NPg35 requests and moves each request to the completed
 * state. GnpRichiesteNpg35DAO supplies the candidate requests, which execute handles one by one,
 * each in a separate UserTransaction. For each request it sends an SMS through SmsController only
 * for a verticalized flag of "N", advances the state through RequestManagerNPg35, and commits. The
 * ProcessLogger created in the constructor logs the run and is handed to the request manager.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Sms per processo NPg35 richieste pendenti
 */
public class SmsOutNPg35  implements Loggable, ProcessIF{

    public SmsOutNPg35() throws Exception{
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
    private static final String codiceProcesso ="ZE";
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
        // Non-null only while a request's transaction is open, so the catch block rolls back only
        // uncommitted work.
        UserTransaction uTX = null;
        List SmsOutNpg35List = null;
        try{
            log.write("0001"," versione "+versione);

            /**
             * recupero le richieste su cui inviare gli sms
             */
            GnpRichiesteNpg35DAO npg35Dao=new GnpRichiesteNpg35DAO();
            // The requests are fetched before any per-request transaction begins. An empty list
            // leads straight to the end entry after the count is logged.
            SmsOutNpg35List= npg35Dao.getRichiesteOutNPg35PerInvioSMS();
            log.write("9999", "Generazione SMS processo NPg35 per  : " +SmsOutNpg35List.size()+" richieste");

            /**
             * ciclo sull' elenco delle richieste per le quali effettuare l' invio sms
             */
            for(int i=0;i<SmsOutNpg35List.size();i++){
                uTX=UserTransactionUtility.beginUserTransaction();
                GnpRichiesteNpg35 richiesta=(GnpRichiesteNpg35)SmsOutNpg35List.get(i);
                /**
                 * CONTROLLO FLAG VERTICALIZZATO
                 */
                if(richiesta.getFlagVerticalizzato().equalsIgnoreCase("N"))
                    SmsController.getInstance().notificaSmsNpg35(richiesta);
                /**
                 * Avanzo lo stato della richiesta a "espletata"
                 */
                RequestManagerNPg35.avanzaStatoInEspletata(richiesta,log);
                UserTransactionUtility.endUserTransaction(uTX,true);
                // Reset after the commit so that a later failure does not try to end this
                // transaction again. Requests already committed remain committed.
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
