/*
 * Builds semicolon-separated CSV report files from lists of report rows that GnpReportFenpDao
 * returns. Each public createFile method follows the same path: build a file name, open the file
 * through the inherited file methods, write a header taken from Resources, run one DAO query, turn
 * each row into strings with a createRow method and the null-tolerant add overloads, join them
 * with generaRecord, and write each line inside its own UserTransaction. On failure the file goes
 * to compensaCreazioneFile and the exception is rethrown. The logger and DAO are shared state set
 * by the constructor, and the open file lives on the instance between openFile and closeFile, so
 * one report is written at a time per instance.
 */
package it.zentera.gnp.internalflow.out.report;

import it.zentera.gnp.dao.db.hb.report.GnpReportFenpDao;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiDet;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFiSum;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoDet;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoDetYest;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpFoSum;
import it.zentera.gnp.dao.db.hb.report.GnpReportFenpRiDet;
import it.zentera.gnp.internalflow.out.InternalSenderProcess;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

/**
 * <p>Title: ReportCommercializzazioneOut</p>
 * <p>Description:
 * Processo di creazione dei file di report CSV sul canale Commercializzazione FENP.
 * </p>
 */

public class ReportCommercializzazioneOut extends InternalSenderProcess implements Loggable {

  /**
   * Built in the constructor and used by every method for tracing under code "9999", so no method
   * can run before it is set.
   */
  private ProcessLogger log;
  /**
   * Process code handed to LogProcess when the logger is built.
   */
  private static final String codiceProcesso = "IC";
   private static final String versione = "1.0.0";

   /**
    * Minute-precision timestamp for names built by getNomeFile, so two files with the same prefix
    * and report kind built within the same minute get identical names.
    */
   private static final String DATE_PATTERN_FILE_NAME = "yyyyMMddHH.mm";
   /**
    * Day-only date for FO detail names, so within one day only the trailing progressive number
    * tells those files apart.
    */
   private static final String DATE_PATTERN_FILE_NAME_DETTAGLIO = "ddMMyyyy"; 
   /**
    * Pattern for the date column written into rows, as opposed to the patterns used in file names.
    */
   private static final String DATE_PATTERN_DATE = "yyyyMMdd";
   /**
    * Placed between underscores in the middle of summary file names by getNomeFile.
    */
   private static final String REPORT_SUM = "SUM";
   /**
    * Middle token for the FI and RI detail file names, which then differ only by their prefix.
    */
   private static final String REPORT_DET = "DET";
   /**
    * Fixed start of every FO detail file name built by getNomeFileDettaglio.
    */
   private static final String REPORT_DETTAGLIO_FO = "inbound_fenp_DBCFX_";
   /**
    * Appended after every field by generaRecord, including the last one.
    */
   private static final char SEPARATOR = ';';

   private GnpReportFenpDao reportDao;

  /**
   * The logger is built first; if that fails, the message goes to standard output and the
   * exception is rethrown, so no instance is created and reportDao is never built.
   */
  public ReportCommercializzazioneOut() throws Exception {
      try {
          LogProcess logProcess = new LogProcess();
          logProcess.setCodice(codiceProcesso);
          logProcess.setProcess(this);
          log = new ProcessLogger(logProcess);

      } catch (Exception ex) {
          System.out.println("Errore nella creazione del ProcessLogger");
          throw ex;
      }
      // Reached only after the logger was built successfully.
      reportDao = new GnpReportFenpDao();
   }

   
   //metodo da invocare quando si utilizza il metodo in modalita dettaglio
   public void generaReportFileDettagioOutCsv(Integer progressivo) throws Exception {
      // progressivo is logged before it is checked; a null value logs as "null" and then fails
      // with NullPointerException at intValue below.
      log.write("9999","Progressivo generaReportFileCsv:"+progressivo+"-");
      String filePath = Resources.getReportOutPath();
      // A positive value, e.g. 3, runs the current FO detail query into a name ending "_3";
      // exactly 0 runs the previous-day query into a name ending "_0"; a negative value, e.g. -1,
      // throws UnsupportedOperationException before any file is opened. Both paths write under
      // Resources.getReportOutPath.
      if(progressivo.intValue()>0)
         createFileFenpFoDet(filePath,progressivo);
      else if(progressivo.intValue()==0)
         createFileFenpFoDetYesterday(filePath,progressivo);         
      else throw new UnsupportedOperationException("Parametro progressivo non valido");
   }

   /**
    * Writes the FI summary file. Unlike the other report methods, it writes the header inside the
    * inner try after the query, so a failing query leaves an opened file with no content, which is
    * then compensated.
    */
   public void createFileFenpFiSum(String filePath) throws Exception {
      log.write("9999","START createFileFenpFiSum");

      boolean fileCreato = false;
      // Built before the try, so a failure here reaches the caller with no logging and no
      // compensation. The name is the FI prefix, then "_SUM_", a timestamp and the extension.
      String fileName = this.getNomeFile(REPORT_SUM,Resources.getREPORT_FILENAME_PREFIX_FI());
      try {
         // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
         UserTransaction uTX = null;

         log.write("9999","INIZIO CREAZIONE FILE " + fileName);
         openFile(fileName, filePath);
         // Set only once openFile has returned, so the outer catch tries compensation only for a
         // file that was actually opened.
         fileCreato = true;
         log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
         try {
            // Runs once, outside any per-row transaction; if it fails, the loop is skipped and the
            // catch below rethrows.
            List<GnpReportFenpFiSum> listaQuery = reportDao.getReportFenpFiSum();
            log.write("9999","Query effettuata"+listaQuery);
            /*
              Salvo il header all'interno del file
             */
            String header = Resources.getHeaderFenp_fi_sum();
            // writeRecord takes no file argument; it writes into the file that openFile set up on
            // this instance.
            writeRecord(header);
            log.write("9999","Scrittura header effettuata"+header);

            for (GnpReportFenpFiSum report : listaQuery) {
               try {
                  log.write("9999","Report "+report);
                  // Each row gets its own transaction, begun before the row is formatted and
                  // committed only after its line is written.
                  uTX = UserTransactionUtility.beginUserTransaction();
                  List<String> listaValori = createRowSumFiFile(report);
                  String record = generaRecord(listaValori);
                  writeRecord(record);
                  UserTransactionUtility.endUserTransaction(uTX, true);
                  // Cleared after commit so the catch below never rolls back a transaction that
                  // has already ended.
                  uTX = null;
               } catch (Exception ex) {
                  // A failing row is rolled back if its transaction is still open, then logged and
                  // skipped; the loop goes on, so the file holds every other row.
                  if (null != uTX)
                     UserTransactionUtility.endUserTransaction(uTX, false);
                  String record = null;
                  log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                  log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
               }
            }
         } catch (Exception ex) {
            // Reached when the query or the header write fails, or when the inner rollback itself
            // throws while uTX is still set.
            if (null != uTX)
               UserTransactionUtility.endUserTransaction(uTX, false);
            log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
            // Rethrown so the outer catch runs compensation instead of closing the file.
            throw ex;
         }
        // CHIUDO IL FILE
         log.write("9999","CREATO FILE " + filePath + fileName);
         // Reached only after the whole loop has run; rows skipped one by one do not stop the
         // close. If the close throws, the outer catch compensates.
         closeFile(true);

      } catch (Exception ex) {
         ex.printStackTrace();
         log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
         // Compensation is tried only for a file this call managed to open.
         if (fileCreato) {
            log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
            log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
            try {
              // A failure here is logged and swallowed, so the caller still gets the original
              // exception from the throw below.
              compensaCreazioneFile(fileName, filePath, true);
            } catch (Exception ex1) {
              log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
            }
         }
         // Rethrown so the caller learns the report failed even when compensation worked.
         throw ex;
      }
   }
   //FENP_FO_SUM
   public void createFileFenpFoSum(String filePath) throws Exception {
      log.write("9999","START createFileFenpFoSum");

      boolean fileCreato = false;
      // Uses the FO prefix with the same "_SUM_" token, so FI and FO summaries built in the same
      // minute differ only by prefix.
      String fileName = this.getNomeFile(REPORT_SUM,Resources.getREPORT_FILENAME_PREFIX_FO());
      try {
         // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
         UserTransaction uTX = null;
         
         log.write("9999","INIZIO CREAZIONE FILE " + fileName);
         openFile(fileName, filePath);
         fileCreato = true;
         /*
          * salvo il header all'interno del file
          */
         String header = Resources.getHeaderFenp_fo_sum();
         writeRecord(header);
         log.write("9999","Scrittura header effettuata"+header);
         
         log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
         try {
            List<GnpReportFenpFoSum> listaQuery = reportDao.getReportFenpFoSum();
            log.write("9999","Query effettuata"+listaQuery);
            for (GnpReportFenpFoSum report : listaQuery) {
               try {
                  log.write("9999","Report "+report);
                  uTX = UserTransactionUtility.beginUserTransaction();
                  // Produces five columns per line, matching the header from
                  // Resources.getHeaderFenp_fo_sum.
                  List<String> listaValori = createRowSumFoFile(report);
                  String record = generaRecord(listaValori);
                  writeRecord(record);
                  UserTransactionUtility.endUserTransaction(uTX, true);
                  uTX = null;
               } catch (Exception ex) {
                  if (null != uTX)
                     UserTransactionUtility.endUserTransaction(uTX, false);
                  String record = null;
                  log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                  log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
               }
            }
         } catch (Exception ex) {
            if (null != uTX)
               UserTransactionUtility.endUserTransaction(uTX, false);
            log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
            throw ex;
         }
        // CHIUDO IL FILE
         log.write("9999","CREATO FILE " + filePath + fileName);
         // Reached only when the query and the loop finished; skipped rows were already logged one
         // by one.
         closeFile(true);

         
      } catch (Exception ex) {
         ex.printStackTrace();
         log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
         if (fileCreato) {
            log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
            log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
            try {
              compensaCreazioneFile(fileName, filePath, true);
            } catch (Exception ex1) {
              log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
            }
         }
         throw ex;
      }
   }

   /**
    * Writes the FI detail file with the "_DET_" token and createRowDetFiFile, using the same open,
    * header, per-row transaction and compensation steps as the summaries.
    */
   public void createFileFenpFiDet(String filePath) throws Exception {
      log.write("9999","START createFileFenpFiDet");

      boolean fileCreato = false;
      String fileName = this.getNomeFile(REPORT_DET,Resources.getREPORT_FILENAME_PREFIX_FI());
      try {
         // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
         UserTransaction uTX = null;

         log.write("9999","INIZIO CREAZIONE FILE " + fileName);
         openFile(fileName, filePath);
         fileCreato = true;
         String header = Resources.getHeaderFenp_fi_det();
         writeRecord(header);
         log.write("9999","Scrittura header effettuata"+header);
         log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
         try {
            // An empty list still leaves a valid file that holds only the header.
            List<GnpReportFenpFiDet> listaQuery = reportDao.getReportFenpFiDet();
            log.write("9999","Query effettuata"+listaQuery);

            for (GnpReportFenpFiDet report : listaQuery) {
               try {
                  log.write("9999","Report "+report);
                  uTX = UserTransactionUtility.beginUserTransaction();
                  List<String> listaValori = createRowDetFiFile(report);
                  String record = generaRecord(listaValori);
                  writeRecord(record);
                  UserTransactionUtility.endUserTransaction(uTX, true);
                  uTX = null;
               } catch (Exception ex) {
                  if (null != uTX)
                     UserTransactionUtility.endUserTransaction(uTX, false);
                  String record = null;
                  log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                  log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
               }
            }
         } catch (Exception ex) {
            if (null != uTX)
               UserTransactionUtility.endUserTransaction(uTX, false);
            log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
            throw ex;
         }
         // CHIUDO IL FILE
         log.write("9999","CREATO FILE " + filePath + fileName);
         closeFile(true);
      } catch (Exception ex) {
         ex.printStackTrace();
         log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
         if (fileCreato) {
            log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
            log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
            try {
              compensaCreazioneFile(fileName, filePath, true);
            } catch (Exception ex1) {
              log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
            }
         }
         throw ex;
      }
   }

   /**
    * Writes the current FO detail file. The name comes from getNomeFileDettaglio, so two calls on
    * the same day with the same progressivo produce the same name.
    */
   public void createFileFenpFoDet(String filePath,Integer progressivo) throws Exception {
      log.write("9999","START createFileFenpFoDet");

      boolean fileCreato = false;
      String fileName = getNomeFileDettaglio(progressivo);
      try {
         // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
         UserTransaction uTX = null;

         log.write("9999","INIZIO CREAZIONE FILE " + fileName);
         openFile(fileName, filePath);
         fileCreato = true;
         /*
          * Salvo il header nel file
          */
         String header = Resources.getHeaderFenp_fo_det();
         writeRecord(header);
         log.write("9999","Scrittura header effettuata"+header);
         log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
         try {
            // Unlike the FI and RI queries, this takes no date or progressivo; progressivo affects
            // only the file name.
            List<GnpReportFenpFoDet> listaQuery = reportDao.getReportFenpFoDet();
            log.write("9999","Query effettuata"+listaQuery);

            for (GnpReportFenpFoDet report : listaQuery) {
               try {
                  log.write("9999","Report "+report);
                  uTX = UserTransactionUtility.beginUserTransaction();
                  // Uses the overload for GnpReportFenpFoDet, which writes only the system and the
                  // file name.
                  List<String> listaValori = createRowDetFoFile(report);
                  String record = generaRecord(listaValori);
                  writeRecord(record);
                  UserTransactionUtility.endUserTransaction(uTX, true);
                  uTX = null;
               } catch (Exception ex) {
                  if (null != uTX)
                     UserTransactionUtility.endUserTransaction(uTX, false);
                  String record = null;
                  log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                  log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
               }
            }
         } catch (Exception ex) {
            if (null != uTX)
               UserTransactionUtility.endUserTransaction(uTX, false);
            log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
            throw ex;
         }

         log.write("9999","CREATO FILE " + filePath + fileName);
         closeFile(true);
            
      } catch (Exception ex) {
         ex.printStackTrace();
         log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
         if (fileCreato) {
            log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
            log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
            try {
              compensaCreazioneFile(fileName, filePath, true);
            } catch (Exception ex1) {
              log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
            }
         }
         throw ex;
      }
   }

    /**
     * Previous-day variant of createFileFenpFoDet. It shares the same naming scheme and header, so
     * the file for progressivo 0 ends with "_0". Only the query and the row entity type differ.
     */
    public void createFileFenpFoDetYesterday(String filePath,Integer progressivo) throws Exception {
       log.write("9999","START createFileFenpFoDet");

       boolean fileCreato = false;
       String fileName = getNomeFileDettaglio(progressivo);
       try {
          // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
          UserTransaction uTX = null;

          log.write("9999","INIZIO CREAZIONE FILE " + fileName);
          openFile(fileName, filePath);
          fileCreato = true;
          /*
           * Salvo il header nel file
           */
          String header = Resources.getHeaderFenp_fo_det();
          writeRecord(header);
          log.write("9999","Scrittura header effettuata"+header);
          log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
          try {
             // Returns GnpReportFenpFoDetYest rows, a different entity from the current-day query,
             // so the formatting needs its own overload.
             List<GnpReportFenpFoDetYest> listaQuery = reportDao.getReportFenpFoDetYesterday();
             log.write("9999","Query effettuata"+listaQuery);

             for (GnpReportFenpFoDetYest report : listaQuery) {
                try {
                   log.write("9999","Report "+report);
                   uTX = UserTransactionUtility.beginUserTransaction();
                   // Overload resolution picks the GnpReportFenpFoDetYest version at compile time
                   // from the loop variable's declared type.
                   List<String> listaValori = createRowDetFoFile(report);
                   String record = generaRecord(listaValori);
                   writeRecord(record);
                   UserTransactionUtility.endUserTransaction(uTX, true);
                   uTX = null;
                } catch (Exception ex) {
                   if (null != uTX)
                      UserTransactionUtility.endUserTransaction(uTX, false);
                   String record = null;
                   log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                   log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
                }
             }
          } catch (Exception ex) {
             if (null != uTX)
                UserTransactionUtility.endUserTransaction(uTX, false);
             log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
             throw ex;
          }

          log.write("9999","CREATO FILE " + filePath + fileName);
          closeFile(true);
             
       } catch (Exception ex) {
          ex.printStackTrace();
          log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
          if (fileCreato) {
             log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
             log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
             try {
               compensaCreazioneFile(fileName, filePath, true);
             } catch (Exception ex1) {
               log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
             }
          }
          throw ex;
       }
    }
    
   /**
    * Writes the RI detail file, with discard types and request counts per date, through the same
    * open, header, per-row transaction and compensation flow.
    */
   public void createFileFenpRiDet(String filePath) throws Exception {
      log.write("9999","START createFileFenpRiDet");

      boolean fileCreato = false;
      // Shares the "_DET_" token with the FI detail, so the two names differ only by prefix from
      // Resources.
      String fileName = getNomeFile(REPORT_DET,Resources.getREPORT_FILENAME_PREFIX_RI());
      try {
         // USER TRANSACTION DA USARE DENTRO IL LOOP: try/commit/catch/rollback
         UserTransaction uTX = null;

         log.write("9999","INIZIO CREAZIONE FILE " + fileName);
         openFile(fileName, filePath);
         fileCreato = true;
         /*
          * Salvo il header nel file
          */
         String header = Resources.getHeaderFenp_ri_det();
         writeRecord(header);
         log.write("9999","Scrittura header effettuata"+header);
         log.write("9999","FILE CREATO " + fileName + " FLAG: " + fileCreato);
         try {
            List<GnpReportFenpRiDet> listaQuery = reportDao.getReportFenpRiDet();
            log.write("9999","Query effettuata"+listaQuery);

            for (GnpReportFenpRiDet report : listaQuery) {
               try {
                  log.write("9999","Report "+report);
                  uTX = UserTransactionUtility.beginUserTransaction();
                  // Produces four columns that must line up with Resources.getHeaderFenp_ri_det.
                  List<String> listaValori = createRowDetRiFile(report);
                  String record = generaRecord(listaValori);
                  writeRecord(record);
                  UserTransactionUtility.endUserTransaction(uTX, true);
                  uTX = null;
               } catch (Exception ex) {
                  if (null != uTX)
                     UserTransactionUtility.endUserTransaction(uTX, false);
                  String record = null;
                  log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
                  log.write("9999","RECORD NON INSERITO NEL FILE PER PITAGORA. ID RICHIESTA ");
               }
            }
         } catch (Exception ex) {
            if (null != uTX)
               UserTransactionUtility.endUserTransaction(uTX, false);
            log.write("9999","EXCEPTION RILEVATA: "+ex.toString());
            throw ex;
         }

         log.write("9999","CREATO FILE " + filePath + fileName);
         closeFile(true);

      } catch (Exception ex) {
         ex.printStackTrace();
         log.write("9999","ERRORE NEL PROCESSO DI CREAZIONE DEL FILE " + ex.toString());
         if (fileCreato) {
            log.write("9999","FILE CREATO, PROVO A CANCELLARLO:" + fileName);
            log.write("9999","ATTENZIONE POSSIBILE INCONSISTENZA NEI DATI!!!");
            try {
              compensaCreazioneFile(fileName, filePath, true);
            } catch (Exception ex1) {
              log.write("9999","NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
            }
         }
         throw ex;
      }
   }
   
   
   /**
    * A null date becomes an empty field rather than being skipped, so every row keeps the same
    * number of columns.
    */
   private void add(List<String> list, Date date, String format) {
        if (date == null) {
            list.add("");
            return;
        }
        // Formatting is left to DateUtils with the pattern given by the caller; rows always pass
        // DATE_PATTERN_DATE.
        list.add(DateUtils.toString(date, format));
   }

   /**
    * Joins fields by concatenating each value and then the separator. For example ["A", "", "7"]
    * gives "A;;7;", with a trailing separator, and an empty list gives "".
    */
   private String generaRecord(List<String> campi) {
      String record = "";
      for (String valore : campi) {
          record += valore;
          record += SEPARATOR;
      }
      return record;
   }

    /**
     * The process name is taken from the runtime class, so a subclass reports its own name; paths
     * and log types come from Resources.
     */
    public LogInfo getLogInfo() {
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());

        return logInfo;
   }
   
   /**
    * A null value becomes an empty field so column positions hold.
    */
   private void add(List<String> list, String value) {
      if(value == null) {
         list.add("");
         return;
      }
      /*
       * Il metodo trim() viene chiamato per rimuovere spazi e tab (\t).
       */
      list.add(value.trim());
   }   

   /**
    * A null value becomes an empty field; any other value is written as its decimal string, e.g.
    * 42 becomes "42".
    */
   private void add(List<String> list, Long value) {
       if(value == null) {
          list.add("");
          return;
       }
       list.add(value.toString());
   }
   
   /**
    * Seven columns read from the row's getId(): the date, analysis state, state, then four counts.
    * The order of add calls fixes column order and has to match the header text. A null id throws
    * inside the row loop, so that row is skipped.
    */
   private List<String> createRowSumFiFile(GnpReportFenpFiSum report) throws Exception {
      List<String> valori = new ArrayList<String>();
      add( valori, report.getId().getDataCorrente() ,DATE_PATTERN_DATE);
      add( valori, report.getId().getAnalisiStatoFile());
      add( valori, report.getId().getStato());
      add( valori, report.getId().getNumeroFile());
      add( valori, report.getId().getNumeroRecord());
      add( valori, report.getId().getNumeroRecordOk());
      add( valori, report.getId().getNumeroRecordScartati());
      
      return valori;
   }

   /**
    * Five columns, the first five of the FI summary layout, without the OK and discarded record
    * counts.
    */
   private List<String> createRowSumFoFile(GnpReportFenpFoSum report) throws Exception {
      List<String> valori = new ArrayList<String>();
      add( valori, report.getId().getDataCorrente() ,DATE_PATTERN_DATE);
      add( valori, report.getId().getAnalisiStatoFile());
      add( valori, report.getId().getStato());
      add( valori, report.getId().getNumeroFile());
      add( valori, report.getId().getNumeroRecord());
      return valori;
   }

   /**
    * Four columns: the date, analysis state, state and file name.
    */
   private List<String> createRowDetFiFile(GnpReportFenpFiDet report) throws Exception {
      List<String> valori = new ArrayList<String>();
      add( valori, report.getId().getDataCorrente() ,DATE_PATTERN_DATE);
      add( valori, report.getId().getAnalisiStatoFile());
      add( valori, report.getId().getStato());
      add( valori, report.getId().getNomeFile());
      return valori;
   }

   /**
    * Two columns, system and file name, with no date column.
    */
   private List<String> createRowDetFoFile(GnpReportFenpFoDet report) throws Exception {
      List<String> valori = new ArrayList<String>();
      add( valori, report.getId().getSistema());
      add( valori, report.getId().getNomeFile());
      return valori;
   }

    /**
     * Same two columns as the current-day overload, read from the previous-day entity.
     */
    private List<String> createRowDetFoFile(GnpReportFenpFoDetYest report) throws Exception {
       List<String> valori = new ArrayList<String>();
       add( valori, report.getId().getSistema());
       add( valori, report.getId().getNomeFile());
       return valori;
    }

   /**
    * Four columns: the date, discard type, macro discard type and request count.
    */
   private List<String> createRowDetRiFile(GnpReportFenpRiDet report) throws Exception {
      List<String> valori = new ArrayList<String>();
      add( valori, report.getId().getDataCorrente() ,DATE_PATTERN_DATE);
      add( valori, report.getId().getTipologiaScarto());
      add( valori, report.getId().getMacroTipologiaScarto());
      add( valori, report.getId().getNumeroRichieste());
      return valori;
   }

   /**
    * Always answers false; the report methods here open and end their own UserTransaction around
    * each row.
    */
   public boolean requiredTX() {
      return false;
   }

    /**
     * For prefix "P" and idFileReport "DET" the result is "P_DET_", then the current time in
     * yyyyMMddHH.mm form, then the extension from Resources. The local named progressivo holds
     * only that "_DET_" token.
     */
    protected String getNomeFile(String idFileReport, String prefisso) {
      String nomeFile = null;
      Date dataAttuale = new Date();
      String formatDate = null;
      String ext = Resources.getREPORT_FILENAME_EXT();
      String progressivo = "_" + idFileReport + "_";
      formatDate = DateUtils.toString(dataAttuale,DATE_PATTERN_FILE_NAME);
      nomeFile = prefisso + progressivo + formatDate + ext;
      return nomeFile;
    }

    /**
     * For progOrario 3 the result is "inbound_fenp_DBCFX_", then today's date in ddMMyyyy form,
     * then "_3" and the extension. A null progOrario would give "_null", because the value is
     * concatenated unchecked.
     */
    protected String getNomeFileDettaglio(Integer progOrario) {
       String nomeFile = null;
       Date dataAttuale = new Date();
       String formatDate = null;
       String ext = Resources.getREPORT_FILENAME_EXT();
       formatDate = DateUtils.toString(dataAttuale,DATE_PATTERN_FILE_NAME_DETTAGLIO);
       nomeFile = REPORT_DETTAGLIO_FO + formatDate + "_" + progOrario + ext;
       return nomeFile;
     }    
}
