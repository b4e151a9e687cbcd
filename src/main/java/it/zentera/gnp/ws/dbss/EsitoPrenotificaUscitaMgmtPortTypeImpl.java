/*
 * Exposes the EsitoPrenotificaUscitaMgmt SOAP endpoint. The constructor builds a ProcessLogger
 * tagged with code "EP". Each sendEsito call logs the request's CODICE_RICHIESTA and passes the
 * header's BusinessID and the body to the DBSSController singleton. It then logs the ack fields of
 * the reply. Every exception is caught inside the method, so a failed call returns null rather
 * than propagating.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaRequest;
import dbcfx.soa.esitoprenotificauscitamgmt.x20161214.EsitoPrenotificaUscitaResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

/**
 * The named handler chain, loaded from the given config file, runs around each call, and the
 * WLHttpTransport values set the context path and service URI under which WebLogic publishes the
 * endpoint.
 */
@WebService(serviceName="EsitoPrenotificaUscitaMgmt-1.0",
targetNamespace="http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt",
endpointInterface="it.zentera.gnp.ws.dbss.EsitoPrenotificaUscitaMgmtPortType")
@HandlerChain(file="esitoprenotificauscita_handler.config.xml", name = "wsDBSSEsitoPrenotificaUscitaHandlerChain")
@WLHttpTransport(contextPath="wsdbssesitoprenotifica", serviceUri="EsitoPrenotificaUscitaMgmt", portName="EsitoPrenotificaUscitaMgmt")
public class EsitoPrenotificaUscitaMgmtPortTypeImpl implements EsitoPrenotificaUscitaMgmtPortType, Loggable{
	/**
	 * Process code handed to the LogProcess, so the entries this endpoint writes carry "EP".
	 */
	protected final static String codiceProcesso = "EP";
	protected ProcessLogger log;
	/**
	 * Runs when the container creates the endpoint instance. If building the ProcessLogger throws,
	 * the error is only printed and log stays null.
	 */
	public EsitoPrenotificaUscitaMgmtPortTypeImpl(){
		System.out.println("Create Server WS [EsitoPrenotificaUscitaMgmt] Class [EsitoPrenotificaUscitaMgmtPortTypeImpl]");
		try{
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:"+ EsitoPrenotificaUscitaMgmtPortTypeImpl.class +
					" - "+ex.toString());
		}
	}
	
	/**
	 * Header is the SOAP header holder, and only its BusinessID reaches the controller. A null
	 * body or header raises inside the try and ends as a logged exception with a null return.
	 */
	public EsitoPrenotificaUscitaResponse sendEsito(HeaderTypeHolder Header, EsitoPrenotificaUscitaRequest body) {
		EsitoPrenotificaUscitaResponse response = null;
		try{
			this.log.write("9999", "ricevuto sendEsito per CODICE_RICHIESTA["+body.getCODICE_RICHIESTA()+"]");
			// All processing is delegated to the shared DBSSController, and whatever it returns,
			// null included, becomes the reply.
			response = DBSSController.getInstance().acquisisciEsitoPrenotificaUscita(Header.value.getBusinessID(), body);
			if(response!=null ){
				this.log.write("9999", "codice ack["+response.getCODICE_ACK()+"]");
				this.log.write("9999", "descr ack["+response.getDESCR_ACK()+"]");
			}
			else
				this.log.write("9999", "response nullo");
			// Reached on both the null and non-null branches, so this entry marks a call that
			// finished without an exception.
			this.log.write("0002", " fine");
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione "+e);
		}
		// Null both when the controller returned null and when any step threw.
		return response;
	}
	
	// ------------------------------------------------------------------------------------------------------------
	// -------------------------------------- LOG INFO METHODS ----------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------
	public LogInfo getLogInfo() throws Exception{
		// A new LogInfo is built on each call. getClass() gives the runtime class, so a subclass
		// would report its own name.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
}
