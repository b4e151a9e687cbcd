/*
 * Receives an EsitoVerificaCS SOAP request, hands it to the CRMBController singleton inside a user
 * transaction, and returns the controller's response. If anything fails, the transaction is rolled
 * back when it is still open, and the response is marked with ack code "1" and the exception
 * message. The request and the final response are both written to the ProcessLogger built in the
 * constructor.
 */
package it.zentera.gnp.ws.crmb;

import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSRequest;
import dbcfx.soa.esitoverificacs.x20221121.EsitoVerificaCSResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.crm.CRMBController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;
import it.zentera.gnp.utility.XmlUtility;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "EsitoVerificaCS-1.0", 
           targetNamespace = "http://dbcfx/SOA/EsitoVerificaCS",
           endpointInterface = "it.zentera.gnp.ws.crmb.EsitoVerificaCSPortType")
@WLHttpTransport(contextPath="crmb", serviceUri = "EsitoVerificaCS", portName = "EsitoVerificaCS")
@HandlerChain(file = "esitoverificacs_handler.config.xml", name = "wsCRMBEsitoVerificaCSHandlerChain") 
public class EsitoVerificaCSPortTypeImpl implements EsitoVerificaCSPortType, Loggable {

	/**
	 * Process code given to the LogProcess, which tags every line this logger writes.
	 */
	protected static final String codiceProcesso = "EV";
	protected ProcessLogger log;
	
	/**
	 * If building the logger throws, the stack trace is printed and construction still completes,
	 * with log left null.
	 */
	public EsitoVerificaCSPortTypeImpl() {
		try {
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Builds the Loggable log settings from Resources; the process name is the runtime class name.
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
	
	public EsitoVerificaCSResponse sendEsito(HeaderTypeHolder Header, EsitoVerificaCSRequest body){
		EsitoVerificaCSResponse response = null;
		// Header.value and body are read here with no null check.
		log.write("9999","Ricevuta richiestaAttivazione per ID_ESIGENZA[" + body.getCODICE_RICHIESTA()+ "] BUSINESS_ID [" + Header.value.getBusinessID()+ "] TRANSACTION_ID [" + Header.value.getTransactionID());
		// Created before the try so the catch block always has a response object to fill in when
		// the controller throws before returning one.
		response = new EsitoVerificaCSResponse();
		UserTransaction utx = null;
		try{				
			// The transaction is opened before the controller call and committed (true) only after
			// it returns, so the controller's work commits or rolls back as one unit.
			utx = UserTransactionUtility.beginUserTransaction();
			response = CRMBController.getInstance().acquisisciEsitoVerificaCS(body, Header.value);
			UserTransactionUtility.endUserTransaction(utx, true);
							
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0003"," eccezione durante l'acquisizione della richiesta: " + e);
			try {
				// Rolls back only while the transaction is active or marked for rollback. If the
				// commit itself threw, the status may be neither, and the rollback is skipped.
				if (utx != null && (utx.getStatus() == Status.STATUS_ACTIVE || utx.getStatus() == Status.STATUS_MARKED_ROLLBACK))
					UserTransactionUtility.endUserTransaction(utx, false);
			} catch (Exception e1) {
				log.write("0003"," eccezione " + e1);
			}
			// If the controller returned but the commit failed, its response is kept and only its
			// ack code and description are overwritten.
			response.setCODICE_ACK(String.valueOf(1));
			response.setDESCR_ACK(e.getMessage());
		}	
		
		// Serialising the response has its own try so that a logging failure cannot change the
		// returned response.
		try{
			log.write("9999", "Response relativa alla richiesta con ID_ESIGENZA[" + body.getCODICE_RICHIESTA()+ "]: " + XmlUtility.getXmlStringFromCastorXmlObject(response));				
		} catch (Exception e) {
			e.printStackTrace();
			log.write("0003"," eccezione durante la stampa della response: " + e);
		}
		
		return response;
	}

}
