/*
 * Loads an incoming file as one string and afterwards backs it up and deletes it through the base
 * class helpers. It has two archiving entry points that differ only in the target directory:
 * PITAGORAXDSL_BACKUP_IN_PATH or BACKUP_PITAGORA_EMPTY.
 */
package it.zentera.gnp.internalflow.in;

import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Resources;

public class PitagoraXdslInternalReceiverProcess extends InternalReceiverProcess
{
    
    /**
     * A null logger leaves log unset, and later methods write to it without checking.
     */
    public PitagoraXdslInternalReceiverProcess (ProcessLogger log)
    {
        if (null != log)
        	this.log = log;
    }
    
    /**
     * Logs before and after memorizzaDati; any failure is logged with the file name and rethrown.
     */
    public String loadFile (String fileName) throws Exception
    {
    	String result = null;
    	try
    	{
    		log.write("9999","INIZIO CARICAMENTO FILE :" + fileName);
    		result = memorizzaDati(fileName);
    		log.write("9999","CARICATO FLUSSO DA PITAGORA XDSL: " + fileName);
    		return result;
    	}
    	catch(Exception e)
    	{
    		log.write("9999","CARICAMENTO FLUSSO DA PITAGORA NON EFFETTUATO : " + fileName + " - " + e.toString());
    		throw e;
    	}
    }
    
    /**
     * Appends SUFFIX_FTP_FILE_OK before reading, so "F1" reads PATH_FILE_IN + "F1" + that suffix.
     * Its lines are joined without separators, as UTF-8.
     */
    protected String memorizzaDati (String nomeFile) throws Exception
    {
		String xmlResult = null;
		try
		{
			System.out.println("Nome del file da caricare : [" + nomeFile + Resources.getSUFFIX_FTP_FILE_OK() + "]");
			xmlResult = getFileContent(nomeFile + Resources.getSUFFIX_FTP_FILE_OK(),"UTF8");
			return xmlResult;
		}
		catch (Exception ex)
		{
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			throw ex;
		}
    }
    
    /**
     * A null name is ignored, and a false result from the base method is logged as a warning
     * rather than thrown.
     */
    public void deleteAndBackupFile(String nomeFile) throws Exception
    {
		if (null != nomeFile)
		{
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getPITAGORAXDSL_BACKUP_IN_PATH()))
			{
				log.write("9999","ATTENZIONE! I DATI DEL FILE " + nomeFile + " SONO STATI ACQUISITI," + 
							" MA NON E' STATO POSSIBILE ELIMINARE IL FILE DEI DATI O QUELLO DI SINCRO");
			}
			else
				log.write("9999","CANCELLAZIONE E BACKUP DEL FILE " + nomeFile + " ESEGUITO CORRETTAMENTE");
		}
    }
    
    /**
     * Same steps as deleteAndBackupFile, but the copy goes to BACKUP_PITAGORA_EMPTY. A null name
     * is ignored and failures are only logged.
     */
    public void deleteAndBackupFileEmpty(String nomeFile) throws Exception
    {
		if (null != nomeFile)
		{
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getBACKUP_PITAGORA_EMPTY()))
			{
				log.write("9999","ATTENZIONE! I DATI DEL FILE " + nomeFile + " SONO STATI ACQUISITI," + 
							" MA NON E' STATO POSSIBILE ELIMINARE IL FILE DEI DATI O QUELLO DI SINCRO");
			}
			else
				log.write("9999","CANCELLAZIONE E BACKUP DEL FILE " + nomeFile + " ESEGUITO CORRETTAMENTE");
		}
    }

}
