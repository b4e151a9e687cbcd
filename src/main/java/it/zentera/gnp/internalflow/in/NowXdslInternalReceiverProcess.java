/*
 * Loads an incoming file as one string and afterwards backs it up to NOW_XDSL_BACKUP_IN_PATH and
 * deletes it through the base class helpers. loadFile reads the file; deleteAndBackupFile archives
 * it.
 */
package it.zentera.gnp.internalflow.in;

import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Resources;

public class NowXdslInternalReceiverProcess extends InternalReceiverProcess
{
    /**
     * A null logger leaves log unset, and later methods write to it without checking, so callers
     * must pass one.
     */
    public NowXdslInternalReceiverProcess (ProcessLogger log)
    {
        if (null != log)
        	this.log = log;
    }
    
    /**
     * Logs before and after memorizzaDati; any failure is logged with the file name and rethrown.
     */
    public String loadFile (String fileName) throws Exception
    {
    	String result;
    	try
    	{
    		log.write("9999","INIZIO CARICAMENTO FILE :" + fileName);
    		result = memorizzaDati(fileName);
    		log.write("9999","CARICATO FLUSSO DA NOW XDSL: " + fileName);
    		return result;
    	}
    	catch(Exception e)
    	{
    		log.write("9999","CARICAMENTO FLUSSO DA NOW XDSL NON EFFETTUATO : " + fileName + " - " + e.toString());
    		throw e;
    	}
    }
    
    /**
     * Appends SUFFIX_FTP_FILE_OK before reading, so "F1" reads PATH_FILE_IN + "F1" + that suffix,
     * returned as UTF-8 text with the line breaks removed.
     */
    protected String memorizzaDati (String nomeFile) throws Exception
    {
		String xmlResult;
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
     * A null nomeFile does nothing. A false result from the base method is logged as a warning and
     * not thrown.
     */
    public void deleteAndBackupFile(String nomeFile) throws Exception
    {
		if (null != nomeFile)
		{
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getNOW_XDSL_BACKUP_IN_PATH()))
			{
				log.write("9999","ATTENZIONE! I DATI DEL FILE " + nomeFile + " SONO STATI ACQUISITI," + 
							" MA NON E' STATO POSSIBILE ELIMINARE IL FILE DEI DATI O QUELLO DI SINCRO");
			}
			else
			{ 
				log.write("9999","CANCELLAZIONE E BACKUP DEL FILE " + nomeFile + " ESEGUITO CORRETTAMENTE");
			}
		}
    }
}
