package it.zentera.gnp.utility;

import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Static helpers that move objects between XML and Castor classes, and that escape text found
 * outside tags. Every method is static.
 */
public class XmlUtility {

	/** 
	 * Costruttore vuoto privato in quanto classe Utility
	 */
	private XmlUtility() {}



	/**
	 * Metodo statico per la trasformazione di un oggetto CastorXml in stringa
	 * @param castorObj: oggetto CastorXml
	 * @param validate: true per eseguire la validazione
	 * @return ritorna la rappresentazione xml dell'oggetto castor in stringa
	 */
	public static String getXmlStringFromCastorXmlObject(Object castorObj, boolean validate) throws Exception {
		String xml                = null;

		if(castorObj == null)
		{
			throw new IllegalArgumentException("Object to marshaller is null");
		}

		// When validation is requested the object is checked before it is marshalled, so an
		// invalid object throws here and no XML is produced.
		if(validate) {
			Validator val = new Validator();
			val.validate(castorObj);
		}

		// Init Marshaller
		StringWriter writer   	  = new StringWriter();
		Marshaller marshaller 	  = new Marshaller();
		marshaller.setValidation(validate);
		// marshal is called through the static form, so settings made on the marshaller instance
		// above do not reach this call.
		Marshaller.marshal(castorObj, writer);

		writer.flush();
		// Flushing comes first so that the string holds everything written.
		xml = writer.toString();
		writer.close();
		return xml;
	}

	/**
	 * Metodo statico per la trasformazione di un oggetto CastorXml in stringa, il metodo non esegue la validazione
	 * 
	 * @param castorObj: oggetto CastorXml
	 * @return ritorna la rappresentazione xml dell'oggetto castor in stringa
	 */
	public static String getXmlStringFromCastorXmlObject(Object castorObj) throws Exception {
		return getXmlStringFromCastorXmlObject(castorObj, false);
	}

	/**
	 * Metodo statico per la trasformazione di una stringa con xml in un oggetto castorxml
	 * 
	 * @param className: nome della classe castor da ritornare
	 * @param xml: stringa con xml
	 * @param validate: true per eseguire la validazione
	 * @return ritorna un oggetto castor
	 */
	public static Object getCastorXmlObjectFromXmlString(Class className, String xml, boolean validate) throws Exception {

		Object castorObj 		  = null;
		// Only a null string is turned away here; an empty or malformed string reaches Castor and
		// fails there.
		if(xml == null)
		{
			throw new IllegalArgumentException("Null Xml string");
		}

		// Init Unmarshaller
		StringReader reader   			= new StringReader(xml);
		Unmarshaller unmarshaller 		= new Unmarshaller();
		unmarshaller.setValidation(validate);
		// The static unmarshal is used, so the validation flag set on the instance does not reach
		// it; validation happens afterwards instead.
		castorObj 						= Unmarshaller.unmarshal(className, reader);

		// close reader
		reader.close();

		// Validation runs on the object that was built, after parsing, so a parse error surfaces
		// before any validation error.
		if(validate) {
			Validator val = new Validator();
			val.validate(castorObj);
		}
		return castorObj;
	}


	/**
	 * Metodo statico per la trasformazione di un file (identificato da fileName) contenente xml in un oggetto castorxml
	 * @param className: nome della classe castor da ritornare
	 * @param fileName: nome del file contenente l'xml castor
	 * @param validate: true per eseguire la validazione
	 * @return ritorna un oggetto castor
	 */
	public static Object getCastorXmlObjectFromFileName(Class className, String fileName, boolean validate) throws Exception {

		Object castorObj 		  = null;
		if(fileName == null)
		{
			throw new IllegalArgumentException("Null fileName string");
		}

		// Init Unmarshaller
		FileReader reader 				= null;
		// The reader is closed inside the try and again in finally; a second close has no effect,
		// and any error from the close in finally is ignored.
		try {
			reader 							= new FileReader(fileName);
			Unmarshaller unmarshaller 		= new Unmarshaller();
			unmarshaller.setValidation(validate);
			castorObj 						= Unmarshaller.unmarshal(className, reader);

			// close reader
			reader.close();
		}
		catch(Exception e)
		{
			// The original exception is rethrown unchanged, so callers see the file or Castor
			// error as it was raised.
			throw e;	
		}
		finally {
			if(null != reader)
			{
				try {
					reader.close();
				}
				catch(Exception e)
				{

				}
				reader = null;
			}
		}
		if(validate) {
			Validator val = new Validator();
			val.validate(castorObj);
		}
		return castorObj;
	}


	/**
	 * Metodo statico per la trasformazione di una stringa con xml in un oggetto castorxml, il metodo non esegue la validazione
	 * 
	 * @param className: nome della classe castor da ritornare
	 * @param xml: stringa con xml
	 * 
	 * @return ritorna un oggetto castor
	 */
	public static Object getCastorXmlObjectFromXmlString(Class className, String xml) throws Exception {
		return getCastorXmlObjectFromXmlString(className, xml, false);
	}


	/**
	 * Converte la stringa passata in xmlString, sostituendo i caratteri speciali fuori dai tag
	 * @param s
	 * @return
	 */
	public static String xmlString(String s) {
		// The escape table is rebuilt on every call; it holds only three characters.
		Hashtable H = loadHtmlHT();


		boolean inTag = false;
		char openTag = '<';
		char closeTag = '>';

		// Text is edited in place, so i has to skip past each inserted entity; otherwise the '&'
		// it begins with would be escaped again.
		StringBuffer sb = new StringBuffer(s);

		for (int i = 0; i < sb.length(); i++) {

			char c = sb.charAt(i);

			// Text from '<' up to and including '>' is copied unchanged. A '<' that is never
			// closed leaves the rest of the string unescaped.
			if (c == openTag)
				inTag = true;

			Character chara = new Character(c);

			if (!inTag && H.containsKey(chara)) {
				sb.deleteCharAt(i);
				String sost = (String) H.get(chara);
				sb.insert(i, sost);
				// Moves i to the last character of the entity, so the loop's i++ lands on the next
				// original character. Example: '&' at 2 becomes "&amp;" at 2..6, and i is set to
				// 6.
				i = i + sost.length() - 1;
			}

			if (inTag && c == closeTag)
				inTag = false;

		}

		return sb.toString();
	}


	/**
	 * Only &, ' and " are mapped; '<' and '>' are not, because they mark tags in the input.
	 */
	private static Hashtable loadHtmlHT() {
		Hashtable h = new Hashtable();

		h.put(new Character('&'), "&amp;");
		h.put(new Character('\''), "&apos;");
		h.put(new Character('"'), "&quot;");
		return h;
	}

}
