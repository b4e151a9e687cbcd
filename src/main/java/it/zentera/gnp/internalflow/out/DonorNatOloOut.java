/*
 * Scheduled process that fetches pending type-5 requests from OLOControllerFENP as a map keyed by
 * recipient operator code. For each operator, it has the controller write XML files of at most 100
 * requests, passing false as the last argument. The constructor creates the ProcessLogger that the
 * other methods use. execute logs, runs one generation pass and logs completion, and generation
 * errors are logged rather than thrown.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generazione flussi XML per FENP, tipo comunicazione 5, delle richieste
 * donor nativi OLO raggruppate per operatore recipient
 * 
 */
public class DonorNatOloOut implements Loggable, ProcessIF {
	protected ProcessLogger log;
	/**
	 * Read by the constructor body, which runs after field initializers, so the code is already
	 * set for the LogProcess.
	 */
	protected String codiceProcesso = "ZI";
	protected String versione = "1.0.0";

	public DonorNatOloOut() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente DonorNatOloOut : " + ex.toString());
			throw ex;
		}

	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("9999", "ESEGUITO INSERIMENTO RICHIESTE DI MIGRAZIONE DONOR NATIVI OLO DA NOTIFICARE A FENP");
			// The callee swallows its own exceptions, so the catch below only covers failures of
			// log.write.
			generaFlussiXmlTipo5(true);
			log.write("0002", "");
		} catch (Exception e) {
			log.write("9999", "EXCEPTION RILEVATA: "+e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Verifica se esistono richieste da notificare a FENP e nel caso genera
	 * i flussi XML per ogni operatore recipient, a blocchi di al massimo 100
	 * richieste per file.
	 * 
	 * @param flagVerticalizzato flag passato alla generazione dei file
	 */
	private void generaFlussiXmlTipo5(boolean flagVerticalizzato) {
		try {
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			// If the map is null, keySet throws and control goes straight to the catch, so no file
			// is produced.
			Map mpFenpRichiesteOutList = OLOControllerFENP.getInstance().getDonorNativiOloToSendMap();
			Set keys = mpFenpRichiesteOutList.keySet();
			Iterator iterator = keys.iterator();
			while (iterator.hasNext()) {
				String codOpRecipient = (String)iterator.next();
				List<GnpFenpRichiesteOut> fenpRichiesteOutList = (List)mpFenpRichiesteOutList.get(codOpRecipient);
				// A null or empty list for an operator is logged and skipped, and iteration
				// continues with the next operator.
				if (fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0) {
					log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5");
					// Example: 150 requests for one operator give one file of 100 here and one of
					// 50 below. 100 or fewer skip the loop and go out as a single file.
					while (fenpRichiesteOutList.size() > 100) {
						List<GnpFenpRichiesteOut> fileRichiesteOutList = new ArrayList<GnpFenpRichiesteOut>();
						// subList is only a view of the source list, so it is copied before
						// removeAll changes the source. Removing the batch shrinks the source and
						// is what ends the loop, so the list must be mutable.
						fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
						log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
						fenpRichiesteOutList.removeAll(fileRichiesteOutList);
						log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fileRichiesteOutList, codOpRecipient, flagVerticalizzato, false);
						log.write("9999","FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
					}
					if(fenpRichiesteOutList.size()!=0)
						OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fenpRichiesteOutList, codOpRecipient, flagVerticalizzato, false);
					log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5");
				} else {
					log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 5");
				}
			}
		} catch (Exception ex) {
			// One try covers all operators, so an exception stops every later batch and operator.
			// Files already stored remain.
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP");
			ex.printStackTrace();
		}

	}
	
	
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	public boolean requiredTX() {
		return false;
	}
}
