/*
 * Implements the WirelineNumberPortabilityMgmt SOAP endpoint, logging under process code "WG".
 * richiestaAttivazione logs the ID_ESIGENZA and header IDs, then hands the body and header value
 * to DBSSController.acquisisciRichiesta. If that call throws, it answers with a locally built
 * response set to "002" and the exception message. It then logs the response as XML in a separate
 * guarded step and writes a closing entry. The constructor sets up the ProcessLogger, and
 * getLogInfo supplies the settings it uses.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneRequest;
import dbcfx.soa.wirelinenumberportabilitymgmt.x20160229.RichiestaAttivazioneResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.dbss.DBSSController;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.XmlUtility;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

/**
 * Binds this class to the interface's WSDL contract. The context path and service URI define where
 * WebLogic publishes it, and the handler chain comes from handler.config.xml.
 */
@WebService(serviceName="WirelineNumberPortabilityMgmt-1.0",
targetNamespace="http://dbcfx/SOA/WirelineNumberPortabilityMgmt",
endpointInterface="it.zentera.gnp.ws.dbss.WirelineNumberPortabilityMgmtPortType")
@WLHttpTransport(contextPath="/wsdbss", serviceUri="WirelineNumberPortabilityMgmt", portName="WirelineNumberPortabilityMgmt")
@HandlerChain(file="handler.config.xml", name = "wsDBSSWirelineHandlerChain")
public class WirelineNumberPortabilityMgmtPortTypeImpl implements WirelineNumberPortabilityMgmtPortType,Loggable{
	/**
	 * Tags this endpoint's log entries with "WG".
	 */
	protected final static String codiceProcesso = "WG";
	protected ProcessLogger log;
	
	/**
	 * If building the ProcessLogger throws, the error is only printed and log remains null.
	 */
	public WirelineNumberPortabilityMgmtPortTypeImpl(){
		System.out.println("Create Server WS [WirelineNumberPortabilityMgmt] Class [WirelineNumberPortabilityMgmtPortTypeImpl]");
		try{
			LogProcess lp = new LogProcess();
			lp.setCodice(codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:"+ WirelineNumberPortabilityMgmtPortTypeImpl.class +
					" - "+ex.toString());
		}
	}
	// ------------------------------------------------------------------------------------------------------------
	// -------------------------------------- LOG INFO METHODS ----------------------------------------------------
	//-------------------------------------------------------------------------------------------------------------
	public LogInfo getLogInfo() throws Exception{
		// A new LogInfo on each call, named after the runtime class and filled from Resources.
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}
	
	@Override
	public RichiestaAttivazioneResponse richiestaAttivazione(HeaderTypeHolder Header, RichiestaAttivazioneRequest body) {
		// This entry runs outside any try, so a null body or header makes the exception leave the
		// method instead of producing the error response.
		this.log.write("9999","Ricevuta richiestaAttivazione per ID_ESIGENZA["+body.getID_ESIGENZA()+"] "
				+ "BUSINESS_ID ["+Header.value.getBusinessID()+"] "
				+ "TRANSACTION_ID ["+Header.value.getTransactionID());
		
		// Survives as the reply only when acquisisciRichiesta throws, since the assignment then
		// never happens.
		RichiestaAttivazioneResponse toReturn = new RichiestaAttivazioneResponse();
		try{
			toReturn = DBSSController.getInstance().acquisisciRichiesta(body, Header.value);
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione durante l'acquisizione della richiesta: "+e);
			// For a controller exception with message "x", the reply carries COD_RISPOSTA "002"
			// and DESC_RISPOSTA "x". A null message leaves DESC_RISPOSTA null.
			toReturn.setCOD_RISPOSTA("002");
			toReturn.setDESC_RISPOSTA(e.getMessage());
		}
		// Serialization is guarded separately, so a failure to print the response is logged
		// without altering the reply.
		try{
			this.log.write("9999", "Response relativa alla richiesta con ID_ESIGENZA["+body.getID_ESIGENZA()+"]: "+XmlUtility.getXmlStringFromCastorXmlObject(toReturn));
			
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione durante la stampa della response: "+e);
		}
		// Written on both the normal and the error path, after the response has been logged.
		this.log.write("0002", " fine");
		return toReturn;
	}
}
