/*
 * Reads the OLO native Del35 multidonor return requests that are due for FENP and updates each one
 * in its own transaction. It notifies each through OLOControllerFENP, then builds FENP type 1 XML
 * files in batches of at most 100 requests per map key. execute runs request generation first and
 * file generation second, and the verticalized flag comes from the first argument.
 * processaRichiestaSecondoDnDel35MultiD is a separate entry point for one second-DN request, and
 * it builds files for both flag values. All methods share the ProcessLogger created in the
 * constructor.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpRichiesteDel35MultiD;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Del35MultiDUtils;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class OloNativeDel35MultiDonorOut implements Loggable, ProcessIF {
	
	protected ProcessLogger log;
	protected String codiceProcesso = "ON";
	protected String versione = "1.0.0";
	
	/**
	 * Builds the ProcessLogger from codiceProcesso; if that fails, the error goes to stdout and is
	 * rethrown, so no instance exists without a logger.
	 */
	public OloNativeDel35MultiDonorOut() throws Exception{
		try{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log=new ProcessLogger(logProcess);
		}catch(Exception ex){
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : "+ex.toString());
			throw ex;
		}
	}
	
	@Override
	public void execute(String []args) throws Exception {
		try{
			log.write("0001", versione);
			// Only a first argument equal to "Y", ignoring case, enables the verticalized flow; no
			// arguments or any other value leaves it false.
			boolean flagVerticalizzato = false;
			if (args.length!=0){
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				log.write("9999", "Creazione file per FENP OloNativeDel35MultiDonorOut processo verticalizzato ["+args[0]+"]");
			}
			else{
				log.write("9999", "Creazione file per FENP OloNativeDel35MultiDonorOut processo NON verticalizzato");
			}

			// Any exception from either step is logged under code 0003 and swallowed here, so the
			// caller never sees a failure from execute.
			this.generaRichiesteMigrazione();
			log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI DEL35 MULTIDONOR OLO e GNR DA NOTIFICARE A FENP");
			generaFlussiXmlTipo1(flagVerticalizzato);			
		    log.write("0002", "");
		}catch(Exception e){
			log.write("0003", "ERRORE : "+e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * A failure while loading the list is rethrown and stops the run before any file is built; a
	 * failure on a single request only rolls back that request.
	 */
	private void generaRichiesteMigrazione() throws Exception {
		UserTransaction uTX = null;
		List<GnpRichiesteNpg35> standardNpg35List = null;
		GnpRichiesteNpg35DAO npg35Dao = new GnpRichiesteNpg35DAO();
		try{
			// The DAO query is filtered by the date parameter from Resources.getDATA_NPg35().
			standardNpg35List = npg35Dao.getRichiesteNativeOLO35MultiDdaInviareFenp(Resources.getDATA_NPg35());
			log.write("9999", "RICHIESTE DI RIENTRO NATIVI OLO MultiDonor 35 DA INVIARE A FENP : "+standardNpg35List.size());
		}catch(Exception ex){
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO NATIVI OLO A FENP: "+ex.toString());
			throw ex;
		}
		for(GnpRichiesteNpg35 richiesteNpg35 : standardNpg35List){
			try{
				log.write("9999", "Gestione richiesta npg35 con id= "+richiesteNpg35.getIdRichiesta());
				// Each request gets its own transaction, so the Npg35 update, the Del35MultiD
				// update and the FENP notification commit or roll back together.
				uTX = UserTransactionUtility.beginUserTransaction();
				Del35MultiDUtils.aggiornaRichiestaNpg35Princ(npg35Dao,richiesteNpg35, log);
				log.write("9999","Completato Update richiesteNpg35 con id"+richiesteNpg35.getIdRichiesta());
				log.write("9999","Dac calcolata "+richiesteNpg35.getDac());

				Del35MultiDUtils.aggiornaRichiestaDel35MultiD(richiesteNpg35, log);
				
		        OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35);
		        log.write("9999", "RICHIESTA DI MIGRAZIONE INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: " + richiesteNpg35.getIdRichiesta());		        
   	            UserTransactionUtility.endUserTransaction(uTX, true);
			}catch(Exception ex){
				// Rolls back the current request's work, logs its id under code 0010, and lets the
				// loop continue with the next request.
				UserTransactionUtility.endUserTransaction(uTX, false);
				ex.printStackTrace();
				log.write("0010", " " + richiesteNpg35.getIdRichiesta() + " - " + ex.toString());
				log.write("0010"," ex.getMessage() "+ex.getMessage());
			}
		}
	}
	
	/**
	 * Each map key (cow2) maps to a list of GnpFenpRichiesteOut records; every key is passed on to
	 * the XML creation together with its batches. An exception is logged and not rethrown, so keys
	 * after the failing one are skipped in this run.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato)
	{
		try
		{
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloRequestToSendMapMultiD(flagVerticalizzato);
			Set st=mpFenpRichiesteOutList.keySet();
        	Iterator it1 = st.iterator();
        	while(it1.hasNext()){
        		String cow2=(String)it1.next();
        		List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List)mpFenpRichiesteOutList.get(cow2);
	        	if(fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0)
	        	{
	        		log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
	        		
	        		// Splits the list into files of 100: with 250 records the loop writes two
	        		// files of 100, and the remaining 50 go to the call below. With exactly 100
	        		// records the loop is skipped and one file holds all of them.
	        		while(fenpRichiesteOutList.size() > 100)
	        		{
	        			// The 100 elements are copied out of the subList view because removeAll on
	        			// the backing list would invalidate that view.
	        			List fileRichiesteOutList = new ArrayList();
	        			fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0,100));
	        			
	        			log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
	        			// The removal shrinks the list held in the map itself, so the loop ends
	        			// once 100 or fewer records remain.
	        			fenpRichiesteOutList.removeAll(fileRichiesteOutList);
	        			log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
	        			
	        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList,cow2,flagVerticalizzato);
	        			log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
	        		}
	        		
	        		if (fenpRichiesteOutList.size() != 0){
	        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList,cow2,flagVerticalizzato);
	        		}
	        		log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
	        	}
	        	else
	        	{
	        		log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
	        	}
		
	        }
		}
        catch (Exception ex)
        {
        	log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
        	ex.printStackTrace();
        }
	}
	
	// NP standard per Del35MultiD SecondoDN
	public void processaRichiestaSecondoDnDel35MultiD(GnpRichiesteDel35MultiD richiestaPresaInCarico) throws Exception
	{
		Boolean flagVertY= true;
		Boolean flagVertN= false;
		try
		{
			Del35MultiDUtils.generaRichiestaMigrazioneSecondoDn(richiestaPresaInCarico,log);
			log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE RIENTRO NPg35 DA NOTIFICARE A FENP");
			this.generaFlussiXmlTipo1SecondoDn(flagVertY);
			this.generaFlussiXmlTipo1SecondoDn(flagVertN);			
		    
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE A FENP: " + ex.toString());
			throw ex;
		}		
			
	}
	

	/**
	 * Uses the same batching as generaFlussiXmlTipo1, but it rethrows exceptions. Full batches of
	 * 100 go to createAndStoreXmlOutTipo1, and only the final remainder goes to
	 * createAndStoreXmlOutTipo1Del35MultiSecDn with an extra false argument.
	 */
	private void generaFlussiXmlTipo1SecondoDn(boolean flagVerticalizzato) throws Exception 
	{
		try
        {
			log.write("9999", "START generaFlussiXmlTipo1SecondoDn");
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloRequestToSendMapMultiD(flagVerticalizzato);
			Set st=mpFenpRichiesteOutList.keySet();
        	Iterator it1 = st.iterator();
        	while(it1.hasNext()){
        		String cow2=(String)it1.next();
        		List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List)mpFenpRichiesteOutList.get(cow2);
	        	if(fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0)
	        	{
	        		log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
	        		
	        		while(fenpRichiesteOutList.size() > 100)
	        		{
	        			List fileRichiesteOutList = new ArrayList();
	        			fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0,100));
	        			
	        			log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
	        			fenpRichiesteOutList.removeAll(fileRichiesteOutList);
	        			log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
	        			
	        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList,cow2,flagVerticalizzato);
	        			log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
	        		}
	        		
	        		if (fenpRichiesteOutList.size() != 0){
	        			// The final batch holds between 1 and 100 records.
	        			OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1Del35MultiSecDn(fenpRichiesteOutList,cow2,false,flagVerticalizzato);
	        		}
	        		log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
	        	}
	        	else
	        	{
	        		log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
	        	}
		
	        }
        	log.write("9999", "END generaFlussiXmlTipo1SecondoDn");
        }
        catch (Exception ex)
        {
        	log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - " + ex.toString());
        	ex.printStackTrace();
        	throw ex;
        }
	}

	/**
	 * Describes the log destination and the info, debug and error types for this process, using
	 * the class name and values from Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo=new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	/**
	 * Returns false; transactions are instead opened and ended inside generaRichiesteMigrazione,
	 * one per request.
	 */
	public boolean requiredTX(){
		return false;
	}
}
