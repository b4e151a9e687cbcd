/*
 * Receives one-way EsitoFrodi notifications, logs the order item and business id, and passes the
 * request body to the DBSSController singleton. The header is used only for logging. Because the
 * operation has no reply, any exception from logging or from the controller is printed and logged
 * under code "0003" and then swallowed.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.esitofrodimgmt.x20160229.EsitoFrodiRequest;

import it.ixdevex.soa.soap.soapheader.HeaderType;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "EsitoFrodiMgmt-1.0",
            targetNamespace = "http://dbcfx/SOA/EsitoFrodiMgmt",
            endpointInterface = "it.zentera.gnp.ws.dbss.EsitoFrodiMgmtPortType")
@HandlerChain(file = "esitofrodi_handler.config.xml", name = "wsDBSSEsitoFrodiHandlerChain")
@WLHttpTransport(contextPath="wsdbss", serviceUri = "EsitoFrodiMgmt", portName = "EsitoFrodiMgmt")
public class EsitoFrodiMgmtPortTypeImpl implements EsitoFrodiMgmtPortType, Loggable {

	/**
	 * Process code given to the LogProcess, which tags every line this logger writes.
	 */
	protected static final String codiceProcesso = "EI";
	protected ProcessLogger log;

	/**
	 * If building the logger throws, the error is printed and construction still completes, with
	 * log left null.
	 */
	public EsitoFrodiMgmtPortTypeImpl() {
		System.out.println("Create Server WS [EsitoFrodiMgmt] Class [" + EsitoFrodiMgmtPortTypeImpl.class.getSimpleName() + "]");
		LogProcess logProcess = null;
		try {
			logProcess  = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);				
			this.log = new ProcessLogger(logProcess);		
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + EsitoFrodiMgmtPortTypeImpl.class + " - "
					+ ex.toString());
		}
	}

    /**
     * A null body or header throws inside the try and is logged like any controller failure. The
     * "0002" line is written only after the controller returns normally.
     */
    public void esitoFrodi(HeaderType Header, EsitoFrodiRequest body ) {
		 
    	try{
    		
			this.log.write("9999","Ricevuto acquisisciEsitoFrodi per ORDER_ITEM_ID[" + body.getORDER_ITEM_ID() + "] BUSINESS_ID[" + Header.getBusinessID()+"]");
			DBSSController.getInstance().acquisisciEsitoFrodi(body);									
			this.log.write("0002"," fine");
				    			
		} catch (Exception e) {
			e.printStackTrace();
			this.log.write("0003"," eccezione " + e);
		}
	}
	
	/**
	 * Builds the Loggable log settings from Resources; the process name is the runtime class name.
	 */
	@Override
	public LogInfo getLogInfo() throws Exception {
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
