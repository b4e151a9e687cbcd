/*
 * Exports end-to-end monitoring data as semicolon-separated CSV files, each paired with an empty
 * .ctr file of the same base name once it is complete. execute reads a numeric mode from the first
 * argument, loads records through the DAOs and hands each list to one of the genera methods. Each
 * of those opens the inherited single-writer file, writes a header from Resources and one row per
 * record, then closes it and creates the .ctr. Because the writer lives in one inherited field,
 * files are produced one after another and each must be closed before the next is opened. A
 * failure inside a genera method is logged and the partial file and its .ctr are removed, without
 * stopping the remaining files.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2e;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eDAO;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2ePIC;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2ePICDAO;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eSS;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eSSDAO;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eScarti;
import it.zentera.gnp.dao.db.hb.GnpMonitoraggioE2eScartiDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Processo di creazione dei file di esportazione per l'applicativo Monitoraggio End to End
 * Per poterlo fare si leggono i record GNP_MONITORAGGIO_E2E e li si salva nel filesystem in un
 * file in formato csv
 */
public class MonitoraggioE2EOut extends InternalSenderProcess implements Loggable, ProcessIF {

    /**
     * Set once by the constructor; every generation step and every error path writes through it.
     */
    private ProcessLogger log;

    /**
     * System tags passed to generaMonit, which uses them to pick the header and to decide whether
     * the five extra MPA columns are appended.
     */
    private static final String SYSTEM_MPA = "MPA";
    private static final String SYSTEM_DWH = "DWH";

    /**
     * Process code handed to the LogProcess in the constructor; versione is only written to the
     * log at the start of each generation method.
     */
    private static final String codiceProcesso = "EO";
    private static final String versione = "1.0.0";

    /**
     * Appended after every field, including the last one, by generaRecord.
     */
    private static final char SEPARATOR = ';';
    private static final String FILE_EXT = ".csv";

    private static final int BOTH = 0;
    private static final int MON_E2E = 1;
    private static final int SCARTI = 2;
    private static final int MON_E2E_PIC_SS = 3;
    private static final int MON_E2E_PIC_SS_UT = 4;

    /**
     * Patterns for the add(Date) overload and for the date stamp in file names; dd-MMM-yy is used
     * only for the PIC and SS reports.
     */
    private static final String DATE_PATTERN_DATE_AND_HOUR = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN_ONLY_DATE = "yyyy-MM-dd";
    private static final String DATE_PATTERN_NOME_FILE = "yyyyMMdd";
    private static final String DATE_PATTERN_DATE_FOR_PIC_SS = "dd-MMM-yy";

    /**
     * Costruttore di default. Inizializza il logger
     *
     @throws java.lang.Exception
     */
    public MonitoraggioE2EOut() throws Exception {
        // Ties the logger to this instance, which acts as the Loggable supplying getLogInfo; a
        // failure is printed to standard output and rethrown, so no instance exists without a
        // logger.
        try {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        } catch (Exception ex) {
            System.out.println("Errore nell'inizializzazione");
            throw ex;
        }
    }

    /* (non-Javadoc) @see it.zentera.gnp.log.Loggable#requiredTX() */
    @Override
    public boolean requiredTX() {
        return false;
    }

    /* (non-Javadoc) @see it.zentera.gnp.log.Loggable#getLogInfo() */
    @Override
    public LogInfo getLogInfo() {
        // Log destination and type settings all come from Resources; the process name is the
        // runtime class name, so a subclass would log under its own name.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

    /* (non-Javadoc) @see it.zentera.crontab.
     processexecutor.ProcessIF#execute(java.lang.String[]) */
    @Override
    public void execute(String[] args) throws Exception {

        log.write("9999", " MONITORAGGIO E2E OUT");

        // Mode defaults to 0 when no argument is given, and an empty first argument also stays at
        // 0 below. Example: args {"2"} writes only the discard files, while args {"x"} fails in
        // parseInt.
        String paramTipo = "0";

        if (args != null && args.length > 0) {
            paramTipo = args[0];
        }
        try {
            int tipoInt = 0;
            if (paramTipo != null && !paramTipo.equals("")) {
                // A non-numeric value throws NumberFormatException, which the first catch logs and
                // turns into an IllegalArgumentException.
                tipoInt = Integer.parseInt(paramTipo);
            }

            String filePathMPA = Resources.getMONITORAGGIO_E2E_OUT_PATH_MPA();
            String filePathDWH = Resources.getMONITORAGGIO_E2E_OUT_PATH_DWH();

            // Every file name is a Resources prefix plus today's date as yyyyMMdd plus .csv, so a
            // second run on the same day truncates and rewrites the same files. new Date() is
            // evaluated per name, so a run crossing midnight could stamp names with different
            // days.
            String fileNameMPA = Resources.getMONITORAGGIO_E2E_NOME_FILE_MPA()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) + FILE_EXT;
            String fileNameDWH = Resources.getMONITORAGGIO_E2E_NOME_FILE_DWH()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) + FILE_EXT;

            // Discard files share the MPA and DWH directories of the monitoring files; only their
            // name prefixes differ.
            String filePathScartiMPA = Resources.getMONITORAGGIO_E2E_OUT_PATH_MPA();
            String filePathScartiDWH = Resources.getMONITORAGGIO_E2E_OUT_PATH_DWH();

            String fileNameScartiMPA = Resources.getMONITORAGGIO_E2E_NOME_FILE_SCARTI_MPA()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) + FILE_EXT;
            String fileNameScartiDWH = Resources.getMONITORAGGIO_E2E_NOME_FILE_SCARTI_DWH()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) + FILE_EXT;

            String filePathPIC = Resources.getMONITORAGGIO_E2E_OUT_PATH_PIC();
            String filePathSS = Resources.getMONITORAGGIO_E2E_OUT_PATH_SS();

            String fileNamePIC = Resources.getMONITORAGGIO_E2E_NOME_FILE_PIC()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) 
                    + FILE_EXT;
            String fileNameSS = Resources.getMONITORAGGIO_E2E_NOME_FILE_SS()
                    + DateUtils.toString(new Date(), DATE_PATTERN_NOME_FILE) 
                    + FILE_EXT;

            GnpMonitoraggioE2eDAO daoMonit = null;
            List<GnpMonitoraggioE2e> listaMonit = null;

            GnpMonitoraggioE2eScartiDAO daoScarti = null;
            List<GnpMonitoraggioE2eScarti> listaScarti = null;  

            GnpMonitoraggioE2ePICDAO daoMonitPIC = null;
            List<GnpMonitoraggioE2ePIC> listaMonitPIC = null;

            GnpMonitoraggioE2eSSDAO daoMonitSS = null;
            List<GnpMonitoraggioE2eSS> listaMonitSS = null;  

            // Each mode loads all its lists before writing anything, so a DAO failure propagates
            // to the catch before any file of that mode is created.
            switch (tipoInt) {
                case 0: //both
                    daoMonit = new GnpMonitoraggioE2eDAO();
                    daoScarti = new GnpMonitoraggioE2eScartiDAO();

                    listaMonit = daoMonit.getE2ERecords();
                    listaScarti = daoScarti.getE2ERecords();

                    // The same record list feeds both systems; generaMonit chooses the header and
                    // the column set from the system tag.
                    generaMonit(fileNameMPA, filePathMPA, listaMonit, SYSTEM_MPA);
                    generaMonit(fileNameDWH, filePathDWH, listaMonit, SYSTEM_DWH);
                    generaScarti(fileNameScartiMPA, filePathScartiMPA, listaScarti);
                    generaScarti(fileNameScartiDWH, filePathScartiDWH, listaScarti);

                    break;
                case 1: //solo monitoraggio
                    daoMonit = new GnpMonitoraggioE2eDAO();

                    listaMonit = daoMonit.getE2ERecords();

                    generaMonit(fileNameMPA, filePathMPA, listaMonit, SYSTEM_MPA);
                    generaMonit(fileNameDWH, filePathDWH, listaMonit, SYSTEM_DWH);

                    break;
                case 2: //output linee scartate
                    daoScarti = new GnpMonitoraggioE2eScartiDAO();

                    listaScarti = daoScarti.getE2ERecords();

                    generaScarti(fileNameScartiMPA, filePathScartiMPA, listaScarti);
                    generaScarti(fileNameScartiDWH, filePathScartiDWH, listaScarti);

                    break;

                case 3: //generazione file REPORT_E2E_X_PIC e REPORT_E2E_X_SS
                    daoMonitPIC = new GnpMonitoraggioE2ePICDAO();
                    daoMonitSS = new GnpMonitoraggioE2eSSDAO();

                    // Modes 3 and 4 differ only in the flag passed to the two DAO report queries;
                    // both write the same file names and paths.
                    listaMonitPIC = daoMonitPIC.getReportPIC(false);
                    listaMonitSS = daoMonitSS.getReportSS(false);

                    generaMonitPIC(fileNamePIC, filePathPIC, listaMonitPIC);
                    generaMonitSS(fileNameSS, filePathSS, listaMonitSS);

                    break;

                case 4: //ricerca REPORT_E2E_X_PIC e REPORT_E2E_X_SS
                    daoMonitPIC = new GnpMonitoraggioE2ePICDAO();
                    daoMonitSS = new GnpMonitoraggioE2eSSDAO();

                    listaMonitPIC = daoMonitPIC.getReportPIC(true);
                    listaMonitSS = daoMonitSS.getReportSS(true);

                    generaMonitPIC(fileNamePIC, filePathPIC, listaMonitPIC);
                    generaMonitSS(fileNameSS, filePathSS, listaMonitSS);

                    break;
                default:
                    // This IllegalArgumentException is not a NumberFormatException, so the generic
                    // catch below logs it a second time before rethrowing it.
                    log.write("0003", " PARAMETRO " + paramTipo + " ERRATO - ");
                    throw new IllegalArgumentException("not allowed value ");
            }

        } catch (NumberFormatException ex) {
            // The NumberFormatException itself is only logged and printed; callers receive a plain
            // IllegalArgumentException.
            log.write("0003", " PARAMETRO " + paramTipo + " ERRATO - " + ex.toString());
            ex.printStackTrace();
            throw new IllegalArgumentException("not allowed value ");
        } catch (Exception ex) {
            // Errors from Resources or the DAOs arrive here; failures while writing a file are
            // handled inside the genera methods and do not reach this catch.
            log.write("0003", " ERRORE " + ex.toString());
            ex.printStackTrace();
            throw ex;

        }
    }

    /**
     * Genera il file di esportazione per l'applicativo di monitoraggio
     *
     @param fileName
     @param filePath
     @param results
     @param system
     @throws Exception
     */
    private void generaMonit(String fileName, String filePath, List<GnpMonitoraggioE2e> results, String system) throws Exception {
        log.write("0001", " versione " + versione);
        try {
            log.write("9999", "TROVATI " + results.size()
                    + " RECORD DA INSERIRE NEL FILE PER MONITORAGGIO E2E - FILENAME: " + fileName);
            // An empty list returns before openFile, so no CSV and no .ctr is produced for that
            // system; a null list throws at size() inside the try and ends in the catch.
            if (results.isEmpty()) {
                log.write("9999", "NESSUN DATO RECUPERATO PER MONITORAGGIO E2E ");
                return;
            }

            String record = null;
            log.write("9999", "INIZIO CREAZIONE FILE " + fileName);
            // openFile stores the writer in the inherited field that writeRecord and closeFile
            // use, so this file must be closed before another genera call opens the next one.
            openFile(fileName, filePath);

            // An unknown system throws here after the file was already opened, and the catch then
            // deletes that file.
            String header = this.getHeaderFromSystem(system);

            this.writeRecord(header);
            Iterator<GnpMonitoraggioE2e> it1 = results.iterator();
            while (it1.hasNext()) {
                GnpMonitoraggioE2e rec = it1.next();
                // 17 is only the initial capacity for the common columns; the list grows to 22
                // entries for MPA.
                List<String> valori = new ArrayList<String>(17);
                this.add(valori, rec.getDataNotifica(), DATE_PATTERN_DATE_AND_HOUR);
                // Only the process column is upper-cased; other text fields are just trimmed, and
                // null fields become empty strings so column positions stay fixed.
                this.add(valori, rec.getProcesso(), true);
                this.add(valori, rec.getIdEsigenza());
                this.add(valori, rec.getStato());
                this.add(valori, rec.getTipoEvento());
                this.add(valori, rec.getPiattaformaCrm());
                this.add(valori, rec.getNumeroTelefono());
                this.add(valori, rec.getDataRicezRichiestaRetail(), DATE_PATTERN_DATE_AND_HOUR);
                this.add(valori, rec.getDac(), DATE_PATTERN_ONLY_DATE);
                this.add(valori, rec.getCodiceOrdine());
                this.add(valori, rec.getDataInvioFenp(), DATE_PATTERN_DATE_AND_HOUR);
                this.add(valori, rec.getDataFineWait(), DATE_PATTERN_ONLY_DATE);
                this.add(valori, rec.getDataInvioCrm(), DATE_PATTERN_DATE_AND_HOUR);
                this.add(valori, rec.getCausaleRifiutoFenp());
                this.add(valori, rec.getDataRimodulazioneDac(), DATE_PATTERN_ONLY_DATE);
                this.add(valori, rec.getDataEspletamento(), DATE_PATTERN_ONLY_DATE);
                this.add(valori, rec.getDataRicezionePicFenp(), DATE_PATTERN_DATE_AND_HOUR);
                // MPA rows carry five more columns than DWH rows, so the two files from one list
                // differ in width.
                if (SYSTEM_MPA.equals(system)) {
                    //campi aggiuntivi solo per il sistema MPA
                    this.add(valori, rec.getCow());
                    this.add(valori, rec.getCos());
                    this.add(valori, rec.getCodiceRifiutoOlo());
                    this.add(valori, rec.getMotivoRifiuto());
                    this.add(valori, rec.getCos2());
                }
                record = this.generaRecord(valori);
                this.writeRecord(record);
            }
            log.write("9999", "CREATO FILE " + filePath + fileName);
            // closeFile(true) closes the writer, throws if it reported a write error, and only
            // then creates the empty .ctr whose base name equals the CSV's, so X.csv gets X.ctr.
            this.closeFile(true);//creo anche il file di sincro
        } catch (Exception ex) {
            log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER MONITORAGGIO E2E " + ex.toString());
            // deleteFile gets the full path and derives the .ctr name by replacing the text after
            // the last dot of that path; both files are removed and its boolean result is ignored.
            // The exception is not rethrown, so execute goes on with the next file.
            this.deleteFile(filePath + fileName, true);
        }

    }

    /**
     * Recupera l'header da inserire nel file di esportazione in base al sistema di destinazione
     *
     @param system
     @return
     @throws Exception
     */
    private String getHeaderFromSystem(String system) throws Exception {
        if (SYSTEM_MPA.equals(system)) {
            return Resources.getMONITORAGGIO_E2E_HEADER();
        } else if (SYSTEM_DWH.equals(system)) {
            return Resources.getMONITORAGGIO_E2E_DWH_HEADER();
        } else {
            throw new Exception("Systema non definito");
        }
    }

    /**
     * Genera il file di esportazione per le linee scartate
     *
     @param fileName
     @param filePath
     @param results
     @throws Exception
     */
    private void generaScarti(String fileName, String filePath, List<GnpMonitoraggioE2eScarti> results) throws Exception {
        log.write("0001", " versione " + versione);
        try {
            log.write("9999", "TROVATI " + results.size()
                    + " RECORD DA INSERIRE NEL FILE PER MONITORAGGIO E2E SCARTI - FILENAME: " + fileName);
            if (results.isEmpty()) {
                log.write("9999", "NESSUN DATO RECUPERATO PER MONITORAGGIO E2E SCARTI");
                return;
            }
            String record = null;
            log.write("9999", "INIZIO CREAZIONE FILE SCARTI " + fileName);
            openFile(fileName, filePath);
            // The discard header does not depend on the system, so the MPA and DWH discard files
            // have identical content and differ only in location and name prefix.
            String header = Resources.getMONITORAGGIO_E2E_HEADER_SCARTI();
            this.writeRecord(header);
            Iterator<GnpMonitoraggioE2eScarti> it1 = results.iterator();
            while (it1.hasNext()) {
                GnpMonitoraggioE2eScarti rec = it1.next();
                // Four columns per discard row: notification time, request id, discard reason and
                // CRM platform, none of them upper-cased.
                List<String> valori = new ArrayList<String>(4);
                this.add(valori, rec.getDataNotifica(), DATE_PATTERN_DATE_AND_HOUR);
                this.add(valori, rec.getIdEsigenza());
                this.add(valori, rec.getCausaleScarto());
                this.add(valori, rec.getPiattaformaCrm());
                record = this.generaRecord(valori);
                this.writeRecord(record);
            }
            log.write("9999", "CREATO FILE SCARTI " + filePath + fileName);
            this.closeFile(true);
        } catch (Exception ex) {
            log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER MONITORAGGIO E2E SCARTI" + ex.toString());
            this.deleteFile(filePath + fileName, true);
        }
    }



    /**
     * Genera il file di esportazione per i dati PIC (Report fase 3)
     *
     @param filePath
     @param results
     @throws Exception
     */
    private void generaMonitPIC(String fileName, String filePath, List<GnpMonitoraggioE2ePIC> results) throws Exception {
        log.write("0001", " versione " + versione);
        try {
            log.write("9999", "TROVATI " + results.size()
                    + " RECORD DA INSERIRE NEL FILE PER MONITORAGGIO E2E PIC - FILENAME: " + fileName);
            if (results.isEmpty()) {
                log.write("9999", "NESSUN DATO RECUPERATO PER MONITORAGGIO E2E PIC ");
                return;
            }

            log.write("9999", "INIZIO CREAZIONE FILE " + fileName);
            this.openFile(fileName, filePath);
            this.writeRecord(Resources.getMONITORAGGIO_E2E_PIC_HEADER());

            for (GnpMonitoraggioE2ePIC rec : results) {
                List<String> valori = new ArrayList<String>();
                // The Italian locale makes MMM an Italian month abbreviation, which add then
                // upper-cases; format throws on a null send date, so one such record aborts the
                // whole PIC file through the catch.
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_DATE_FOR_PIC_SS, Locale.ITALY);

                // Every PIC column goes through the upper-casing overload, including the formatted
                // date.
                this.add(valori, rec.getPic(), true);
                this.add(valori, rec.getCowFaseIII(), true);
                this.add(valori, sdf.format(rec.getDataInvio()), true);
                this.add(valori, rec.getIdEsigenza(), true);
                this.add(valori, rec.getNumeroTelefono(), true);
                this.add(valori, rec.getProcesso(), true);
                this.add(valori, rec.getTipoServizio(), true);

                this.writeRecord(this.generaRecord(valori));

            }

            log.write("9999", "CREATO FILE " + filePath + fileName);
            this.closeFile(true);//creo anche il file di sincro
        } catch (Exception ex) {
            log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER MONITORAGGIO E2E PIC " + ex.toString());
            // Same cleanup as generaMonit: the partial PIC file and its .ctr are deleted and the
            // error is not propagated.
            this.deleteFile(filePath + fileName, true);
        }
    }

    /**
     * Genera il file di esportazione per i dati SS (Report fase 3)
     *
     @param filePath
     @param results
     @throws Exception
     */
    private void generaMonitSS(String fileName, String filePath, List<GnpMonitoraggioE2eSS> results) throws Exception {
        log.write("0001", " versione " + versione);
        try {
            log.write("9999", "TROVATI " + results.size()
                    + " RECORD DA INSERIRE NEL FILE PER MONITORAGGIO E2E SS - FILENAME: " + fileName);
            if (results.isEmpty()) {
                log.write("9999", "NESSUN DATO RECUPERATO PER MONITORAGGIO E2E SS ");
                return;
            }

            log.write("9999", "INIZIO CREAZIONE FILE " + fileName);
            this.openFile(fileName, filePath);
            this.writeRecord(Resources.getMONITORAGGIO_E2E_SS_HEADER());

            for (GnpMonitoraggioE2eSS rec : results) {
                List<String> valori = new ArrayList<String>();
                // Same per-row formatter and locale as the PIC report; SS rows differ from PIC
                // rows only in their first column.
                SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN_DATE_FOR_PIC_SS, Locale.ITALY);

                this.add(valori, rec.getSs(), true);
                this.add(valori, rec.getCowFaseIII(), true);
                this.add(valori, sdf.format(rec.getDataInvio()), true);
                this.add(valori, rec.getIdEsigenza(), true);
                this.add(valori, rec.getNumeroTelefono(), true);
                this.add(valori, rec.getProcesso(), true);
                this.add(valori, rec.getTipoServizio(), true);

                this.writeRecord(this.generaRecord(valori));
            }

            log.write("9999", "CREATO FILE " + filePath + fileName);
            this.closeFile(true);//creo anche il file di sincro
        } catch (Exception ex) {
            log.write("0003", "ERRORE NEL RECUPERO DEI DATI PER MONITORAGGIO E2E SS " + ex.toString());
            // Same cleanup as the other generators: the partial SS file and its .ctr are deleted
            // and execute continues.
            this.deleteFile(filePath + fileName, true);
        }
    }   

    /**
     * Genera un record concatenando tutti i valori divisi dal carattere di separazione
     *
     @param campi
     @return
     */
    private String generaRecord(List<String> campi) {
        // Each field is followed by SEPARATOR, so the row always ends with one: fields a, b and an
        // empty one give "a;b;;".
        String record = "";
        for (String campo : campi) {
            record += campo + SEPARATOR;
        }
        return record;
    }

    /**
     * Aggiunge value alla lista passata se value è nullo ne inserisce una stringa vuota
     *
     @param list
     @param value
     */
    private void add(List<String> list, String value) {
        // Null becomes an empty field so later columns keep their positions; other values are
        // trimmed, so "  12 " becomes "12".
        if (value == null) {
            list.add("");
            return;
        }
        list.add(value.trim());
    }

    /**
     * Aggiunge value alla lista passata se value è nullo ne inserisce una stringa vuota
     *
     @param list
     @param value
     @param uppercase
     */
    private void add(List<String> list, String value, boolean uppercase) {
        // Trims and upper-cases any non-null value, so " ab " becomes "AB"; the boolean argument
        // selects this overload and its value is not read.
        if (value == null) {
            list.add("");
            return;
        }
        list.add(value.trim().toUpperCase());
    }

    /**
     * Aggiunge la data formattata alla lista se è nulla inserisce una stringa vuota
     *
     @param list
     @param date
     @param format
     */
    private void add(List<String> list, Date date, String format) {
        // Null dates yield an empty field; other dates are formatted by DateUtils with the given
        // pattern, so DATE_PATTERN_ONLY_DATE drops the time part.
        if (date == null) {
            list.add("");
            return;
        }
        list.add(DateUtils.toString(date, format));
    }

}
