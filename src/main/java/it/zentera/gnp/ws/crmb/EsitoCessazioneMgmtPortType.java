/*
 * Declares the SOAP contract for the cessation outcome operation. It is a document/literal call
 * whose body is an EsitoCessazioneRequest and whose SOAP header travels both ways through a
 * HeaderTypeHolder. It returns an EsitoCessazioneResponse in the versioned EsitoCessazioneMgmt
 * namespace, and EsitoCessazioneMgmtPortTypeImpl implements it.
 */
package it.zentera.gnp.ws.crmb;

import dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest;
import dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneResponse;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * INOUT mode on the header parameter means the holder is filled from the request header, and
 * whatever it holds after the call is written back as the response header; BARE style makes the
 * request element the whole body.
 */
@WebService
(
		name = "EsitoCessazioneMgmtPortType",
		targetNamespace = "http://dbcfx/SOA/EsitoCessazioneMgmt",
		wsdlLocation = "/wsdls/EsitoCessazioneMgmt.wsdl"
)
@SOAPBinding
(
		style = SOAPBinding.Style.DOCUMENT,
		use = SOAPBinding.Use.LITERAL,
		parameterStyle = SOAPBinding.ParameterStyle.BARE
)
public interface EsitoCessazioneMgmtPortType {

	/**
	 * 
	 * @param Header
	 * @param EsitoCessazioneRequest
	 * @return
	 * returns dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneResponse
	 */
	@WebMethod (action = "EsitoCessazione",
	operationName = "EsitoCessazione")
	@WebResult
	(
			name = "EsitoCessazioneResponse",
			targetNamespace = "http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16"
	)
	public EsitoCessazioneResponse esitoCessazione
	(
			@WebParam
			(
					partName = "Header",
					name = "Header",
					targetNamespace = "http://ixdevex.it/SOA/SOAP/SOAPHeader",
					header = true,
					mode = WebParam.Mode.INOUT
			)
			HeaderTypeHolder Header,

			@WebParam
			(
					partName = "body",
					name = "EsitoCessazioneRequest",
					targetNamespace = "http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16"
			)
			dbcfx.soa.esitocessazionemgmt.x20160916.EsitoCessazioneRequest EsitoCessazioneRequest
	);
}
