/*
 * Scheduled process that reads the pending type-5 requests from OLOControllerFENP's
 * getOloRequestToSendTipo5CsNpg103. It has the controller write them as XML files of at most 100
 * requests, using the three-argument createAndStoreXmlOutTipo5 with true. The constructor creates
 * the ProcessLogger that every other method writes to. execute logs the version, runs one pass and
 * logs completion, and it returns normally even when generation fails.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.olo.OLOControllerFENP;
import it.zentera.gnp.utility.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * Generazione flussi XML per FENP, tipo comunicazione 5
 * 
 */
public class DonorNatTI103Out implements Loggable, ProcessIF {
	protected ProcessLogger log;
	/**
	 * Field initializers run before the constructor body, so this code is set when the LogProcess
	 * is built.
	 */
	protected String codiceProcesso = "ZT";
	protected String versione = "1.0.0";

	public DonorNatTI103Out() throws Exception {
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			System.out.println("Errore durante l'inizializzazione del ProcessLogger per il componente DonorNatTIOut : " + ex.toString());
			throw ex;
		}

	}

	public void execute(String[] args) throws Exception {
		try {
			log.write("0001", versione);
			
			// Generation catches its own exceptions, so the catch below only sees failures of the
			// log writes.
			generaFlussiXmlTipo5(true);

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
	private void generaFlussiXmlTipo5(boolean flagVerticalizzato) {
		try {
			log.write("9999", "ESEGUO SCANSIONE TABELLA GNP_FENP_RICHIESTE_OUT PER LA CREAZIONE XML NOTIFICA FENP TIPO COMUNICAZIONE 5");
			List fenpRichiesteOutList = OLOControllerFENP.getInstance().getOloRequestToSendTipo5CsNpg103();
			if (fenpRichiesteOutList != null && fenpRichiesteOutList.size() != 0) {
				log.write("9999", "ESEGUO GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5 - fenpRichiesteOutList.size():" + fenpRichiesteOutList.size());
				// Example: 320 requests give three files of 100 here and one of 20 below. Exactly
				// 100 skip the loop and form one file.
				while (fenpRichiesteOutList.size() > 100) {
					List fileRichiesteOutList = new ArrayList();
					// The batch is copied because subList is a view that removeAll would
					// invalidate. Removing the batch from the returned list ends the loop, so that
					// list must be mutable.
					fileRichiesteOutList.addAll(fenpRichiesteOutList.subList(0, 100));
					log.write("9999", "ELABORAZIONE DI " + fileRichiesteOutList.size() + " RICHIESTE PER FENP");
					fenpRichiesteOutList.removeAll(fileRichiesteOutList);
					log.write("9999", "RIMASTE " + fenpRichiesteOutList.size() + " RICHIESTE DA ELABORARE PER FENP");
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fileRichiesteOutList, flagVerticalizzato, true);
					log.write("9999","FILE XML CREATO PER FENP TIPO COMUNICAZIONE 5");
				}
				if(fenpRichiesteOutList.size()!=0)
					OLOControllerFENP.getInstance().createAndStoreXmlOutTipo5(fenpRichiesteOutList, flagVerticalizzato, true);
				log.write("9999", "ESEGUITA GENERAZIONE FILE PER FENP TIPO COMUNICAZIONE 5");
			} else {
				log.write("9999", "NESSUNA RICHIESTA DA NOTIFICARE A FENP TIPO COMUNICAZIONE 5");
			}
		} catch (Exception ex) {
			// An exception skips the remaining batches, while files created for earlier batches
			// stay.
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
