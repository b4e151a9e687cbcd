/*
 * Parses an NGA OLO notification with XmlBeans and validates it against its schema before
 * returning the root element. Validation errors are collected through an error listener and
 * printed one by one with the file name, and the call then fails.
 */
package it.zentera.gnp.dao.xml;

import it.ixdevex.xsd.crm.xdsl.nga.NOTIFICAOLONGADocument;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;

public class NowNgaXAO extends GenericXAO
{
	/**
	 * nomeFile is used only in log messages. Every failure, whether a parse error or a failed
	 * validation, leaves through the outer catch as MalformedXmlException, so callers cannot tell
	 * them apart.
	 */
	public static NOTIFICAOLONGADocument.NOTIFICAOLONGA getRispostaNowNgaFromXml(String nowngaRisposta, String nomeFile) throws Exception
	{
		try 
		{
			ArrayList validationErrors = new ArrayList();
			XmlOptions voptions = new XmlOptions();
			// The list receives one XmlError for each problem that validate finds.
			voptions.setErrorListener(validationErrors);
			
			NOTIFICAOLONGADocument doc = NOTIFICAOLONGADocument.Factory.parse(nowngaRisposta);
			boolean valid = doc.validate(voptions);
			
			if(!valid)
			{
				// Numbering starts at 1, so three errors print as Errore[1], Errore[2] and
				// Errore[3].
				int errorNumber = 1;
				System.out.println("----------------- Trovati [" + validationErrors.size() + "] errori nel parsing del file [" + nomeFile +"] -----------------");
				Iterator iter = validationErrors.iterator();
				while (iter.hasNext())
				{
					XmlError error = (XmlError) iter.next();
					System.out.println("----------------- Errore[" + errorNumber + "] riscontrato nel parsing del file [" + nomeFile + "] -----------------");
					System.out.println(error.toString());
					System.out.println("-----------------------------------------------------------------");
					
					errorNumber++;
				}
				// Thrown inside the try, so the catch below rewraps it as MalformedXmlException
				// with this message.
				throw new Exception("File non valido");
			}
			
			NOTIFICAOLONGADocument.NOTIFICAOLONGA rispostaNow = doc.getNOTIFICAOLONGA();
	    	return rispostaNow;
	    	
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
	}
}
