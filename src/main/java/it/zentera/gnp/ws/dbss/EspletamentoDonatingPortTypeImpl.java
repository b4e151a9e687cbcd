/*
 * Exposes the EspletamentoDonating SOAP endpoint, logging under process code "ED".
 * richiestaEspletamento logs the order code and the header IDs, then asks the E2EContoller
 * singleton to acquire the request. If that call throws, the method answers with a locally built
 * response carrying "002" and the exception message. In a separate step it logs the response
 * serialized as XML. getLogInfo supplies the class name and the Resources log settings for the
 * Loggable contract.
 */
package it.zentera.gnp.ws.dbss;

import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoRequest;
import dbcfx.soa.espletamentodonating.x20221117.RichiestaEspletamentoResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.monitoraggio.E2EContoller;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.XmlUtility;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

/**
 * The context path "/" places the service URI at the application root, and the handler chain is
 * read from its own config file.
 */
@WebService(serviceName = "EspletamentoDonating-1.0", 
targetNamespace = "http://dbcfx/SOA/EspletamentoDonating", 
endpointInterface = "it.zentera.gnp.ws.dbss.EspletamentoDonatingPortType")
@WLHttpTransport(contextPath = "/", serviceUri = "EspletamentoDonating", portName = "EspletamentoDonating")
@HandlerChain(file = "espletamentoDonating_handler.config.xml", name = "wsEspletamentoHandlerChain")
public class EspletamentoDonatingPortTypeImpl implements EspletamentoDonatingPortType, Loggable {
	
	/**
	 * Tags this endpoint's log entries with "ED".
	 */
	protected final static String codiceProcesso = "ED";
	protected ProcessLogger log;
	
	/**
	 * A failure creating the ProcessLogger is printed, and log stays null.
	 */
	public EspletamentoDonatingPortTypeImpl(){
		System.out.println("Create Server WS [EspletamentoDonating] Class [" + EspletamentoDonatingPortTypeImpl.class.getSimpleName() + "]");
		try {
			LogProcess lp = new LogProcess();
			lp.setCodice(EspletamentoDonatingPortTypeImpl.codiceProcesso);
			lp.setProcess(this);
			this.log = new ProcessLogger(lp);
		} catch(Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + EspletamentoDonatingPortTypeImpl.class + " - "+ ex.toString());
		}
	}

	/**
	 * Returns a freshly filled LogInfo holding the runtime class name and the log path and type
	 * settings from Resources.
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

	@Override
	public RichiestaEspletamentoResponse richiestaEspletamento(HeaderTypeHolder Header, RichiestaEspletamentoRequest body) {

		// This entry sits outside any try, so a null body or header raises here and the exception
		// reaches the caller instead of the error response.
		this.log.write("9999", "Ricevuta richiestaAttivazione per ID_ESIGENZA[" + body.getCODICE_ORDINE() + "] "
				+ "BUSINESS_ID [" + Header.value.getBusinessID() + "] "
				+ "TRANSACTION_ID [" + Header.value.getTransactionID());
		
		// Kept as the reply only when the controller call throws, because the assignment below
		// never completes in that case.
		RichiestaEspletamentoResponse toReturn = new RichiestaEspletamentoResponse();
		try{
			toReturn = E2EContoller.getInstance().acquisisciRichiestaEspletamento(body, Header.value);
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione durante l'acquisizione della richiesta: "+e);
			// Example: if the controller throws with message "x", the reply has COD_RISPOSTA "002"
			// and DESC_RISPOSTA "x". An exception without a message leaves DESC_RISPOSTA null.
			toReturn.setCOD_RISPOSTA("002");
			toReturn.setDESC_RISPOSTA(e.getMessage());
		}
		// Serialization sits in its own try, so a failure to print the response is only logged and
		// does not change what is returned.
		try{
			this.log.write("9999", "Response relativa alla richiesta con ID_ESIGENZA[" + body.getCODICE_ORDINE() + "]: "+XmlUtility.getXmlStringFromCastorXmlObject(toReturn));
			
		}catch(Exception e){
			e.printStackTrace();
			this.log.write("0003", " eccezione durante la stampa della response: "+e);
		}		
		return toReturn;
	}
}
