/*
 * Picks up migration requests flagged to be sent, clears each flag and passes the request to
 * OLOController, which the log messages describe as queuing it in GNP_OLO_RICHIESTE_OUT, then
 * builds XML files per OLO code from that table. execute runs three steps in a fixed order:
 * standard requests (which finish with the doppio donating ones), multilinea packages, and XML
 * generation last, so the files include what the earlier steps queued. Each request or multilinea
 * package gets its own user transaction, so one failure rolls back only that item and the loop
 * moves on. All steps write through the ProcessLogger built in the constructor.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.UtilityDao;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridge;
import it.zentera.gnp.dao.db.hb.GnpDoppioDonatingOloBridgeDAO;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class OLORientroOut implements Loggable, ProcessIF{
	protected ProcessLogger log;
	/**
	 * Process code set on the LogProcess that identifies this component to the ProcessLogger.
	 */
	protected String codiceProcesso = "IB";
	protected String versione = "1.0.0";	
									
	/**
	 * If the logger cannot be built, the error goes to standard output because no log exists yet,
	 * and it is rethrown so the process never runs without a logger.
	 */
	public OLORientroOut() throws Exception{
			try{
				LogProcess logProcess = new LogProcess();
				logProcess.setCodice(this.codiceProcesso);
				logProcess.setProcess(this);
				this.log = new ProcessLogger(logProcess);
			}	
			catch(Exception ex){
				System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : " + ex.toString());
				throw ex;
			}
		}
	/**
	 * args is not read. A load failure in either of the first two steps skips the later steps. Any
	 * exception is logged with code 0003 and swallowed, so the caller always sees a normal return.
	 */
	public void execute(String[] args) throws Exception {
		try
		{
			this.log.write("0001", this.versione);
			this.generaRichiesteMigrazione();	//inserisce in gnp_olo_richieste_out le richieste di migrazione standard da inviare all'OLO        	
        	this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE STANDARD DA NOTIFICARE AGLI OLO");
        	
        	this.generaRichiesteMigrazioneMultilinea(); //inserisce in gnp_olo_richieste_out le richieste inviate in multilinea
	       	this.log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE MULTILINEA DA NOTIFICARE AGLI OLO");
	       	
	       	this.generaFlussiXml();
        	this.log.write("0002", "");

		}
		catch(Exception e)
		{
			this.log.write("0003", "ERRORE : "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * A failure while loading the list is rethrown and aborts the rest of execute. A failure on a
	 * single request is logged with code 0010, and the loop continues with the next one.
	 */
	private void generaRichiesteMigrazione() throws Exception
    {
		UserTransaction uTX = null;
		List standardRichiesteList = null;
		
       	try
    	{
       		//recupera tutte le richieste di migrazione da inviare agli OLO
       		standardRichiesteList = RichiestaRecipientLoader.getStandardRequestToSendOLO();
        	this.log.write("9999", "RICHIESTE DI MIGRAZIONE STANDARD DA INVIARE AGLI OLO : "+standardRichiesteList.size());
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    		this.log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE AGLI OLO "+ex.toString());
			throw ex;
    	}
    	if(standardRichiesteList!=null && standardRichiesteList.size()>0){
    		GnpRichiesteRecDAO gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
    		GnpRichiesteRec richiesteRec = null;
    		for(int i=0; i<standardRichiesteList.size(); i++){
    			try{
    				uTX = UserTransactionUtility.beginUserTransaction();
    				richiesteRec = (GnpRichiesteRec)standardRichiesteList.get(i);
    				// The flag is cleared in the same transaction as the notification. Both
    				// persist together, or on rollback the record keeps the flag value it was
    				// loaded with.
    				richiesteRec.setDaInviare(new Long(0));                                
    				gnpRichiesteRecDAO.merge(richiesteRec);
    				OLOController.getInstance().notificaEvento(richiesteRec, 1);
    				UserTransactionUtility.endUserTransaction(uTX, true);
    				this.log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteRec.getIdRichiesta());

    			} catch(Exception ex){
    				this.log.write("9999", "Exception is "+ex.getMessage());
    				UserTransactionUtility.endUserTransaction(uTX, false);
    				ex.printStackTrace();	
    				this.log.write("0010", " "+richiesteRec.getIdRichiesta()+" - "+ex.toString());
    			}	
    		}

    	}
    	// Runs after the standard loop even when the standard list was empty. Its own load failure
    	// propagates out of this method.
    	this.generaRichiesteMigrazioneDoppioDonating();

    }
	/**
	 * Same per-record pattern as the standard requests, applied to doppio donating bridge records.
	 * Each one is notified through notificaEventoDoppioDonating instead of notificaEvento.
	 */
	private void generaRichiesteMigrazioneDoppioDonating() throws Exception
    {
		UserTransaction uTX = null;
		List standardRichiesteList = null;
		
       	try
    	{
       		//recupera tutte le richieste di migrazione doppio donating da inviare agli OLO
       		standardRichiesteList = RichiestaRecipientLoader.getRichiesteDoppioDonatingToSendOLO();
        	this.log.write("9999", "RICHIESTE DI MIGRAZIONE DOPPIO DONATING DA INVIARE AGLI OLO : "+standardRichiesteList.size());
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    		this.log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE DOPPIO DONATING AGLI OLO "+ex.toString());
			throw ex;
    	}
    	if(standardRichiesteList!=null && standardRichiesteList.size()>0){
    		GnpDoppioDonatingOloBridgeDAO gnpRichiesteDDRecDAO = new GnpDoppioDonatingOloBridgeDAO();
    		GnpDoppioDonatingOloBridge richiesteDD = null;
    		for(int i=0; i<standardRichiesteList.size(); i++){
    			try{
    				uTX = UserTransactionUtility.beginUserTransaction();
    				richiesteDD = (GnpDoppioDonatingOloBridge)standardRichiesteList.get(i);
    				richiesteDD.setDaInviare(new Long(0));                                
    				gnpRichiesteDDRecDAO.merge(richiesteDD);
    				OLOController.getInstance().notificaEventoDoppioDonating(richiesteDD, 1);
    				UserTransactionUtility.endUserTransaction(uTX, true);
    				this.log.write("9999", "RICHIESTA DI MIGRAZIONE DOPPIO DONATING INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteDD.getIdRichiesta());
    				
    			} catch(Exception ex){
    				UserTransactionUtility.endUserTransaction(uTX, false);
    				ex.printStackTrace();	
    				this.log.write("0010", " "+richiesteDD.getIdRichiesta()+" - "+ex.toString());
    			}	
    		}

    	}

    }

	/**
	 * For each OLO code returned by UtilityDao, this fetches the pending outbound requests and
	 * writes them to XML in chunks. A failure for one OLO is logged and the next code is still
	 * processed. Nothing is rethrown, so errors here never reach execute.
	 */
	private void generaFlussiXml()
	{
		try
		{
			ArrayList olo = new UtilityDao().getCodiciOLOFromOloRichiesteOut();

			if (olo != null)
			{
				for (int i = 0; i < olo.size(); i++)
				{
					String codiceOlo = olo.get(i).toString();

					try
					{
						this.log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_RICHIESTE_OLO_OUT PER LA CREAZIONE XML NOTIFICA OLO:" + codiceOlo);
						List oloRichiesteOutList = OLOController.getInstance().getOloRequestToSend(codiceOlo);

						if ((oloRichiesteOutList != null) && (oloRichiesteOutList.size() != 0))
						{
							this.log.write("9999", "ESEGUO GENERAZIONE FILE PER OLO:" + codiceOlo);

							// un file XML ogni 100 richieste al massimo
							while(oloRichiesteOutList.size() > 100)
							{
								List fileRichiesteOutList = new ArrayList();
								// The chunk is copied into its own list because subList is only a
								// view of the backing list. That view becomes invalid once
								// removeAll changes the backing list on the next line.
								fileRichiesteOutList.addAll(oloRichiesteOutList.subList(0, 100));

								this.log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER OLO : " + codiceOlo);
								// Removing the chunk shrinks the pending list, so the loop moves
								// forward and eventually ends.
								oloRichiesteOutList.removeAll(fileRichiesteOutList);
								this.log.write("9999", "RIMASTE " + oloRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER OLO : " + codiceOlo);
								OLOController.getInstance().createAndStoreXmlOut(fileRichiesteOutList, codiceOlo);
								this.log.write("9999", "FILE XML CREATO PER L'OLO:" + codiceOlo);
							}

							// Writes the remainder, from 1 to 100 requests. An empty remainder
							// produces no file.
							if (oloRichiesteOutList.size() != 0)
							{
								OLOController.getInstance().createAndStoreXmlOut(oloRichiesteOutList, codiceOlo);
							}

							this.log.write("9999", "ESEGUITA GENERAZIONE FILE PER OLO : " + codiceOlo);
						}
						else
						{
							this.log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE  ALL'OLO : " + codiceOlo);
						}
					}
					catch(Exception ex)
					{
						this.log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER OLO : " + codiceOlo + " - " + ex.toString());
						ex.printStackTrace();
					}
				}
			}
			else
			{
				// Reached only when the DAO returns null. An empty list just runs the loop zero
				// times without this message.
				this.log.write("9999", "NESSUN FILE XML DA CREARE");
				this.log.write("0002", " ");
			}
		}
		catch(Exception ex)
		{
			this.log.write("0003", "ERRORE : "+ex.toString());
			ex.printStackTrace();
		}
	}



	/**
	 * Builds the logging configuration (log path and the info, debug and error types) from
	 * Resources, keyed by this class's name.
	 */
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	/**
	 * Returns false. Transactions are opened and closed per item inside this class through
	 * UserTransactionUtility.
	 */
	public boolean requiredTX() {
		return false;
	}
	/**
	 * The whole multilinea step is skipped when the A375 validation flag in Resources is active.
	 */
	private void generaRichiesteMigrazioneMultilinea() throws Exception{
		UserTransaction uTX = null;
		
		boolean activeA375 = Resources.isActiveValidazionePitagoraA375();
		if(activeA375)
			return;
		Map multilineaMapAcquisite = new HashMap();
		Map multilineaMapAttesaReinvio = new HashMap();
       	try
    	{
       		//recupera tutte le richieste di migrazione multilinea da inviare agli OLO
       		// primo parametro la lista dei pacchetti multilinea da inviare, secondo parametro lo stato di provenienza
       		MultiLineaHelper helper = new MultiLineaHelper();
       		List gnpMLineaMSedeDaInviareAcq = helper.getMultilineaDtoDaInviare();
       		List gnpMLineaMSedeDaInviareAttesa = helper.getMultilineaDtoAttesaReinvio();						//pacchetti in attesa di reinvio
       		// Each map is keyed by a GnpMlineaMsede package, and its value is the list of
       		// GnpRichiesteRec in that package. The second argument is the state the packages come
       		// from: 1 for acquired, 16 for awaiting resend.
       		multilineaMapAcquisite = RichiestaRecipientLoader.getMultilineaRequestToSend(gnpMLineaMSedeDaInviareAcq,1);
       		multilineaMapAttesaReinvio = RichiestaRecipientLoader.getMultilineaRequestToSend(gnpMLineaMSedeDaInviareAttesa,16);
       		// The awaiting-resend packages are merged into the acquired map. If a package key
       		// appears in both, its awaiting-resend list replaces the acquired one.
       		multilineaMapAcquisite.putAll(multilineaMapAttesaReinvio);
        	this.log.write("9999", "PACCHETTI DI MIGRAZIONE MULTILINEA DA INVIARE AGLI OLO "+multilineaMapAcquisite.size());
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    		this.log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE MULTILINEA AGLI OLO "+ex.toString());
			throw ex;
    	}
    	if(multilineaMapAcquisite!=null && multilineaMapAcquisite.size()>0){
    		GnpRichiesteRecDAO gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
    		GnpMlineaMsedeDAO multilineaDao = new GnpMlineaMsedeDAO();
    		List multilineaRichiesteRec = null;
    		Set multilineaKeySet = multilineaMapAcquisite.keySet();
    		Iterator iter = multilineaKeySet.iterator();
    		GnpMlineaMsede gnpMlineaMsedeDto = null;
    		while(iter.hasNext()){
    			try{
    				gnpMlineaMsedeDto = (GnpMlineaMsede)iter.next();
    				// One transaction covers a whole package. All its requests and the package's
    				// own flag commit together, so a failure on any request rolls back the entire
    				// package.
    				uTX = UserTransactionUtility.beginUserTransaction();
    				multilineaRichiesteRec = (List)multilineaMapAcquisite.get(gnpMlineaMsedeDto);
    				for(int i=0; i<multilineaRichiesteRec.size(); i++){
    					GnpRichiesteRec richiesteRec = (GnpRichiesteRec)multilineaRichiesteRec.get(i);
    					richiesteRec.setDaInviare(new Long(0));                                
        				gnpRichiesteRecDAO.merge(richiesteRec);
        				OLOController.getInstance().notificaEvento(richiesteRec, 1);
        				this.log.write("9999", "RICHIESTA DI MIGRAZIONE MULTILINEA INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteRec.getIdRichiesta()+" CODICE CORRELAZIONE :"+richiesteRec.getCodCorrelazione());
    				}
    				// The package flag is cleared only after every request in it has been merged
    				// and notified, all inside the same transaction.
    				gnpMlineaMsedeDto.setDaInviare(new Long(0));
    				multilineaDao.merge(gnpMlineaMsedeDto);
    				this.log.write("9999", "L'INTERO PACCHETTO MULTILINEA RELATIVO AL CODICE CORRELAZIONE " +gnpMlineaMsedeDto.getIdCorrelazione()+ " E' STATO INSERITO NELLA TABELLA GNP_OLO_RICHIESTE_OUT");
    				UserTransactionUtility.endUserTransaction(uTX, true);
    				
    			} catch(Exception ex){
    				UserTransactionUtility.endUserTransaction(uTX, false);
    				ex.printStackTrace();	
    				this.log.write("0010", " DEL PACCHETTO CODICE CORRELAZIONE " +gnpMlineaMsedeDto.getIdCorrelazione()+" - "+ex.toString());
    			}	
    		}

    	}


}
}
