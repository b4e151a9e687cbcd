/*
 * Scans the configured PPS input directory and passes each regular file with the configured
 * extension to RientroConsipController. It then copies that file into a backup directory and
 * deletes the original. execute wraps verifyFile with start, end and failure log entries, and
 * verifyFile calls spostaFile once for each processed file. The ProcessLogger built in the
 * constructor is shared by every step and is also passed to the controller.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.pps.RientroConsipController;
import it.zentera.gnp.utility.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Rientro PPS
 */
public class RientroConsipOut implements Loggable, ProcessIF  {

    /**
     * Field initializers run after super() and before this body, so codiceProcesso already holds
     * "PS" when it is set here. A failure is printed and rethrown.
     */
    public RientroConsipOut() throws Exception {
        super();
        try{
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        } catch (Exception ex){
            System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente PPSOut : " + ex.toString());
            throw ex;
        } 
    }
    
    protected ProcessLogger log;

    protected String codiceProcesso = "PS";
    protected String versione = "1.0.0";
    
    
    /**
     * Any Throwable, errors included, is logged and rethrown as a plain Exception that carries
     * only its toString text.
     */
    public void execute(String[] args)  throws Exception {
        
        try{
        	log.write("0001","Inizio scansione della directory di input per i flussi ricevuti da PPS:"+versione);
        	this.verifyFile();
        	
            log.write("0002","Processamento dei file csv ricevuti da PPS effettuato");
        }
        catch (Throwable  ex) {
            log.write("0003","attenzione: "+"rilevo--> "+ex.toString());
            ex.printStackTrace();
            throw new Exception(ex.toString());
        }            
    }
    
    public boolean requiredTX() {
		return false;
	}
    
    
    /**
     * Only IOException is caught here. It is logged, the remaining files are skipped, and execute
     * still logs completion. Any other exception propagates to execute.
     */
    private void verifyFile()  throws Exception
	{
		/* legge path file di input */
		String sDir = Resources.getPATH_FILE_PPS();
		
		/* legge path file di back-up */
		String sDirBk = Resources.getPATH_FILE_BACKUP_PPS();
		
		String fname = "";
				
		File f = new File(sDir);
		String aFile[] = f.list();
		
		try{
			if (aFile != null)
			{
				for (int x=0; x<aFile.length; x++)
				{
					/* crea directory di backup */
					File copiaBk = new File(sDirBk);
					if(!copiaBk.exists())
					{
						copiaBk.mkdir();
					}
					// The name is appended straight to the configured string, so that string needs
					// a trailing separator.
					fname = sDir + aFile[x];
					File in = new File(fname);
					if (!in.isDirectory())
					{
						/* un file senza estensione viene ignorato */
						int punto = fname.lastIndexOf(".");
						// The extension keeps its dot and is compared case-sensitively. For
						// example, "flusso.CSV" gives ".CSV", which matches only a configured
						// ".CSV". A name without a dot gives "" and is skipped.
						String estensioneFname = punto >= 0 ? fname.substring(punto, fname.length()) : "";
						if (estensioneFname.equals(Resources.getPPS_FILENAME_EXT()))
						{
							// The file is moved only after processing returns normally, so a file
							// whose processing throws stays in the input directory.
							RientroConsipController.getInstance(this.log).elaborazioneRichiesta(in);
							
							spostaFile(sDirBk, in);
							
							System.out.println("Creato backup per il file: " + fname);
						}
						else
						{
							System.out.println("Ignorato il file: " + fname);
							log.write("9999","Il file: " + fname + " non viene elaborato perchè non ha estensione .csv");
						}
					}
				}
			}
			else
			{
				log.write("9999","La directory è vuota, nessun file da elaborare " + sDir);
			}
	}
	catch(IOException ex)
	{
		ex.printStackTrace();
		log.write("0010","Errore durante l'elaborazione della directory:" + sDir);
		log.write("9999","" + ex.toString());
	}
	}
    
    /**
     * Copies inFile into sDir under the same name in 1024-byte chunks, overwriting any earlier
     * copy. The source is deleted only after both streams are closed.
     */
    private void spostaFile(String sDir, File inFile) throws Exception
    {
        log.write("9999","Sposto il file : " + inFile.getName());
        
        File out = new File( (sDir + inFile.getName()));
        
        FileInputStream fis = new FileInputStream(inFile);
        FileOutputStream fos = new FileOutputStream(out);
        byte[] buf = new byte[1024];
        int y = 0;
        while((y=fis.read(buf)) != -1)
        {
            fos.write(buf, 0, y);
        }
        fis.close();
        fos.close();
        
        log.write("9999","Cancello file : " + inFile.getName());
        
        inFile.delete();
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
}
