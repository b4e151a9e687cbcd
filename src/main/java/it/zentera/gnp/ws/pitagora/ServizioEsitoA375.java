/*
 * Publishes a document-literal SOAP endpoint that receives a validation outcome, hands it to the
 * WSPitagoraController singleton and answers with a fixed status. The WSPitagoraSOAPHandler class
 * is declared as its message handler.
 */
package it.zentera.gnp.ws.pitagora;

import it.zentera.gnp.obj.wsPitagora.EsitoValidazione;
import it.zentera.gnp.systemcontroller.pitagora.WSPitagoraController;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.jws.soap.SOAPMessageHandler;
import javax.jws.soap.SOAPMessageHandlers;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.jws.WLHttpTransport;

@WebService(name = "ServizioEsitoA375PortType",
targetNamespace = "http://dbcfx.org",
serviceName = "EsitoA375")
@SOAPBinding( 
		style = SOAPBinding.Style.DOCUMENT,
        use = SOAPBinding.Use.LITERAL,
        parameterStyle = SOAPBinding.ParameterStyle.WRAPPED
)
@WLHttpTransport(
	    contextPath="/",
	    serviceUri="dbcfx",
	    portName="esitoA375Port"
	)
@SOAPMessageHandlers({
  @SOAPMessageHandler(className="it.zentera.gnp.systemcontroller.formatcontroller.pitagora.WSPitagoraSOAPHandler")
})
public class ServizioEsitoA375 {

    @WebMethod
    @WebResult(name = "StatoAcqisizione", targetNamespace = "http://dbcfx.org/complex")
    public String getEsito(
        @WebParam(name = "esito", targetNamespace = "http://dbcfx.org/complex")
        EsitoValidazione esito
    ) {
	// Stays null only if the call fails, and then a fault is thrown instead, so a normal reply is
	// always "OK".
	String rispostaPortabilita = null;
	
	try {
		System.out.println("WS Chiamato -> " + esito.getCodiceOrdine());
		WSPitagoraController controller = WSPitagoraController.getInstance();
		controller.acquisisciEsito(esito);
		rispostaPortabilita = "OK";
	} catch (Exception ex) {
		// Any exception becomes a SOAP fault whose string is the exception message and whose actor
		// is "DBCFX". This includes a NullPointerException from a null esito at the print above.
		throw new SOAPFaultException(null, ex.getMessage(),
				"DBCFX", null);
	}
	
	return rispostaPortabilita;
    }
}
