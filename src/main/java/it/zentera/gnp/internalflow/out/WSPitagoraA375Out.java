package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.RichiestaRecipientLoader;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsede;
import it.zentera.gnp.dao.db.hb.GnpMlineaMsedeDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.helper.MultiLineaHelper;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.UserTransaction;

/**
 * Sends multiline migration packets to the Pitagora A375 web service flow, using one transaction
 * per packet.
 */
public class WSPitagoraA375Out implements Loggable,ProcessIF{

	
private static final String codiceProcesso = "WQ";	
	
	private static final String versione = "1.0.0";
			
	public WSPitagoraA375Out() throws Exception {
		// LANCIA ECCEZIONE
		try{			
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		}catch(Exception ex){
			System.out.println("Errore nella creazione del ProcessLogger");
			throw ex;
		}
	}	
	
	private ProcessLogger log;
	
	public LogInfo getLogInfo() {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	
	public void execute(String[] args) throws Exception {
		try{
			log.write("0001", " versione "+versione);
			
			generaRichiesteMigrazioneMultilinea();
			
			log.write("0002", "");
		}catch(Exception ex){
			log.write("0003", ""+ex.toString());
			ex.printStackTrace();
		    throw ex;
		}
	}

	
	public boolean requiredTX()	{
		return false;
	}

	
	//Metodo che recupera per ogni codice correlazione della tabella gnp_mlinea_msede
	//le relative richieste recipient presenti nella tabella gnp_richieste_rec 
	//e le invia nella tabella gnp_pitagora_a375_out
	private void  generaRichiesteMigrazioneMultilinea()throws Exception{
		
		//get User Transaction
		UserTransaction uTX = null;		
		
		//verifica che il flag sia a true nel property file
		boolean activeA375 = Resources.isActiveValidazionePitagoraA375();
		// When the A375 validation flag is off, the run does nothing and still logs a normal end.
		if(!activeA375)
			return;
		
		//oggetto che contiene insiemi dell'un a tanti fra un record di gnpMlineaMsede e piu record di gnpRichiesteRec
		Map multilineaMapAcquisite = new HashMap();
		
		// A failure while loading the packets is rethrown, so nothing is sent and the run fails.
		try{
			MultiLineaHelper helper = new MultiLineaHelper();
			
			//popolo multilineaMapAcquisite
			List gnpMLineaMSedeDaInviareAcq = helper.getMultilineaDtoDaInviare(); 
			//recupera  oggetti richiesteRec
			multilineaMapAcquisite = RichiestaRecipientLoader.getMultilineaRequestToSend(gnpMLineaMSedeDaInviareAcq,1);
			
			// The map keys are GnpMlineaMsede packets, and each value is the list of
			// GnpRichiesteRec belonging to that packet.
			log.write("9999","PACCHETTI DI MIGRAZIONE MULTILINEA DA INVIARE AL WS PITAGORA "+ multilineaMapAcquisite.size());
			
		}catch(Exception ex){
			ex.printStackTrace();
			log.write("9999","ERRORE NEL REPERIMENTO DELLE INFORMAZIONI PER LA CREAZIONE DELLE RICHIESTE DI MIGRAZIONE MULTILINEA AL WS PITAGORA "+ex.toString());
			throw ex;
		}
		
		//nel caso esistono oggetti multilinea da inviare al ws Pitagora Action A375
		if(multilineaMapAcquisite != null && multilineaMapAcquisite.size() > 0){			
			GnpRichiesteRecDAO gnpRichiesteRecDAO = new GnpRichiesteRecDAO();
			GnpMlineaMsedeDAO multilineaDao = new GnpMlineaMsedeDAO();
			
			List multilineaRichiesteRec = null;
			GnpRichiesteRec richiestaRec=null;
			
			Set multilineaKeySet = multilineaMapAcquisite.keySet();
			Iterator iter = multilineaKeySet.iterator();
			
			//LOOP SUI RECORD MULTILINEA
			GnpMlineaMsede gnpMlineaMsedeDto = null;
			// Each packet is committed or rolled back as a whole. A failure is logged and skipped,
			// so the remaining packets are still processed.
			while(iter.hasNext()){
				
				//recupera oggetto pacchetto di migrazione MultilineaRec di cui recuperare i relativi record recipient
				try{
					gnpMlineaMsedeDto = (GnpMlineaMsede)iter.next();

					uTX = UserTransactionUtility.beginUserTransaction();
					multilineaRichiesteRec = (List) multilineaMapAcquisite.get(gnpMlineaMsedeDto);
					
					//Richieste rec relative ai numeri multilinea di cui estrarre le informazioni necessarie al method per l'invio
					//delle stesse al ws Pitagora Action A375
					for(int i=0;i < multilineaRichiesteRec.size();i++){
						richiestaRec = (GnpRichiesteRec)multilineaRichiesteRec.get(i);
																	
						//Inibisco la richiesta multilinea anche dalla tabella gnp_richieste_rec
						richiestaRec.setDaInviare(new Long(0));
						gnpRichiesteRecDAO.merge(richiestaRec);
						
						// The call queues this request for the A375 web service inside
						// the same transaction, so a rollback also undoes the queuing.
						WSPitagoraController.getInstance().gestisciRichiestaDaInviareAlWS(richiestaRec);
						
						log.write("9999","RICHIESTA DI MIGRAZIONE MULTILINEA INSERITA NELLA TABELLA GNP_PITAGORA_A375_OUT: "+richiestaRec.getIdRichiesta() +" CODICE CORRELAZIONE :"+richiestaRec.getCodCorrelazione());
					}
					
					//Parte applicazione				
					//inibisco la lavorazione dell' intero pacchetto  multilinea in oggetto  nella tabella gnp_mlinea_msede
					gnpMlineaMsedeDto.setDaInviare(new Long(0));
					multilineaDao.merge(gnpMlineaMsedeDto);
					
					log.write("9999","L'INTERO PACCHETTO MULTILINEA RELATIVO AL CODICE CORRELAZIONE "+gnpMlineaMsedeDto.getIdCorrelazione()+" E' STATO INSERITO NELLA TABELLA GNP_PITAGORA_A375_OUT");				

					UserTransactionUtility.endUserTransaction(uTX, true);
					 
				}catch(Exception ex){
					//fine transaction con rollback
					UserTransactionUtility.endUserTransaction(uTX, false);
					ex.printStackTrace();
					log.write("0010" , " DEL PACCHETTO CODICE CORRELAZIONE "+gnpMlineaMsedeDto.getIdCorrelazione());					
				}
				
			}
		}
	}
}
