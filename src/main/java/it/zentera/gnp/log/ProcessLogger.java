/*
 * Appends log lines to a text file for one process, in two styles. The info, debug, error and
 * warning methods write "[process] (LEVEL): timestamp - message" lines to pathName. The coded
 * write path looks up a message entry by code in a table that the LogProcess constructor loads
 * through ProcessLoggerDAO. It builds the line in makeLine and appends it with writeLine, which
 * also repoints the shared pathName to a file name carrying the date. Every line ends with the
 * current WebLogic transaction XID, or a note that none is associated. Writing methods report
 * failures by printing stack traces instead of throwing.
 */
package it.zentera.gnp.log;

import it.zentera.gnp.dao.db.ProcessLoggerDAO;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.obj.dao.AnagraficaLog;
import it.zentera.gnp.utility.Resources;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.transaction.xa.Xid;

import weblogic.transaction.Transaction;
import weblogic.transaction.TransactionHelper;

public class ProcessLogger
{
	private SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	private LogInfo _logInfo;
	/**
	 * A flag value of 1 enables its level. The LogProcess constructor does not assign these flags,
	 * so their defaults of 1 remain.
	 */
	private int info = 1;
	private int debug = 1;
	private int error = 1;
	private String pathName;
	private String processo;
	private boolean isLogOn = false;
		
	public static final String START = "INIZIO PROCESSO ";
	public static final String ENDS_OK = "PROCESSO TERMINATO CORRETTAMENTE ";
	public static final String ENDS_KO = "PROCESSO TERMINATO CON ECCEZIONI ";
	
	/**
	 * Date pattern appended to the process name in the file name, giving
	 * "<process><yyyyMMdd>.log", so each day gets a new file.
	 */
	private static String sdfNomeLog_format =  new String("yyyyMMdd");
	private static String  sdfMsg_format= new String("dd/MM/yyyy HH:mm:ss");

	private String codiceProcesso;
	/**
	 * Maps CODICE_LOG to its AnagraficaLog entry. Only the LogProcess constructor fills it; with
	 * the other constructors it stays empty.
	 */
	private Hashtable messaggiProcesso = new Hashtable();
	
	public ProcessLogger(Loggable process) throws Exception
	{
		_logInfo = process.getLogInfo();
		info = _logInfo.getTypeInfo();
		debug = _logInfo.getTypeDebug();
		error = _logInfo.getTypeError();
		processo = _logInfo.getProcess();
		// This path has no date suffix. The level methods append here only until a call to write()
		// replaces pathName with the dated name.
		pathName = _logInfo.getLogPath() + processo + ".log";
		// The level methods write only when this flag is true, and only the Loggable constructors
		// set it, so it stays false for the LogProcess constructor.
		isLogOn = Resources.isAPPLICATION_LOG_ON();
	}
	
	public ProcessLogger(Loggable process, String nameParam) throws Exception
	{
		_logInfo = process.getLogInfo();
		info = _logInfo.getTypeInfo();
		debug = _logInfo.getTypeDebug();
		error = _logInfo.getTypeError();
		// The suffix changes both the file name and the "[process]" prefix of every level line.
		processo = _logInfo.getProcess() + nameParam;
		pathName = _logInfo.getLogPath() + processo + ".log";
		isLogOn = Resources.isAPPLICATION_LOG_ON();
	}
	
	public ProcessLogger(LogProcess logProcess) throws Exception
	{
		SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
		_logInfo=logProcess.getProcess().getLogInfo();
		processo= _logInfo.getProcess();
		codiceProcesso = logProcess.getCodice();
		Date data= new Date();
		
		pathName = _logInfo.getLogPath() + processo+sdfNomeLog.format(data) + ".log";
		
		ProcessLoggerDAO processLoggerDAO = new ProcessLoggerDAO ();
		// With no code given, it is resolved from the process name through the process registry.
		if (codiceProcesso == null)
			codiceProcesso = processLoggerDAO.getAnagraficaProcesso_nome(processo).getCODICE_PROCESSO();
		AnagraficaLog[] anagLogSeq = processLoggerDAO.getAnagraficaLog_proc(codiceProcesso);
		// A null result leaves the map empty, so every write() falls back to the "0000" entry in
		// makeLine.
		if (anagLogSeq != null)
			createMessaggiProcesso(anagLogSeq)	;
	}
	
	public void write(String codiceLog, String msgVariabile,boolean stdOut)
	{
		// An unknown code yields null here, and makeLine turns that into the fallback entry.
		AnagraficaLog anagLog = (AnagraficaLog)messaggiProcesso.get(codiceLog);
		String lineaLog = null;
		try
		{
			lineaLog = makeLine(anagLog,codiceLog,msgVariabile);
			// Null means the entry has LOG_ON other than 1 or makeLine failed; nothing is written
			// or printed.
			if( lineaLog != null){
				writeLine(lineaLog );
				if (stdOut)
					System.out.println (lineaLog);
			}
		}
		catch (Exception ex)
		{ 
			ex.printStackTrace();
		}
	}

	public void write(String codiceLog, String msgVariabile)
	{
	    write(codiceLog, msgVariabile, false);
	}

	public void dumpException (String codiceLog, String msgVariabile , Exception e)
	{
	    
	}
	
	/**
	 * Returns a suffix for log lines. It falls back to the "NO" text both when there is no
	 * transaction and when the transaction has a null XID.
	 */
	private String getCurrentTX(){
	    weblogic.transaction.Transaction tx = null;
	    String txMsg="; Transaction associated: NO";
        tx = TransactionHelper.getTransactionHelper().getTransaction();
        if (tx == null)
            return txMsg;
        Xid transactionXID = tx.getXID();
        if(transactionXID != null)
            txMsg="; Transaction associated: YES == "+transactionXID.toString();
            
        return txMsg;
	}

	private String makeLine (AnagraficaLog anagLog, String codiceLog, String msgVariabile) 
	{	
		SimpleDateFormat sdfMsg = new SimpleDateFormat(sdfMsg_format);
		String lineaLog=null;
		try
		{
			// Fallback for codes missing from the table: it has severity C and LOG_ON 1, so it is
			// always written, and the requested code is appended to the message so it can still be
			// traced.
			if ( anagLog == null){
				anagLog = new AnagraficaLog();
				anagLog.setCODICE_LOG("0000");
				anagLog.setDESCRIZIONE("DATI SUL DB NON SUFFICIENTI PER LA SCRITTURA DEL LOG");
				anagLog.setSEVERITA("C");
				anagLog.setLOG_ON(1);
				msgVariabile+=" (codice inserito:"+codiceLog+")";
			}
			if ( anagLog.getLOG_ON() ==  1)
			{
				Date data = new Date();
				
				// For example, codiceProcesso "12" and CODICE_LOG "034" give the prefix "ANP12034
				// ", followed by severity, process name, "dd/MM/yyyy HH:mm:ss" time and
				// description.
				String codice	= "ANP" + codiceProcesso + anagLog.getCODICE_LOG() + " ";
				String severita = anagLog.getSEVERITA() + " ";
				String nomeProcesso = processo + " ";
				String timestamp = sdfMsg.format(data) + " "; 
				String descrizione = anagLog.getDESCRIZIONE() + "";
				
				lineaLog = codice + severita + nomeProcesso + timestamp + descrizione;
				
				if (msgVariabile == null)
					msgVariabile = "";
				String txMsg=getCurrentTX();
				// The "__" separator is added only when there is a variable message; the
				// transaction suffix and CRLF are always added.
				if(!msgVariabile.equalsIgnoreCase(""))
					lineaLog += "__" +msgVariabile+txMsg+"\r\n";
				else
					lineaLog += txMsg+ "\r\n";
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return lineaLog;
	}
	
	private void writeLine(String line)
	{
		RandomAccessFile rLog = null;
		SimpleDateFormat sdfNomeLog = new SimpleDateFormat(sdfNomeLog_format);
		try 
		{
			Date data= new Date();
			// The date is recomputed on each call, so lines roll into a new file when the day
			// changes. Assigning the field also redirects the later level methods to this dated
			// file.
			pathName=_logInfo.getLogPath() + processo+sdfNomeLog.format(data)+".log";
			rLog = new RandomAccessFile(pathName,"rw");
			// Opening in "rw" mode creates a missing file, and seeking to the length makes the
			// write an append.
			rLog.seek(rLog.length());
			// The default platform charset encodes the text.
			byte[] buffer = line.getBytes();
			rLog.write(buffer, 0, buffer.length);

		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try { if (rLog!=null) rLog.close(); } catch (Exception ex){ ex.printStackTrace(); }
		}
	}
	
	public void info(String messaggio)
	{
		RandomAccessFile log = null;
		
		// Both the application-wide switch and this level's flag must be on.
		if (isLogOn && info==1)
		{
			try
			{
				Date data = new Date();				
				log=new RandomAccessFile(pathName,"rw");
				log.seek(log.length());
				
				String txMsg=getCurrentTX();
				messaggio = "[" + processo + "] (INFO): " + sdf.format(data) + " - " + messaggio+txMsg+ "\r\n";
				byte[] buffer = messaggio.getBytes();
				log.write(buffer, 0, buffer.length);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				try 
				{
					if (log != null)
					log.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}			
	}

	public void debug(String messaggio)
	{
		RandomAccessFile log = null;

		if (isLogOn && debug==1)
		{
			try
			{
				Date data = new Date();
				log=new RandomAccessFile(pathName,"rw");
				log.seek(log.length());

				String txMsg=getCurrentTX();
				messaggio = "[" + processo + "] (DEBUG): " + sdf.format(data) + " - " + messaggio+txMsg+ "\r\n";
				byte[] buffer = messaggio.getBytes();
				log.write(buffer, 0, buffer.length);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();				
			}
			finally
			{
				try 
				{
					if (log != null)
					log.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * FileOutputStream in append mode with a PrintWriter lets the stack trace go into the same
	 * file after the message. The message already ends in CRLF and println adds another line
	 * separator, so a blank line follows it.
	 */
	public void error(Exception ex, String messaggio)
	{
		PrintWriter log = null;
		FileOutputStream fos = null;

		if (isLogOn && error==1)
		{
			try
			{
				Date data = new Date();
				fos=new FileOutputStream(pathName,true);
				log = new PrintWriter(fos,true);

				String txMsg=getCurrentTX();
				messaggio = "[" + processo + "] (ERROR): " + sdf.format(data) + " - " + messaggio+txMsg+ "\r\n";
				
				log.println(messaggio);
				ex.printStackTrace(log);
			}
			catch (Exception ex1)
			{
				ex1.printStackTrace();
			}
			finally
			{
				try 
				{
					// Closing the PrintWriter also closes fos, so the second close below only
					// guards the case where the writer was never created.
					if (log!= null)
					log.close();
				}
				catch (Exception ex1)
				{
					ex1.printStackTrace();
				}
				try 
				{
					if (fos != null)
					fos.close();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}		
		}
	}

	public void error(String messaggio)
	{
		RandomAccessFile log = null;
		if (isLogOn && error==1)
		{
			try
			{
				Date data = new Date();
				log = new RandomAccessFile(pathName,"rw");
				log.seek(log.length());

				String txMsg=getCurrentTX();
				messaggio = "[" + processo + "] (ERROR): " + sdf.format(data) + " - " + messaggio+txMsg+"\r\n";
				byte[] buffer = messaggio.getBytes();
				log.write(buffer, 0, buffer.length);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				try
				{
					if (log != null)
					log.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	public void warning(String messaggio)
	{
		RandomAccessFile log = null;
		// Warnings are gated by the error flag; there is no separate warning level.
		if (isLogOn && error==1)
		{
			try
			{
				Date data = new Date();
				log = new RandomAccessFile(pathName,"rw");
				log.seek(log.length());

				String txMsg=getCurrentTX();
				messaggio = "[" + processo + "] (WARNING): " + sdf.format(data) + " - " + messaggio+txMsg+"\r\n";
				byte[] buffer = messaggio.getBytes();
				log.write(buffer, 0, buffer.length);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			finally
			{
				try
				{
					if (log != null)
					log.close();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Hashtable.put replaces an earlier entry, so for duplicate CODICE_LOG values the last one in
	 * the array wins.
	 */
	private void createMessaggiProcesso(AnagraficaLog[] anagLogSeq)
	{
		for (int i=0;i<anagLogSeq.length;i++)
			messaggiProcesso.put(anagLogSeq[i].getCODICE_LOG(),anagLogSeq[i]);
	}
}
