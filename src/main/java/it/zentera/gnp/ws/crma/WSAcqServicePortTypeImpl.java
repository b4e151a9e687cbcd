/*
 * Serves the acquisition operation. Each call runs the CRM notification through CRMAController
 * inside one user transaction, then either commits and answers "OK" or rolls back and turns the
 * failure into a SOAP fault. The constructor builds a ProcessLogger under process code WA and
 * hands it this instance, which as a Loggable exposes getLogInfo with the log path and levels
 * taken from Resources.
 */
package it.zentera.gnp.ws.crma;

import esb.www.soap.header.SOAPHeader;

import it.ixdevex.crmaffari.dbcfx.acqservicev1.NotificaFromCRM;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.crm.CRMAController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import javax.jws.HandlerChain;
import javax.jws.WebService;
import javax.transaction.UserTransaction;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "WSAcqService", targetNamespace = "http://new.webservice.namespace", endpointInterface = "it.zentera.gnp.ws.crma.WSAcqServicePortType")
@HandlerChain
(
		file = "handler.config.xml",
		name = "wsCRMAHandlerChain"
)
@WLHttpTransport(contextPath = "/", serviceUri = "WSCRMA", portName = "WSAcqServicePort")
public class WSAcqServicePortTypeImpl
implements WSAcqServicePortType, Loggable {

	protected static final String codiceProcesso = "WA";
	protected ProcessLogger log;

	// A failure while building the logger is printed and swallowed, so construction still
	// completes and log keeps its default null.
	public WSAcqServicePortTypeImpl() {
		System.out.println("Create Server WS [WSDBSSEsitoPrenotificaUscitaSOAPHandlerIn] Class [WSAcqServicePortTypeImpl]");
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + WSAcqServicePortTypeImpl.class + " - " + ex.toString());
		}    	
	}

	/**
	 * 
	 * @param parameter
	 * @param soapHeader
	 * @return
	 *     returns java.lang.String
	 */
	@Override
	public String wSAcqService(
			NotificaFromCRM parameter,
			SOAPHeader soapHeader) {
		UserTransaction utx = null;
		try {
			log.write("9999","Ricevuto wSAcqService");
			// The transaction opens before the controller call, so the acquisition, keyed by the
			// header's IDMsg, commits or rolls back as one unit.
			utx 				= UserTransactionUtility.beginUserTransaction();
			CRMAController controller 	= CRMAController.getInstance();
			controller.acquisisciDaCrm(parameter, soapHeader.getIDMsg());
			UserTransactionUtility.endUserTransaction(utx, true);
			log.write("0002"," fine");
			return "OK";
		} catch (Exception ex) {
			ex.printStackTrace();
			log.write("0003"," eccezione " + ex);
			// utx is null when beginUserTransaction itself failed, so there is nothing to roll
			// back; a rollback failure is only printed, and the original error still becomes the
			// fault.
			if (null != utx)
				try {
					UserTransactionUtility.endUserTransaction(utx, false);
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			// The fault carries the exception message as its fault string and DBCFX as its actor,
			// with no fault code and no detail.
			throw new SOAPFaultException(null, ex.getMessage(), "DBCFX", null);
		} 
	}



	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}

}
