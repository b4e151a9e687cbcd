/*
 * Batch process that turns business requests ready for sending into outbound Pitagora rows, then
 * writes the pending rows into CSV or XML files. execute runs two phases in a fixed order:
 * generaStandardPitagoraRientroOut builds rows with creaPitagoraOutList and saves each one, and
 * generaPitagoraFile then reads the pending rows back, recomputes the DAC of the standard ones and
 * writes the files. Each record is handled in its own UserTransaction, so a failing record is
 * rolled back and logged while the others still commit. When a file-level step fails, the file
 * just opened is deleted and the exception propagates, but per-record commits already made stay in
 * place. The logger and the two DAOs built in the constructor are shared by every method.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpAnagOloParamDAO;
import it.zentera.gnp.dao.db.hb.GnpDbssInRec;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpNumAggiuntiveRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpPitagoraStoricoRicOut;
import it.zentera.gnp.dao.db.hb.GnpPitagoraStoricoRicOutDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.dao.db.hb.crm.AbstractGnpCrmInRec;
import it.zentera.gnp.dao.xml.PitagoraRegXAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraFileManagerRec;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.ProcessMapper;
import it.zentera.gnp.systemcontroller.ControllerFactory;
import it.zentera.gnp.systemcontroller.crm.SistemaCrmIF;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.systemcontroller.pitagora.PitagoraController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

import noNamespace.RichiestaOloRegolatorioDocument;

/**
 * Implements Loggable through getLogInfo and ProcessIF through execute and requiredTX. File output
 * goes through openFile, writeRecord, closeFile and compensaCreazioneFile, which this class calls
 * but does not define, so they come from InternalSenderProcess.
 */
public class PitagoraRientroOut extends InternalSenderProcess implements Loggable, ProcessIF
{
    /**
     * Built in the constructor before anything else; every method writes its progress and error
     * codes through it.
     */
    private ProcessLogger log;
    /**
     * Process code handed to LogProcess when the logger is built.
     */
    private final static String codiceProcesso = "IC";
    /**
     * Written into the start-of-run log line by execute.
     */
    private final static String versione = "1.0.0";
    private GnpPitagoraOutRecDAO gnpPitagoraOutRecDAO;
    private GnpRichiesteRecDAO gnpRichiesteRecDAO;


    /**
     * Day stamp placed in every file name, one digit group each for year, month and day.
     */
    private final static String DATE_PATTERN_FILE_NAME = "yyyyMMdd";
    /**
     * Fixed suffix used only by the CSV name, so all CSV runs on the same day produce the same
     * file name.
     */
    private final static String PROGRESSIVO_FILENAME = "_00001";
    /**
     * Literal value stored as codiceSessioneOlo for blacklist processes, in place of the session
     * code the request carries.
     */
    private final static String COD_SESSIONE_BLACK_LIST = "CodiceSessioneOloBlackList";
    /**
     * Session code used when the process is exactly "NPg".
     */
    private final static String COD_SESSIONE_NPG = "NPG";

    /**
     * Default tipoPrestazione, used for blacklist processes and for any process other than "NPg".
     */
    private static final String TIPO_PRESTAZIONE_FONIA_ADSL = "C";
    /**
     * tipoPrestazione for "NPg" processes, and also the override value that creaPitagoraOutList
     * applies to some requests that start out with the default.
     */
    private static final String TIPO_PRESTAZIONE_NPG = "F";

    /**
     * The logger is built first; if that fails, a message is printed to standard output and the
     * exception is rethrown, so no instance is created and the DAOs are never built.
     */
    public PitagoraRientroOut() throws Exception
    {
        try
        {
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            this.log = new ProcessLogger(logProcess);
        }
        catch (Exception ex)
        {
           System.out.println("Errore nella creazione del ProcessLogger");
           throw ex;
        }

        this.gnpPitagoraOutRecDAO = new GnpPitagoraOutRecDAO();
        this.gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
    }


    /**
     * Phase one: loads the requests to send, converts them into out rows in memory, then saves
     * each row while clearing daInviare on its request. Any failure while loading or building
     * aborts the phase before anything is saved; failures while saving are handled one record at a
     * time.
     */
    private void generaStandardPitagoraRientroOut() throws Exception
    {
        UserTransaction uTX = null;
        List pitagoraOutList  = null;
        List richieste = null;

        try
        {
            // Recupero le richieste da inserire nel record per pitagora regolatorio
            boolean isActiveBlackListManage = Resources.isActiveBlackListManage();
            // Logs the blacklist flag, which is also passed to the loader and so decides which
            // requests are selected.
            log.write("9999", "PROCESSO FONIA_BKL ATTIVATO : " +isActiveBlackListManage);

            richieste = RichiestaRecipientLoader.getStandardRequestToSendPitagoraReg(isActiveBlackListManage);
            log.write("9999", "RICHIESTE ESTRATTE : " + richieste.size());
            // When no requests come back, pitagoraOutList stays null and the save loop below is
            // skipped.
            if(richieste != null && richieste.size() != 0)
            {
                // creaPitagoraOutList rethrows on the first request it cannot convert, so a single
                // bad request leaves this whole phase with nothing to save.
                pitagoraOutList = creaPitagoraOutList(richieste);
            }

            // Reports zero when no list was built, so a run with no work still leaves a line in
            // the log.
            log.write("9999", "RICHIESTE DA INVIARE A PITAGORA REGOLATORIO : " + (pitagoraOutList != null ? pitagoraOutList.size() : 0));
        }
        catch (Exception ex)
        {
            // Rethrowing here sends the error on to execute, which then skips generaPitagoraFile
            // entirely.
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL RECUPERO DEI DATI " + ex.toString());
            //Se fallisce l'interrogazione sul db,
            //bisogna ritornare una condizione di errore
            throw ex;
        }


        if (pitagoraOutList != null && pitagoraOutList.size() != 0)
		{
            GnpPitagoraOutRec pitagoraOutRec = null;
            GnpRichiesteRec richiesteRec = null;

            // Each record is saved in its own transaction, so one failure does not undo the
            // records saved before it.
            for (int i=0; i<pitagoraOutList.size(); i++)
            {
                try
                {
                    uTX = UserTransactionUtility.beginUserTransaction();

                    pitagoraOutRec = (GnpPitagoraOutRec)pitagoraOutList.get(i);
                    // The request is reloaded by id rather than taken from the loaded list, so the
                    // merge below works on the current database state.
                    richiesteRec = gnpRichiesteRecDAO.findById(pitagoraOutRec.getIdRichiesta());
                    // Clearing the request's daInviare flag in the same transaction as the save
                    // means both changes commit together or are rolled back together.
                    richiesteRec.setDaInviare(new Long(0));
                    gnpRichiesteRecDAO.merge(richiesteRec);
                    gnpPitagoraOutRecDAO.save(pitagoraOutRec);
                    UserTransactionUtility.endUserTransaction(uTX, true);
                    log.write("9999", "RICHIESTA INSERITA NELLA TABELLA GNP_PITAGORA_OUT_REC: " + pitagoraOutRec.getIdRichiesta());
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
                    // Rolls back only this record; the loop then moves on to the next one.
                    if (uTX != null){UserTransactionUtility.endUserTransaction(uTX, false);}

                    // For a record with a known request id, logs code 0010 with the id and a dump
                    // of every field of the out row.
                    if(pitagoraOutRec != null && pitagoraOutRec.getIdRichiesta() != null)
                    {
                        log.write("0010", " RICHIESTA " + pitagoraOutRec.getIdRichiesta());
                        log.write("9999", Func.getFieldDescription(pitagoraOutRec));
                    }
                }
            }
        }

    }

    /**
     * Chooses the writer from the configured format, ignoring case; any value other than CSV or
     * XML throws, which fails the run after phase one has already committed its rows.
     */
    private void generaPitagoraFile() throws Exception
    {
        if(Resources.getPitagoraFormat().equalsIgnoreCase("CSV"))
            generaPitagoraFileCsv();
        else if(Resources.getPitagoraFormat().equalsIgnoreCase("XML"))
            generaPitagoraFileXml();
        else
        {
            log.write("9999", "ERRORE CONFIGURAZIONE FORMATO FILE CSV (PITAGORA_REGOLATORIO_FORMATO)");
            throw new Exception("ERRORE CONFIGURAZIONE FORMATO FILE CSV (PITAGORA_REGOLATORIO_FORMATO)");
        }
    }

    /**
     * Writes every pending row into one CSV file with the fixed daily name. For each record, the
     * database updates and the line written to the file share one transaction.
     */
    private void generaPitagoraFileCsv() throws Exception
    {
        UserTransaction uTX = null;
        String fileName = null;
        String filePath = null;

        List pitagoraOutList  = null;
        List multilineaPitagoraOutList = null;

        boolean fileCreato = false;

        try
        {
            // The boolean selects the kind of row: false returns standard rows and true returns
            // multiline rows.
            pitagoraOutList = gnpPitagoraOutRecDAO.getPitagoraRecOutToSend(false);
            log.write("9999", pitagoraOutList.size() + " RICHIESTE STANDARD DA INSERIRE NEL FILE CSV PER PITAGORA ");
            multilineaPitagoraOutList = gnpPitagoraOutRecDAO.getPitagoraRecOutToSend(true);
            log.write("9999", multilineaPitagoraOutList.size() + " RICHIESTE MULTILINEA DA INSERIRE NEL FILE CSV PER PITAGORA ");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL RECUPERO DEI DATI " + ex.toString());
            throw ex;
        }

        // When both lists are empty, no file is opened and nothing is registered.
        if((pitagoraOutList != null && pitagoraOutList.size()>0) ||
            (multilineaPitagoraOutList != null && multilineaPitagoraOutList.size()>0))
        {
            try
            {
                // getNomeFile() with no argument always ends in "_00001", so the name depends only
                // on the configured prefix, the extension and the current day.
                fileName = getNomeFile();
                filePath = Resources.getPitagoraOutPath();

                //ricalcola DAC Standard
                pitagoraOutList = this.ricalcolaDacStandard(pitagoraOutList);
                // Only the standard rows get their DAC recomputed; multiline rows are appended
                // after them unchanged, so standard lines come first in the file.
                pitagoraOutList.addAll(multilineaPitagoraOutList);

                Long idFilePitagora = null;
                String record = null;
                GnpPitagoraOutRec pitagoraRec = null;

                // fileCreato becomes true only once openFile has returned, so the cleanup below
                // deletes a file only if this run actually opened it.
                fileCreato = false;
                log.write("9999", "INIZIO CREAZIONE FILE " + fileName);

                openFile(fileName, filePath);
                fileCreato = true;

                // One transaction per record; a failure skips that record's line and rolls back
                // its database changes while the loop goes on.
                for (int i=0; i<pitagoraOutList.size(); i++)
                {
                    try
                    {
                        // A new transaction is started for each record.
                        uTX = UserTransactionUtility.beginUserTransaction();
                        pitagoraRec = (GnpPitagoraOutRec)pitagoraOutList.get(i);

                        //Primo inserisco la richiesta nel file csv
                        Long idFileRecord = addRichiestaToFileCsv(pitagoraRec, fileName, idFilePitagora);

                        //Secondo creo il record e lo scrivo nel file
                        log.write("9999", "creaRientroOut "+fileName);
                        // The line is built only after addRichiestaToFileCsv has merged the row,
                        // so it reflects the file name, daInviare and DAC set there.
                        record = PitagoraController.getInstance().creaRientroOut(pitagoraRec);
                        log.write("9999", "Fine creaRientroOut "+fileName);
                        writeRecord(record);


                        UserTransactionUtility.endUserTransaction(uTX, true);
                        // Cleared right after the commit so the catch below never tries to roll
                        // back a transaction that has already been committed.
                        uTX = null;
                        // The file id is kept only after a successful commit. Example: if the
                        // first record fails, its rolled-back registration is dropped,
                        // idFilePitagora stays null, and the next record registers the file again.
                        idFilePitagora = idFileRecord;
                    }catch(Exception ex)
                    {
                        // Rolls back the failed record's database updates; a line it may already
                        // have written is not removed from the file.
                        if (uTX != null){
                            UserTransactionUtility.endUserTransaction(uTX, false);
                        }
                        record = null;
                        log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
                        log.write("9999", "RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA " + ((GnpPitagoraOutRec)pitagoraOutList.get(i)).getIdRichiesta());
                    }

                }

                log.write("9999", "CREATO FILE " +  filePath + fileName);
                // The notification is sent only after the file has been closed with every line
                // written.
                closeFile(true);

                // Called once per run for the single CSV file.
                PitagoraController.getInstance().notificaCreazioneFile(filePath, fileName);

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                log.write("9999", "ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
                //Tenta la compensazione della creazione del file
                if(fileCreato)
                {
                    log.write("9999", "FILE CREATO, PROVO A CANCELLARLO:" +fileName);
                    log.write("9999", "ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
                    try {this.compensaCreazioneFile(fileName, filePath, true);}
                    catch (Exception ex1){log.write("9999", "NON SONO RIUSCITO A CANCELLARE IL FILE:" +fileName + " - "+ ex1.toString());}

                }
                // Rethrown so execute logs code 0003 and the run fails.
                throw ex;
            }

        }

    }

    /**
     * Writes pending rows into XML files of at most Resources.getNRecordInvioPitagora() requests
     * each, every file named with a fresh id from Func.findNextFileIdPitagora(). Each record is
     * validated and registered in its own transaction, and a file is written only when its batch
     * has at least one valid record.
     */
    private void generaPitagoraFileXml() throws Exception
    {
        UserTransaction uTX = null;

        String fileName = null;
        String filePath = null;

        List pitagoraOutList  = null;
        List multilineaPitagoraOutList = null;

        boolean fileCreato = false;

        try
        {
            pitagoraOutList = gnpPitagoraOutRecDAO.getPitagoraRecOutToSend(false);
            log.write("9999", pitagoraOutList.size() + " RICHIESTE STANDARD DA INSERIRE NEL FILE XML PER PITAGORA ");
            multilineaPitagoraOutList = gnpPitagoraOutRecDAO.getPitagoraRecOutToSend(true);
            log.write("9999", multilineaPitagoraOutList.size() + " RICHIESTE MULTILINEA DA INSERIRE NEL FILE XML PER PITAGORA ");

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("9999", "ERRORE NEL RECUPERO DEI DATI " + ex.toString());
            throw ex;
        }

        if((pitagoraOutList != null && pitagoraOutList.size()>0) ||
            (multilineaPitagoraOutList != null && multilineaPitagoraOutList.size()>0))
        {
            try
            {

                filePath = Resources.getPitagoraOutPath();

                //ricalcola DAC Standard
                pitagoraOutList = this.ricalcolaDacStandard(pitagoraOutList);
                // Standard rows get a recomputed DAC and come first; multiline rows follow
                // unchanged.
                pitagoraOutList.addAll(multilineaPitagoraOutList);

                // A single index is shared by the outer loop and the inner batch loop. Example:
                // 250 rows with a batch size of 100 give files of 100, 100 and 50 records. The
                // batch size has to be positive, otherwise i never moves and the outer loop never
                // ends.
                int i = 0;
                //Per ogni blocco di al massimo Resources.getNRecordInvioPitagora()
                //richieste creo un file xml
                while(pitagoraOutList.size()>i)
                {
                    //Calcolo id Pitagora
                    String idNomeFilePitagora = Func.findNextFileIdPitagora();
                    // The name is fixed before any record of the batch is processed, because each
                    // record stores it with setNomeFile.
                    fileName = getNomeFile(idNomeFilePitagora);

                    // Reset for each batch so that the first valid record of every file registers
                    // a new file id.
                    Long idFilePitagora = null;
                    String xmlContent = null;

                    // Reset for each batch so the cleanup only ever targets the current file.
                    fileCreato = false;

                    GnpPitagoraOutRec pitOutRec = null;
                    List listaRichieste = new ArrayList();
                    // Stops at the batch size or at the end of the list, whichever comes first; i
                    // keeps advancing across batches.
                    for (int j=0; j< Resources.getNRecordInvioPitagora() && pitagoraOutList.size()>i; j++,i++)
                    {
                        try
                        {
                                uTX = UserTransactionUtility.beginUserTransaction();
                                pitOutRec = (GnpPitagoraOutRec)pitagoraOutList.get(i);
                                //Verifica che la richiesta pitagora sia valida
                                RichiestaOloRegolatorioDocument.RichiestaOloRegolatorio.Richiesta richPitReg = PitagoraRegXAO.getRichiestaPitagora(pitOutRec);
                                // Rows that fail schema validation are only logged; they are not
                                // merged or linked to a file, and their empty transaction still
                                // commits.
                                if(richPitReg.validate()){
                                    String xml = richPitReg.toString();
                                    log.write("9999", "tracciato:"+ xml);
                                    //Inserisco il messeggio xml nel file corrente
                                    pitOutRec.setNomeFile(fileName);
                                    // Returns the file id created by the first valid record and
                                    // reuses it for the rest of the batch.
                                    idFilePitagora = this.richiestaAddedToXml(pitOutRec, idFilePitagora);
                                    // A request enters the document only after its database
                                    // updates have succeeded.
                                    listaRichieste.add(richPitReg);
                                }
                                else
                                {
                                    String xml = richPitReg.toString();
                                    log.write("9999", "ERRORE DURANTE LA GENERAZIONE XML PER RICHIESTA:" +pitOutRec.getIdRichiesta()+ " tracciato:"+ xml);
                                    log.write("9999", "RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA " + ((GnpPitagoraOutRec)pitagoraOutList.get(i)).getIdRichiesta());
                                    //Scrivi loggo e procedi
                                }
                                UserTransactionUtility.endUserTransaction(uTX, true);
                                // Cleared after the commit so that neither catch block rolls back
                                // a finished transaction.
                                uTX = null;
                        }catch(Exception ex)
                        {
                            // Rolls back only the failing record and keeps filling the current
                            // batch.
                            if (uTX != null){
                                UserTransactionUtility.endUserTransaction(uTX, false);
                            }
                            log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
                            log.write("9999", "RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA " + ((GnpPitagoraOutRec)pitagoraOutList.get(i)).getIdRichiesta());
                        }
                    }
                    // The database updates for the batch are already committed at this point; the
                    // whole document is then written in a single writeRecord call.
                    if(listaRichieste!= null && listaRichieste.size()>0){
                            // Set before the document is generated, so a failure in
                            // getXmlPitagoraDocument or openFile also triggers the delete attempt
                            // below.
                            fileCreato = true;
                            //vado a scrivere il file xml
                            xmlContent = PitagoraRegXAO.getXmlPitagoraDocument(listaRichieste);
                            openFile(fileName, filePath);
                            writeRecord(xmlContent);
                            log.write("9999", "CREATO FILE " +  filePath + fileName);
                            closeFile(true);
                            // One notification for each file written.
                            PitagoraController.getInstance().notificaCreazioneFile(filePath, fileName);
                    }
                }


            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                //Annullo l'eventuale transazione ancora aperta
                if (uTX != null){
                    UserTransactionUtility.endUserTransaction(uTX, false);
                }
                log.write("9999", "ERRORE NEL PROCESSO DI CREAZIONE DEL FILE XML" + ex.toString());
                //Tenta la compensazione della creazione del file
                if(fileCreato)
                {

                    log.write("9999", "FILE XML CREATO, PROVO A CANCELLARLO:" +fileName);
                    log.write("9999", "ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
                    try {this.compensaCreazioneFile(fileName, filePath, true);}
                    catch (Exception ex1){log.write("9999", "NON SONO RIUSCITO A CANCELLARE IL FILE:" +fileName + " - "+ ex1.toString());}
                }
                // Rethrown so the run fails and any remaining batches are not written.
                throw ex;
            }

        }
    }

    /**
     * Changes the DAC of every row in place and returns the same list. For each row it reloads the
     * request and passes the configured SLA, the request's DAC and COS, its source platform and
     * its process to Func.ricalcolaDACRecipient.
     */
    private List ricalcolaDacStandard(List pitagoraOutList) throws Exception
    {

            GnpPitagoraOutRec pitogoraOutRec = null;
            GnpRichiesteRec richiesteRec = null;

            for (int i=0; i<pitagoraOutList.size(); i++)
            {
                pitogoraOutRec = (GnpPitagoraOutRec)pitagoraOutList.get(i);
                //Recupero i campi DAC e COS della richiesta corrispondente
                richiesteRec = gnpRichiesteRecDAO.findById(pitogoraOutRec.getIdRichiesta());
                // The SLA setting is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException before any file is opened; in that case no file is deleted
                // and the exception propagates.
                pitogoraOutRec.setDac(Func.ricalcolaDACRecipient(Integer.parseInt(Resources.getSlaRecipientCalcoloDAC()),
                                    richiesteRec.getDac(), richiesteRec.getCos(),
                                    richiesteRec.getPiattaformaProvenienza(), richiesteRec.getProcesso()));
            }
            return pitagoraOutList;
    }


    /**
     * Runs inside the caller's per-record transaction. It marks the row as sent, writes a history
     * row linking the request to the file id, and advances the request's state; it returns the
     * file id so the caller can reuse it.
     */
    private Long addRichiestaToFileCsv(GnpPitagoraOutRec pitagoraRec, String fileName, Long idFilePitagora) throws Exception
    {

        // Only the first record to succeed registers the file through PitagoraFileManagerRec;
        // later records reuse the returned id.
        if(idFilePitagora==null)
            idFilePitagora = PitagoraFileManagerRec.avanzaStatoInCreato(fileName);

        pitagoraRec.setDaInviare(new Long(0));
        pitagoraRec.setNomeFile(fileName);
        pitagoraRec.setDataInvio(new Date());
        // First merge stores daInviare 0, the file name and the send date; the merge at the end of
        // the try block adds the file id.
        gnpPitagoraOutRecDAO.merge(pitagoraRec);

        GnpRichiesteRec richiesteRec = null;
        GnpPitagoraStoricoRicOut pitagoraStoricoRicOut = null;
        GnpPitagoraStoricoRicOutDAO pitagoraStoricoRicOutDao = new GnpPitagoraStoricoRicOutDAO();

        richiesteRec = gnpRichiesteRecDAO.findById(pitagoraRec.getIdRichiesta());
        log.write("9999", "ESEGUO AGGIORNAMENTO DELLA DAC SULLA RICHIESTA DI BUSINESS, ID_RICHIESTA : " + richiesteRec.getIdRichiesta());

        try
		{
            pitagoraStoricoRicOut = new GnpPitagoraStoricoRicOut();
            pitagoraStoricoRicOut.setIdFilePitagora(idFilePitagora);
            pitagoraStoricoRicOut.setIdRichiesta(richiesteRec.getIdRichiesta());
            pitagoraStoricoRicOut.setData(new Date());
            // The history row ties this request to the file id, stamped with the current time.
            pitagoraStoricoRicOutDao.save(pitagoraStoricoRicOut);

            pitagoraRec.setIdFilePitagora(idFilePitagora);
            gnpPitagoraOutRecDAO.merge(pitagoraRec);

            // Moves the request on using the recomputed DAC and the file name; if the transition
            // is not allowed it throws, and the caller rolls back the whole record.
            RequestManagerRec.avanzaStatoInInviataDumbo(richiesteRec,pitagoraRec.getDac(), fileName, log);
            log.write("0008", richiesteRec.getIdRichiesta().toString() + " IN CREATAPITAGORA");

        }
        catch (StateTransitionNotPossibleException ex)
        {
            // Logs code 0009 for a refused transition and rethrows so the caller's rollback runs.
            log.write("0009", richiesteRec.getIdRichiesta().toString() + " IN STATO CREATAPITAGORA");
            throw ex;
        }
        catch (Exception ex)
        {
            // Other failures propagate unchanged to the caller, which rolls the record back.
            throw ex;
        }
        return idFilePitagora;
    }

    /**
     * Builds unsaved out rows from the loaded requests. The first exception for any request is
     * logged and rethrown, so the caller gets no list at all.
     */
    private List creaPitagoraOutList(List richieste) throws Exception
    {
        List pitagoraOutList = new ArrayList();
        GnpPitagoraOutRec pitagoraOutRec = null;
        GnpRichiesteRec gestioneRec = null;
        GnpAnagOloParamDAO oloParamDAO = new GnpAnagOloParamDAO();

        for (int i=0; i<richieste.size(); i++)
        {
            try
            {

                // The order request date is the moment the row is built, not a date taken from the
                // request.
                Date dataRichiestaOrdine = new Date();
                gestioneRec = (GnpRichiesteRec)richieste.get(i);

                // I DUMBO frodati non vanno in NP
                if( !"D".equals(gestioneRec.getPiattaformaProvenienza()) ||
                    ( gestioneRec.getCodEsitoFrodi() != null && !gestioneRec.getCodEsitoFrodi().equalsIgnoreCase("1") ) )
                {
	                // Reached for every request whose platform is not "D", and for "D" requests
	                // only when codEsitoFrodi is non-null and not "1" (ignoring case); a "D"
	                // request with a null code or "1" is skipped with no log line.
	                String processo = gestioneRec.getProcesso();

	                pitagoraOutRec = new GnpPitagoraOutRec();
	                // New rows start as still to send; the file phase later sets this to 0.
	                pitagoraOutRec.setDaInviare(new Long(1));
	                pitagoraOutRec.setIdRichiesta(gestioneRec.getIdRichiesta());
	                pitagoraOutRec.setCodiceOrdineRecipient(gestioneRec.getIdEsigenza());
	                pitagoraOutRec.setCor(gestioneRec.getCor());
	                // Order of checks: blacklist processes first, then the exact, case-sensitive
	                // name "NPg", then every other process, which keeps the request's own session
	                // code.
	                if(ProcessMapper.isBlacklist(processo))
	                {
	                    pitagoraOutRec.setCodiceSessioneOlo(COD_SESSIONE_BLACK_LIST);
	                    pitagoraOutRec.setTipoPrestazione(TIPO_PRESTAZIONE_FONIA_ADSL);
	                }
	                else if(processo.equals("NPg"))
	                {
	                    pitagoraOutRec.setCodiceSessioneOlo(COD_SESSIONE_NPG);
	                    pitagoraOutRec.setTipoPrestazione(TIPO_PRESTAZIONE_NPG);
	                }
                	else
                	{
                    	pitagoraOutRec.setCodiceSessioneOlo(gestioneRec.getCodiceSessioneOlo());
                    	pitagoraOutRec.setTipoPrestazione(TIPO_PRESTAZIONE_FONIA_ADSL);
                	}

                	// Override: a row still on the default prestazione whose COR starts with "U"
                	// (any case) and whose COS equals COS_001, COS_002 or COS_009 becomes "F". Its
                	// session code is kept, so a blacklist request can end up as "F" with the
                	// blacklist session value. An empty COR throws here and aborts the whole list.
                	if(pitagoraOutRec.getTipoPrestazione().equalsIgnoreCase(TIPO_PRESTAZIONE_FONIA_ADSL) &&
                    	gestioneRec.getCor().substring(0,1).equalsIgnoreCase("U") &&
                        (gestioneRec.getCos().equalsIgnoreCase(Func.COS_001) ||
                         gestioneRec.getCos().equalsIgnoreCase(Func.COS_002) ||
                         gestioneRec.getCos().equalsIgnoreCase(Func.COS_009)))
                    	pitagoraOutRec.setTipoPrestazione(TIPO_PRESTAZIONE_NPG);

                	// Acquisisco il vecchio COD olo
                	String cow = oloParamDAO.getOldCOW(gestioneRec.getCow());
                	// A COW with no old-code mapping stops the whole list, not just this request.
                	if(cow==null)
                    	throw new Exception("Vecchio COW non trovato: "+ gestioneRec.getCow());
                	pitagoraOutRec.setCow(cow);

	                // Dn1 falls back to the request's phone number when the request has no Dn1.
	                if(gestioneRec.getDn1() != null)
	                    pitagoraOutRec.setDn1(gestioneRec.getDn1());
	                else
	                    pitagoraOutRec.setDn1(gestioneRec.getNumeroTelefono());
	
	                // verifica i numeri aggiuntivi solo se previsto dal processo e la piattaforma di provenienza e' "B"
	                boolean verificaA375Agg = ProcessMapper.haVerificaA375aggiuntiviNoEx(gestioneRec.getProcesso());
	                // The additional-number check applies only when the process asks for it and
	                // the source platform is "B".
	                if(verificaA375Agg && !gestioneRec.getPiattaformaProvenienza().equals("B")){
	                    verificaA375Agg = false;
	                }
	                
	                // Dn2 to Dn10 come from one of three sources: the additional-numbers filter
	                // for "B", the DBSS outcome for "D", or the CRM outcome for any other
	                // platform. In the last two, a number is copied only when it is present and
	                // its stato equals "OK" ignoring case; otherwise that field is left unset.
	                if(verificaA375Agg)
	                {
	                    GnpNumAggiuntiveRecDAO numAggDAO = new GnpNumAggiuntiveRecDAO();
	                    List aggList = numAggDAO.findByProperty("idRichiesta", gestioneRec.getIdRichiesta());
	                    // Each number is filtered by Func.getDNstatoA375OK against the request's
	                    // list of additional-number rows.
	                    pitagoraOutRec.setDn2(Func.getDNstatoA375OK(gestioneRec.getDn2(),aggList));
	                    pitagoraOutRec.setDn3(Func.getDNstatoA375OK(gestioneRec.getDn3(),aggList));
	                    pitagoraOutRec.setDn4(Func.getDNstatoA375OK(gestioneRec.getDn4(),aggList));
	                    pitagoraOutRec.setDn5(Func.getDNstatoA375OK(gestioneRec.getDn5(),aggList));
	                    pitagoraOutRec.setDn6(Func.getDNstatoA375OK(gestioneRec.getDn6(),aggList));
	                    pitagoraOutRec.setDn7(Func.getDNstatoA375OK(gestioneRec.getDn7(),aggList));
	                    pitagoraOutRec.setDn8(Func.getDNstatoA375OK(gestioneRec.getDn8(),aggList));
	                    pitagoraOutRec.setDn9(Func.getDNstatoA375OK(gestioneRec.getDn9(),aggList));
	                    pitagoraOutRec.setDn10(Func.getDNstatoA375OK(gestioneRec.getDn10(),aggList));
	                }
	                else if( "D".equals(gestioneRec.getPiattaformaProvenienza()) )
	                {
	                	// Piattaforma di provenienza Dumbo.
						// Prendo solo i numeri che hanno outcome = ok nella richiesta dati.
        	            DBSSController dbssController = DBSSController.getInstance();
						// Looked up by order item id and request id.
						GnpDbssInRec dbssInRec = dbssController.getInDto( gestioneRec.getOrderItemId(), gestioneRec.getIdRichiesta() );

						// Writing "OK".equalsIgnoreCase with the literal first means a null stato
						// simply does not match instead of throwing.
						if( gestioneRec.getDn2() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn2() ) )
						{
						    pitagoraOutRec.setDn2(gestioneRec.getDn2());
						}
						if( gestioneRec.getDn3() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn3() ) )
						{
						    pitagoraOutRec.setDn3(gestioneRec.getDn3());
						}
						if( gestioneRec.getDn4() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn4() ) )
						{
						    pitagoraOutRec.setDn4(gestioneRec.getDn4());
						}
						if( gestioneRec.getDn5() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn5() ) )
						{
						    pitagoraOutRec.setDn5(gestioneRec.getDn5());
						}
						if( gestioneRec.getDn6() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn6() ) )
						{
						    pitagoraOutRec.setDn6(gestioneRec.getDn6());
						}
						if( gestioneRec.getDn7() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn7() ) )
						{
						    pitagoraOutRec.setDn7(gestioneRec.getDn7());
						}
						if( gestioneRec.getDn8() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn8() ) )
						{
						    pitagoraOutRec.setDn8(gestioneRec.getDn8());
						}
						if( gestioneRec.getDn9() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn9() ) )
						{
						    pitagoraOutRec.setDn9(gestioneRec.getDn9());
						}
						if( gestioneRec.getDn10() != null && "OK".equalsIgnoreCase( dbssInRec.getStatoDn10() ) )
						{
						    pitagoraOutRec.setDn10(gestioneRec.getDn10());
						}
	                }
	                else
	                {
						// Piattaforma proveniente da CRM
        	            SistemaCrmIF crmController = ControllerFactory.getSistemaCrmFromPiattaformaProvenienza( gestioneRec.getPiattaformaProvenienza() );
						// The CRM controller is chosen from the source platform, and the incoming
						// data is found by platform and idEsigenza.
						AbstractGnpCrmInRec crmIn = crmController.getInDto( gestioneRec.getPiattaformaProvenienza(), gestioneRec.getIdEsigenza() );

						if( gestioneRec.getDn2() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN2() ) )
						{
						    pitagoraOutRec.setDn2(gestioneRec.getDn2());
						}
						if( gestioneRec.getDn3() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN3() ) )
						{
						    pitagoraOutRec.setDn3(gestioneRec.getDn3());
						}
						if( gestioneRec.getDn4() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN4() ) )
						{
						    pitagoraOutRec.setDn4(gestioneRec.getDn4());
						}
						if( gestioneRec.getDn5() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN5() ) )
						{
						    pitagoraOutRec.setDn5(gestioneRec.getDn5());
						}
						if( gestioneRec.getDn6() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN6() ) )
						{
						    pitagoraOutRec.setDn6(gestioneRec.getDn6());
						}
						if( gestioneRec.getDn7() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN7() ) )
						{
						    pitagoraOutRec.setDn7(gestioneRec.getDn7());
						}
						if( gestioneRec.getDn8() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN8() ) )
						{
						    pitagoraOutRec.setDn8(gestioneRec.getDn8());
						}
						if( gestioneRec.getDn9() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN9() ) )
						{
						    pitagoraOutRec.setDn9(gestioneRec.getDn9());
						}
						if( gestioneRec.getDn10() != null && "OK".equalsIgnoreCase( crmIn.getStatoDN10() ) )
						{
						    pitagoraOutRec.setDn10(gestioneRec.getDn10());
						}
	                }

	
	                pitagoraOutRec.setDataRichiestaOrdine(dataRichiestaOrdine);
	
	                // Stores the process name as read at the start of the loop.
	                pitagoraOutRec.setProcesso(processo);
	
	                //in caso di doppio donating numero fisso processo scrivo i campi aggiuntivi necessari
	                if(gestioneRec.getProcesso().equals("DOPPIO_DONATING") ||
	                   gestioneRec.getProcesso().equals("DOPPIO_DONATING_BKL"))
	                {
	                    // Only data-request states 3 and 4 allow the cow2, cor2 and
	                    // codiceSessioneOlo2 fields to be copied.
	                    List<Long> dominioStatiRichiestaDati = Arrays.asList(new Long[]{new Long(3), new Long(4)});
	                    GnpDoppioDonatingOloBridgeDAO ddDao = new GnpDoppioDonatingOloBridgeDAO();
	                    GnpDoppioDonatingOloBridge richiestaDati = ddDao.findRichiestaDati(gestioneRec.getIdRichiesta());
	
	                    // Acquisisco il vecchio CODICE olo 2
	                    String cow2 = null;
	                    // The second COW is mapped only when the request has one; a missing
	                    // mapping throws and aborts the list.
	                    if(gestioneRec.getCow2() != null)
	                    {
	                        cow2 = oloParamDAO.getOldCOW(gestioneRec.getCow2());
	                        if(cow2==null)
	                            throw new Exception("Vecchio COW2 non trovato");
	                    }
	
	                    // With a data request, the second fields are copied only when its state is
	                    // in the allowed set, and cow2 is null if the request has none. Without a
	                    // data request, cow2 and cor2 are each copied when present.
	                    if(richiestaDati != null)
	                    {
	                        if(dominioStatiRichiestaDati.contains(richiestaDati.getStato()))
	                        {
	                            pitagoraOutRec.setCow2(cow2);
	                            pitagoraOutRec.setCor2(gestioneRec.getCor2());
	                            pitagoraOutRec.setCodiceSessioneOlo2(gestioneRec.getCodiceSessioneOlo2());
	                        }
	                    }
	                    else
	                    {
	                        if(gestioneRec.getCow2() != null)
	                        {
	                            pitagoraOutRec.setCow2(cow2);
	                            // In this branch the second session code is filled from the
	                            // request's primary codiceSessioneOlo.
	                            pitagoraOutRec.setCodiceSessioneOlo2(gestioneRec.getCodiceSessioneOlo());
	                            // richiestaDati is always null in this branch, so the logged id is
	                            // always "Nulla".
	                            log.write("9999", "Richiesta Doppio Donating Dati Nulla. ID_RICHIESTA: " + (richiestaDati == null ? "Nulla" : richiestaDati.getIdRichiesta()));
	                        }
	                        if(gestioneRec.getCor2() != null)
	                            pitagoraOutRec.setCor2(gestioneRec.getCor2());
	                    }
	                }
	
	                // A row is added only after every step above has succeeded.
	                pitagoraOutList.add(pitagoraOutRec);
                }
            }
            catch (Exception ex)
            {
                // Dumps both records and rethrows, which ends the loop and returns no list to the
                // caller.
                log.write("9999", Func.getFieldDescription(gestioneRec));
                log.write("9999", Func.getFieldDescription(pitagoraOutRec));
                log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
                ex.printStackTrace();
                throw ex;
            }
        }
        return pitagoraOutList;
    }

    /**
     * Every value comes from Resources configuration except the process name, which is this
     * class's full name.
     */
    public LogInfo getLogInfo()
    {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
    }

    /**
     * Runs phase one and then the file phase. Code 0001 logs the version at the start, 0002 marks
     * success and 0003 logs a failure before rethrowing; rows committed by phase one stay even if
     * the file phase fails.
     */
    public void execute(String[] args) throws Exception
    {
        try
        {
            this.log.write("0001", " versione " + PitagoraRientroOut.versione);
            this.generaStandardPitagoraRientroOut();
            this.generaPitagoraFile();
			this.log.write("0002","");
        }
        catch (Exception ex)
        {
            this.log.write("0003", ""+ ex.toString());
            ex.printStackTrace();
            throw ex;
        }
    }

    public boolean requiredTX()
    {
        // Returns false; the methods above open and close their own UserTransactions one record at
        // a time.
        return false;
    }
    /**
     * Metodo usato per comporre il nome del file da inviare a pitagora
     * usando l'id del file come progressivo.
     */
    protected String getNomeFile(String idFilePitagora)
    {
        String nomeFile = null;
        Date dataAttuale = new Date();
        String formatDate = null;

        String prefisso = Resources.getPITAGORA_FILENAME_PREFIX();
        String ext =  Resources.getPITAGORA_FILENAME_EXT();

        // Example: for id "42" the name is prefix, then the day stamp, then "_42", then the
        // extension.
        String progressivo = "_" + idFilePitagora;
        // Uses the time of the call, so a run that crosses midnight gives later batches the new
        // day's stamp.
        formatDate = DateUtils.toString(dataAttuale, DATE_PATTERN_FILE_NAME);

        nomeFile = prefisso + formatDate + progressivo + ext;
        return nomeFile;
    }
    /**
     * Metodo usato per creare il nome del file da inviare a pitagora
     * con il progressivo a 1.
     */
    protected String getNomeFile()
    {
        String nomeFile = null;
        Date dataAttuale = new Date();
        String formatDate = null;

        String prefisso = Resources.getPITAGORA_FILENAME_PREFIX();
        String ext =  Resources.getPITAGORA_FILENAME_EXT();

        // The fixed "_00001" suffix is what makes the CSV name the same for every run on the same
        // day.
        String progressivo = PROGRESSIVO_FILENAME;
        formatDate = DateUtils.toString(dataAttuale, DATE_PATTERN_FILE_NAME);

        nomeFile = prefisso + formatDate + progressivo + ext;
        return nomeFile;
    }
    /**
     * Same steps as addRichiestaToFileCsv, run in the caller's per-record transaction, but the
     * file name is read from the row, which the caller sets beforehand. Generic failures are also
     * printed and logged here before they are rethrown.
     */
    private Long richiestaAddedToXml(GnpPitagoraOutRec pitagoraRec, Long idFilePitagora) throws Exception{
        // Called with null for the first valid record of each XML batch, which registers the
        // batch's file under the name stored on the row.
        if(idFilePitagora==null)
            idFilePitagora = PitagoraFileManagerRec.avanzaStatoInCreato(pitagoraRec.getNomeFile());

        pitagoraRec.setDaInviare(new Long(0));
        //Tenenre conto del nome file corretto
        pitagoraRec.setNomeFile(pitagoraRec.getNomeFile());
        pitagoraRec.setDataInvio(new Date());
        // First merge stores daInviare 0 and the send date; the merge inside the try block adds
        // the file id once the history row has been saved.
        gnpPitagoraOutRecDAO.merge(pitagoraRec);

        GnpRichiesteRec richiesteRec = null;
        GnpPitagoraStoricoRicOut pitagoraStoricoRicOut = null;
        GnpPitagoraStoricoRicOutDAO pitagoraStoricoRicOutDao = new GnpPitagoraStoricoRicOutDAO();

        richiesteRec = gnpRichiesteRecDAO.findById(pitagoraRec.getIdRichiesta());
        log.write("9999", "ESEGUO AGGIORNAMENTO DELLA DAC SULLA RICHIESTA DI BUSINESS, ID_RICHIESTA : " + richiesteRec.getIdRichiesta());

        try
        {
            pitagoraStoricoRicOut = new GnpPitagoraStoricoRicOut();
            pitagoraStoricoRicOut.setIdFilePitagora(idFilePitagora);
            pitagoraStoricoRicOut.setIdRichiesta(richiesteRec.getIdRichiesta());
            pitagoraStoricoRicOut.setData(new Date());
            pitagoraStoricoRicOutDao.save(pitagoraStoricoRicOut);

            pitagoraRec.setIdFilePitagora(idFilePitagora);
            gnpPitagoraOutRecDAO.merge(pitagoraRec);

            // Advances the request with the recomputed DAC and the batch's file name; a refused
            // transition is logged as 0009 and rethrown.
            RequestManagerRec.avanzaStatoInInviataDumbo(richiesteRec,pitagoraRec.getDac(), pitagoraRec.getNomeFile(), log);
            log.write("0008", richiesteRec.getIdRichiesta().toString() + " IN CREATAPITAGORA");

        }
        catch (StateTransitionNotPossibleException ex)
        {
            log.write("0009", richiesteRec.getIdRichiesta().toString() + " IN STATO CREATAPITAGORA");
            throw ex;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());
            throw ex;
        }
        return idFilePitagora;
    }
}
