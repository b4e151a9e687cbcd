/*
 * Builds and parses the acknowledgement Reply message. getReplyXmlForResponse fills a header with
 * file name, file type and sending operator, adds a return code whose description comes from
 * ApplicationCostants, and marshals the result. getMessageReplyFromString unmarshals such a reply.
 * Both map Castor validation errors to NotValidXMLException and SAX parse errors to
 * MalformedXmlException.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Header;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Parametri;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.Reply;
import it.zentera.gnp.dao.xml.olo.messagereplyolo.ack.ReturnCode;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.XmlUtility;

public class MessageReplyOloXAO extends GenericXAO
{
	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private MessageReplyOloXAO(){}
	
	public static String getReplyXmlForResponse(String olo, String file, String tipoFile, String codice) throws Exception
	{
		String xml = null;
		
		Reply reply = new Reply();
		Header header = new Header();
		
		Parametri parametri = new Parametri();
		// File, file type or operator values that Func.isNull flags are written as empty strings,
		// so the header always carries all three.
		parametri.setNomeFile(!Func.isNull(file)?file:"");
		parametri.setTipoFile(!Func.isNull(tipoFile)?tipoFile:"");
		parametri.setOPERATOREMittente(!Func.isNull(olo)?olo:"");
		header.setParametri(parametri);
		
		reply.setHeader(header);
		
		
		ReturnCode rc = new ReturnCode();
		// codice is not guarded, and the same code is used to look up its text description.
		rc.setCodice(codice);
		rc.setDescrizione(ApplicationCostants.getDescErrorOlo(codice));
		reply.setReturnCode(rc);
		
		try
		{
			// Exceptions other than the two mapped below pass up unwrapped, which the throws
			// Exception clause allows.
			xml = XmlUtility.getXmlStringFromCastorXmlObject(reply, true);
		}
		catch(org.exolab.castor.xml.ValidationException validEx)
		{
			validEx.printStackTrace();
			throw new NotValidXMLException(validEx.getMessage());
		}
		catch(org.xml.sax.SAXParseException xmlEx)
		{
			xmlEx.printStackTrace();
			throw new MalformedXmlException(xmlEx.getMessage());
		}
		return xml;
	}
	
	/**
	 * Exceptions other than the two mapped ones are printed and rethrown as they are.
	 */
	public static Reply getMessageReplyFromString(String xmlMReply) throws NotValidXMLException, Exception
	{
		Reply messageReply = null;
		
		try
		{
			messageReply = (Reply) XmlUtility.getCastorXmlObjectFromXmlString(Reply.class, xmlMReply, true);
		}
		catch(org.exolab.castor.xml.ValidationException ex)
		{
			ex.printStackTrace();
			throw new NotValidXMLException(ex.getMessage());
		}
		catch(org.xml.sax.SAXParseException ex)
		{
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			throw ex;
		}
		return messageReply;
	}
}
