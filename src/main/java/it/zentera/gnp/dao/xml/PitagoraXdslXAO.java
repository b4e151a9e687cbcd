/*
 * Turns Pitagora's xDSL bitstream notification XML, passed as a string, into XMLBeans objects. Two
 * readers validate the whole NOTIFICAOLOBITSTREAM document and reject it if validation fails; the
 * second also prints each numbered error. The NoMassive reader validates each RICHIESTA separately
 * and returns only those that pass. A parse error or a rejected document reaches the caller as a
 * MalformedXmlException carrying the original message.
 */
package it.zentera.gnp.dao.xml;

import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument;
import it.ixdevex.xsd.crm.xdsl.order.NOTIFICAOLOBITSTREAMDocument.NOTIFICAOLOBITSTREAM;
import it.zentera.gnp.exception.xml.MalformedXmlException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;

public class PitagoraXdslXAO extends GenericXAO {
	private static String XSD_ORDER = "http://xsd.ixdevex.it/crm/xdsl/order"; 
	
	//recupero la risposta da Pitagora in formato stringa, lo converto in documento e lo passo all'oggetto NOTIFICAOLO
	public static NOTIFICAOLOBITSTREAM getRispostaPitagoraXdslFromXml(String xml) throws MalformedXmlException, Exception{
		
		NOTIFICAOLOBITSTREAMDocument doc = null;
		NOTIFICAOLOBITSTREAM rispostaPitagora=null;
		
		try{
			ArrayList validationErrors = new ArrayList();
	        XmlOptions voptions = new XmlOptions();
	        voptions.setErrorListener(validationErrors);
	        doc = NOTIFICAOLOBITSTREAMDocument.Factory.parse(xml);
	        boolean valid = doc.validate(voptions);
	        // An invalid document raises a plain Exception here, which the catch below rewraps as
	        // a MalformedXmlException with the message "File non valido". The collected errors are
	        // not printed in this variant.
	        if (!valid) throw new Exception("File non valido");
	        rispostaPitagora = doc.getNOTIFICAOLOBITSTREAM();
	        
			return rispostaPitagora;
		}
		catch(Exception ex){
			// The stack trace is printed before wrapping, and only the message is passed on to the
			// new exception.
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
		
	}

	/**
	 * Works like getRispostaPitagoraXdslFromXml, but on a validation failure it first prints each
	 * XmlError from the listener, numbered from 1 and tagged with nomeFile. nomeFile appears only
	 * in these log lines; the XML itself comes from the xml argument.
	 */
	public static NOTIFICAOLOBITSTREAM getRispostaNewPitagoraXdslFromXml(String xml, String nomeFile) throws Exception{

		NOTIFICAOLOBITSTREAMDocument doc = null;
		NOTIFICAOLOBITSTREAM rispostaPitagora=null;

		try{
			ArrayList validationErrors = new ArrayList();
			XmlOptions voptions = new XmlOptions();
			voptions.setErrorListener(validationErrors);
			doc = NOTIFICAOLOBITSTREAMDocument.Factory.parse(xml);
			boolean valid = doc.validate(voptions);
			if (!valid)  {
				int errorNumber = 1;
				System.out.println("----------------- Trovati [" + validationErrors.size() + "] errori nel parsing del file [" + nomeFile + "] -----------------");
				for (Object validationError : validationErrors) {
					XmlError error = (XmlError)validationError;
					System.out.println("----------------- Errore[" + errorNumber + "] riscontrato nel parsing del file [" + nomeFile + "] -----------------");
					System.out.println(error.toString());
					System.out.println("-----------------------------------------------------------------");
					errorNumber++;
				}
				throw new Exception("File non valido");
			}
			rispostaPitagora = doc.getNOTIFICAOLOBITSTREAM();

			return rispostaPitagora;
		}
		catch(Exception ex){
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}

	}

	/**
	 * Validates each RICHIESTA on its own, so one bad request does not reject the rest. Invalid
	 * requests are logged with their communication type, donating, recipient and resource codes
	 * plus the listener's errors, then removed. The returned list keeps the valid ones in document
	 * order and is empty when none pass. Only an exception thrown while parsing or inside the loop
	 * becomes a MalformedXmlException.
	 */
	public static List<NOTIFICAOLOBITSTREAM.RICHIESTA> getRispostaNewPitagoraXdslFromXmlNoMassive(String xml, String nomeFile) throws Exception{

		NOTIFICAOLOBITSTREAMDocument doc = null;
		List<NOTIFICAOLOBITSTREAM.RICHIESTA> rispostaPitagora=null;
		List<NOTIFICAOLOBITSTREAM.RICHIESTA> richiesteCorrette = null;

		try{
			ArrayList validationErrors = new ArrayList();
			XmlOptions voptions = new XmlOptions();
			voptions.setErrorListener(validationErrors);
			doc = NOTIFICAOLOBITSTREAMDocument.Factory.parse(xml);

			// The loop walks the first copy while failures are removed from the second, so the
			// list being iterated never changes.
			List<NOTIFICAOLOBITSTREAM.RICHIESTA> richieste = new ArrayList<NOTIFICAOLOBITSTREAM.RICHIESTA>( Arrays.asList( doc.getNOTIFICAOLOBITSTREAM().getRICHIESTAArray() ));
			richiesteCorrette = new ArrayList<NOTIFICAOLOBITSTREAM.RICHIESTA>( Arrays.asList( doc.getNOTIFICAOLOBITSTREAM().getRICHIESTAArray() ));
			for (NOTIFICAOLOBITSTREAM.RICHIESTA aRichiesta : richieste) {
				boolean valid = aRichiesta.validate(voptions);

				if (!valid) {
					int errorNumber = 1;
					System.out.println("----------------- START RICHIESTA ---------------------");
					System.out.println("----------------- Tipo Comunicazione: " + aRichiesta.getDATIMIGRAZIONI().getTIPOCOMUNICAZIONE() + " -----------------------");
					System.out.println("----------------- Donating: " + aRichiesta.getDATIMIGRAZIONI().getCODICEOPERATOREDONATING() + " -----------------------");
					System.out.println("----------------- Recipient: " + aRichiesta.getDATIMIGRAZIONI().getCODICEOPERATORERECIPIENT() + " ---------------------");
					System.out.println("----------------- Risorsa: " + aRichiesta.getDATIMIGRAZIONI().getCODICERISORSA1() + " --------------------------------");
					System.out.println("----------------- Trovati [" + validationErrors.size() + "] errori nel parsing del file [" + nomeFile + "] -----------------");
					for (Object validationError : validationErrors) {
						XmlError error = (XmlError)validationError;
						System.out.println("----------------- Errore[" + errorNumber + "] riscontrato nel parsing del file [" + nomeFile + "] -----------------");
						System.out.println(error.toString());
						System.out.println("-----------------------------------------------------------------");
						errorNumber++;
					}
					System.out.println("----------------- END RICHIESTA ---------------------\n");
					richiesteCorrette.remove(aRichiesta);
				}
			}

		}
		catch(Exception ex){
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
		rispostaPitagora = richiesteCorrette;
		return rispostaPitagora;

	}
}
