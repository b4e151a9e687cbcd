/*
 * Base for receivers that read an incoming file from the Resources.getPATH_FILE_IN() directory,
 * copy it to a backup directory and, when configured, delete it. Subclasses load a file through
 * getFileContent or getFileContentList, then archive it with deleteAndBackupFile. The log field is
 * the only shared state, and it is used without null checks.
 */
package it.zentera.gnp.internalflow.in;

import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class InternalReceiverProcess
{
    /**
     * Set by subclass constructors only when their argument is non-null; methods here call it
     * directly, so it must be set before use.
     */
    protected ProcessLogger log;

    /**
     * Copies fileDaEl into backpPath as "BACKUP_" plus its own name. backpPath is joined by plain
     * concatenation, so it must end with a separator. A missing directory or a failed copy is
     * logged and never reaches the caller.
     */
    public void backup(File fileDaEl, String backpPath)
    {
        File copiadif = new File(backpPath +"BACKUP_"+fileDaEl.getName());
        Func funz = new Func();
        try
        {
            File filebck = new File(backpPath);
            if(!filebck.exists())
            {
                log.write("9999", "ATTENZIONE MANCA LA DIRECTORY DI BACKUP" + backpPath);
                // Jumps to the catch below, so a missing directory is reported with the same
                // failure message as a failed copy.
                throw new Exception();
            }
            log.write("9999", "ESEGUO IL BACKUP DEL FILE " + fileDaEl.getAbsolutePath());
            funz.copyFile(fileDaEl, copiadif);
        }
        catch(Exception e)
        {
            log.write("9999","ATTENZIONE!! IMPOSSIBILE ESEGUIRE IL BACKUP DEL FILE " + fileDaEl.getName() + ". IL FILE ORIGINALE SARA' COMUNQUE CANCELLATO" + " - " + e.toString());
        }
    }
    
    
    /**
     * Reads the file at PATH_FILE_IN plus nomeFile and returns one element per line, without line
     * terminators; an empty file gives an empty list. Any failure is logged and rethrown, and the
     * reader is closed in every case.
     */
    protected List<String> getFileContentList(String nomeFile, String charset) throws Exception
    {
        BufferedReader bXml = null;
        List<String> listToRet = null;
        try
        {
            if (null == charset)
            	charset="UTF8";

			bXml = new BufferedReader (
			new InputStreamReader(
			new FileInputStream (
			new File(Resources.getPATH_FILE_IN() + nomeFile)),charset));
			
			if (null == bXml)
			return null;
			
			listToRet = new ArrayList<String>();
            String s;
            
	    	while((s=bXml.readLine())!= null) 
	    	{
	    		listToRet.add(s);
            }
        }
        catch (Exception e)
        {
            log.error(e," exception in getContentFile");
            e.printStackTrace();
            throw e; 
        }
        finally
        {
            if (null != bXml)
            {
                // A failure while closing is only logged, so it cannot replace the result or an
                // exception already in flight.
                try { bXml.close(); bXml=null;} catch (Exception e) { log.error(e," exception in getContentFile while trying to close BufferedReader"); bXml = null; }
            }
        }   
    	
        return listToRet;
    }
    
    /**
     * Reads the same way as getFileContentList, but appends the lines with no separator, so lines
     * "<a>" and "</a>" come back as "<a></a>".
     */
    protected String getFileContent(String nomeFile, String charset) throws Exception
    {
        BufferedReader bXml = null;
        StringBuffer tXml = null;
        try
        {
            if (null == charset)
            	charset="UTF8";

			bXml = new BufferedReader (
			new InputStreamReader(
			new FileInputStream (
			new File(Resources.getPATH_FILE_IN() + nomeFile)),charset));
			
			if (null == bXml)
			return null;
			
           	tXml = new StringBuffer();
            String s;
            
	    	while((s=bXml.readLine())!= null) 
	    	{
	    		tXml.append(s);
            }
        }
        catch (Exception e)
        {
            log.error(e," exception in getContentFile");
            e.printStackTrace();
            throw e; 
        }
        finally
        {
            if (null != bXml)
            {
                try { bXml.close(); bXml=null;} catch (Exception e) { log.error(e," exception in getContentFile while trying to close BufferedReader"); bXml = null; }
            }
        }   
        return tXml.toString();
    }
    
    /**
     * Works on pathFileIn + fileDaEliminare + suff. With "in/", "F1" and ".ok" it copies in/F1.ok
     * to backpPath + "BACKUP_F1", because the backup name leaves out the suffix. Returns the
     * File.delete result when CANCELLAZIONE_FILES is on, true when it is off, and false on any
     * exception.
     */
    public boolean deleteAndBackupFile(String pathFileIn, String fileDaEliminare, String suff, String backpPath)
    {
    	boolean ritorno = false;
    	File file_SuffixOK = null;
		try
		{
			file_SuffixOK = new File(pathFileIn + fileDaEliminare + suff);
			// backup swallows its own errors, so the delete below runs even when no copy was made.
			backup(file_SuffixOK, backpPath, fileDaEliminare);
			if (Resources.getCANCELLAZIONE_FILES())
			{
				log.write("9999", "PROPERTY CANCELLAZIONE_FILES : ATTIVATA");
				log.write("9999", "ELIMINO IL FILE " + file_SuffixOK.getAbsolutePath());
				ritorno =  file_SuffixOK.delete();
			}
			else
				ritorno = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				log.write("9999","ATTENZIONE !! PROBLEMI NELL'ELIMINAZIONE DEL FILE " + file_SuffixOK.getAbsolutePath() + " - " + e.toString());
			}
			catch (Exception ex)
			{
				System.out.println("ATTENZIONE!!Problemi nell'eliminazione del file - " + ex.toString());
			}
			ritorno = false;
		}
		return ritorno;
    }
    
    /**
     * Same as the two-argument backup, except the copy is named "BACKUP_" plus fileBackup instead
     * of the source file's name.
     */
    public void backup(File file_SuffixOK, String backpPath, String fileBackup)
    {
        File copiadif = new File(backpPath +"BACKUP_"+fileBackup);
        Func funz = new Func();
        try
        {
            File filebck = new File(backpPath);
            if(!filebck.exists())
            {
                log.write("9999", "ATTENZIONE MANCA LA DIRECTORY DI BACKUP " + backpPath);
                throw new Exception();
            }
            log.write("9999", "ESEGUO IL BACKUP DEL FILE " + fileBackup);
            funz.copyFile(file_SuffixOK, copiadif);
        }
        catch(Exception e)
        {
            log.write("9999","ATTENZIONE!! IMPOSSIBILE ESEGUIRE IL BACKUP DEL FILE " + file_SuffixOK.getName() + ". IL FILE ORIGINALE SARA' COMUNQUE CANCELLATO" + " - " + e.toString());
        }
    }
    
    

}
