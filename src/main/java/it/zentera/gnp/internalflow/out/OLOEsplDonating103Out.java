/*
 * Produces FENP XML files for communication type 14 requests, in files of at most 100 requests
 * each. execute logs the start with the version, and logs whether a first argument was given for a
 * vertical run. It then calls generaFlussiXmlTipo14 and logs the end. generaFlussiXmlTipo14 reads
 * the pending type 14 requests from the OLOControllerFENP singleton and passes each slice to
 * createAndStoreXmlOutTipo14. The logger created in the constructor is shared by all these steps.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.List;

public class OLOEsplDonating103Out implements Loggable, ProcessIF {

    protected ProcessLogger log;
    /**
     * Process code stored in the LogProcess that the logger is built from.
     */
    protected String codiceProcesso = "ZC";
    protected String versione = "1.0.0";

    /**
     * Builds the LogProcess from the process code and this instance, then the logger; any failure
     * is printed and rethrown.
     */
    public OLOEsplDonating103Out() throws Exception {

        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);

            log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
            throw ex;
        }
    }

    /**
     * Exceptions are logged with 0003 and printed, not rethrown to the caller.
     */
    public void execute(String[] args) throws Exception {

        try {

            log.write("0001", versione);

            boolean flagVerticalizzato = false;
            // With at least one argument, the first is logged exactly as given, and "Y" in any
            // letter case sets flagVerticalizzato; with no arguments the non-vertical message is
            // logged instead.
            if (args.length != 0) {
                flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
                log.write("9999", "Creazione file per FENP OLOEsplDonating103Out processo verticalizzato ["+args[0]+"]");
            } else {
                log.write("9999", "Creazione file per FENP OLOEsplDonating103Out processo NON verticalizzato");
            }

            //Creo tutti i file per FENP
            generaFlussiXmlTipo14();

            log.write("0002", "");
        } catch (Exception e) {
            log.write("0003", "ERRORE : " + e.toString());
            e.printStackTrace();
        }
    }

    private void generaFlussiXmlTipo14() {
        
        try {
            log.write("9999","ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 14");
            List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo14();

            if (fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0) {
                log.write("9999","ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 14");
                // Sends blocks of 100 while more than 100 remain: with 305 requests the loop sends
                // 100 three times and leaves 5, which the call after the loop sends.
                while (fenpRichiesteOutList.size() > 100) {
                    List fileRichiesteOutList = new ArrayList();
                    // Copied out because subList is a view that removeAll on the backing list
                    // would leave unusable.
                    fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
                    log.write("9999","ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP" );
                    // Drops every element equal to one in the batch, so the list shrinks and the
                    // loop moves to the next block.
                    fenpRichiesteOutList.removeAll(fileRichiesteOutList);
                    log.write("9999","RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo14(fileRichiesteOutList);
                    log.write("9999","FILE XML CREATO PER FENP TIPO COMUNICAZIONE 14");
                }
                if (fenpRichiesteOutList.size() != 0) {
                    OLOControllerFENP.getInstance().createAndStoreXmlOutTipo14(fenpRichiesteOutList);
                }

                log.write("9999","ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 14");

            } else {
                log.write("9999","NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 14");
            }
            
        } catch (Exception ex) {
            log.write("9999","ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
            ex.printStackTrace();
        }    
        
    }

    
    /**
     * Assembles the logging settings from the class name and the Resources values.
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
