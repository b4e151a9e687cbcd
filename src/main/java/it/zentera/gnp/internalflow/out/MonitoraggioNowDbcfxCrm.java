/*
 * Produces a dated, gzip-compressed CSV monitoring extract from records loaded through
 * GnpMonitoraggioNowDbcfxCrmDao. The constructor sets up the logger first and then fixes the file
 * names, so the date in the name is the construction day, not the run day. execute loads the
 * records for the configured day depth. When there is at least one record, it opens the CSV,
 * writes the configured header and one semicolon-terminated line per record, and closes it. It
 * then gzips the CSV into a sibling .csv.gz file and deletes the CSV, leaving only the compressed
 * file.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioNowDbcfxCrm;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioNowDbcfxCrmDao;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.GzipUtils;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonitoraggioNowDbcfxCrm extends InternalSenderProcess implements Loggable, ProcessIF {

    private ProcessLogger log;
    /**
     * Process code given to the ProcessLogger, so every log line of this job is tagged with it.
     */
    private static final String codiceProcesso = "MN";
    private String filePath;
    private String fileName;
    private String datePatternNomeFile;
    private String fileCsvExt;
    private String fileGzExt;
    private String completeSourceFilepath;
    /**
     * Both full paths are built once in initVariable from filePath, fileName and an extension, and
     * are read by gzCompression.
     */
    private String completeDestinatonZipFilepath;

    /**
     * Day depth passed to the DAO query; it comes from configuration as text and is parsed once.
     */
    private Integer ggProfondita;

    /**
     * initLog must run before initVariable, because initVariable writes to log; swapping them
     * would throw a NullPointerException. Any failure is printed to stdout and rethrown, so the
     * instance is never built half-initialised.
     */
    public MonitoraggioNowDbcfxCrm() throws Exception {
            try {
                this.initLog();
                initVariable();
            } catch (Exception ex) {
                System.out.println("Errore nell'inizializzazione di MonitoraggioNowDbcfxCrm");
                throw ex;
            }
    }

    private void initLog() throws Exception {
        LogProcess logProcess = new LogProcess();
        logProcess.setCodice(MonitoraggioNowDbcfxCrm.codiceProcesso);
        logProcess.setProcess(this);
        this.log = new ProcessLogger(logProcess);

    }
    private void initVariable() {
        datePatternNomeFile = "ddMMyyyy";

        fileCsvExt = ".csv";
        fileGzExt = ".csv.gz";

        filePath = Resources.getPATH_MONITORAGGIO_NOW_DBCFX_CRM();
        // The name is the configured base followed by today's date as two-digit day, two-digit
        // month and four-digit year, with no separators. It is computed here once, so a long-lived
        // instance keeps the day it was created.
        fileName = Resources.getFILE_NAME_MONITORAGGIO_NOW_DBCFX_CRM() + DateUtils.toString(new Date(), datePatternNomeFile);

        // A missing or non-numeric configuration value makes parseInt throw, which aborts
        // construction.
        ggProfondita = Integer.parseInt(Resources.getGG_PROFONDITA_MONITORAGGIO_NOW_DBCFX_CRM());

        // Plain concatenation with no separator added, so the configured path must already end
        // with one.
        completeSourceFilepath = filePath + fileName + fileCsvExt;
        completeDestinatonZipFilepath = filePath + fileName + fileGzExt;


        log.write("9999", "Variabili inizializzate correttamente filePath " + filePath + " fileName" + fileName);
    }

    public LogInfo getLogInfo() throws Exception {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    @Override
    public boolean requiredTX() {
        return false;
    }

    @Override
    public void execute(String args[]) throws Exception {
        log.write("9999", "Start MonitoraggioNowDbcfxCrm");
        try {
            // A failure from either the query or the file steps is logged and rethrown to the
            // scheduler.
            List<GnpMonitoraggioNowDbcfxCrm> listaMonit = getListaMonitoraggio(ggProfondita);
            createMonitoraggio(listaMonit);
        } catch (Exception ex) {
            log.write("9999", "Exception in execute " + ex.getMessage());
            throw ex;
        }
    }

    private List<GnpMonitoraggioNowDbcfxCrm> getListaMonitoraggio(Integer ggProfondita) {
        GnpMonitoraggioNowDbcfxCrmDao daoMonit = new GnpMonitoraggioNowDbcfxCrmDao();
        List<GnpMonitoraggioNowDbcfxCrm> listaMonit = daoMonit.getMonitRecords(ggProfondita);
        return listaMonit;
    }

    private void createMonitoraggio(List<GnpMonitoraggioNowDbcfxCrm> listaMonit) throws Exception {
        log.write("0001", " Start  createMonitoraggio");
        try {
            // A null or empty result produces no file at all, not even a header-only CSV; only a
            // log line is written.
            if (listaMonit != null && !listaMonit.isEmpty()) {
                handleFileGeneration(listaMonit);

            } else {
                log.write("9999", "NESSUN DATO RECUPERATO PER MONITORAGGIO NOW DBCFX CRM ");
            }
        } catch (Exception ex) {
            log.write("9999", " Exception in createMonitoraggio " + ex.getMessage());
            throw ex;
        }
    }

    private void handleFileGeneration(List<GnpMonitoraggioNowDbcfxCrm> listaMonit) throws Exception {
        log.write("9999", "Start handleFileGeneration");
        // The order is required: the file must be open before writing, and generateBody closes it
        // before compression reads it. The CSV is deleted only after the gzip copy exists, so a
        // compression failure throws and leaves the CSV in place.
        createFile();
        writeFile(listaMonit);
        gzCompression();
        removeCsvFile();
        log.write("9999", "End handleFileGeneration");
    }
    private void removeCsvFile() throws Exception {
        log.write("9999", "Start removeCsvFile");
        try {
            String sourceFilepath = filePath + fileName + fileCsvExt;
            File fileToDelete = new File(sourceFilepath);
            // The boolean result of delete is ignored, so a CSV that cannot be removed does not
            // fail the run.
            fileToDelete.delete();
        } catch (Exception ex) {
            log.write("9999", "Exception in removeCsvFile " + ex.getMessage());
            throw ex;
        }
        log.write("9999", "End removeCsvFile");
    }

    private void writeFile(List<GnpMonitoraggioNowDbcfxCrm> listaMonit) throws Exception {
        log.write("9999", "Start writeFile");
        writeHeader();
        generateBody(listaMonit);
        log.write("9999", "End writeFile");
    }

    private void generateBody(List<GnpMonitoraggioNowDbcfxCrm> listaMonit) throws Exception {
        log.write("9999", "Start writeBody");
        try {
            writeBody(listaMonit);
            log.write("9999", "CREATO FILE CSV");
            // The file is closed here, inside the body step, which is why gzCompression can follow
            // writeFile directly.
            closeFile(true);
        } catch (Exception ex) {
            log.write("9999", "Exception in writeBody " + ex.getMessage());
            throw ex;
        }
        log.write("9999", "End writeBody");
    }

    private void writeBody(
            List<GnpMonitoraggioNowDbcfxCrm> listaMonit) throws Exception {
        log.write("9999", "Start writeBody");
        // Each record becomes one output line, in the order the DAO returned them.
        for (GnpMonitoraggioNowDbcfxCrm elem : listaMonit) {
            List<String> recordValue = createRecordValue(elem);
            writeRecord(generaRecord(recordValue));
        }
        log.write("9999", "End writeBody");
    }

    private List<String> createRecordValue(
            GnpMonitoraggioNowDbcfxCrm elem) {
        log.write("9999", "Start addElemToString");
        // Capacity 30 matches the thirty columns added below. Their order defines the column
        // layout and must stay aligned with the configured header. All calls use the two-argument
        // add, so null values become empty fields and other values are trimmed.
        List<String> valori = new ArrayList<String>(30);

        final String DATE_PATTERN_BODY_FILE = "ddMMyyyy";

        add(valori, elem.getIdRichiesta());
        add(valori, elem.getCodiceRichiesta());
        add(valori, elem.getInboundOutbound());
        add(valori, elem.getSistemaInOut());
        add(valori, elem.getTipoComunicazione());
        add(valori, elem.getDescTipoComunicazione());
        add(valori, elem.getDelibera());
        add(valori, elem.getEsitoNotifica());
        add(valori, elem.getDataInvioNotificaDaDbcfx());
        add(valori, elem.getDataRicezioneNotificaSuDbcfx());
        add(valori, elem.getDataNotifica());
        add(valori, elem.getCodiceOrdineOlo());
        add(valori, elem.getDataOrdineOlo());
        add(valori, elem.getCodiceOrdineTi());
        add(valori, elem.getDataOrdineTi());
        add(valori, elem.getDn());
        add(valori, elem.getIdRisorsa());
        add(valori, elem.getNomeFileInviatoANow());
        add(valori, elem.getNomeFileRicevutoDaNow());
        add(valori, elem.getCodiceIdentificativoOperatoreRecipient());
        add(valori, elem.getCodiceIdentificativoOperatoreDonor());
        add(valori, elem.getCodiceIdentificativoOperatoreDonating());
        add(valori, elem.getDac());
        add(valori, elem.getDes());
        add(valori, elem.getDacRimodulata());
        add(valori, elem.getBid());
        add(valori, elem.getUniqueIdNow());
        add(valori, elem.getUniqueIdCrmNotify());
        add(valori, elem.getUniqueIdCrm());
        add(valori, elem.getUniqueIdNowNotify());

        log.write("9999", "End addElemToString");
        return valori;
    }

    private void writeHeader() throws Exception {
        String header = Resources.getHEADER_MONITORAGGIO_NOW_DBCFX_CRM();
        // The header string is written exactly as configured, without the trailing separator that
        // generaRecord appends to data lines.
        writeRecord(header);
    }

    private void createFile() throws Exception {
        log.write("9999", "Start createFile ");
        String fileNameCsv = fileName + fileCsvExt;
        log.write("9999", "filePath " + filePath + " fileName" + fileNameCsv);
        openFile(fileNameCsv, filePath);
        log.write("9999", "End createFile ");
    }

    /**
     * Null becomes an empty field, keeping the column count fixed. For example, null gives "" and
     * "  X1 " gives "X1".
     */
    private void add(List<String> list, String value) {
        if (value == null) {
            list.add("");
        } else {
            list.add(value.trim());
        }
    }

    /**
     * Date variant: null gives an empty field, and anything else is formatted with the given
     * pattern.
     */
    private void add(List<String> list, Date date, String format) {
        if (date == null) {
            list.add("");
        } else {
            list.add(DateUtils.toString(date, format));
        }
    }

    /**
     * Every field, including the last, is followed by ';'. For example, ["A","","B"] gives
     * "A;;B;", and an empty list gives "".
     */
    private String generaRecord(List<String> campi) {
        final char SEPARATOR = ';';
        String record = "";
        for (String campo : campi) {
            record =
                    record +
                    campo +
                    SEPARATOR;
        }
        return record;
    }

    private void gzCompression() throws Exception {
        log.write("9999", "Start gzCompression");
        log.write("9999", "sourceFilepath " + completeSourceFilepath + " destinatonZipFilepath" + completeDestinatonZipFilepath);
        // Compresses completeSourceFilepath into completeDestinatonZipFilepath and passes this
        // job's logger so the utility logs under the same process.
        GzipUtils.gzipFile(completeSourceFilepath, completeDestinatonZipFilepath, this.log);

        log.write("9999", "End gzCompression ");
    }

}
