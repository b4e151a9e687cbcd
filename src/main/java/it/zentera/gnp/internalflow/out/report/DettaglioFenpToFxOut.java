/*
 * Runs one report job: execute writes the version under log code 0001, creates a
 * ReportCommercializzazioneOut and calls its createFileFenpFiDet with the report output path from
 * Resources, then writes 0002 on success. Command-line arguments are ignored. The constructor must
 * succeed first, because it is the only place the logger used by execute is set. Failures are
 * logged under 0003 and rethrown, except NumberFormatException, which is converted.
 */
package it.zentera.gnp.internalflow.out.report;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.internalflow.out.InternalSenderProcess;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;

/**
 * Creazione file in output.
 *
 */
public class DettaglioFenpToFxOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private static final String codiceProcesso = "IC";
    private static final String versione = "1.0.0";

    /**
     * With no logger there is nowhere to record the failure, so it goes to standard output and is
     * rethrown, which aborts construction.
     */
    public DettaglioFenpToFxOut() throws Exception {
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            //  eseguo un sout per gestire  l'errore di mancato inizializzazione del logger.
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    @Override
    public LogInfo getLogInfo() {
        // A new LogInfo is built on each call, named after the runtime class, with paths and
        // levels read from Resources at that moment.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    @Override
    public void execute(String[] args) throws Exception {
        try {
            this.log.write("0001", " versione " + versione);
            ReportCommercializzazioneOut gestoreReport = new ReportCommercializzazioneOut();
            String filePath = Resources.getReportOutPath();
            gestoreReport.createFileFenpFiDet(filePath);
            this.log.write("0002", "");
        } catch (NumberFormatException eNu) {
            throw new UnsupportedOperationException("Parametri non validi");
        } catch (Exception ex) {
            // Other failures are logged by their toString, printed to stderr and rethrown
            // unchanged.
            log.write("0003", "" + ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    @Override
    public boolean requiredTX() {
        return false;
    }

}
