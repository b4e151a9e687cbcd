/*
 * Only archives incoming files: deleteAndBackupFile backs them up to NOW_REG_BACKUP_IN_PATH and
 * deletes them through the base class. There is no loading method of its own.
 */
package it.zentera.gnp.internalflow.in;

import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Resources;

public class NowRegolatorioInternalReceiverProcess extends InternalReceiverProcess
{
    public NowRegolatorioInternalReceiverProcess (ProcessLogger log)
    {
        if (null != log)
	    	this.log = log;
    }
    
    /**
     * A null name is ignored, and a failed delete is only logged, never thrown.
     */
    public void deleteAndBackupFile(String nomeFile) throws Exception
    {
		if (null != nomeFile)
		{
			log.write("9999","INIZIO CANCELLAZIONE E BACKUP DEL FILE " + nomeFile);
			if (!deleteAndBackupFile(Resources.getPATH_FILE_IN(), nomeFile, Resources.getSUFFIX_FTP_FILE_OK(), Resources.getNOW_REG_BACKUP_IN_PATH()))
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
