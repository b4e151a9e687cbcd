package it.zentera.gnp.systemcontroller.formatcontroller.now;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.regex.Pattern;

import noNamespace.NotificaOloRegolatorioDocument;
import noNamespace.NotificaOloRegolatorioDocument.NotificaOloRegolatorio;
import noNamespace.NotificaOloRegolatorioDocument.NotificaOloRegolatorio.NotificaVsDonorDonating;

/**
 * @brief Questa classe si preoccupa di recuperare i file XML, ricostruendo
 *        il documento con le sole notifiche verso donor/donating.
 * 
 */
public class NowXmlRecovery implements Loggable {
    /**
     * Riferimento alla struttura dati utilizzata per il log.
     */
    protected ProcessLogger log;
    // ////////////////////////////////////////////////////////////////////////
    // variabili relative al log
    protected String codiceProcesso = "XR";
    protected static final String versione = "1.0.0";
    // ////////////////////////////////////////////////////////////////////////
    // CONSTANTS
    private static final int NUM_PAR = 1;
    /**
     * The dot is unescaped, so it matches any character. The extension is also checked separately
     * as "xml".
     */
    private static final String FILE_NAME_REG_EXP = 
                "TLC\\d\\d\\d\\d\\d\\d\\d\\dTLCN_\\d\\d.xml";
    private static final String TEMP_DIR_NAME = "tempDir";
    
    // ////////////////////////////////////////////////////////////////////////
    // METHOD
    
    /**
     * Avvia il recupero dei file contenuti nella cartella indicata, tramite
     * {@link #cleanAndRename(String) cleanAndRename}.
     * 
     * @param args 
     *        In input deve ricevere una stringa che parte dal path di dove 
     *        si trova la cartella che contiene i file.
     * 
     * @throws java.lang.IllegalArgumentException
     *        Errore sull'input.
     * @throws java.lang.Exception
     *        Errore generico.
     */
    public void execute(String args[]) throws Exception {
        log.write("0001", "NowXmlRecovery.execute - INIZIO");
        // Exactly one argument is expected: the directory to scan.
        if(args.length != NUM_PAR) {
            throw new IllegalArgumentException("richiesti " + NUM_PAR + " parametri");
        }
        String dirPath = args[0];
        cleanAndRename(dirPath);
        log.write("0002", "NowXmlRecovery.execute - FINE");
    }

    /**
     * Ricostruisce ogni file XML della cartella con le sole notifiche
     * verso donor/donating e lo scrive nella cartella temporanea con
     * nome nel formato N_TLC_AAAAMMGG_N_XX.
     * 
     * @param dirPath 
     *        In input deve ricevere una stringa che parte dal path di dove 
     *        si trova la cartella che contiene i file.
     * 
     * @throws java.io.IOException
     *        Errore di input / output.
     */
    private void cleanAndRename(String dirPath) throws IOException {
        log.write("9999", "NowXmlRecovery.cleanAndRename - dirPath: " + dirPath);
        FileOutputStream fos = null;
        PrintStream ps = null;
        try {
          File dir = new File(dirPath);
          // listFiles returns null when the path is not a readable directory. That ends in the
          // catch block below, which logs the error and rethrows it.
          File[] files = dir.listFiles();
          String sep = File.separator;
          // The output goes to a subdirectory of the scanned folder. Subdirectories are skipped by
          // the scan, so output files are never read back as input.
          File tempDir = new File(dir.getPath() + sep + TEMP_DIR_NAME);
          // crea la directory temporanea
          if (!tempDir.exists()) {
            if (!tempDir.mkdir()) {
              throw new Exception("impossibile creare la directory temporanea");
            }
          }
          // scorre i files nella directory ed esegue il recovery
          Pattern pattern = Pattern.compile(FILE_NAME_REG_EXP);
          for (File file : files) {
            if (file.isDirectory() == false) {
              String fFullName = file.getName();
              // The file name is split on dots before the pattern test. A name without an
              // extension is skipped.
              if (fFullName.split("\\.").length < 2) {
                continue;
              }
              String fExt = fFullName.split("\\.")[1].toLowerCase();
              String fName = fFullName.split("\\.")[0];
              if ((fExt.equals("xml")) && 
                  (pattern.matcher(fFullName).matches())) {
                log.write("9999", "Processa il file " + fFullName);
                // Crea il nome del file con il formato
                // N_TLC_AAAAMMGG_N_XX
                String date = fName.substring(3, 11);
                String n = fName.substring(16, 18);
                int nInt = Integer.parseInt(n);
                // The counter is inverted, for example 05 becomes 94 and 00 becomes 99. The result
                // is not zero-padded, so 95 gives "4".
                nInt = 99 - nInt;
                String nS = String.valueOf(nInt);
                // Crea la stringa del file modificato
                NotificaOloRegolatorioDocument doc = NotificaOloRegolatorioDocument.Factory.parse(file);
                NotificaOloRegolatorioDocument newDoc = 
                  NotificaOloRegolatorioDocument.Factory.newInstance();
                // Only the notifiche verso donor/donating are copied into a new root element.
                // Every other content of the source document is dropped.
                NotificaVsDonorDonating[] notVsArray = 
                  doc.getNotificaOloRegolatorio().getNotificaVsDonorDonatingArray();
                NotificaOloRegolatorio nor = NotificaOloRegolatorio.Factory.newInstance();
                nor.setNotificaVsDonorDonatingArray(notVsArray);
                newDoc.setNotificaOloRegolatorio(nor);
                String xml = newDoc.xmlText();
                // Copia il file nella cartella temporanea 
                // col nome del formato richiesto
                String newFileName = tempDir + sep + "N_TLC_" + date + "_N_" + nS + "." + fExt;
                log.write("9999", "Scrive il file: " + newFileName);
                File newFile = new File(newFileName);
                // Each file reassigns fos and ps, and they are closed once the file is written.
                fos = new FileOutputStream(newFile);
                ps = new PrintStream(fos);
                ps.print(xml);
                ps.close();
                ps = null;
                fos = null;
                if (newFile.createNewFile() == false) {
                    log.write("0010", "Scrittura file non riuscita");
                }
              }
            }
          }
        } 
        catch(Exception e) {
          // Any failure ends the scan at the current file. The error is logged and rethrown,
          // so the caller sees the failure.
          log.write("0007", "Eccezione: " + e);
          e.printStackTrace();
          throw new IOException(e);
        }
        finally {
          if(null != fos) {
            try{
              fos.close();
              fos = null;
            }
            catch(IOException ex1){
              fos = null;
              System.out.println("NowXmlRecovery - FAIL in release stream generico ["
                + ex1.getClass().getName() 
                + "] - " + ex1.getMessage());
            }
          }
          if(null != ps) {
              ps.close();
              ps = null;
          }
        }
    }

    /**
     * Setta e preleva le informazioni necessarie al log.
     */
    @Override
    public LogInfo getLogInfo() throws Exception {
        // All log settings come from Resources. The process name is the runtime class name.
        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }

}
