/*
 * Runs a reconciliation report job that ignores its arguments: execute writes the version under
 * 0001, reads the report output path from Resources, creates a ReportCommercializzazioneOut and
 * calls createFileFenpFoSum with that path, then writes 0002. The constructor is the only place
 * the logger is set, so execute depends on it having succeeded. Errors are logged under 0003 and
 * rethrown, while a NumberFormatException is converted.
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
 * Creazione file in output, quadratura di file ricevuti da Fenp.
 */
public class QuadraturaFxToFenpOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private static final String codiceProcesso = "IC";
    private static final String versione = "1.0.0";
    private static final char SEPARATOR = ';';

    /**
     * When the ProcessLogger cannot be built, the error is printed to standard output and
     * rethrown, leaving no half-built instance.
     */
    public QuadraturaFxToFenpOut() throws Exception {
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
        // A new LogInfo is returned on each call, named after the runtime class, with values read
        // from Resources when called.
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
            String filePath = Resources.getReportOutPath();
            ReportCommercializzazioneOut gestoreReport = new ReportCommercializzazioneOut();
            gestoreReport.createFileFenpFoSum(filePath);
            this.log.write("0002", "");
        } catch (NumberFormatException eNu) {
            // NumberFormatException bypasses the 0003 log and is rethrown as an
            // UnsupportedOperationException that does not carry the original cause.
            throw new UnsupportedOperationException("Parametri non validi");
        } catch (Exception ex) {
            // Other exceptions are logged with toString, printed to stderr and rethrown unchanged
            // to the caller.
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
