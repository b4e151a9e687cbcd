/*
 * Runs a report job that ignores its arguments: execute writes the version under 0001, creates a
 * ReportCommercializzazioneOut and calls createFileFenpRiDet with the report output path read from
 * Resources, then writes 0002. The ProcessLogger is created only in the constructor, so execute
 * depends on construction having succeeded. Errors are written under 0003 and rethrown, apart from
 * NumberFormatException, which is converted.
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
public class DettaglioRichFenpToFxOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private static final String codiceProcesso = "IC";
    private static final String versione = "1.0.0";

    /**
     * A failure here is printed to standard output and rethrown, because the logger that would
     * record it does not exist yet.
     */
    public DettaglioRichFenpToFxOut() throws Exception {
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
        // Each call returns a fresh LogInfo named after the runtime class, with its values taken
        // from Resources at call time.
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
            gestoreReport.createFileFenpRiDet(filePath);
            this.log.write("0002", "");
        } catch (NumberFormatException eNu) {
            // NumberFormatException skips the 0003 log and is replaced by an
            // UnsupportedOperationException that drops the cause; it must be caught before
            // Exception.
            throw new UnsupportedOperationException("Parametri non validi");
        } catch (Exception ex) {
            // All other exceptions are logged through their toString, printed to stderr and
            // rethrown as they are.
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
