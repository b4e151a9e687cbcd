/*
 * Loads an incoming file as an array of its lines, then backs it up to
 * PITAGORA_REGOLATORIO_BACKUP_IN_PATH and deletes it through the base class helpers. Keeping the
 * lines separate is what sets this receiver apart from those that return one joined string.
 */
package it.zentera.gnp.internalflow.in;

import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Resources;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PitagoraInternalReceiverProcess extends InternalReceiverProcess
{
    
    /**
     * A null logger leaves log unset, and later methods write to it without checking.
     */
    public PitagoraInternalReceiverProcess (ProcessLogger log)
    {
        if (null != log)
        	this.log = log;
    }
    
    /**
     * Logs before and after memorizzaDati; any failure is logged with the file name and rethrown.
     */
    public String[] loadFile (String fileName) throws Exception
    {
    	String[] result = null;
    	try
    	{
    		log.write("9999","INIZIO CARICAMENTO FILE :" + fileName);
    		result = memorizzaDati(fileName);
    		log.write("9999","CARICATO FLUSSO DA PITAGORA: " + fileName);
    		
    		return result;
    	}
    	catch(Exception e)
    	{

    		log.write("9999","CARICAMENTO FLUSSO DA PITAGORA NON EFFETTUATO : " + fileName + " - " + e.toString());
    		throw e;
    	}
    }
    
    /**
     * Reads PATH_FILE_IN + nomeFile + SUFFIX_FTP_FILE_OK line by line and copies the list into an
     * array of the same size. An empty file gives a zero-length array, not null.
     */
    protected String[] memorizzaDati (String nomeFile) throws Exception
    {
		String[] result = null;
		List contenutoFileList = new ArrayList();
		String contenutoFile = null; 
		
		try
		{
			System.out.println("Nome del file da caricare : [" + nomeFile + Resources.getSUFFIX_FTP_FILE_OK() + "]");
			contenutoFileList = getFileContentList(nomeFile + Resources.getSUFFIX_FTP_FILE_OK(),"UTF8");
			result = new String[contenutoFileList.size()];
			result = (String[]) contenutoFileList.toArray(result);
			return result;
		}
		catch (IOException ioe)
		{
			log.write("9999","IMPOSSIBILE LEGGERE IL FILE : " + nomeFile + " - " + ioe.toString());
			throw ioe;
		}
		catch (Exception ex)
		{
			log.write("9999","EXCEPTION RILEVATA: " + ex.toString());
			throw ex;
		}
    }
    
    /**
     * A null name is ignored, and a false result from the base method is only logged.
     */
    public void deleteAndBackupFile(String nomeFile) throws Exception
    {
		if (null != nomeFile)
		{
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getPITAGORA_REGOLATORIO_BACKUP_IN_PATH()))
			{
				log.write("9999","ATTENZIONE! I DATI DEL FILE " + nomeFile + " SONO STATI ACQUISITI," + 
							" MA NON E' STATO POSSIBILE ELIMINARE IL FILE DEI DATI O QUELLO DI SINCRO");
			}
			else
				log.write("9999","CANCELLAZIONE E BACKUP DEL FILE " + nomeFile + " ESEGUITO CORRETTAMENTE");
		}
    }
}
