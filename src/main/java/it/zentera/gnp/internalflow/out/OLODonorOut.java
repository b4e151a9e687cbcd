/*
 * Builds outgoing donor notification XML files, handling one operator at a time. execute logs the
 * start with the version, calls generaFlussiXmlDonor and logs the end. generaFlussiXmlDonor gets
 * the operator codes from UtilityDao and asks the OLOControllerDonor singleton for each operator's
 * pending requests. It writes those requests out through createAndStoreXmlOut in files of at most
 * 100. Both lookups receive the same isSabato value, and the ProcessLogger from the constructor is
 * shared by every step.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerDonor;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.List;

public class OLODonorOut implements Loggable, ProcessIF {

    /**
     * Created in the constructor and used by every method for its log entries.
     */
    protected ProcessLogger log;
    protected String codiceProcesso = "OF";
    protected String versione = "1.0.0";

    /**
     * Registers the process code and this instance in a LogProcess, then builds the logger from
     * it; a failure is printed and rethrown, so construction fails as a whole.
     */
    public OLODonorOut() throws Exception {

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
     * args is not read. Exceptions are logged with code 0003 and printed, not rethrown, even
     * though the signature declares throws.
     */
    public void execute(String[] args) throws Exception {

        try {

            log.write("0001", versione);

            //Creo tutti i file di OLO
            generaFlussiXmlDonor();
            
            
            log.write("0002", "");
        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }
    
    
    
    private void generaFlussiXmlDonor() {
        
        // Fixed at false here and passed unchanged to both the operator-code query and the request
        // query.
        boolean isSabato=false;
        try {
            
            ArrayList olo = new UtilityDao().getCodiciOLOFromOloRichiesteDonorOut(isSabato);
            
            // When the code list is null, a no-files line and a 0002 entry are logged and no file
            // is built.
            if (olo!=null){
                for (int i=0;i<olo.size();i++){
                    String codiceOlo =olo.get(i).toString();
                    // This try wraps a single operator: an error on one code is logged with 9999
                    // and the loop carries on with the next code.
                    try {
                        log.write("9999","ESEGUO SCANSIONE TABELLA GNP_OLO_RICHIESTE_DONOR_OUT PER LA CREAZIONE XML NOTIFICA OLO: " + codiceOlo );
                        List oloRichiesteOutList = OLOControllerDonor.getInstance().getOloRequestDonorToSend(codiceOlo,isSabato);

                        if (oloRichiesteOutList != null && oloRichiesteOutList.size() != 0) {
                            log.write("9999","ESEGUO GENERAZIONE FILE PER OLO:" + codiceOlo);
                            // Same 100-item slicing as the other outputs: with 130 requests for
                            // one operator, the loop sends 100 and leaves 30, which the call after
                            // the loop sends.
                            while (oloRichiesteOutList.size() > 100) {
                                List fileRichiesteOutList = new ArrayList();
                                // A copy is needed because subList is backed by
                                // oloRichiesteOutList, which removeAll changes on the next line.
                                fileRichiesteOutList.addAll(oloRichiesteOutList.subList(0, 100));
                                log.write("9999","ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER OLO : " + codiceOlo );
                                oloRichiesteOutList.removeAll(fileRichiesteOutList);
                                log.write("9999","RIMASTE " + oloRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER OLO : " + codiceOlo);
                                OLOControllerDonor.getInstance().createAndStoreXmlOut(fileRichiesteOutList,codiceOlo);
                                log.write("9999","FILE XML CREATO PER L'OLO:" + codiceOlo);
                            }
                            if (oloRichiesteOutList.size() != 0) {
                                OLOControllerDonor.getInstance().createAndStoreXmlOut(oloRichiesteOutList,codiceOlo);
                            }

                            log.write("9999","ESEGUITA GENERAZIONE FILE PER OLO : " + codiceOlo);
                            
                        } else {
                            log.write("9999","NESSUNA RICHIESTA DA NOTIFICARE  ALL'OLO : " + codiceOlo);
                        }
                    } catch (Exception ex) {
                        log.write("9999","ERRORE DURANTE LA CREAZIONE DI FILE PER OLO : " + codiceOlo + " - " + ex.toString());
                        ex.printStackTrace();
                    }
                }
                
            }else{
                log.write("9999","NESSUN FILE XML DA CREARE");
                log.write("0002", " ");
            }
        } catch (Exception ex) {
            log.write("0003", "ERRORE : " + ex.toString());
            ex.printStackTrace();
        }
    }
        

    /**
     * Fills the logging settings from the class name and the path and type values in Resources.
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
