/*
 * Scheduled process that reads the pending type-13 requests from OLOControllerFENP and has the
 * controller write them as XML files of at most 100 requests each. The constructor must succeed
 * first, because it creates the ProcessLogger that every other method writes to. execute then logs
 * the version, runs one generation pass and logs completion. Generation errors are logged and
 * swallowed, so execute returns normally even when no file was written.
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
import java.util.List;

/**
 * Generazione flussi XML per FENP, tipo comunicazione 13
 * 
 */
public class CessazioneConRientroFENPOut implements Loggable, ProcessIF {
	protected ProcessLogger log;
	/**
	 * Field initializers run before the constructor body, so this code is already set when the
	 * constructor builds the LogProcess.
	 */
	protected String codiceProcesso = "ZR";
	protected String versione = "1.0.0";

	public CessazioneConRientroFENPOut() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente CessazioneConRientroFENPOut : " + ex.toString());
			throw ex;
		}

	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", versione);
			
			// The generation pass catches its own exceptions, so the catch below only sees
			// failures of the log writes themselves.
			generaFlussiXmlTipo13(true);

			log.write("0002", "");

		} catch (Exception e) {
			log.write("0003", "ERRORE : " + e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Verifica se esistono richieste da notificare a FENP e nel caso genera
	 * i flussi XML, a blocchi di al massimo 100 richieste per file.
	 * 
	 * @param flagVerticalizzato flag passato alla generazione dei file
	 */
	private void generaFlussiXmlTipo13(boolean flagVerticalizzato) {
		try {
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 13");
			List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo13();
			if (fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0) {
				log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 13 - fenpRichiesteOutList.size():" + fenpRichiesteOutList.size());
				// Example: 250 requests give two batches of 100 here, then 50 below. Exactly 100
				// skip this loop and go out as one file. 200 loop once and leave 100 for the final
				// call.
				while (fenpRichiesteOutList.size() > 100) {
					List<GnpFenpRichiesteOut> fileRichiesteOutList = new ArrayList<GnpFenpRichiesteOut>();
					// The batch is copied because subList is a view of the source list, which
					// removeAll would invalidate. Removing the batch from the source is also what
					// ends the loop, so the returned list must be mutable.
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo13(fileRichiesteOutList, flagVerticalizzato);
					log.write("9999","FILE XML CREATO PER FENP TIPO COMUNICAZIONE 13");
				}
				if(fenpRichiesteOutList.size()!=0)
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo13(fenpRichiesteOutList, flagVerticalizzato);
				log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 13");
			} else {
				log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 13");
			}
		} catch (Exception ex) {
			// An exception stops the remaining batches, while files already created for earlier
			// batches stay as they are.
			log.write("9999", "ERRORE DURANTE LA CREAZIONE DI FILE PER FENP - "+ex.toString());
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
