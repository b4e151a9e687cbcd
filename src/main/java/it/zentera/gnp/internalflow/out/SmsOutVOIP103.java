/*
 * Sends the pending SMS notifications for Voip103 requests and advances each request to completed.
 * The requests come from GnpRichiesteVoip103DAO as a typed list. Each one is handled in its own
 * UserTransaction: it is passed to the DAO session's update, notified through SmsController when
 * its verticalized flag is missing or "N", advanced by RequestManagerVOIP103, and committed. The
 * constructor's ProcessLogger records the run and is handed to the request manager.
 */
package it.zentera.gnp.internalflow.out;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103;
import it.zentera.gnp.dao.db.hb.GnpRichiesteVoip103DAO;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerVOIP103;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.sms.SmsController;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

/**
 * Sms per processo Voip103 richieste pendenti
 */
public class SmsOutVOIP103  implements Loggable, ProcessIF{

    public SmsOutVOIP103() throws Exception{
        try{
            LogProcess logProcess = new LogProcess();
            logProcess.setCodice(codiceProcesso);
            logProcess.setProcess(this);
            log = new ProcessLogger(logProcess);
        }catch (Exception ex){
            System.out.println("Errore nella creazione del ProcessLogger");
            throw ex;
        }
    }

    private ProcessLogger log;
    private static final String codiceProcesso ="ZT";
    private static final String versione ="1.0.0";

    public LogInfo getLogInfo() {


        LogInfo logInfo = new LogInfo();
        logInfo.setProcess(this.getClass().getName());
        logInfo.setLogPath(Resources.getLogPath());
        logInfo.setTypeInfo(Resources.getTypeInfo());
        logInfo.setTypeDebug(Resources.getTypeDebug());
        logInfo.setTypeError(Resources.getTypeError());
        return logInfo;
    }


	public void execute(String[] args) throws Exception {
		// Assigned at the start of each request's transaction so the catch block can roll it back
		// if that request fails.
		UserTransaction uTX = null;
		List<GnpRichiesteVoip103> smsOutVoip35List = null;
		try {
			log.write("0001", " versione " + versione);

			/**
			 * recupero le richieste su cui inviare gli sms
			 */
			GnpRichiesteVoip103DAO voip103Dao = new GnpRichiesteVoip103DAO();
			// Fetched before any per-request transaction begins. An empty list only logs the count
			// and the end entry.
			smsOutVoip35List = voip103Dao.getRichiesteVoip103PerInvioSMS();
			log.write("9999", "Generazione SMS processo Voip103 per  : "
					+ smsOutVoip35List.size() + " richieste");

			/**
			 * ciclo sull' elenco delle richieste per le quali effettuare
			 * l'invio sms
			 */
			for (GnpRichiesteVoip103 gnpRichiesteVoip103 : smsOutVoip35List) {
				uTX = UserTransactionUtility.beginUserTransaction();
				// The request was loaded before this transaction began. update re-associates it
				// with the DAO's session before its state is changed.
				voip103Dao.getSession().update(gnpRichiesteVoip103);
				/**
				 * CONTROLLO FLAG VERTICALIZZATO
				 */
				if (Func.isNull(gnpRichiesteVoip103.getFlagVerticalizzato())
						|| "N".equalsIgnoreCase(gnpRichiesteVoip103
								.getFlagVerticalizzato()))
					SmsController.getInstance().notificaSmsVoip103(
							gnpRichiesteVoip103);
				/**
				 * Avanzo lo stato della richiesta a "espletata"
				 */
				RequestManagerVOIP103.avanzaStatoInEspletata(gnpRichiesteVoip103,
						log);
				// Each request commits on its own, so requests processed before a later failure
				// remain committed.
				UserTransactionUtility.endUserTransaction(uTX, true);
				log.write("9999", "Accodato sms per richiesta: "
						+ gnpRichiesteVoip103.getIdRichiesta());

			}
			log.write("0002", "");
		} catch (Exception ex) {
			log.write("0003", "" + ex.toString());
			if (uTX != null)
				UserTransactionUtility.endUserTransaction(uTX, false);
			ex.printStackTrace();
			throw ex;
		}
	}

    @Override
	public boolean requiredTX() {
		return false;
	}


}
