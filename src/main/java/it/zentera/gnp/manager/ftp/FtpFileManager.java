package it.zentera.gnp.manager.ftp;

import it.zentera.gnp.dao.db.hb.GnpWholesaleIn;
import it.zentera.gnp.dao.db.hb.GnpWholesaleInDAO;
import it.zentera.gnp.jms.MessageHandler;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.ftp.InfoSistemiFile;
import it.zentera.gnp.obj.jms.FTPNotificationMessage;
import it.zentera.gnp.systemcontroller.formatcontroller.ftp.FtpFileController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.transaction.UserTransaction;

public class FtpFileManager implements Loggable
{
  private final static String codiceLog = "FM";
  private final String classSig = "[FtpFileManager] ";

  // dichiarazione della variabile di logging.
  private ProcessLogger log = null;

  /**
   * A failure to build the logger is printed and rethrown, so no instance exists without a working
   * log.
   */
  public FtpFileManager() throws Exception
  {
    try
    {
      // istanzio il processo per la produzione del log.
      LogProcess logProcess = new LogProcess();
      // The process code "FM" identifies this manager's entries in the process log.
      logProcess.setCodice(this.codiceLog);
      logProcess.setProcess(this);
      this.log = new ProcessLogger(logProcess);
    }
    catch (Exception ex)
    {
      System.out.println(this.classSig + "Errore nella creazione del ProcessLogger [" + 
          ex.getClass().getName() + "] - " + ex.getMessage());
      throw ex;
    }

  }
  
  /**
   * Metodo pubblico che serve per eseguire il check dei file di input prima di effettuare l'insert della coda 
   *
   *
   * @param aNomiFile
   * @throws Exception
   */
  public void checkFileIN(String[] aNomiFile) throws Exception
  {
    Vector            v            = null;
    InfoSistemiFile   sistemi      = null;
    UserTransaction   utx          = null;
    String            sSuffixFileOK= Resources.getSUFFIX_FTP_FILE_OK();
    FtpFileController ftpController= null;
    
    try
    {
      this.log.write("9999", "Inizio trattamento files");
      
      //Creo il controller
      ftpController = new FtpFileController(this.log);

      v = new Vector();
      for(int i=0; i<aNomiFile.length; i++)
      {
        sistemi = ftpController.checkFileIn(aNomiFile[i]);
      
        // A null result means the name was not recognised, so the file is moved to the discard
        // directory.
        if(sistemi != null)
        {
          // Only gestione == 1 is handled. Recognised files with any other value are left in the
          // input directory untouched.
          if(sistemi.getGestione() == 1) //da gestire
          {
            //Controllo se esiste il file di sincronizzazione
            if( (sistemi.getSyncFile()==null) || (sistemi.getSyncFile().equals("")))
            {
              v.addElement(sistemi);
            }
            else{
                  //verifico se e' un file per il quale controllare se e' arrivato il file di sincronizzazione
                  if(!sistemi.getNome_file().endsWith(sistemi.getSyncFile()))
                  {
                    // The sync file is matched on the text before the first dot. For example,
                    // "ABC.20.dat" pairs with "ABC.ok" when the sync suffix is ".ok". If several
                    // names match, the last one in the array wins.
                    String sNomeSyncFile = checkExistSyncFile(aNomiFile[i], aNomiFile, sistemi.getSyncFile());
                    // Without a matching sync file the data file is skipped for now and waits in
                    // the input directory for a later run.
                    if((sNomeSyncFile!=null) && (!sNomeSyncFile.equals("")))
                    {
                      //file di sincronizzazione presente
                      sistemi.setNome_file_sync(sNomeSyncFile);
                      
                      //verifico se questo file e' stato precedentemente lavorato ed inserito in coda
                      boolean fileLavorato = new it.zentera.gnp.dao.db.hb.GnpWholesaleInDAO().esisteFileLavorato(aNomiFile[i]);
                      // A file already recorded as processed is deleted instead of being queued a
                      // second time, so re-sent files cannot produce duplicate messages.
                      if(fileLavorato)
                      {
                        //devo cancellare i file
                        this.log.write("9999", "File gia' lavorato precedentemente ["+aNomiFile[i]+"]. Procedo con la cancellazione ...");
                        deleteFileIn(aNomiFile[i]);
                        this.log.write("9999", "File cancellato ["+aNomiFile[i]+"].");
                      }
                      else v.addElement(sistemi);
                    }
                  }
                }
          }
        }
        else
        {
          //File non riconosciuto (formato nome errato) -->spostati scarti
          scartaFileIn(aNomiFile[i]);
      
          try
          {
            this.log.write("9999", "Formato nome file non corretto : " + aNomiFile[i]);
          }
          catch (Exception e)
          {
            System.out.println(this.classSig + "checkFileIN FAIL: [" + 
            e.getClass().getName() + "] - " + e.getMessage());
      
            // utx is always null at this point in the first loop, so no transaction is ended here.
            if(utx!=null)UserTransactionUtility.endUserTransaction(utx, false);
          }
        }
      }

      //PER I FILE DA GESTIRE INSERISCO LA RICHIESTA NELLA CODA
      String          sNomeFile   = "";
      String          sNomeFileSync = "";
      int             id_sistema  = 0;
      int             notification_type = 0;
      String          sNomeFileOld= "";

      for(int j=0; j<v.size(); j++)
      {
        sNomeFile = ((InfoSistemiFile)v.elementAt(j)).getNome_file();
        sNomeFileSync = ((InfoSistemiFile)v.elementAt(j)).getNome_file_sync();
        id_sistema= ((InfoSistemiFile)v.elementAt(j)).getId_sistema();
        notification_type = ((InfoSistemiFile)v.elementAt(j)).getNotification_type();
        // The original name is kept because sNomeFile is overwritten with the suffixed name just
        // below.
        sNomeFileOld = sNomeFile;
        
        //RINOMINO IL FILE DI INPUT
        sNomeFile = sNomeFileOld + sSuffixFileOK;
        // The file gets the OK suffix before anything is queued, so a failed rename means the file
        // is neither queued nor recorded. It stays under its original name for a later run.
        if(rinominaFile(sNomeFileOld, sNomeFile))
        {
          this.log.write("9999", "File rinominato in [" + sNomeFile + "]");
          try
          {
            //---INIZIO TRANSAZIONE 
            utx = UserTransactionUtility.beginUserTransaction();
            // The original name, without the OK suffix, is what goes into the message and the
            // table. esisteFileLavorato is checked against that same name on later runs.
            inserisciCodaIn(sNomeFileOld, id_sistema, notification_type);
            
            //INSERT ALL'INTERNO DELLA TABELLA GnpWholesaleIn
            GnpWholesaleIn fileIn = new GnpWholesaleIn();
            fileIn.setFlagLavorato("Y");
            fileIn.setNomeFile(sNomeFileOld);
            fileIn.setIdSistema((long) id_sistema);
            new it.zentera.gnp.dao.db.hb.GnpWholesaleInDAO().save(fileIn);
            UserTransactionUtility.endUserTransaction(utx, true);
            
            if( (sNomeFileSync != null) && (!sNomeFileSync.equals("")) )
            {
              // The sync file is moved only after the commit. A backup failure is only logged by
              // backUpSyncFile and does not undo the queued file.
              if(backUpSyncFile(sNomeFileSync))
              {
                this.log.write("9999", "Eseguito backup del file di sincronizzazione : " + sNomeFileSync);
              }

            }
          }
          catch (Exception ex)
          {
            //Effettuo il rollback
            System.out.println(this.classSig + "checkFileIN rolling back versione on: [" + 
            ex.getClass().getName() + "] - " + ex.getMessage());
                    
            //Sottometto l'errore
            this.log.write("9999", "Effettuo il rollback della transazione");
            this.log.write("0010", " FILENAME " + sNomeFileOld);
                    
            if(utx!=null)UserTransactionUtility.endUserTransaction(utx, false);
                    
            //Ripristino il nome del file di input senza la modifica
            if(sNomeFile.endsWith(sSuffixFileOK)){
              rinominaFile(sNomeFile, sNomeFileOld);
              this.log.write("9999", "File rinominato : " + sNomeFileOld);
            } 
         }
                  
        }
        else this.log.write("9999", "Errore nella rinominazione del file : " + sNomeFileOld);
      }
      
      // v is local and rebuilt on every call; clearing it only releases the entries early.
      v.removeAllElements();

      this.log.write("9999", "Fine trattamento file");
    }//try
    catch (Exception ex)
    {
      System.out.println(this.classSig + "checkFileIN FAIL: [" + 
      ex.getClass().getName() + "] - " + ex.getMessage());
      this.log.write("9999", "Fine trattamento file terminato con errori : " + ex.toString());
      throw ex;
    }

  }
  
    /**
     * Metodo pubblico che serve per spostare nella directory di Backup IN il file di
     * sincronizzazione. Il file viene copiato nella directory di backup e poi tolto
     * dalla directory di IN.
     *
     * @return true se il backup e' andato a buon fine
     * @param sFileSyncToBackUp String
     */
    public boolean backUpSyncFile(String sFileSyncToBackUp)
    {
      String          sDir          = Resources.getPATH_FILE_IN();
      String          sDirBackUp    = Resources.getBCK_PATH_FILE_SYNC_IN();
      boolean         bRit          = false;
      FileInputStream fis           = null;
      FileOutputStream fos          = null;

      try
      {
        File bcK= new File(sDirBackUp);
        // mkdir creates only the last directory level, so the backup path's parent must already
        // exist.
        if(!bcK.exists()) bcK.mkdir();

        // Paths are built by plain concatenation, so the configured directories must end with a
        // separator.
        File in = new File(sDir+sFileSyncToBackUp);
        File out= new File(sDirBackUp+sFileSyncToBackUp);

        // The file is copied in 1 KB blocks and the source is deleted only after both streams
        // close without error. An IOException leaves the source in place and returns false.
        fis     = new FileInputStream(in);
        fos     = new FileOutputStream(out);

        byte[] buf = new byte[1024];
        int i = 0;
      
        while((i = fis.read(buf)) != -1)
        {
          fos.write(buf, 0, i);
        }
        fis.close();
        fos.close();
        // The result of delete is not checked, so true is returned even if the sync file remains
        // in the input directory.
        in.delete();
        
        bRit    = true;
      }
      catch(IOException ex)
      {
        this.log.write("9999", "Errore nel backup del file di sincronizzazione [" + 
        sFileSyncToBackUp + "] per [" + 
        ex.getClass().getName() + "] - " + ex.getMessage());
        
        bRit    = false;
      }
      finally
      {
        // The streams were already closed on success, and closing a closed file stream again has
        // no effect. This block matters only when the copy throws partway.
        if (null != fis) {
          try {
            fis.close();
          } catch (Exception e) {
            System.out.println(this.classSig + "FAIL release stream: [" + 
            e.getClass().getName() + "] - " + e.getMessage());
          }
          fis = null;
        }
        if (null != fos) {
          try {
            fos.close();
          } catch (Exception e) {
            System.out.println(this.classSig + "FAIL release stream: [" + 
            e.getClass().getName() + "] - " + e.getMessage());
          }
          fos = null;
        }
      }

      return bRit;
    }
    
    
  /**
   * Metodo privato che rinomina un file della directory di input
   *
   * @param sNomeFile
   * @param sRinominaIn
   * @return true se la rinominazione e' riuscita
   */
  private boolean rinominaFile(String sNomeFile, String sRinominaIn){
    File f          = null;
    File newF       = null;
    File fCtr       = null;
    String sDir     = Resources.getPATH_FILE_IN();
    boolean bRit    = false;
    
    try{
      f = new File(sDir+sNomeFile);      
      newF = new File(sDir+sRinominaIn);      
      
      // File.renameTo reports most failures by returning false rather than throwing, so the return
      // value is the real outcome.
      bRit = f.renameTo(newF);
    }
    catch(Exception e){
      this.log.write("9999", "Errore nella rinominazione del file [" + sNomeFile + "] per [" + 
        e.getClass().getName() + "] - " + e.getMessage());
      bRit = false;
    }
    
    return bRit;    

  }
  

    


  /************************************************************************************/
  /*********************** METODI PER LO SPOSTAMENTO DEI FILE *************************/
  /***********************************************************************************/
  /**
   * Metodo privato che scarta il file di input.
   * Serve per muovere nella directory di scarto i file per i quali non vi e' stato riconoscimento del
   * sistema. Necessita della directory di scarto dove spostare i file. Tale directory e' presente nelle resources
   *
   * @param sNomeFile String
   */
  private void scartaFileIn(String sNomeFile)
  {
    String DirIn                = Resources.getPATH_FILE_IN();
    String Dirout               = Resources.getPATH_SCARTI_FILE_IN();
    FileInputStream    fis      = null;
    FileOutputStream   fos      = null;

    try{
        // This copies the file and then deletes it, the same pattern as the sync backup. On an
        // IOException the file stays in the input directory and the error is only logged.
        File in = new File(DirIn+sNomeFile);
        File out = new File(Dirout+sNomeFile);

        fis          = new FileInputStream(in);
        fos          = new FileOutputStream(out);

        byte[] buf = new byte[1024];
        int y = 0;
      
        while((y = fis.read(buf)) != -1){
          fos.write(buf, 0, y);
        }
        fis.close();
        fos.close();
        // Deletion happens only after a complete copy, so an interrupted copy never loses the
        // original.
        in.delete();
    }
    catch(IOException ex)
    {
      this.log.write("9999", "Impossibile scartare il file [" + sNomeFile + "] per [" + 
        ex.getClass().getName() + "] - " + ex.getMessage());
    }
    finally
    {
      if (null != fis) {
        try {
          fis.close();
        } catch (Exception e) {
          System.out.println(this.classSig + "FAIL release stream: [" + 
            e.getClass().getName() + "] - " + e.getMessage());
        }
        fis = null;
      }
    	
      if (null != fos) {
        try {
          fos.close();
        } catch (Exception e) {
          System.out.println(this.classSig + "FAIL release stream: [" + 
            e.getClass().getName() + "] - " + e.getMessage());
        }
        fos = null;
      }

    }
  }




  /**
   * Metodo pubblico che inserisce il file di Input come messaggio nella coda JMS
   * @return String
   */
  public String inserisciCodaIn(String sNomeFile, int idSistema, int notification_type) throws Exception
  {    
    MessageHandler messageH = null;
    FTPNotificationMessage messaggio = null;
    String sRet   =   "";
    
    try{
      
      //messaggio jms
      messageH        = MessageHandler.getInstance();

      messaggio         = new FTPNotificationMessage();
      
      messaggio.setNotificationType(notification_type);
      messaggio.setSystemProvider(idSistema);
      messaggio.setNomeFile(sNomeFile);
      
      // The message carries only the notification type, system id and file name. The receiver must
      // find the file under the suffixed name in the input directory.
      messageH.insertQueue(messaggio);
      
      this.log.write("9999", 
                     "Inserimento messagio nella coda : "+sNomeFile + 
                     " - idSistema: " + idSistema + 
                     " - notification_type: " + notification_type);

      // sRet is always the empty string; callers get no information from the return value.
      return sRet;
    }
    catch(Exception e)
    {
      this.log.write("9999", "Impossibile inserire in coda il file [" + sNomeFile + "] per [" + 
        e.getClass().getName() + "] - " + e.getMessage());
      
      // The exception is rethrown so the caller's transaction is rolled back together with the DB
      // insert.
      throw e;
    }
  }//inserisciCodaIn





   /**
     * Metodo privato che serve per verificare se il file di input ha il corrrispettivo file di sincronizzazione
     * Restituisce il nome del file di sincronizzazione se lo trova, altrimenti ritorna stringa vuota
     *
     * @param sNomiFile
     * @param aListaNomiFile
     * @param sSyncFile
     * @return nome del file di sincronizzazione o stringa vuota
     */
    private String checkExistSyncFile(String sNomiFile, String[] aListaNomiFile, String sSyncFile){

      String sNomeFileSync    = "";

      // The list is scanned in full even after a match, which is why a later match replaces an
      // earlier one.
      for(int j=0; j<aListaNomiFile.length; j++)
      {
        // The first name of the pair is compared with itself too, but it is excluded because it
        // does not end with the sync suffix.
        if(aListaNomiFile[j].endsWith(sSyncFile))
        {
          // StringTokenizer.nextToken throws NoSuchElementException for a name that is empty or
          // made only of dots. That exception is not caught here and ends the whole checkFileIN
          // run.
          StringTokenizer st      = new StringTokenizer(sNomiFile, ".");
          StringTokenizer stSincro= new StringTokenizer(aListaNomiFile[j], ".");

          String appo = st.nextToken();
          String appoSincro = stSincro.nextToken();
          if(appo.equals(appoSincro))
          {
            sNomeFileSync = aListaNomiFile[j];
          }
        }
      }//for



      return sNomeFileSync;
    }//checkExistSyncFile

  
  /**********************************************************/
  /*********** GESTIONE DEL LOG *****************************/
  /********************************************************/
  /**
   * Definisco la politica per il log
   * @return LogInfo
   * @throws Exception
   */
  @Override
  public LogInfo getLogInfo() throws Exception {
    // The log policy is read from Resources on each call, with the class name as the process
    // identifier.
    LogInfo logInfo = new LogInfo();
    logInfo.setProcess(this.getClass().getName());
    logInfo.setLogPath(Resources.getLogPath());
    logInfo.setTypeInfo(Resources.getTypeInfo());
    logInfo.setTypeDebug(Resources.getTypeDebug());
    logInfo.setTypeError(Resources.getTypeError());

    return logInfo;
  }


  private void deleteFileIn(String sNomeFile)
  {
    String DirIn                = Resources.getPATH_FILE_IN();
    
    try{
        File in = new File(DirIn+sNomeFile);
        
        // A missing file is only logged, so a concurrent removal does not stop the loop.
        if( in.exists())in.delete();
        else this.log.write("9999", "Impossibile cancellare il file [" + DirIn+sNomeFile + "]. File inesistente" );
    }
    catch(Exception ex)
    {
      // Errors are logged and swallowed, so deleting a reprocessed file never interrupts the other
      // files.
      this.log.write("9999", "Impossibile cancellare il file [" + sNomeFile + "] per [" + 
        ex.getClass().getName() + "] - " + ex.getMessage());
    }
  }
  
}
