/*
 * Calls the VerificaSistemaNP web service to check a list of DNs. The constructor creates a
 * ProcessLogger with process code "CN" and reads the endpoint URL and timeout from Resources. It
 * refuses an empty URL and falls back to 30000 when the timeout is not an integer.
 * VerificaSistemaGestioneNP builds a new stub for each call pointed at that URL and fills the
 * header with transaction id, current time and origin system dbcfx. It maps the ambito string to
 * the request enum, invokes the service and returns the response read from the holder. Call
 * failures are logged with code "0003" and rethrown.
 */
package it.zentera.gnp.ws.now.checknp;

import com.tim.now.wsdl.verificasistemanp.Ambito;
import com.tim.now.wsdl.verificasistemanp.RichiestaType;
import com.tim.now.wsdl.verificasistemanp.RispostaType;
import com.tim.now.wsdl.verificasistemanp.Sistema_Origine;
import com.tim.now.wsdl.verificasistemanp.TestataType;
import com.tim.now.wsdl.verificasistemanp.holders.RispostaTypeHolder;
import com.tim.now.wsdl.verificasistemanp.holders.TestataTypeHolder;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogInfo;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.utility.Resources;
import it.zentera.now.webservices.client.chechnp.VerificaSistemaNP_PortType;
import it.zentera.now.webservices.client.chechnp.VerificaSistemaNP_Service_Impl;

import java.util.Calendar;

import javax.ejb.CreateException;
import javax.xml.rpc.Stub;

import tim.infobus.data.TID;

/**
* Classe di implementazione del client per il <b>Web Service VerificaSistemaGestioneNp</b>
*/

public class CheckNpClient implements Loggable
{

	//-------------------------------------------------------------------------
	// VARIABLES
	private String url;
	/**
	 * Set once in the constructor and passed on each call as the stub's connection timeout
	 * property; the default is 30000.
	 */
	private int timeOut;
	private static final int defaultTimeOut = 30000;

	protected ProcessLogger log;
	protected String codiceProcesso = "CN";

	private static final String SYSTEM_DBCFX = "DBCFX";

	protected String versione = "1.0.0.0";

	//-------------------------------------------------------------------------
	// METHODS

	/**
	* Costruttore.
	*/
	public CheckNpClient() throws Exception
	{
		try
		{
			LogProcess logProcess = new LogProcess();
			logProcess.setCodice(codiceProcesso);
			logProcess.setProcess(this);

			log = new ProcessLogger(logProcess);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			System.out.println("Errore nella creazione del ProcessLogger, classe:" + CheckNpClient.class + " - " + ex.toString());

			// The CreateException carries no message or cause; the original error is visible only
			// in the printed stack trace.
			throw new CreateException();

		}

		log.write("0001", " versione " + this.versione); //STARTER

		url = Resources.getURL_WS_NOW_CHECKNP();
		if ("".equals(url))
		{
			// Construction stops here, so no client exists without a configured endpoint.
			log.write("0003", "");
			throw new Exception("Errore in creazione client - impossibile recuperare url del ws da properties");
		}

		String timeOutStr = Resources.getTIMEOUT_WS_NOW_CHECKNP();

		log.write("9999", " dbss client - url: " + url + " - timeOut: " + timeOutStr);

		try
		{
			// For example "45000" gives 45000, while "30s" or a missing property (null) throws
			// NumberFormatException and yields 30000.
			timeOut = Integer.parseInt(timeOutStr);
		}
		catch (NumberFormatException nfe)
		{
			log.write("9999", " impossibile recuperare property timeout - impostato valore di default: " + defaultTimeOut);

			timeOut = defaultTimeOut;
		}
	}

//LOG *****************************************************************************

	/**
	* Valorizzazione dei dati di log
	* @return LogInfo - dati di log
	*/
	public LogInfo getLogInfo() throws Exception
	{
		LogInfo logInfo = new LogInfo();
		logInfo.setProcess(this.getClass().getName());
		logInfo.setLogPath(Resources.getLogPath());
		logInfo.setTypeInfo(Resources.getTypeInfo());
		logInfo.setTypeDebug(Resources.getTypeDebug());
		logInfo.setTypeError(Resources.getTypeError());

		return logInfo;
	}

//*********************************************************************************

	/**
	* Chiama il web service VerificaSistemaGestioneNP con la lista dei DN e l'ambito.
	* @param dn - elenco dn lista Msisdn.
	* @param ambito - DEL35, DEL103 (nessun ambito impostato) o altro (DEL274).
	* @param transactionID - String; se assente viene generato un nuovo TID.
	* @return RispostaType - oggetto di ritorno con esito dell'operazione
	*/
	public RispostaType VerificaSistemaGestioneNP(String[] dn, String ambito, String transactionID) throws Exception
	{
		// For dn {"3331","3332"} and TID "T1" the prefix is "CheckNP_DBCFX DN [3331 - 3332 - ] TID
		// [T1] ". It is built before the try block, so an error here is neither logged as FAIL nor
		// preceded by START.
		String methSig = "CheckNP_" + SYSTEM_DBCFX+" DN ["+dnArrToString(dn)+"] TID [" + transactionID+"] ";
		log.write("9999", methSig+"START");
		try
		{

			RichiestaType richiestaType = null;

			//recupero stub e modifico indirizzo
			VerificaSistemaNP_PortType endPoint = (new VerificaSistemaNP_Service_Impl()).getVerificaSistemaNPSOAP();
			((Stub)endPoint)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, url);
			((Stub)endPoint)._setProperty("weblogic.wsee.transport.connection.timeout", timeOut);

			//setto il campo testata
			TestataType testataType = new TestataType();

			// Only a supplied id is trimmed; a whitespace-only id such as "  " is non-empty and
			// becomes "" after trimming instead of getting a generated TID.
			String tid = (transactionID != null && !transactionID.equals("") ? transactionID.trim() : (new TID()).toString());			

			testataType.setTransaction_Id(tid);
			testataType.setTransaction_Date(Calendar.getInstance());			
			testataType.setSistema_Origine(Sistema_Origine.dbcfx);

			//setto il campo richiesta
			richiestaType = new RichiestaType();

			// Matching ignores case: "del35" selects del35, "DEL103" leaves ambito unset, and null
			// or any other value selects del274.
			if("DEL35".equalsIgnoreCase(ambito))
			{
				richiestaType.setAmbito(Ambito.del35);
			}
			else if("DEL103".equalsIgnoreCase(ambito)) //nop
			{
				
			}
			else
			{
				richiestaType.setAmbito(Ambito.del274);
			}

			richiestaType.setDN(dn);

			//richiesta al ws della Now
			RispostaTypeHolder rispostaTypeHolder = new RispostaTypeHolder();
			
			TestataTypeHolder respTestataTypeHolder = new TestataTypeHolder();

			// The results come back through the two holders; the response header holder is not
			// read after the call.
			endPoint.verificaSistemaGestioneNP(testataType, richiestaType, respTestataTypeHolder, rispostaTypeHolder);

			RispostaType resp = null;
			if(null == rispostaTypeHolder)
			{
				log.write("9999", methSig +"null response");
			}
			else
			{				
				// resp can still be null if the service returned no body; the log then shows RC
				// [null].
				resp = rispostaTypeHolder.value;

			    log.write("9999", methSig+"valid response RC ["+(null != resp && null != resp.getRC() ? resp.getRC().getValue() : "null")+"]");
			}

			log.write("9999", methSig+"END");

			return resp;
		}
		catch (Exception e)
		{
			log.write("0003", methSig+"FAIL " + e);

			// The original exception is rethrown unchanged, so callers see its real type.
			throw e;
		}

	}

	/**
	 * Appends " - " after every element, trailing separator included; an empty array gives "".
	 */
	private String dnArrToString(String[] dns)
	{
		String toRet = "";
		for(String dn : dns)
		{
			toRet += dn + " - ";
		}

		return toRet;
	}

}
