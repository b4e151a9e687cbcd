/*
 * Serves the CheckNPMgmt check operation by relaying the requested directory numbers to
 * CheckNpClient and translating its reply into the retail response format. The header's
 * transaction ID travels with the outbound call. The numeric RC of the reply picks the outcome
 * code, and on success each returned number is paired with the system it belongs to. Communication
 * problems and caught exceptions are reported through ESITO code "01" rather than a fault.
 */
package it.zentera.gnp.ws.retail;

import com.tim.now.wsdl.verificasistemanp.RC;
import com.tim.now.wsdl.verificasistemanp.RispostaType;
import com.tim.now.wsdl.verificasistemanp.Sistema_DNType;

import dbcfx.soa.checknpmgmt.x20160916.CheckNPRequest;
import dbcfx.soa.checknpmgmt.x20160916.CheckNPResponse;
import dbcfx.soa.checknpmgmt.x20160916.DN;
import dbcfx.soa.checknpmgmt.x20160916.ListaDNRequestTYPE;
import dbcfx.soa.checknpmgmt.x20160916.ListaDNResponseTYPE;

import it.ixdevex.soa.soap.soapheader.holders.HeaderTypeHolder;
import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.ws.now.checknp.CheckNpClient;

import javax.jws.HandlerChain;
import javax.jws.WebService;

import weblogic.jws.WLHttpTransport;

@WebService(serviceName = "CheckNPMgmt-1.0", targetNamespace = "http://dbcfx/SOA/CheckNPMgmt", endpointInterface = "it.zentera.gnp.ws.retail.CheckNPMgmtPortType")
@WLHttpTransport(contextPath = "wsretail", serviceUri = "CheckNPMgmt", portName = "CheckNPMgmt")
@HandlerChain(file = "handler.config.xml", name = "wsCheckNPMgmtHandlerChain")
public class CheckNPMgmtPortTypeImpl implements CheckNPMgmtPortType, Loggable {

	/**
	 * Outcome codes written to ESITO: "00" success, "01" communication error (null reply, RC 1 or
	 * a caught exception), "02" missing data (RC 2).
	 */
	private static final String CODICE_OK = "00";
	
	private static final String CODICE_ERR_COM = "01";
	
	private static final String CODICE_DATO_MANC = "02";
	
	private static final String DESC_ERR_COM = "errore di comunicazione";
	
	private static final String DESC_DATO_MANC = "dato mancante";


	protected static final String codiceProcesso = "CM";

	protected ProcessLogger log;

	/**
	 * A logger failure is only printed, so construction still succeeds and the log field then
	 * stays null.
	 */
	public CheckNPMgmtPortTypeImpl() {
		
		System.out.println("Create Server WS [CheckNPMgmt] Class [CheckNPMgmtPortTypeImpl]");
		
		try {

			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);
			this.log = new ProcessLogger(logProcess);

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + CheckNPMgmtPortTypeImpl.class + " - " + ex.toString());
		}
	}

	@Override
	public CheckNPResponse check(HeaderTypeHolder Header, CheckNPRequest body) {
		CheckNPResponse respToRet = null;

		this.log.write("9999", "[CheckNPMgmt - Start check");
		try {

			respToRet = new CheckNPResponse();

			ListaDNRequestTYPE listaDnInput = body.getLISTA_DN();

			String[] dns = listaDnInput.getDN();
			
			CheckNpClient client = new CheckNpClient();
			
			// Passes the DN array, the request's AMBITO and the transaction ID taken from the
			// incoming header.
			RispostaType respFromNow = client.VerificaSistemaGestioneNP(dns, body.getAMBITO(),  Header.value.getTransactionID());
			
			// A null reply is treated as a communication error, code "01".
			if (respFromNow == null){
				respToRet.setESITO(CODICE_ERR_COM);
				respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);
				return respToRet;
			}			
			
			this.log.write("9999", "[CheckNPMgmt - Response [" + respFromNow.getErrMSG() + "]");
			
			RC rc = respFromNow.getRC();
			// Esito RC
			int rcInt = new Integer(rc.getValue());
			
			this.log.write("9999", "[CheckNPMgmt - Esito Risposta ["+rcInt+"]");

			switch (rcInt) {

			case 0:
				respToRet.setESITO(CODICE_OK);

				ListaDNResponseTYPE listaDNResponseTYPE = new ListaDNResponseTYPE();

				Sistema_DNType[] responses = respFromNow.getSistema_DN();

				// The output array matches the reply's length, and i keeps each DN at the same
				// position as its source entry; no description is set on success.
				DN[] dnsToRetail = new DN[responses.length];

				int i = 0;
				
				for ( Sistema_DNType response : responses) {
					DN dn = new DN();
					dn.setDIRECTORY_NUMBER(response.getDN());
					dn.setSISTEMA_NWS(response.getSistemaDiCompetenza().getValue());
					dnsToRetail[i++] = dn;			
				}
				
				listaDNResponseTYPE.setDN(dnsToRetail);

				respToRet.setLISTA_DN(listaDNResponseTYPE);

				break;
			case 1:
				respToRet.setESITO(CODICE_ERR_COM);
				respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);
				break;
			case 2:
				respToRet.setESITO(CODICE_DATO_MANC);
				respToRet.setDESCRIZIONE_ESITO(DESC_DATO_MANC);
				break;
			default:
				// Any other RC is echoed as its raw text together with the reply's error message;
				// for example RC "7" yields ESITO "7", not "07".
				respToRet.setESITO(rc.getValue());
				respToRet.setDESCRIZIONE_ESITO(respFromNow.getErrMSG());
				break;
			}

			return respToRet;
		}
		catch (Exception e) {
			// Exceptions from any step, such as a missing DN list or header value, are logged
			// under "0003" and answered with code "01".
			this.log.write("0003", "[CheckNPMgmt - Errore servizio");
			e.printStackTrace();
			
			respToRet.setESITO(CODICE_ERR_COM);
			respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);			
			
			return respToRet;
		}

	}	

	/**
	 * Supplies the process name plus the log path and log type settings from Resources for the
	 * logger.
	 */
	public LogInfo getLogInfo() throws Exception{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());
		return logInfo;
	}



}
