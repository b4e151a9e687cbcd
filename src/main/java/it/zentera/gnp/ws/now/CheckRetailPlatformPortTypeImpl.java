package it.zentera.gnp.ws.now;

import dbcfx.soa.checkretailplatform.x20160704.CheckRetailPlatformRequest;

import it.ixdevex.soa.customerlocationquery.x20150511.RetrieveByLineNumberResponseMessage;
import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.systemcontroller.formatcontroller.now.NowController;

import javax.jws.WebService;
import javax.xml.rpc.soap.SOAPFaultException;

import weblogic.jws.WLHttpTransport;

/**
 * WS CHECK RETAIL PLATFORM: passes the number to NowController.checkDN and answers its response;
 * any exception becomes a SOAP fault with "DBCFX" as the fault actor.
 */
@WebService(serviceName = "CheckRetailPlatform-1.0", targetNamespace = "http://dbcfx/SOA/CheckRetailPlatform", endpointInterface = "it.zentera.gnp.ws.now.CheckRetailPlatformPortType")
@WLHttpTransport(contextPath = "wsnow", serviceUri = "CheckRetailPlatform", portName = "CheckRetailPlatform")
public class CheckRetailPlatformPortTypeImpl implements CheckRetailPlatformPortType {

	/**
	 * The header holder is neither read nor changed, so the caller gets back the header it sent.
	 */
	public RetrieveByLineNumberResponseMessage checkDN(HeaderTypeHolder header, CheckRetailPlatformRequest body) {
		try {
			return NowController.getInstance().checkDN(body);
		} catch (Exception ex) {
			// Every checked or runtime exception becomes a fault with no fault code and no detail,
			// carrying only the exception message. Errors are not caught.
			throw new SOAPFaultException(null, ex.getMessage(), "DBCFX", null);
		}
	}

}
