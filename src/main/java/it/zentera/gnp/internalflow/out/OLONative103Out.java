/*
 * Runs a batch that turns pending requests into notifications and then writes outbound XML files,
 * in four steps that execute calls in a fixed order. The first two steps load pending single-line
 * requests and multi-line packages, clear their pending flag, recompute the DAC where needed,
 * merge them and pass each one to OLOControllerFENP.notificaEvento. Each request or package gets
 * its own user transaction. The last two steps read pending outbound rows grouped by a string key
 * and write XML files in blocks of at most 100 rows, for communication types 1 and 8. The only
 * state shared across steps is the process logger.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeNPG35DAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteNpg103DAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerNPg103;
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

/**
 * Transactions are opened and closed inside this class for each record or package, and requiredTX
 * returns false.
 */
public class OLONative103Out implements Loggable, ProcessIF {

	protected ProcessLogger log;

	/**
	 * Field initializers run before the constructor body, so this code is already set when the
	 * constructor hands it to the logger.
	 */
	protected String codiceProcesso = "OJ";
	/**
	 * Written with message 0001 at the start of every run.
	 */
	protected String versione = "1.0.0";

	/**
	 * Builds the ProcessLogger that every method uses. If that fails, the error is printed to
	 * standard output and rethrown, so no instance exists without a logger.
	 */
	public OLONative103Out() throws Exception  {
		super();
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente OLORientroOut : "+ex.toString());
			throw ex;
		}
	}

	@Override
	public void execute(String[] args) throws Exception {
		try {
			boolean flagVerticalizzato = false;
			
			log.write("0001", versione);
			if(args.length != 0){
				flagVerticalizzato = "Y".equalsIgnoreCase(args[0]);	
				log.write("9999", "Creazione file per FENP OLONative103Out processo verticalizzato ["+args[0]+ "]");
			}
			else{
				log.write("9999", "Creazione file per FENP OLONative103Out processo NON verticalizzato");
			}			

			generaRichiesteMigrazione();
			log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI OLO e GNR DA NOTIFICARE A FENP");
			
			generaRichiesteMigrazioneMultilinea();
			log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI RIENTRO NATIVI OLO MULITILINEA DA NOTIFICARE A FENP");

			generaFlussiXmlTipo1(flagVerticalizzato);
			generaFlussiXmlTipo8(flagVerticalizzato);

			log.write("0002", "");
		}
		catch (Exception e) {
			log.write("0003", "ERRORE : "+e.toString());
			e.printStackTrace();
		}	
	}

	/**
	 * Handles single-line requests. Each one is updated, merged and notified in its own
	 * transaction, so one failing request rolls back alone and the loop moves on to the next.
	 */
	private void generaRichiesteMigrazione() throws Exception{
		UserTransaction uTX = null;
		List standardNpg103List = null;
		GnpRichiesteNpg103DAO npg103Dao = new GnpRichiesteNpg103DAO();
		
		try {
			// A failure here is logged and rethrown, which ends the whole run in execute.
			standardNpg103List = npg103Dao.getRichiesteNativeOLODaInviareFenp(Resources.getDATA_NPg35());
			log.write("9999", "RICHIESTE DI RIENTRO NATIVI OLO DA INVIARE A FENP : "+standardNpg103List.size());
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI RIENTRO NATIVI OLO A FENP: "+ex.toString());
			throw ex;
		}

		if (standardNpg103List != null && standardNpg103List.size() > 0) {
			GnpRichiesteNpg103 richiesteNpg103 = null;
			
			for (int i=0; i<standardNpg103List.size(); i++) {
				try{
					uTX = UserTransactionUtility.beginUserTransaction();
					log.write("9999", "transazione " + uTX.toString());
					richiesteNpg103 = (GnpRichiesteNpg103)standardNpg103List.get(i);
					// The flag is cleared inside the same transaction as the merge, so a rollback
					// undoes it together with the rest of the request's changes.
					richiesteNpg103.setDaInviare(new Long(0));
					
					// the DAC is recalculated only when the source platform is not "X"
					if(!"X".equalsIgnoreCase(richiesteNpg103.getPiattaformaProvenienza())){
						// For GNR requests the DAC is recomputed from today's date only when
						// flagDacCrm is not "Y". Otherwise the stored DAC is kept. Other requests
						// get a DAC computed from today's date and the cow2 value. A null flag
						// throws, and the catch below treats it as a failed request.
						if(richiesteNpg103.getFlagGnr().equalsIgnoreCase("Y")){
							if(!richiesteNpg103.getFlagDacCrm().equals("Y"))
								richiesteNpg103.setDac(RequestManagerNPg103.calcolaDacGnr(new Date()));
						}else{
							String donor = richiesteNpg103.getCow2();
							richiesteNpg103.setDac(RequestManagerNPg103.calcolaDac(new Date(), donor, log));
						}
					}
					
					
					npg103Dao.merge(richiesteNpg103);
					
					// The notification happens after the merge and before the commit, so the
					// commit happens only when both succeed.
					OLOControllerFENP.getInstance().notificaEvento(richiesteNpg103);
					
					UserTransactionUtility.endUserTransaction(uTX, true);
					log.write("9999", "RICHIESTA DI RIENTRO NATIVI OLO INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteNpg103.getIdRichiesta());
				}catch (Exception ex) {
					ex.printStackTrace();
					UserTransactionUtility.endUserTransaction(uTX, false);
					log.write("0010", " "+richiesteNpg103.getIdRichiesta()+" - "+ex.toString());
				}
			}
		}
	}

	/**
	 * Handles multi-line packages. Each map key is a package record, and its value is the list of
	 * requests that belong to it.
	 */
	private void generaRichiesteMigrazioneMultilinea() throws Exception{	
		UserTransaction uTX = null;
		Map<GnpMlineaMsedeNPG35, List<GnpRichiesteNpg103>> multilineaMapAcquisite = new HashMap<GnpMlineaMsedeNPG35, List<GnpRichiesteNpg103>>();
		try {
			MultiLineaHelper helper = new MultiLineaHelper();
			List<GnpMlineaMsedeNPG35> gnpMLineaMSedeDaInviareAcq = helper.getMultilineaOloNativiDaInviare103();
			multilineaMapAcquisite = RichiestaRecipientLoader.getMultilineaRequestToSendNPG103(gnpMLineaMSedeDaInviareAcq,1);
			log.write("9999", "PACCHETTI DI MIGRAZIONE MULTILINEA DA INVIARE AGLI OLO "+multilineaMapAcquisite.size());
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("9999", "ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE MULTILINEA AGLI OLO "+ex.toString());
			throw ex;
		}

		if (multilineaMapAcquisite != null && multilineaMapAcquisite.size() > 0) {
			
			GnpRichiesteNpg103DAO gnpRichiesteNpg103DAO = new GnpRichiesteNpg103DAO();
			GnpMlineaMsedeNPG35DAO multilineaDao = new GnpMlineaMsedeNPG35DAO();
			List multilineaRichiesteRec = null;
			
			Set<GnpMlineaMsedeNPG35> multilineaKeySet = multilineaMapAcquisite.keySet();
			
			Iterator iter = multilineaKeySet.iterator();
			
			GnpMlineaMsedeNPG35 gnpMlineaMsedeNPG35Dto = null;
			GnpRichiesteNpg103 richiesteRec = null;

			while (iter.hasNext()) {
				try{
					gnpMlineaMsedeNPG35Dto = (GnpMlineaMsedeNPG35) iter.next();					
					// One transaction covers the whole package. If any one of its requests fails,
					// all of the package's requests and its header roll back together.
					uTX = UserTransactionUtility.beginUserTransaction();
					
					multilineaRichiesteRec = multilineaMapAcquisite.get(gnpMlineaMsedeNPG35Dto);
					
					for(int i = 0; i<multilineaRichiesteRec.size(); i++){
						richiesteRec = (GnpRichiesteNpg103)multilineaRichiesteRec.get(i);
						richiesteRec.setDaInviare(new Long(0));
						// There is no GNR branch here. The DAC is always computed from the cow2
						// value unless the platform is "X".
						if(!"X".equalsIgnoreCase(richiesteRec.getPiattaformaProvenienza())){
							String donor = richiesteRec.getCow2();
							richiesteRec.setDac(RequestManagerNPg103.calcolaDac(new Date(), donor, log));
						}
						
						gnpRichiesteNpg103DAO.merge(richiesteRec);
						
						OLOControllerFENP.getInstance().notificaEvento(richiesteRec);
						
						log.write("9999", "RICHIESTA DI MIGRAZIONE MULTILINEA INSERITA NELLA TABELLA GNP_OLO_RICHIESTE_OUT: "+richiesteRec.getIdRichiesta() + " CODICE CORRELAZIONE :"+richiesteRec.getCodCorrelazione());
					}
					
					//update tabella multilinea 
					gnpMlineaMsedeNPG35Dto.setDaInviare(new Long(0));
					// The package's own pending flag is cleared only after every request in it has
					// been merged and notified.
					multilineaDao.merge(gnpMlineaMsedeNPG35Dto);
					
					log.write("9999", "L'INTERO PACCHETTO MULTILINEA RELATIVO AL CODICE CORRELAZIONE "+gnpMlineaMsedeNPG35Dto.getIdCorrelazione() + " E' STATO INSERITO NELLA TABELLA GNP_OLO_RICHIESTE_OUT");
					UserTransactionUtility.endUserTransaction(uTX, true);

				}catch (Exception ex) {
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("0010", " DEL PACCHETTO CODICE CORRELAZIONE "+gnpMlineaMsedeNPG35Dto.getIdCorrelazione() +" - "+ex.toString());
				}
			}
		}
	}
	
	/**
	 * Writes type-1 XML files for each cow2 key in the map. Any exception stops the remaining keys
	 * but is not rethrown, so the type-8 step still runs.
	 */
	private void generaFlussiXmlTipo1(boolean flagVerticalizzato){
		
		try{
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 1");

			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOlo103RequestToSendMap(flagVerticalizzato);		

			Set st = mpFenpRichiesteOutList.keySet();
			Iterator it = st.iterator();

			while (it.hasNext()) {
				String cow2 = (String) it.next();
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List<GnpFenpRichiesteOut>) mpFenpRichiesteOutList.get(cow2);
				if(fenpRichiesteOutList!=null && fenpRichiesteOutList.size()!=0){
					log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
					// one XML file per block of at most 100 requests
					while(fenpRichiesteOutList.size()>100){
						List fileRichiesteOutList = new ArrayList<GnpFenpRichiesteOut>();
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
						log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
						// removeAll drops every element equal to one that was just copied, so the
						// block is taken off the list before its file is written.
						fenpRichiesteOutList.removeAll(fileRichiesteOutList);
						log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fileRichiesteOutList, cow2, false, flagVerticalizzato, true);
						log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 1");
					}
					// Skips the call when the list was emptied exactly by the loop. With more than
					// 0 and at most 100 rows left, this writes the last file.
					if(fenpRichiesteOutList.size()!=0){
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo1(fenpRichiesteOutList, cow2, false, flagVerticalizzato, true);
					}
					log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 1");
				}
				else{
					log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 1");
				}
			}

		}catch(Exception ex){
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - "+ex.toString());
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same chunking as type 1, applied to the map of cessazioni rows. It uses
	 * createAndStoreXmlOutTipo8, which takes one flag fewer. Errors here are logged and not
	 * rethrown.
	 */
	private void generaFlussiXmlTipo8(boolean flagVerticalizzato){
		
		try{
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 8");

			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getNativiOloCessazioni103ToSendMap(flagVerticalizzato);		

			Set st = mpFenpRichiesteOutList.keySet();
			Iterator it = st.iterator();

			while (it.hasNext()) {
				String cow2 = (String) it.next();
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List<GnpFenpRichiesteOut>) mpFenpRichiesteOutList.get(cow2);
				if(fenpRichiesteOutList!=null && fenpRichiesteOutList.size()!=0){
					log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
					// one XML file per block of at most 100 requests
					while(fenpRichiesteOutList.size()>100){
						List fileRichiesteOutList = new ArrayList<GnpFenpRichiesteOut>();
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
						log.write("9999", "ELABORAZIONE DI "+fileRichiesteOutList.size()+" RICHIESTE PER FENP");
						fenpRichiesteOutList.removeAll(fileRichiesteOutList);
						log.write("9999", "RIMASTE "+fenpRichiesteOutList.size()+" RICHIESTE DA ELABORARE PER FENP");
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fileRichiesteOutList, cow2,flagVerticalizzato, true);
						log.write("9999", "FILE XML CREATO PER FENP TIPO COMUNICAZIONE 8");
					}
					if(fenpRichiesteOutList.size()!=0){
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo8(fenpRichiesteOutList, cow2,flagVerticalizzato, true);
					}
					log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 8");
				}
				else{
					log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 8");
				}
			}

		}catch(Exception ex){
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - "+ex.toString());
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the logging configuration from the class name and the paths and levels found in
	 * Resources.
	 */
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	/**
	 * Always false, because this process begins and ends its own user transactions.
	 */
	public boolean requiredTX() {
		return false;
	}
}
