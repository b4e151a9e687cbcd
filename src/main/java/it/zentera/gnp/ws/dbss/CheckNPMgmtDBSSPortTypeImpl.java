/*
 * Answers a CheckNPMgmtDBSS request with the system that manages a directory number. It either
 * short-circuits to a fixed answer when a configuration flag and the request's AMBITO match, or
 * asks the NOW service through CheckNpClient. The NOW return code is mapped to the ESITO and
 * DESCRIZIONE_ESITO codes defined as constants here. Any exception is reported as a communication
 * error, not as a fault.
 */
package it.zentera.gnp.ws.dbss;

import com.tim.now.wsdl.verificasistemanp.RC;
import com.tim.now.wsdl.verificasistemanp.RispostaType;
import com.tim.now.wsdl.verificasistemanp.Sistema_DNType;

import dbcfx.soa.checknpmgmt.x20160916.DN;
import dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSRequest;
import dbcfx.soa.checknpmgmtdbss.x20170329.CheckNPDBSSResponse;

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

@WebService(serviceName = "CheckNPMgmtDBSS-1.0", targetNamespace = "http://dbcfx/SOA/CheckNPMgmtDBSS", endpointInterface = "it.zentera.gnp.ws.dbss.CheckNPMgmtDBSSPortType")
@WLHttpTransport(contextPath = "wsdbsschecknp", serviceUri = "CheckNPMgmtDBSS", portName = "CheckNPMgmtDBSS")
@HandlerChain(file = "checknpmgmtdbss.config.xml", name = "wsCheckNPMgmtDbssHandlerChain")
public class CheckNPMgmtDBSSPortTypeImpl implements CheckNPMgmtDBSSPortType, Loggable {

	/**
	 * ESITO codes and their descriptions go together in pairs: "00" OK, "01" communication error,
	 * "02" missing data.
	 */
	private static final String CODICE_OK = "00";
	private static final String CODICE_ERR_COM = "01";	
	private static final String CODICE_DATO_MANC = "02";
	
	private static final String DESC_OK = "comunicazione ok";
	private static final String DESC_ERR_COM = "errore di comunicazione";
	private static final String DESC_DATO_MANC = "dato mancante";

	/**
	 * The flag name appears only in log text. The flag's value is read through the Resources
	 * getter.
	 */
	private static final String BYPASS_NOW_FLAG_NAME = "FLAG_CheckNPMgmtDBSS_ALWAYS_CRMWS";
	private static final String BYPASS_NOW_FLAG_VALUE_YES = "YES";
	private static final String BYPASS_NOW_FLAG_AMBITO = "DEL274";
	private static final String BYPASS_NOW_FLAG_RESPONSE = "CRMWS";

	protected static final String codiceProcesso = "CD";
	protected ProcessLogger log;

	public CheckNPMgmtDBSSPortTypeImpl() {
		System.out.println("Create Server WS [CheckNPMgmtDBSS] Class [" + CheckNPMgmtDBSSPortTypeImpl.class.getSimpleName() + "]");
		LogProcess logProcess = null;
		try {
			logProcess  = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);				
			this.log = new ProcessLogger(logProcess);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + CheckNPMgmtDBSSPortTypeImpl.class + " - "
					+ ex.toString());
		}
	}


	/**
	 * Every path returns a response, and an ESITO value is set on every path that returns after
	 * the response is created.
	 */
	public CheckNPDBSSResponse check(HeaderTypeHolder Header, CheckNPDBSSRequest body ) {
		CheckNPDBSSResponse respToRet = null;
		
		// These null-safe copies are used only in log messages. Later lines read body and
		// Header.value directly, so a null there throws and ends in the catch as "01".
		String directoryNumber = null!=body?body.getDIRECTORY_NUMBER():null;
		String tid = (null!=Header && null!=Header.value)?Header.value.getTransactionID():"";

		try {
			log.write("9999", "CheckNPMgmtDBSS - Start check - DN: "+directoryNumber + " - tid: "+tid);
			respToRet = new CheckNPDBSSResponse();		        
			// CheckNpClient takes an array of numbers, so the single DN is wrapped in a
			// one-element array.
			String[] dns = new String[1];
			dns[0] = body.getDIRECTORY_NUMBER();
			String ambito = body.getAMBITO();
				
			// Only the exact, case-sensitive value "YES" enables the bypass; a missing flag counts
			// as disabled.
			boolean isAlwaysCRMWS = 
					(null!= Resources.getFLAG_CheckNPMgmtDBSS_ALWAYS_CRMWS() && BYPASS_NOW_FLAG_VALUE_YES.equals(Resources.getFLAG_CheckNPMgmtDBSS_ALWAYS_CRMWS()));
			// Both conditions must hold. With the flag set to "YES" and AMBITO "DEL274", the
			// answer is "00" with SISTEMA_NWS "CRMWS" and NOW is never called. With any other
			// AMBITO, NOW is still queried.
			if(isAlwaysCRMWS && BYPASS_NOW_FLAG_AMBITO.equals(ambito)) {
				log.write("9999", "[CheckNPMgmtDBSS - Bypass NOW "
						+ "return ["+BYPASS_NOW_FLAG_RESPONSE+"] "
						+ "on ["+BYPASS_NOW_FLAG_NAME+"]=["+BYPASS_NOW_FLAG_VALUE_YES+"] "
						+ "and [AMBITO]=["+BYPASS_NOW_FLAG_AMBITO+"] ");
				respToRet.setESITO(CODICE_OK);               
				respToRet.setDESCRIZIONE_ESITO(DESC_OK);
				respToRet.setSISTEMA_NWS(BYPASS_NOW_FLAG_RESPONSE);				
				return respToRet;
			}			
			RispostaType respFromNow = (new CheckNpClient()).VerificaSistemaGestioneNP(dns, body.getAMBITO(), Header.value.getTransactionID() );
			// A null reply from the client is treated as a communication error ("01").
			if(null==respFromNow){
				respToRet.setESITO(CODICE_ERR_COM);               
				respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);
				return respToRet;
			}
			else{
				log.write("9999", "[CheckNPMgmtDBSS - Response ["+respFromNow.getErrMSG()+"] - dn ["+directoryNumber+"]" );
			}
			RC rc = respFromNow.getRC();
			// The RC string is parsed as an integer. A non-numeric value throws a
			// NumberFormatException and is reported as "01" by the catch.
			int rcInt = new Integer(rc.getValue());
			log.write("9999", "[CheckNPMgmtDBSS - Esito Risposta ["+rcInt+"]- dn ["+directoryNumber+"]" );
			// RC 0 maps to "00", 1 to "01" and 2 to "02". Any other code, for example "7", is
			// copied as the ESITO "7" with NOW's error message as the description.
			switch(rcInt) {
			case 0:	                                  
				respToRet.setESITO(CODICE_OK);
				respToRet.setDESCRIZIONE_ESITO(DESC_OK);
				Sistema_DNType[] responses = respFromNow.getSistema_DN();
				// Only the first Sistema_DN entry is used; any extra entries only produce a
				// warning. An empty array throws on the index below and ends as "01".
				if (responses.length > 1) {
					log.warning("[CheckNPMgmtDBSS - restituiti " + responses.length + " dn");
				}
				DN dn = new DN(); 
				dn.setDIRECTORY_NUMBER(responses[0].getDN());
				dn.setSISTEMA_NWS(responses[0].getSistemaDiCompetenza().getValue());
				respToRet.setSISTEMA_NWS(responses[0].getSistemaDiCompetenza().getValue());
				return respToRet;
			case 1:
				respToRet.setESITO(CODICE_ERR_COM);               
				respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);
				return respToRet;
			case 2:
				respToRet.setESITO(CODICE_DATO_MANC);               
				respToRet.setDESCRIZIONE_ESITO(DESC_DATO_MANC);
				return respToRet;
			default:
				respToRet.setESITO(rc.getValue());               
				respToRet.setDESCRIZIONE_ESITO(respFromNow.getErrMSG());
				return respToRet;
			}
			
		} catch (Exception e) {
			log.write("0003", "[CheckNPMgmtDBSS - Errore servizio");
			e.printStackTrace();
			respToRet.setESITO(CODICE_ERR_COM);               
			respToRet.setDESCRIZIONE_ESITO(DESC_ERR_COM);
			return respToRet;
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
