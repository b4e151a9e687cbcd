/*
 * Runs the job that produces a detail CSV for one progressive number given as the first
 * command-line argument. execute writes the version under 0001, checks that an argument exists,
 * logs it, parses it as an Integer and passes it to generaReportFileDettagioOutCsv on a new
 * ReportCommercializzazioneOut, then writes 0002. The logger is set only by the constructor, so
 * construction must succeed before execute is called. Errors are logged under 0003 and rethrown,
 * except a parse failure, which is converted.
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
public class DettaglioFxToFenpOut extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    private static final String codiceProcesso = "IC";
    private static final String versione = "1.0.0";

    /**
     * If the logger cannot be built, the error is printed to standard output and rethrown, so no
     * instance exists without a logger.
     */
    public DettaglioFxToFenpOut() throws Exception {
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
            // Null or empty arguments throw here inside the try, so the general handler below logs
            // them under 0003 before rethrowing; any arguments after the first are ignored.
            if (args == null || args.length == 0) {
                throw new UnsupportedOperationException("Introdurre parametro di esecuzione ");
            }
            this.log.write("0001", " Progressivo " + args[0]);
            // For example, "42" is logged as " Progressivo 42" and the call receives 42, while
            // "abc" makes Integer.valueOf throw NumberFormatException.
            gestoreReport.generaReportFileDettagioOutCsv(Integer.valueOf(args[0]));
            this.log.write("0002", "");
        } catch (NumberFormatException eNu) {
            // A bad number is reported as "Parametri non validi" without a 0003 log entry and
            // without the original exception as its cause.
            throw new UnsupportedOperationException("Parametri non validi");
        } catch (Exception ex) {
            // Any other exception, including the missing-argument one, is logged, printed to
            // stderr and rethrown unchanged.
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
