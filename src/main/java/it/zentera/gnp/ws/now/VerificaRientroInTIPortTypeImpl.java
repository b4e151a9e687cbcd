/*
 * Exposes the VerificaRientroInTI SOAP endpoint and hands every check to NowController. When the
 * container creates an instance, it builds a ProcessLogger with process code "VR" and registers
 * itself as the logged process. Each checkRientro call logs the business id taken from the header.
 * It then passes the header holder and body unchanged to the NowController singleton and returns
 * that controller's response. getLogInfo fills the Loggable log settings from Resources.
 */
package it.zentera.gnp.ws.now;

import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIRequest;
import dbcfx.soa.verificarientrointi.x20211005.VerificaRientroInTIResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;
import it.zentera.gnp.utility.Resources;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

/**
* WS VERIFICA RIENTRO IN TI
* Gestore VerificaRientroInTI
*/
@WebService(serviceName="VerificaRientroInTI", targetNamespace="http://dbcfx/SOA/VerificaRientroInTI", endpointInterface="it.zentera.gnp.ws.now.VerificaRientroInTIPortType")
@WLHttpTransport(contextPath="wsverificarientro", serviceUri="VerificaRientroInTI", portName="VerificaRientroInTI")
@HandlerChain(file="handler.verificarientro.config.xml", name="wsVerificaRientroInTIHandlerChain")

public class VerificaRientroInTIPortTypeImpl implements VerificaRientroInTIPortType, Loggable
{

	//-------------------------------------------------------------------------
	// VARIABLES
	protected static final String codiceProcesso = "VR";

	/**
	 * Assigned once in the constructor and shared by every request on this instance; it stays null
	 * if the logger could not be built.
	 */
	protected ProcessLogger log;

	//-------------------------------------------------------------------------
	// METHODS

	public VerificaRientroInTIPortTypeImpl() {
		System.out.println("Create Server WS [VerificaRientroInTI] Class [VerificaRientroInTIPortTypeImpl]");

		// A failure here is only printed, not rethrown, so the service instance is still created
		// even without a working logger.
		try {
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);

			log = new ProcessLogger(logProcess);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + VerificaRientroInTIPortTypeImpl.class +" - "+ex.toString());
		}
	}


	/**
	* Verifica rientro in TI tramite NowController
	*/
	public VerificaRientroInTIResponse checkRientro(HeaderTypeHolder Header, VerificaRientroInTIRequest body)
	{
		// business id dall'header, vuoto se assente
		String bid = (Header != null && Header.value != null) ? Header.value.getBusinessID() : "";

		log.write("0001", "Ricevuto checkRientro con bid = ["+bid+"]");

		log.write("9999", "Chiamata al metodo checkRientroInTI in NowController...");
		// The header travels as a holder, an in/out JAX-RPC parameter, so any value the controller
		// places in Header.value is what goes back to the caller.
		VerificaRientroInTIResponse verificaRientroInTIResponse = NowController.getInstance().checkRientroInTI(Header, body);
		log.write("0002", "Fine checkRientro");

		return verificaRientroInTIResponse;
	}

//LOG *****************************************************************************

/**
* Valorizzazione dei dati di log
* @return LogInfo - dati di log
*/
 public LogInfo getLogInfo() throws Exception
 {
 	 LogInfo logInfo = new LogInfo();
 	 // Uses the runtime class name, so a subclass would log under its own name rather than this
 	 // one.
 	 logInfo.setProcess(this.getClass().getName());
 	 logInfo.setLogPath(Resources.getLogPath());
 	 logInfo.setTypeInfo(Resources.getTypeInfo());
 	 logInfo.setTypeDebug(Resources.getTypeDebug());
 	 logInfo.setTypeError(Resources.getTypeError());

 	 return logInfo;
 }

}
