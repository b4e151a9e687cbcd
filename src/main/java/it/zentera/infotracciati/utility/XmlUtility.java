package it.zentera.infotracciati.utility;

import java.io.FileReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Static Castor marshalling helpers; the private constructor prevents instances.
 */
public class XmlUtility{

	private XmlUtility()
	{
	}

	/**
	*
	* Funzione per estrarre da un oggetto castor XML
	* la stringa XML corrispondente
	*/
	public static String getXmlStringFromCastorXmlObject(Object castorObj,boolean validate)
	throws Exception{
		String xml = null;

		if(castorObj == null)
			throw new IllegalArgumentException("Object to marshaller is null");

		// Output is held in memory, so the whole document must fit in a String.
		StringWriter writer = new StringWriter();
		Marshaller marshaller = new Marshaller();
		marshaller.setValidation(validate);
		marshaller.marshal(castorObj,writer);

		writer.flush();
		xml = writer.toString();
		writer.close();

		return xml;
	}

	/**
	*
	* Funzione per estrarre da un oggetto castor XML
	* la stringa XML corrispondente
	*/
	public static String getXmlStringFromCastorXmlObject(Object castorObj)
	throws Exception{
		return getXmlStringFromCastorXmlObject(castorObj,false);
	}

	/**
	*
	* Funzione per ottenere da una stringa XML
	* l'oggetto castor XML corrispondente
	*/
	public static Object getCastorXmlObjectFromXmlString(Class className,String xml,boolean validate)
	throws Exception{
		Object castorObj = null;

		// Only the string is checked for null; className is passed to Castor as given.
		if(xml == null)
			throw new IllegalArgumentException("Null Xml string");

		StringReader reader = new StringReader(xml);
		Unmarshaller unmarshaller = new Unmarshaller();
		unmarshaller.setValidation(validate);
		castorObj = unmarshaller.unmarshal(className,reader);
		reader.close();

		return castorObj;
	}

	/**
	*
	* Funzione per ottenere dal file XML indicato
	* l'oggetto castor XML corrispondente
	*/
	public static Object getCastorXmlObjectFromFileName(Class className, String fileName, boolean validate)
	throws Exception{
		Object castorObj = null;

		if(fileName == null)
			throw new IllegalArgumentException("Null fileName string");

		// The reader is closed only when unmarshalling succeeds.
		FileReader reader = new FileReader(fileName);
		Unmarshaller unmarshaller = new Unmarshaller();
		unmarshaller.setValidation(validate);
		castorObj = unmarshaller.unmarshal(className,reader);
		reader.close();

		return castorObj;
	}

	/**
	*
	* Funzione per ottenere da una stringa XML
	* l'oggetto castor XML corrispondente
	*/
	public static Object getCastorXmlObjectFromXmlString(Class className,String xml)
		throws Exception{
		return getCastorXmlObjectFromXmlString(className,xml,false);
	}

  /**
  *
  * Funzione che effettua la sostituzione delle entita
  * usate dall xml
  */
  public static String xmlString(String stringa){
      Hashtable tabellaHtml = loadHtmlHT();
      boolean inTag = false;
      char openTag = '<', closeTag = '>';
      StringBuffer sb = new StringBuffer(stringa);
      for (int i = 0; i < sb.length(); i++)
      {
          char c =  sb.charAt(i);
          // inTag is set before the lookup, so '<' itself is never replaced.
          if (c == openTag)
              inTag = true;
          Character chiave = new Character(c);
          if (!inTag && tabellaHtml.containsKey(chiave)) {
              sb.deleteCharAt(i);
              String sostituzione = (String)tabellaHtml.get(chiave);
              sb.insert(i, sostituzione);
              // Skips past the inserted entity, e.g. "&amp;" adds 4, so its own '&' is not escaped
              // again.
              i += sostituzione.length() - 1;
          }
          // '>' is checked after the lookup, so it too is kept as written.
          if (inTag && c == closeTag)
              inTag = false;
      }
      return sb.toString();
  }

  /**
  *
  * Funzione privata che conserva i valori correlati
  * al tipo di carattere e il carattere ad essi associato.
  */
  private static Hashtable loadHtmlHT(){
      Hashtable h = new Hashtable();
      h.put(new Character('&'), "&amp;");
      h.put(new Character('\''), "&apos;");
      h.put(new Character('"'), "&quot;");
      return h;
  }
}
