/*
 * Collects pending DBP notifications and writes them out as XML files of at most 100 notifications
 * each. execute writes a start entry carrying the version, runs generaFlussiXmlDbp, then writes a
 * closing entry. generaFlussiXmlDbp reads the active operator codes from UtilityDao and the
 * pending notifications from the DBCController singleton. It then passes each batch, together with
 * the whole code list, to createAndStoreXmlOut. The ProcessLogger built in the constructor is the
 * state every method shares.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.dbc.DBCController;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.List;

public class OLODbpOut implements Loggable,ProcessIF{

    /**
     * Set once in the constructor; every log line of a run goes through it.
     */
    protected ProcessLogger log;
    protected String codiceProcesso="OF";
    protected String versione = "1.0.0";
    
    /**
     * Stores the process code and this instance in a LogProcess before building the logger; on
     * failure the error is printed to the console and rethrown, so no object without a logger is
     * returned.
     */
    public  OLODbpOut() throws Exception {

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);

            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLODonorOut : " + ex.toString());
            throw ex;
        }
    }

    /**
     * args is not read. Exceptions are caught, logged with code 0003 and printed, and are not
     * passed on to the caller.
     */
    public void execute(String[] args) throws Exception {

        try {

            log.write("0001", versione);

            //Creo tutti i file di OLO
            generaFlussiXmlDbp();
            
            log.write("0002", "");
        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }
    
    
    
    private void generaFlussiXmlDbp() throws Exception {
        try {
            // Only a null code list stops the run with a log line; an empty list still goes on to
            // read the notifications.
            ArrayList olo = new UtilityDao().getCodiciOloAttiviDBP();
            if (olo!=null){
                List notificheDbpOutList = DBCController.getInstance().getNotificheDbpToSendOlo();
                if (notificheDbpOutList != null && notificheDbpOutList.size() != 0) {
                    log.write("9999","TROVATE " + notificheDbpOutList.size() + " NOTIFICHE DBP DA INVIARE AD OLO - GENERAZIONE FILES XML");
                    // Slices the list into blocks of 100. For 250 notifications the loop sends
                    // 100, then 100, and stops at 50, which the call after the loop sends; for
                    // exactly 200 the loop runs once and the last 100 go through that trailing
                    // call.
                    while (notificheDbpOutList.size() > 100) {
                        List fileRichiesteOutList = new ArrayList();
                        // Copied into a new list because subList is a view on notificheDbpOutList,
                        // and the removeAll on the backing list that follows would leave that view
                        // unusable.
                        fileRichiesteOutList.addAll(notificheDbpOutList.subList(0, 100));
                        log.write("9999","ELABORAZIONE DI " + fileRichiesteOutList.size() + " NOTIFICHE");
                        // removeAll drops every element equal to one in the batch, which shrinks
                        // the working list so the loop condition moves forward.
                        notificheDbpOutList.removeAll(fileRichiesteOutList);
                        log.write("9999","RIMASTE " + notificheDbpOutList.size() + " RICHIESTE DA ELABORARE");
                        DBCController.getInstance().createAndStoreXmlOut(fileRichiesteOutList, olo);
                        log.write("9999","FILE XML CREATO");
                    }
                    if (notificheDbpOutList.size() != 0) {
                        DBCController.getInstance().createAndStoreXmlOut(notificheDbpOutList, olo);
                    }
                    log.write("9999","ESEGUITA GENERAZIONE FILE");
                    
                } else {
                    log.write("9999","NESSUNA NOTIFICA DA INVIARE AD OLO");
                }
            }else{
                log.write("9999","NESSUN OLO CONFIGURATO PER IL PROCESSO DBP");
            }
            
        }catch (Exception ex){
            log.write("0003", "ERRORE : " + ex.toString());
            ex.printStackTrace();
        }    
    }
        

    /**
     * Builds the logging settings from the class name plus the log path and type values read from
     * Resources.
     */
    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    public boolean requiredTX() {
        return false;
    }
    
   
    
}
