/*
 * Scheduled process with code "GB" that runs the SMS sending check through
 * SmsController.checkInvio and logs the start, end or failure of the run.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Resources;

/**
 * SMS Invio
 */
public class SmsInvioOut  implements Loggable, ProcessIF {

    /**
     * If the logger cannot be built, the error is printed and rethrown, so no instance exists
     * without a logger.
     */
    public SmsInvioOut() throws Exception{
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
    private static final String codiceProcesso ="GB";
    private static final String versione ="1.0.0";
    
    /**
     * Builds the log settings from Resources, keyed by this class's fully qualified name.
     */
    public LogInfo getLogInfo() {


        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /**
     * No transaction is opened here. All the work is the single checkInvio call, and any exception
     * from it is logged, printed and rethrown unchanged.
     */
    public void execute(String[] args) throws Exception {

        try{
            log.write("0001"," versione "+versione);
            SmsController.getInstance().checkInvio();
            log.write("0002","");
        }
        catch (Exception ex) {
            log.write("0003",""+ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public boolean requiredTX() {
        return false;
    }


}
