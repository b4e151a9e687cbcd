/*
 * Batch process, registered under code "BL", that moves requests to a KO outcome and notifies
 * DBSS. execute runs two passes in order: first the requests past the SLA set by OLO_SLA_INVIO_KO,
 * sent with notification code "29", then the blacklisted requests, sent with "30". Each request
 * gets its own user transaction, so a failure rolls back only that request and the loop moves on.
 * Any exception that escapes a pass is logged by execute and swallowed; if the SLA pass throws,
 * the blacklist pass is skipped.
 */
package it.zentera.gnp.batch.assenzarispostaolo;

import it.zentera.crontab.processexecutor.ProcessIF;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnp.dao.db.hb.GnpRichiesteRecDAO;
import it.zentera.gnp.exception.StateTransitionNotPossibleException;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.manager.RequestManagerRec;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.util.List;

import javax.transaction.UserTransaction;

public class SendKoForAssenzaRipostaOlo implements Loggable, ProcessIF {

	private ProcessLogger log;
	private static final String codiceProcesso = "BL";
	
	/**
	 * The logger receives a LogProcess holding this instance and the process code; construction
	 * failures are printed and rethrown, so the process is never created without a logger.
	 */
	public SendKoForAssenzaRipostaOlo() throws Exception
	{
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);

			log = new ProcessLogger(logProcess);
		}
		catch (Exception ex)
		{
			System.out.println("Errore nell'inizializzazione di SendKoForAssenzaRipostaOlo");
			throw ex;
		}
	}

	@Override
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

	@Override
	public boolean requiredTX()
	{
		return false;
	}

	@Override
	public void execute(String[] args) throws Exception
	{
		log.write("9999", "Start SendKoForAssenzaRipostaOlo");
		try
		{
			handleRichiesteFuoriSla();
			
			handleRichiesteInBlackList();
		}
		catch (Exception ex)
		{
			log.write("9999", "Exception in execute " + ex.getMessage());
		}
		log.write("9999", "End SendKoForAssenzaRipostaOlo");
	}

	private void handleRichiesteFuoriSla() throws Exception
	{
		log.write("9999", "Start handleRichiesteFuoriSla");
		// A missing OLO_SLA_INVIO_KO setting defaults to 0. A non-numeric one throws
		// NumberFormatException, which execute catches, so both passes are skipped.
		int sla = Integer.parseInt(Resources.getOLO_SLA_INVIO_KO() != null ? Resources.getOLO_SLA_INVIO_KO() : "0");
		
		log.write("9999", "sla ottenuto " + sla);
		GnpRichiesteRecDAO richiesteDao = new GnpRichiesteRecDAO();
		
		List<GnpRichiesteRec> listRequestFuoriSLA = richiesteDao.getDbssOloSLAInvioKO(sla);
		
		handleRequests(listRequestFuoriSLA, "29");
		log.write("9999", "End handleRichiesteFuoriSla");
	}
	
	private void handleRichiesteInBlackList() throws Exception
	{
		log.write("9999", "Start handleRichiesteInBlackList");
		GnpRichiesteRecDAO richiesteDao = new GnpRichiesteRecDAO();
		
		List<GnpRichiesteRec> listRequestBlackList = richiesteDao.getDbssOloBlackList();
		
		handleRequests(listRequestBlackList, "30");
		log.write("9999", "End handleRichiesteInBlackList");
	}


	/**
	 * A null list only logs that no requests exist, while an empty list logs a count of 0.
	 */
	private void handleRequests(List<GnpRichiesteRec> listRichiesteRec, String notificaDbss) throws Exception {
		log.write("9999", "Start handleRequests");
		
		UserTransaction uTX = null;
		if (listRichiesteRec != null)
		{
			log.write("9999","recuperate " + listRichiesteRec.size() + " Richieste");
			
			for (GnpRichiesteRec richiestaRec : listRichiesteRec)
			{
				try
				{
					// Begin, work and commit happen per request. An exception anywhere, including
					// at commit, goes to handleException together with the transaction begun for
					// this request.
					uTX = UserTransactionUtility.beginUserTransaction();
					invioAndAvanzamentoStato(richiestaRec, notificaDbss);
					UserTransactionUtility.endUserTransaction(uTX, true);
				}
				catch(Exception ex)
				{
					handleException(uTX, richiestaRec, ex);
				}
			}
			log.write("9999","Completato invio richieste");
		}
		else
		{
			log.write("9999","Nessuna Richiesta presente");
		}
		log.write("9999", "End handleRequests");
	}
	

	private void invioAndAvanzamentoStato(GnpRichiesteRec richiestaRec, String notificaDbss) throws StateTransitionNotPossibleException, Exception
	{
		log.write("9999","Start invioAndAvanzamentoStato per " + richiestaRec.getIdRichiesta());
		
		// The to-send flag is cleared before the state moves to accepted KO; both changes and the
		// DBSS notification share the current transaction.
		richiestaRec.setDaInviare(0L);
		RequestManagerRec.avanzaStatoInAccettataKO(richiestaRec, log);
		log.write("9999", "SendKoForAssenzaRipostaOlo - Invio della notifica a DBSS della richiesta con id " + richiestaRec.getIdRichiesta());
		DBSSController dbssController = DBSSController.getInstance();
		dbssController.notificaDbss(richiestaRec, 5, notificaDbss);
		log.write("9999", "End invioAndAvanzamentoStato");
	}

	
	private void handleException(UserTransaction uTX, GnpRichiesteRec richiestaRec, Exception ex) throws Exception
	{
		log.write("9999", "Exception in gestione idrichiesta" + richiestaRec.getIdRichiesta()
						+ " exeption " + ex.getMessage());
		
		// Rolls back by passing false. If this throws, the exception leaves handleRequests and
		// stops the remaining requests of that pass.
		UserTransactionUtility.endUserTransaction(uTX, false);
	}
}
