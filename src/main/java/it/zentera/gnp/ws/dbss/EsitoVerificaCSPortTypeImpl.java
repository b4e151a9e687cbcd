/*
 * Exposes the EsitoVerificaCS SOAP endpoint, logging under process code "EV". sendEsito logs the
 * request's CODICE_RICHIESTA and opens a user transaction. Inside it, the body and the whole
 * header value go to DBSSController.acquisisciEsitoVerificaCS, and the transaction is then ended
 * with true. If anything throws, the exception is logged and the transaction is ended with false,
 * but only while it is still active or marked for rollback. Logging settings come from getLogInfo,
 * as in the sibling endpoints.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName="EsitoVerificaCS-1.0",
targetNamespace="http://dbcfx/SOA/EsitoVerificaCS",
endpointInterface="it.zentera.gnp.ws.dbss.EsitoVerificaCSPortType")
@HandlerChain(file="esitoverificacs_handler.config.xml", name = "wsDBSSEsitoVerificaCSHandlerChain")
@WLHttpTransport(contextPath="dbss", serviceUri="EsitoVerificaCS", portName="EsitoVerificaCS")
public class EsitoVerificaCSPortTypeImpl implements EsitoVerificaCSPortType, Loggable{
	/**
	 * Process code given to the LogProcess, so this endpoint's log entries carry "EV".
	 */
	protected final static String codiceProcesso = "EV";
	protected ProcessLogger log;
	
	/**
	 * If creating the ProcessLogger throws, the error is printed and log is left null.
	 */
	public EsitoVerificaCSPortTypeImpl(){
		System.out.println("Create Server WS [EsitoVerificaCS] Class [EsitoVerificaCSPortTypeImpl]");
		try{
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:"+ EsitoVerificaCSPortTypeImpl.class +
					" - "+ex.toString());
		}
	}
	
	/**
	 * Unlike the pre-notification endpoint, this passes the full header value, not just its
	 * BusinessID, to the controller.
	 */
	public EsitoVerificaCSResponse sendEsito(HeaderTypeHolder Header, EsitoVerificaCSRequest body) {
		EsitoVerificaCSResponse response = null;
		// Declared outside the try so the catch block can see whether a transaction was started.
		UserTransaction utx = null;
		try{
			this.log.write("9999", "ricevuto sendEsito per CODICE_RICHIESTA["+body.getCODICE_RICHIESTA()+"]");
			utx = UserTransactionUtility.beginUserTransaction();
			response = DBSSController.getInstance().acquisisciEsitoVerificaCS(body, Header.value);
			// Runs only after the controller returned normally. Any exception from the controller
			// skips this line and goes to the rollback path.
			UserTransactionUtility.endUserTransaction(utx, true);
			// The ack logging runs after the transaction has ended. An exception here still
			// reaches the catch, but the status check there keeps the transaction from being ended
			// a second time.
			if(response!=null ){
				this.log.write("9999", "codice ack["+response.getCODICE_ACK()+"]");
				this.log.write("9999", "descr ack["+response.getDESCR_ACK()+"]");
			}
			else
				this.log.write("9999", "response nullo");
			this.log.write("0002", " fine");
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione "+e);
			try {
				// The status test keeps the false ending to transactions that are still open. When
				// beginUserTransaction itself threw, utx is null and nothing is ended. When the
				// true ending already ran or failed part way, the status is usually neither value
				// and the block is skipped.
				if (utx != null && (utx.getStatus() == Status.STATUS_ACTIVE || utx.getStatus() == Status.STATUS_MARKED_ROLLBACK))
					UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e1) {
				// A failure while ending the transaction is only logged, so the method still
				// returns normally.
				this.log.write("0003", " eccezione "+e1);
			}
		}
		// Null when the controller returned null or when any step before its assignment threw.
		return response;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	// -------------------------------------- LOG INFO METHODS ----------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------
	public LogInfo getLogInfo() throws Exception{
		// The process name is the runtime class name, and the other fields are read from Resources
		// on each call.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
