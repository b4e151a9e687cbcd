package it.zentera.gnp.systemcontroller.ftp;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFlussoinBatch;
import it.zentera.gnp.dao.db.hb.GnpFlussoinBatchDAO;
import it.zentera.gnp.manager.ftp.FtpFileManager;
import it.zentera.gnp.obj.jms.NotificationMessage;
import it.zentera.gnp.systemcontroller.SystemController;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FtpController extends SystemController implements ProcessIF {

  // -------------------------- STATIC FIELDs ----------------------------------------
  private static final String codiceLog = "FA"; /* Codice per i log */
  private static final String versione = "1.0.0"; /* Versione del processore */

  // ------------------------------- METHODs ---------------------------------------------
  @Override
  protected int getSystemControllerProvider(){
    return 6;
  }

  /**
   * Messaggio di default per il controller del FAX Opero solo nel caso di processamento file ed
   * uso del log
   */
  @Override
  public void handleMessage(NotificationMessage messaggio) {
    System.out.println("[FtpController] [handleMessage] Nothing to do");
  }

  /**
   * Inizializza il log del processo
   * 
   * @throws Exception
   */
  public FtpController() throws Exception {
    super();
    this.logInit(codiceLog);
  }

  /**
   * E' il metodo che viene invocato e costituisce il processo del controller
   * 
   * @throws Exception
   */
  @Override
  public void execute(String[] args) throws Exception {

    try {
      // Any failure below is logged and rethrown as a plain Exception carrying only the message,
      // so the original type and stack trace are lost to the caller.
      log.write("0001", "Inizio scansione della directory di IN per i flussi batch:" + versione);

      this.verifyFTPFile();

      log.write("0002", "Processamento dei flussi batch contenuti nella directory di IN effettuato");

    } catch (Throwable ex) {

      log.write("0003", "attenzione: rilevo--> [" + ex.getClass().getName() + "] - " + ex.getMessage());
      log.write("9999", "EXCEPTION RILEVATA: " + ex.toString());

      throw new Exception(ex.getMessage());

    }

  }

  @Override
  public boolean requiredTX() {

    return false;
  }

  private final String classSig = "[FtpController] ";

  /**
   * Metodo per il processamento dei file nella directory di IN per determinarne la natura
   * 
   * @throws Exception
   */
  private void verifyFTPFile() throws Exception {

    GnpFlussoinBatchDAO flussoinBatchDAO = new GnpFlussoinBatchDAO();

    String sDir = Resources.getPATH_FILE_IN();
    String sSuffixFileOK = Resources.getSUFFIX_FTP_FILE_OK();
    String[] aDirIN = null;
    String[] ctrIN = null;
    List selectAll = null;

    Vector v = new Vector();

    /* Costruisco dinamicamente l'elenco dei flussi batch DIN */
    try {
      int i;
      selectAll = flussoinBatchDAO.findAll();

      i = 0;
      Iterator iter = selectAll.iterator();
      aDirIN = new String[selectAll.size()];
      ctrIN = new String[selectAll.size()];

      while (iter.hasNext()) {
        GnpFlussoinBatch elem = (GnpFlussoinBatch) iter.next();
        aDirIN[i] = elem.getPathFileIn();
        ctrIN[i] = elem.getSyncFile();
        i++;
      }

    } catch (Exception ex) {

      throw ex;
    }

    /*
     * Le operazioni seguenti servono per accedere alle directory presenti all'interno della
     * directory IN di ctrlritz e spostare eventuali file contenuti in essi nella directory IN di
     * ctrlritz
     */
    if (aDirIN != null) {
      // Gathers files from each batch directory into the IN directory, then hands the IN directory
      // to the file manager.
      for (int i = 0; i < aDirIN.length; i++) {
        // La directory IN di ctrlritz stessa viene saltata
        if (aDirIN[i].equals(sDir)) {
          continue;
        }

        File f = new File(aDirIN[i]);
        String[] aFile = f.list();

        log.write("9999", "Ricerca nella directory [" + aDirIN[i] + "]");

        if (aFile != null) {
          for (int x = 0; x < aFile.length; x++) {

            try {

              File copia = new File(sDir);

              if (copia.exists() == false) copia.mkdir();

              // Plain concatenation, so each configured path must end with a separator.
              String fname = aDirIN[i] + aFile[x];

              File in = new File(fname);

              // Vengono spostati solo i file, non le directory

              if (in.isDirectory() != true) {

                // Check for sync mode file logic con estenzione del nome,
                // se il file e' il file di sync sarra' processato in un secondo
                // momento

                if (fname.substring(fname.lastIndexOf(".") + 1).equals(ctrIN[i]) == false) {

                  // First naming convention: the extension is replaced, e.g. data.txt with sync
                  // "ok" looks for data.ok. A name with no dot gives ".ok".
                  String syncFileName = aFile[x].substring(0, aFile[x].lastIndexOf(".") + 1) + ctrIN[i];

                  File syncFile = new File(aDirIN[i] + syncFileName);
                  System.out.println(classSig + "[verifyFTPFile] Nome file [" + aDirIN[i] + syncFileName + "]");

                  if (syncFile.exists() == true) {
                    // The data file moves before its sync file, so the sync file never appears in
                    // IN ahead of its data.
                    spostaFile(sDir, in);
                    spostaFile(sDir, syncFile);

                  } else {

                    // Second naming convention: the extension is appended, e.g. data.txt.ok.
                    String syncFileNameNew = aFile[x] + "." + ctrIN[i];
                    log.write("9999", "Il nome precedente non l'ho trovato ora cerco: " + aDirIN[i] + syncFileNameNew);

                    syncFile = new File(aDirIN[i] + syncFileNameNew);

                    if (syncFile.exists() == true) {

                      spostaFile(sDir, in);
                      spostaFile(sDir, syncFile);
                    } else {
                      log.write("9999", "Manca il file di sincronizzazione. Il file " + fname
                          + " non sarà spostato");
                    }
                  }

                } else {
                  log.write("9999", "Il file di sincronizzazione verrà gestito con il file associato: "
                      + fname);
                }
              } else {
                System.out.println("La directory " + aFile[x] + " non deve essere processata");
              }
            } catch (IOException ex) {

              log.write("0010", "Flusso batch :" + aFile[x]);
              log.write("9999", "FAIL: [" + ex.getClass().getName() + "] - " + ex.getMessage());
              continue;
            }
          }
        }
      }
    }

    /* Processiamo ora i file presenti nella directory IN defaut di ctrlritz */
    File f = new File(sDir);
    String[] aFile = f.list();

    if (aFile != null) {
      for (int x = 0; x < aFile.length; x++) {
        // ### Memo: i files di sincronizzazione delle richieste esitate dovrebbero essere ignorati
        if (aFile[x].endsWith(sSuffixFileOK)) {
          continue;
        }

        v.addElement(aFile[x]);
      }

      String[] aFilesOk = new String[v.size()];
      v.copyInto(aFilesOk);

      FtpFileManager ftpManager = new FtpFileManager();

      try {
        ftpManager.checkFileIN(aFilesOk);
      } catch (Exception ex) {
        log.write("9999", "Errore nel trattamento dei file [" + ex.getClass().getName() + "] - " + ex.getMessage());
        throw ex;
      }
    }
  }

  /**
   * Moves by copying in 1 KB blocks and then deleting the source, so sDir must end with a
   * separator. An existing target of the same name is overwritten, and the result of delete() is
   * not checked.
   */
  private void spostaFile(String sDir, File inFile) throws Exception {

    log.write("9999", "Sposto il file : " + inFile.getName());

    FileInputStream fis = null;
    FileOutputStream fos = null;

    try {

      File out = new File(sDir + inFile.getName());

      fis = new FileInputStream(inFile);
      fos = new FileOutputStream(out);

      byte[] buf = new byte[1024];

      int y = 0;

      while ((y = fis.read(buf)) != -1) {

        fos.write(buf, 0, y);
      }

      fis.close();
      fos.close();

      log.write("9999", "Cancello file : " + inFile.getName());

      inFile.delete();

    } catch (Exception e) {
      throw e;
    } finally {
      if (null != fis) {
        try {
          fis.close();
          fis = null;
        } catch (Exception e) {
          log.write("9999", "FAIL release stream: [" + e.getClass().getName() + "] - " + e.getMessage());
          fis = null;
        } finally {
          fis = null;
        }

      }

      if (null != fos) {
        try {
          fos.close();
          fos = null;
        } catch (Exception e) {
          log.write("9999", "FAIL release stream: [" + e.getClass().getName() + "] - " + e.getMessage());
          fos = null;
        } finally {
          fos = null;
        }
      }
    }
  }
}
