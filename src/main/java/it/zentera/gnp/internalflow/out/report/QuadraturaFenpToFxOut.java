/*
 * Runs a reconciliation report job without using its arguments: execute writes the version under
 * 0001, creates a ReportCommercializzazioneOut, passes the report output path from Resources to
 * createFileFenpFiSum, and writes 0002 when that returns. The logger field is assigned only by the
 * constructor, so execute relies on construction having completed. Failures are logged under 0003
 * and rethrown, and a NumberFormatException is converted instead.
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
 * Creazione file in output, quadrazione tra file inviati in Fenp.
 *
 */
public class QuadraturaFenpToFxOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private static final String codiceProcesso = "IC";
    private static final String versione = "1.0.0";
    private static final char SEPARATOR = ';';

    /**
     * If logger creation throws, the message goes to standard output and the exception is
     * rethrown, so the instance is never returned.
     */
    public QuadraturaFenpToFxOut() throws Exception {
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
        // The LogInfo is rebuilt on every call from the runtime class name and the current
        // Resources settings.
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
            gestoreReport.createFileFenpFiSum(filePath);
            this.log.write("0002", "");
        } catch (NumberFormatException eNu) {
            // A NumberFormatException is turned into an UnsupportedOperationException without
            // logging it or keeping the cause; this clause has to come before the general one.
            throw new UnsupportedOperationException("Parametri non validi");
        } catch (Exception ex) {
            // Every other exception is logged by its toString, printed to stderr and passed on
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
