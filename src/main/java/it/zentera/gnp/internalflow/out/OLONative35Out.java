/*
 * Runs a batch process that takes pending native OLO return requests, both single requests and
 * multiline packages, and gives each one a new DAC. It merges each request and notifies it to the
 * FENP controller, then writes the controller's queued FENP output rows to XML files of
 * communication type 1 and type 8, grouped by cow2 key. execute calls these four steps in a fixed
 * order, so every notification happens before any XML generation begins. Each single request or
 * whole package is saved in its own user transaction, and a failure there is rolled back and
 * logged without stopping the loop. All steps share the ProcessLogger built in the constructor.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg35DAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg35;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

public class OLONative35Out implements Loggable,ProcessIF{

	protected ProcessLogger log;
	/**
	 * Used as the LogProcess code when the constructor builds the logger.
	 */
	protected String codiceProcesso="OL";
	/**
	 * Written with message 0001 as the first log entry of each run.
	 */
	protected String versione="1.0.0";
	
	/**
	 * The constructor registers this instance as the process behind its ProcessLogger. If that
	 * fails, it prints the error and rethrows it, so no instance is created without a logger.
	 */
	public OLONative35Out()throws Exception{
		try{
			LogProcess logProcess=new LogProcess();
			logProcess.setCodice(this.codiceProcesso);
			logProcess.setProcess(this);
			this.log=new ProcessLogger(logProcess);
		}catch(Exception ex){
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : "+ex.toString());
			throw ex;
		}
	}
	
	/**
	 * Only a first argument equal to "Y", ignoring case, turns on verticalized mode, for example
	 * {"y"} gives true and {"N"} gives false. An empty array also gives false. The flag is passed
	 * unchanged to both XML steps.
	 */
	public void execute(String[] args)throws Exception{
		try{
			log.write("0001",versione);
			boolean flagVerticalizzato = false;
			// A null args array throws NullPointerException here, which the catch below logs as
			// 0003.
			if(args.length!=0){
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);
				log.write("9999","Creazione file per FENP OLONative35Out processo verticalizzato ["+args[0]+"]");
			} else {
				log.write("9999","Creazione file per FENP OLONative35Out processo NON verticalizzato");
			}
			//generazione  richieste di rientro
			this.generaRichiesteMigrazione();
			log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI OLO e GNR DA NOTIFICARE A FENP");
			//Migrazione Multilinea
			this.generaRichiesteMigrazioneMultilinea();
			log.write("9999","ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI OLO MULITILINEA DA NOTIFICARE A FENP");
			//Elaborazioni comuni
			this.generaFlussiXmlTipo1(flagVerticalizzato);
			this.generaFlussiXmlTipo8(flagVerticalizzato);
			
			log.write("0002","");
		}catch(Exception e){
			log.write("0003","ERRORE : "+e.toString());
			e.printStackTrace();
		}
	}
		
	/**
	 * Richieste singole
	 * @throws Exception
	 */
	private void generaRichiesteMigrazione()throws Exception{
		// Reads the pending requests for the Resources.getDATA_NPg35() parameter and rethrows a
		// read error to execute. Each request is then cleared, given a DAC, merged and notified
		// inside its own transaction.
		UserTransaction uTX=null;
		List standardNpg35List=null;
		GnpRichiesteNpg35DAO npg35Dao=new GnpRichiesteNpg35DAO();
		
		try{
			standardNpg35List=npg35Dao.getRichiesteNativeOLODaInviareFenp(Resources.getDATA_NPg35());
			log.write("9999","RICHIESTE DI RIENTRO NATIVI OLO DA INVIARE A FENP : "+standardNpg35List.size());
		}catch(Exception ex){
			ex.printStackTrace();
			log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO NATIVI OLO A FENP: "+ex.toString());
			throw ex;
		}
		
		if((standardNpg35List!=null)&&(standardNpg35List.size()>0)){
			GnpRichiesteNpg35 richiesteNpg35=null;
			for(int i=0;i<standardNpg35List.size();i++){
				try{
					uTX=UserTransactionUtility.beginUserTransaction();
					log.write("9999","transazione "+uTX.toString());
					
					richiesteNpg35=(GnpRichiesteNpg35)standardNpg35List.get(i);
					
					// daInviare is set to 0 in the same transaction as the merge, so a rollback
					// leaves the stored value as it was.
					richiesteNpg35.setDaInviare(new Long(0));
					// On platform "X" (any case) the DAC is kept. When flagGnr is "Y",
					// calcolaDacGnr is used unless flagDacCrm is "Y", in which case the DAC is
					// kept. Otherwise calcolaDac is used with cow2 as donor. A null flagGnr or
					// flagDacCrm throws, and that request alone is rolled back.
					if(!"X".equalsIgnoreCase(richiesteNpg35.getPiattaformaProvenienza())){
						if(richiesteNpg35.getFlagGnr().equalsIgnoreCase("Y")){
							if(!richiesteNpg35.getFlagDacCrm().equals("Y")){
								richiesteNpg35.setDac(RequestManagerNPg35.calcolaDacGnr(new java.util.Date()));
							}
						} else {
							String donor = richiesteNpg35.getCow2();
							richiesteNpg35.setDac(RequestManagerNPg35.calcolaDac(new java.util.Date(),donor,log));
						}
					}				
					npg35Dao.merge(richiesteNpg35);
					OLOControllerFENP.getInstance().notificaEvento(richiesteNpg35);
					UserTransactionUtility.endUserTransaction(uTX,true);
					log.write("9999","RICHIESTA DI RIENTRO NATIVI OLO INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteNpg35.getIdRichiesta() );
				}catch(Exception ex){
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX,false);
					log.write("0010"," "+richiesteNpg35.getIdRichiesta()+" - "+ex.toString());
				}
			}
		}
	}
	
	/**
	 * The helper lists the pending multiline packages, and RichiestaRecipientLoader maps each
	 * package to its list of requests. A read error is rethrown to execute. Each package is then
	 * handled in one transaction.
	 */
	private void generaRichiesteMigrazioneMultilinea()throws Exception{
		UserTransaction uTX=null;	
		Map<GnpMlineaMsedeNPG35, List<GnpRichiesteNpg35>> multilineaMapAcquisite = new HashMap<GnpMlineaMsedeNPG35, List<GnpRichiesteNpg35>>();
		
		try{
			MultiLineaHelper helper=new MultiLineaHelper();
			List<GnpMlineaMsedeNPG35> gnpMLineaMSedeDaInviareAcq = helper.getMultilineaOloNativiDaInviare();
			multilineaMapAcquisite = RichiestaRecipientLoader.getMultilineaRequestToSendNPG35(gnpMLineaMSedeDaInviareAcq,1);
			log.write("9999","PACCHETTI DI MIGRAZIONE MULTILINEA DA INVIARE AGLI OLO "+multilineaMapAcquisite.size());			
		}catch(Exception ex){
			ex.printStackTrace();
			log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE MULTILINEA AGLI OLO "+ex.toString());
			throw ex;
		}
		
		if((multilineaMapAcquisite!=null)&&(multilineaMapAcquisite.size()>0)){
			GnpRichiesteNpg35DAO gnpRichiesteNpg35DAO=new GnpRichiesteNpg35DAO();
			GnpMlineaMsedeNPG35DAO multilineaDao=new GnpMlineaMsedeNPG35DAO();
			List multilineaRichiesteRec = null;
			
			Set<GnpMlineaMsedeNPG35> multilineaKeySet = multilineaMapAcquisite.keySet();
			Iterator iter = multilineaKeySet.iterator();
			GnpMlineaMsedeNPG35 gnpMlineaMsedeNPG35Dto = null;
			while(iter.hasNext()) {
				try {
					// One transaction covers a whole multiline package. If any request in it
					// fails, every merge and notification of that package is rolled back together
					// and the package keeps its own daInviare value for a later run.
					// next() comes before the transaction begins, so the iterator moves on even
					// when beginning the transaction fails.
					gnpMlineaMsedeNPG35Dto = (GnpMlineaMsedeNPG35)iter.next();
					uTX=UserTransactionUtility.beginUserTransaction();
					multilineaRichiesteRec = multilineaMapAcquisite.get(gnpMlineaMsedeNPG35Dto);
					
					for (int i=0;i<multilineaRichiesteRec.size();i++) {
						GnpRichiesteNpg35 richiesteRec = (GnpRichiesteNpg35)multilineaRichiesteRec.get(i);
						richiesteRec.setDaInviare(new Long(0));
						// Unlike the single-request path, there is no GNR branch here: every
						// request not on platform "X" gets calcolaDac with its cow2 as donor.
						if(!"X".equalsIgnoreCase(richiesteRec.getPiattaformaProvenienza())){
							String donor = richiesteRec.getCow2();
							richiesteRec.setDac(RequestManagerNPg35.calcolaDac(new java.util.Date(),donor,log));
						}			
						gnpRichiesteNpg35DAO.merge(richiesteRec);
						OLOControllerFENP.getInstance().notificaEvento(richiesteRec);
						
						log.write("9999","RICHIESTA DI MIGRAZIONE MULTILINEA INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteRec.getIdRichiesta()+" CODICE CORRELAZIONE :"+ richiesteRec.getCodCorrelazione());						
					}
					// The package's own daInviare is cleared only after every request in it has
					// been merged and notified, inside the same transaction.
					gnpMlineaMsedeNPG35Dto.setDaInviare(new Long(0));
					multilineaDao.merge(gnpMlineaMsedeNPG35Dto);
					log.write("9999","L'INTERO PACCHETTO MULTILINEA RELATIVO AL CODICE CORRELAZIONE "+gnpMlineaMsedeNPG35Dto.getIdCorrelazione() + " E' STATO INSERITO NELLA TABELLA GNP_OLO_RICHIESTE_OUT");
					UserTransactionUtility.endUserTransaction(uTX,true);
				}catch(Exception ex){
					UserTransactionUtility.endUserTransaction(uTX,false);
					ex.printStackTrace();
					log.write("0010"," DEL PACCHETTO CODICE CORRELAZIONE "+gnpMlineaMsedeNPG35Dto.getIdCorrelazione()+" - "+ex.toString());
				}
			}			
		}
	}
	
	/**
	 * Gets a map from cow2 to pending FENP output rows and writes each group in files of at most
	 * 100 rows. For example, 250 rows go out as 100, 100 and then 50; 200 rows go out as 100 in
	 * the loop and then 100 in the final call; exactly 100 rows skip the loop and make one call.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato) {
		try {
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");
			// Any exception stops the remaining cow2 keys for type 1 and is only logged, so type 8
			// generation still runs afterwards.
			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloRequestToSendMap(flagVerticalizzato);
			Set st = mpFenpRichiesteOutList.keySet();
			Iterator it = st.iterator();
			while(it.hasNext()) {
				String cow2 = (String)it.next();
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List)mpFenpRichiesteOutList.get(cow2);
				if(fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
					log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
					continue;
				}
				log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
				while(fenpRichiesteOutList.size()>100){
					// The chunk is copied into a new list because subList is only a view of the
					// backing list. removeAll on that same list would make the view unusable.
					List fileRichiesteOutList = new ArrayList();
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
					// removeAll compares by equals, so an entry equal to one already in the chunk
					// is also taken out of the remainder.
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList,cow2,flagVerticalizzato);
					log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
				}
				if(fenpRichiesteOutList.size() != 0){
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList,cow2,flagVerticalizzato);
				}
				log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
			}
		} catch(Exception ex) {
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - "+ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Works the same way as the type 1 step, but reads the map of closure rows (cessazioni) and
	 * writes type 8 files, again at most 100 rows per file for each cow2.
	 */
	private void generaFlussiXmlTipo8(boolean flagVerticalizzato) {
		try {
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 8");
			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloCessazioniToSendMap(flagVerticalizzato);
			Set st = mpFenpRichiesteOutList.keySet();
			Iterator it = st.iterator();
			while(it.hasNext()) {
				String cow2 = (String)it.next();
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List)mpFenpRichiesteOutList.get(cow2);
				if(fenpRichiesteOutList == null || fenpRichiesteOutList.size() == 0) {
					log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 8");
					continue;
				}
				log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
				while(fenpRichiesteOutList.size()>100){
					List fileRichiesteOutList = new ArrayList();
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fileRichiesteOutList,cow2,flagVerticalizzato);
					log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 8");
				}
				if(fenpRichiesteOutList.size() != 0) {
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fenpRichiesteOutList,cow2,flagVerticalizzato);
				}
				log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
			}
		} catch(Exception ex) {
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - "+ex.toString());
			ex.printStackTrace();
		}
	}
	
	
	
	/**
	 * Builds the logging settings from Resources. The process name is the runtime class name, so a
	 * subclass logs under its own name.
	 */
	public LogInfo getLogInfo()throws Exception{
		LogInfo logInfo=new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	/**
	 * Returns false; the methods of this class begin and end their own user transactions through
	 * UserTransactionUtility.
	 */
	public boolean requiredTX(){
		return false;
	}
}
