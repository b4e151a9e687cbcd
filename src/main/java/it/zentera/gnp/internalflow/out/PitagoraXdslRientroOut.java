/*
 * Prepares standard requests for Pitagora xDSL and writes them as XML files in fixed-size batches.
 * First, each pending GnpRichiesteRec is marked as sent and notified through
 * PitagoraXdslController, each in its own transaction. Then the pending standard and multiline out
 * records are read. The standard ones get their DAC recalculated, and the combined list is cut
 * into chunks of Resources.getNRecordInvioPitagoraXdsl() records. Each chunk gets a file-process
 * id, is marked with the file name, is turned into an XML file through sendXml and is committed in
 * its own transaction. The DAOs created in the constructor are shared by all steps.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRec;
import it.zentera.gnp.dao.db.hb.GnpPitagoraXdslOutRecDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.PitagoraXdslFileManagerRec;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.pitagoraxdsl.PitagoraXdslController;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.Date;
import java.util.List;

import javax.transaction.UserTransaction;

public class PitagoraXdslRientroOut extends InternalSenderProcess implements Loggable, ProcessIF
{
	private ProcessLogger log;
	private static final String codiceProcesso = "ID";
	private static final String versione = "1.0.0";
	private GnpPitagoraXdslOutRecDAO gnpPitagoraXdslOutRecDAO;
	private GnpRichiesteRecDAO gnpRichiesteRecDAO;
	
	private static final String PROGRESSIVO_FILENAME = "_1";
	
	/**
	 * The logger is created first; if it fails, the exception is rethrown before the DAOs are
	 * built.
	 */
	public PitagoraXdslRientroOut() throws Exception
	{
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);
		}
		catch(Exception ex)
		{
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}	
		this.gnpPitagoraXdslOutRecDAO = new GnpPitagoraXdslOutRecDAO();
		this.gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
	}
	
	/**
	 * Unlike many sender processes, failures here are logged under code 0003 and rethrown to the
	 * caller.
	 */
	public void execute(String []args) throws Exception
	{
		try
		{
			this.log.write("0001", " versione "+versione);
			this.generaRichiesteDiValidazioneStandard();
			this.generaPitagoraXdslFile();
			
			this.log.write("0002", "");
		} catch(Exception ex){
			this.log.write("0003", ""+ex.toString());
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * A failure while loading the list stops the process; a failure on one request rolls back only
	 * that request and the loop goes on.
	 */
	private void generaRichiesteDiValidazioneStandard() throws Exception
	{
		UserTransaction uTX = null;
		List richiesteList = null;
		try
		{
			boolean isActiveBlackListManage = Resources.isActiveBlackListManage();
			log.write("9999","PROCESSO ADSL_BKL ATTIVATO : "+ isActiveBlackListManage );  
			
			richiesteList = RichiestaRecipientLoader.getStandardRequestToSendPitagoraXdsl(isActiveBlackListManage);
			log.write("9999", "RICHIESTE DI VALIDAZIONE STANDARD DA INVIARE A PITAGORA XDSL : "+richiesteList.size());
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE NOTIFICHE DI VALIDAZIONE "+ex.toString());
			throw ex;
		}
		
		if ( (richiesteList != null) && richiesteList.size()>0)
		{
			GnpRichiesteRec richiesteRec = null;
			for (int i=0; i<richiesteList.size(); i++)
			{
				try
				{	
					// Marking DaInviare 0 and calling notifica happen in the same transaction, so
					// a failed notification also restores the flag and the request is picked up
					// again on the next run.
					uTX = UserTransactionUtility.beginUserTransaction();
					richiesteRec = (GnpRichiesteRec)richiesteList.get(i);
					// una volta che creo il pitagora_xdsl_out allora annullo la via per evitare la riprocess di tale richiesta
					richiesteRec.setDaInviare(new Long(0));
					this.gnpRichiesteRecDAO.merge(richiesteRec);
					PitagoraXdslController.getInstance().notifica(richiesteRec, 1);
					UserTransactionUtility.endUserTransaction(uTX, true);
					
					log.write("9999", "RICHIESTA INSERITA NELLA TABELLA GNP_PITAGORA_XDSL_OUT_REC: " + richiesteRec.getIdRichiesta());
				}
				catch (Exception ex)
				{
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("0010", " " + richiesteRec.getIdRichiesta() + " - " + ex.toString());
				}
			}	
		}
	}
	
	
	/**
	 * If the two queries fail, the exception is rethrown and no file is written; when both lists
	 * are empty, the method does nothing.
	 */
	private void generaPitagoraXdslFile() throws Exception
	{
		UserTransaction uTX = null;
		String fileName = null;
		String filePath = null;
		List pitagoraXdslOutList = null;
		List multilineaPitagoraXdslOutList = null;
		String tracciatoXML = null;
		boolean fileCreato = false;
		try
		{
			pitagoraXdslOutList = this.gnpPitagoraXdslOutRecDAO.getPitagoraRecOutToSend(false);
			log.write("9999", pitagoraXdslOutList.size() + " RICHIESTE STANDARD DA INSERIRE NEL FILE PER PITAGORA XDSL ");
			multilineaPitagoraXdslOutList = this.gnpPitagoraXdslOutRecDAO.getPitagoraRecOutToSend(true);
			log.write("9999", multilineaPitagoraXdslOutList.size() + " RICHIESTE MULTILINEA DA INSERIRE NEL FILE PER PITAGORA XDSL ");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL RECUPERO DEI DATI PER LE NOTIFICHE A PITAGORA XDSL " + ex.toString());
			throw ex;
		}
		
		if ( ((pitagoraXdslOutList!=null) && pitagoraXdslOutList.size()>0) || (multilineaPitagoraXdslOutList != null && multilineaPitagoraXdslOutList.size()>0) )
		{//se trovo delle richieste processabili inisco la generazione del file

			try
			{
				//ricalcolo le dac per le richieste standard
				pitagoraXdslOutList = this.ricalcolaDacStandard(pitagoraXdslOutList);
				
				// Multiline records are appended after the recalculated standard records without a
				// DAC recalculation, so the standard records fill the first files.
				pitagoraXdslOutList.addAll(multilineaPitagoraXdslOutList);
				
				
				
				// The number of chunks is a ceiling division: with 250 records and numRec 100,
				// 250/100 gives 2 and the remainder 50 adds one, giving 3 chunks. numRec must be
				// positive, because zero would throw ArithmeticException here.
				int numRec = Resources.getNRecordInvioPitagoraXdsl();
				int sizeCicle = pitagoraXdslOutList.size() / (numRec);
				if (pitagoraXdslOutList.size() % (numRec) != 0)
				{
					sizeCicle++;
				}
				List app = null;
				log.write("9999","Dimensione Lista size:" + pitagoraXdslOutList.size() + ". Dimensione Ciclo:" + sizeCicle);
				
				// Starting at -1 and adding 2 in each cycle gives file numbers 1, 3, 5 and so on.
				int progressivoFile = -1;
				for ( int y=0;y<sizeCicle;y++)
				{
					log.write("9999","Dentro il For [" + y +"]");
					
					uTX = UserTransactionUtility.beginUserTransaction();
					// GENERAZIONE NOME FILE: progressivo dispari (1, 3, 5, ...)
					progressivoFile += 2;
					
					fileName = getNomeFile(progressivoFile);
					
					log.write("9999", "Nome file assegnato ["+fileName+"]");
					
					filePath = Resources.getPITAGORAXDSL_OUT_PATH();
					// Every chunk except the last takes exactly numRec records; with the example
					// above the chunks cover 0-100, 100-200 and 200-250.
					if (y<sizeCicle-1)
					{
						log.write("9999","Prendo gli elementi della lista che vanno da " + y * (numRec) + " a " + (y+1) * (numRec));
						app = pitagoraXdslOutList.subList(y * (numRec), (y+1) * (numRec));
					}
					else
					{
						log.write("9999","Prendo gli elementi della lista che vanno da " + y * (numRec) + " a " + (pitagoraXdslOutList.size()));
						app = pitagoraXdslOutList.subList(y * (numRec), (pitagoraXdslOutList.size()));
					}
					log.write("9999", "INIZIO CREAZIONE PROCESSO PER IDFILE"+filePath+fileName);
					// The file-process id must exist before the records are updated, because
					// updatePitagoraXdslRientroOutAfterFileGeneration stores it on every record of
					// the chunk.
					Long idFile = PitagoraXdslFileManagerRec.avanzaStatoInCreato(fileName);
					log.write("9999", "CREATO PROCESSO PER IDFILE " + idFile);
					
					this.updatePitagoraXdslRientroOutAfterFileGeneration(app,fileName,idFile);
					log.write("9999", "INIZIO CREAZIONTE TRACCIATO XML");
					
					// costruisco il tracciato xml
					tracciatoXML = PitagoraXdslController.getInstance().creaTracciatoFile(app);
					log.write("9999", "CREATO TRACCIATO FILE XML :" + tracciatoXML);
					
					// cambio stato sulle richieste
					PitagoraXdslController.getInstance().processaRientroOut(app, fileName);
					
					log.write("9999", "INIZIO CREAZIONE FILE "+filePath+fileName);
					// invoco metodo principale per la creazione del file
					fileCreato = this.sendXml(fileName, filePath, tracciatoXML, true);
					log.write("9999", "CREATO FILE "+filePath+fileName);
					// notifica creazione file in pitagora_xdsl
					PitagoraXdslController.getInstance().notificaCreazioneFile(filePath,fileName);
					// Each chunk commits on its own, so a failure in a later chunk leaves the
					// earlier files and their record updates in place.
					UserTransactionUtility.endUserTransaction(uTX, true);
				}

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				UserTransactionUtility.endUserTransaction(uTX, false);
				this.log.write("9999", "ERRORE NEL PROCESSO DI CREAZIONE DEL FILE "+ex.toString());
				
				// fileCreato is true only after sendXml has run; in that case
				// compensaCreazioneFile is tried on the current fileName, its failure is only
				// logged, and the original exception is then rethrown.
				if (fileCreato)
				{
					log.write("9999", "FILE CREATO, PROVO A CANCELLARLO:" + fileName);
					try
					{
						this.compensaCreazioneFile(fileName,filePath,true);
					}
					catch (Exception ex1)
					{
						log.write("9999", "NON SONO RIUSCITO A CANCELLARE IL FILE:" + fileName + " - " + ex1.toString());
					}
				}
				throw ex;
			}
		}
	}
	
	
	/**
	 * Runs inside the caller's chunk transaction; it sets the file name, send date and file id on
	 * each record in the chunk and merges it, so a rollback undoes all these marks together.
	 */
	private void updatePitagoraXdslRientroOutAfterFileGeneration(List PitagoraXdslOutList,String fileName,Long idFile)
	{
		GnpPitagoraXdslOutRec PitagoraXdslRec = null;
		for (int i=0; i<PitagoraXdslOutList.size(); i++)
		{
			PitagoraXdslRec = (GnpPitagoraXdslOutRec)PitagoraXdslOutList.get(i);
			// nel file devo inserire comunque delle richieste DA_INVIARE=0 se no in una successiva esecuzione 
			// l'applicazione mi andrebbe a creare un altro file con le stesse richieste
			PitagoraXdslRec.setDaInviare(new Long(0));
			PitagoraXdslRec.setNomeFile(fileName);
			PitagoraXdslRec.setDataInvio(new Date());
			PitagoraXdslRec.setIdFilePitagora(idFile);
			this.gnpPitagoraXdslOutRecDAO.merge(PitagoraXdslRec);
		}
	}

	public LogInfo getLogInfo()
	{
		LogInfo logInfo=new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Returns false; this class opens and ends its own UserTransactions for each request and each
	 * file chunk.
	 */
	public boolean requiredTX(){
		return false;
	}
	
	
	/**
	 * Builds prefix, date as ddMMyyyy, underscore, number and extension, all from Resources: with
	 * progressivo 3 the name ends in "_3" followed by the extension. Two runs on the same day
	 * reuse the numbers starting from 1.
	 */
	protected String getNomeFile(int progressivo)
	{
		String nomeFile = null;
		Date dataAttuale = new Date();
		String prefisso = Resources.getPITAGORAXDSL_FILENAME_PREFIX();
		String ext = Resources.getPITAGORAXDSL_FILENAME_EXT();
		// ddMMyyyy
		String sDate = DateUtils.toString(dataAttuale,"ddMMyyyy");
		
		nomeFile = prefisso+sDate+"_"+progressivo+ext;
		return nomeFile;
	}
	
	
	
	/**
	 * Changes each record of the list in place and returns the same list instance. The DAC is
	 * recalculated from the GnpRichiesteRec loaded by the record's request id, using its DAC, COS,
	 * source platform and process. The SLA value from Resources is parsed as an int, so a
	 * non-numeric setting throws NumberFormatException and stops the file step.
	 */
	private List ricalcolaDacStandard(List pitagoraOutList) throws Exception
	{
		GnpPitagoraXdslOutRec pitogoraOutRec = null;
		GnpRichiesteRec richiesteRec = null;
		for (int i = 0; i < pitagoraOutList.size(); i++)
		{
			pitogoraOutRec = (GnpPitagoraXdslOutRec)pitagoraOutList.get(i);
			richiesteRec = gnpRichiesteRecDAO.findById(pitogoraOutRec.getIdRichiesta());
			
			// il processo della richiesta viene passato al ricalcolo della DAC
			pitogoraOutRec.setDac(Func.ricalcolaDACRecipient(Integer.parseInt(Resources.getSlaRecipientCalcoloDAC()), richiesteRec.getDac(), richiesteRec.getCos(),richiesteRec.getPiattaformaProvenienza(),richiesteRec.getProcesso()));
		}
		return pitagoraOutList;
	}
	
}
