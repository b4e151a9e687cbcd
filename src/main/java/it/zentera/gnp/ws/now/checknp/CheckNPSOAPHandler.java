/*
 * Logs the full SOAP request, response and fault messages exchanged by the CheckNP service, using
 * a ProcessLogger with process code "SH". Each handler method casts the context to
 * SOAPMessageContext and takes the business id from the SOAP header through the inherited getBid.
 * It then serializes the whole message into a byte buffer and writes it between start and end
 * marker lines. Any exception is printed and turns the result into false, which under JAX-RPC
 * stops further handler processing for that message.
 */
package it.zentera.gnp.ws.now.checknp;

import it.zentera.gnp.log.Loggable;
import it.zentera.gnp.log.ProcessLogger;
import it.zentera.gnp.obj.LogProcess;
import it.zentera.gnp.systemcontroller.formatcontroller.crm.WSSOAPHandler;

import java.io.ByteArrayOutputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

/**
* Handler SOAP che registra nel log i messaggi di richiesta, risposta ed errore
*/
public class CheckNPSOAPHandler extends WSSOAPHandler implements Loggable
{
	//-------------------------------------------------------------------------
	// VARIABLES
	protected ProcessLogger log;

	/**
	 * Not assigned anywhere in this class, so getHeaders returns null.
	 */
	private QName[] headers;

	//-------------------------------------------------------------------------
	// METHODS

	/**
	* Costruttore
	*/
	public CheckNPSOAPHandler() throws Exception
	{
		// Unlike the web service class, a logger failure propagates out of this constructor, so
		// the handler itself is not created.
		LogProcess logProcess = new LogProcess();
		logProcess.setCodice("SH");
		logProcess.setProcess(this);

		log = new ProcessLogger(logProcess);
	}

	public QName[] getHeaders() { return headers;}

	public boolean handleRequest(MessageContext context)
	{
		boolean esito = true;
		try
		{
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);

			log.write("9999", bid + " - [CheckNPSOAPHandler] - Inizio Log Invio Notifica");

			// writeTo emits the entire serialized envelope, and toString decodes it with the
			// platform default charset, so large messages are logged in full.
			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", bid +" - "+ baos.toString());

			log.write("9999", bid + " - [CheckNPSOAPHandler] - Fine Log Invio Notifica");
		}
		catch (Exception ex)
		{
			// The message text is not logged on failure; only the stack trace goes to standard
			// error.
			esito = false;
			ex.printStackTrace();
		}

		return esito;
	}

	public boolean handleResponse(MessageContext context)
	{
		boolean esito = true;

		SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try
		{
			SOAPMessage message = ((SOAPMessageContext) context).getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);			

			log.write("9999", bid + " - " +"[CheckNPSOAPHandler] - Inizio Log Response Notifica");

			soapMsgCtx.getMessage().writeTo(baos);
			// Unlike the request and fault paths, the response dump is written without the
			// business id prefix, so it must be matched by the surrounding marker lines.
			log.write("9999", baos.toString());

			log.write("9999", bid + " - " +"[CheckNPSOAPHandler] - Fine Log Response Notifica");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			esito = false;
		}

		return esito;
	}

	public boolean handleFault(MessageContext context)
	{
		boolean esito = true;

		try
		{
			SOAPMessageContext soapMsgCtx = (SOAPMessageContext) context;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			SOAPMessage message = soapMsgCtx.getMessage();
			SOAPHeader header = message.getSOAPHeader();
			String bid = getBid(header);

			log.write("9999", bid + " - " +"[CheckNPSOAPHandler] - Inizio Log Errore Invio Notifica");

			soapMsgCtx.getMessage().writeTo(baos);
			log.write("9999", bid +" - "+ baos.toString());

			log.write("9999", bid +" - ["+"CheckNPSOAPHandler] - Fine Log Errore Invio Notifica");
		}
		catch (Exception ex)
		{
			esito = false;
			ex.printStackTrace();
		}

		return esito;
	}
}
