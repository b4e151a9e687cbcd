/*
 * Converts GNP OLO porting records between the database business objects and Castor-bound XML
 * classes, in both directions. Single-record methods copy a GnpOloRichiesteOut,
 * GnpOloRichiesteDonorOut or GnpDbp into a Request, Response or DBP_ELEMENT. List methods gather
 * those elements into an Xml1, Xml2 or LISTA_DBP_RECORD wrapper and marshal it to a string through
 * XmlUtility. Parse methods go the other way, turning an XML string back into the bound object.
 * Every member is static and no state is kept, so the calls can be made in any order.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.db.hb.GnpDbp;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteDonorOut;
import it.zentera.gnp.dao.db.hb.GnpOloRichiesteOut;
import it.zentera.gnp.dao.xml.dbp.dbcfxtodbp.DBP_ELEMENT;
import it.zentera.gnp.dao.xml.dbp.dbcfxtodbp.LISTA_DBP_RECORD;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Parametri;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Request;
import it.zentera.gnp.dao.xml.olo.gnpolo.request.Xml1;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Response;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.Xml2;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.types.Type_causaleRifiuto;
import it.zentera.gnp.dao.xml.olo.gnpolo.response.types.Type_statoRichiesta;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.utility.DateUtils;
import it.zentera.gnp.utility.XmlUtility;

import java.util.List;

import org.exolab.castor.types.Date;

public class GnpOloXAO extends GenericXAO
{
	
	/**
	 * Pattern passed to DateUtils.toString for dataInvioRichiesta: a four-digit year, then the
	 * month, then the day, separated by slashes.
	 */
	public static final String DATA_INVIO_RICHIESTA_DATE_FORMAT = "yyyy/MM/dd";
	/**
	 * Written in place of null source values, and for fields that are never filled from the
	 * record.
	 */
	public static final String EMPTY_STRING = "";
	
	/**
	 * Parses a single Parametri block. Unlike the list parsers, it passes false as the XmlUtility
	 * flag.
	 */
	public static Parametri getNotificaOLONotificaFromString(String xml) throws NotValidXMLException, Exception
	{
		Parametri notifica = null;
		try
		{
			notifica = (Parametri) XmlUtility.getCastorXmlObjectFromXmlString(Parametri.class, xml, false);
		}
		catch(org.exolab.castor.xml.ValidationException ex)
		{
			ex.printStackTrace();
			// Castor validation failures surface as NotValidXMLException carrying only the
			// message; the original exception is not attached as cause.
			throw new NotValidXMLException(ex.getMessage());		
		}
		catch(org.xml.sax.SAXParseException ex)
		{
			ex.printStackTrace();
			// XML that is not well-formed surfaces as MalformedXmlException instead.
			throw new it.zentera.gnp.exception.xml.MalformedXmlException(ex.getMessage());		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Any other failure is printed and rethrown unchanged. This generic catch has to stay
			// last, since Java rejects a subclass catch placed after it.
			throw ex;
		}
		return notifica;	
	}
	
	/**
	 * Builds an outbound Request from a recipient-side record. Optional codes,
	 * codiceFiscalePartitaIVA and the ten directory numbers fall back to EMPTY_STRING when null,
	 * while nome, cognome, identificativoCorrelazioni, totRichieste and note are always blank. If
	 * anything in the try throws, for example on a null tipoComunicazione, the error is only
	 * printed. The Request then comes back with neither codiceOrdineRecipient nor parametri set,
	 * because those two setters run last.
	 */
	public static Request getXmlFromBO(GnpOloRichiesteOut obj)
	{
		Request request = new Request();
		Parametri notifica = new Parametri();
	   	
		try
		{
			notifica.setTipoComunicazione(obj.getTipoComunicazione().toString());          
			notifica.setDataInvioRichiesta(DateUtils.toString(obj.getDataInvioRichiesta(), DATA_INVIO_RICHIESTA_DATE_FORMAT));
			notifica.setCodiceOperatoreRecipient(obj.getCodiceOperatoreRecipient());    
			notifica.setCodiceOrdineRecipient(obj.getCodiceOrdineRecipient());          
			// The donating OLO code is taken from the record's cow field.
			notifica.setCodiceOLODonating(obj.getCow());             
			notifica.setCodiceRisorsa1(obj.getCor()!=null?obj.getCor():EMPTY_STRING);                   
			notifica.setCodiceServizio1(obj.getCos()!=null?obj.getCos():EMPTY_STRING);                  
			notifica.setCodiceRisorsa2(obj.getCor2()!=null?obj.getCor2():EMPTY_STRING);                  
			notifica.setCodiceServizio2(obj.getCos2()!=null?obj.getCos2():EMPTY_STRING);                  
			notifica.setNomeCliente(EMPTY_STRING);                        
			notifica.setCognomeClienteRagioneSociale(EMPTY_STRING);           
			notifica.setCodiceFiscalePartitaIVA(obj.getCodFiscalePartitaIva()!=null?obj.getCodFiscalePartitaIva():EMPTY_STRING);       
			notifica.setIdentificativoCorrelazioni(EMPTY_STRING);             
			notifica.setTotRichieste(EMPTY_STRING);                       
			notifica.setNote(EMPTY_STRING);                              
			notifica.setDirectoryNumber1(obj.getDn1()!=null?obj.getDn1():EMPTY_STRING);                
			notifica.setDirectoryNumber2(obj.getDn2()!=null?obj.getDn2():EMPTY_STRING);                
			notifica.setDirectoryNumber3(obj.getDn3()!=null?obj.getDn3():EMPTY_STRING);               
			notifica.setDirectoryNumber4(obj.getDn4()!=null?obj.getDn4():EMPTY_STRING);               
			notifica.setDirectoryNumber5(obj.getDn5()!=null?obj.getDn5():EMPTY_STRING);                
			notifica.setDirectoryNumber6(obj.getDn6()!=null?obj.getDn6():EMPTY_STRING);               
			notifica.setDirectoryNumber7(obj.getDn7()!=null?obj.getDn7():EMPTY_STRING);               
			notifica.setDirectoryNumber8(obj.getDn8()!=null?obj.getDn8():EMPTY_STRING);               
			notifica.setDirectoryNumber9(obj.getDn9()!=null?obj.getDn9():EMPTY_STRING);               
			notifica.setDirectoryNumber10(obj.getDn10()!=null?obj.getDn10():EMPTY_STRING);             
			// The order code is copied both onto the Request and into its nested Parametri.
			request.setCodiceOrdineRecipient(obj.getCodiceOrdineRecipient());          
			request.setParametri(notifica); 
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return request;
	}
	
	
	/**
	 * Builds a donor-side Response for one request. There is no try block, so a null
	 * tipoComunicazione or statoRichiesta throws NullPointerException to the caller. cor is copied
	 * without a null fallback, codiceRisorsa2 and numerazioneErrata are always blank, and the
	 * remaining optional text fields fall back to EMPTY_STRING.
	 */
	public static Response getXmlFromDonorBO(GnpOloRichiesteDonorOut obj)
	{
		Response response = new Response();
		it.zentera.gnp.dao.xml.olo.gnpolo.response.Parametri notifica = new it.zentera.gnp.dao.xml.olo.gnpolo.response.Parametri();	   	
		notifica.setTipoComunicazione(obj.getTipoComunicazione().toString());          
		notifica.setCodiceOperatoreRecipient(obj.getCodiceOperatoreRecipient());    
		notifica.setCodiceOrdineRecipient(obj.getCodiceOrdineRecipient());          
		notifica.setCodiceOLODonating(obj.getCodiceOloDonating());             
		notifica.setCodiceRisorsa1(obj.getCor());                   
		notifica.setCodiceRisorsa2(EMPTY_STRING);                  
		// The stato is matched to the Castor enum by its string form, so that string must be one
		// of the enum's values.
		notifica.setStatoRichiesta(Type_statoRichiesta.fromValue(obj.getStatoRichiesta().toString()));
		// A null causale still goes through Type_causaleRifiuto.fromValue, with EMPTY_STRING as
		// the value, rather than leaving the field unset.
		notifica.setCausaleRifiuto((obj.getCausaleRifiuto()==null)?Type_causaleRifiuto.fromValue(EMPTY_STRING):Type_causaleRifiuto.fromValue(obj.getCausaleRifiuto().toString()));           
		notifica.setCodiceMotivoRifiuto((obj.getCodiceMotivoRifiuto()==null)?EMPTY_STRING:obj.getCodiceMotivoRifiuto());       
		notifica.setMotivoRifiuto((obj.getMotivoRifiuto()==null)?EMPTY_STRING:obj.getMotivoRifiuto());                 
		notifica.setNumerazioneErrata(EMPTY_STRING);             
		notifica.setCodiceSessione((obj.getCodiceSessione()==null)?EMPTY_STRING:obj.getCodiceSessione());               
		response.setCodiceOrdineRecipient(obj.getCodiceOrdineRecipient());
		response.setParametri(notifica);
		return response;
	}
	
	/**
	 * This and the next two parsers (Xml2, Xml1) make the same XmlUtility call with flag true.
	 * They let every exception pass straight to the caller, unlike
	 * getNotificaOLONotificaFromString.
	 */
	public static Request getListaOloRequestFromXml(String xml) throws Exception
	{
		Request richieste = (Request) XmlUtility.getCastorXmlObjectFromXmlString(Request.class, xml, true);
		return richieste;
	}
	
	public static Xml2 getListaOloResponseFromXml(String xml) throws Exception
	{
		Xml2 risposte = (Xml2) XmlUtility.getCastorXmlObjectFromXmlString(Xml2.class, xml, true);
		return risposte;
	}
		
	public static Xml1 getListaRichiesteDonorFromXml(String xml) throws Exception
	{
		Xml1 richieste = (Xml1) XmlUtility.getCastorXmlObjectFromXmlString(Xml1.class, xml, true);
		return richieste;
	}
	
	/**
	 * Adds each element of the raw list to one Xml1, in list order, and marshals it. Every element
	 * must be a request Request or the cast throws ClassCastException, and an empty list yields an
	 * Xml1 with no requests.
	 */
	public static String getXmlFromListaGNPRecord(List listaRecord) throws Exception
	{
		Xml1 xml = new Xml1();
		for (int i = 0; i < listaRecord.size(); i++)
		{
			it.zentera.gnp.dao.xml.olo.gnpolo.request.Request obj = (it.zentera.gnp.dao.xml.olo.gnpolo.request.Request) listaRecord.get(i);
			xml.addRequest(obj);
		}
		
		return XmlUtility.getXmlStringFromCastorXmlObject(xml, true);
	}
	
	/**
	 * Same pattern for response Response elements into an Xml2. Its output matches
	 * getXmlFromListaRichiesteDonor(List), which does the same work.
	 */
	public static String getXmlDonorFromListaGNPRecord(List listaRecord) throws Exception
	{
		Xml2 xml = new Xml2();
		for (int i = 0; i < listaRecord.size(); i++)
		{
			it.zentera.gnp.dao.xml.olo.gnpolo.response.Response obj = (it.zentera.gnp.dao.xml.olo.gnpolo.response.Response) listaRecord.get(i);
			xml.addResponse(obj);
		}
		
		return XmlUtility.getXmlStringFromCastorXmlObject(xml, true);
	}
	
	
	public static String getXmlFromListaRichiesteDonor(List listaRichieste) throws Exception
	{
		Xml2 xml2 = new Xml2();		
		for (int j = 0; j < listaRichieste.size(); j++)
		{
			Response obj = (Response) listaRichieste.get(j);
			xml2.addResponse(obj);
		}			   	
		return XmlUtility.getXmlStringFromCastorXmlObject(xml2, true);
	}
	
	/**
	 * The string overload goes the reverse way, parsing an Xml2 back from XML.
	 */
	public static Xml2 getXmlFromListaRichiesteDonor(String xml) throws Exception
	{
		Xml2 risposteInviate = (Xml2) XmlUtility.getCastorXmlObjectFromXmlString(Xml2.class, xml, true);
		return risposteInviate;
	}
	
	/**
	 * Copies one GnpDbp into a DBP_ELEMENT. dco is wrapped in Castor's schema Date type, while
	 * timeStamp goes into DATA_NOTIFICA as it is.
	 */
	public static DBP_ELEMENT getXmlFromDbpBo(GnpDbp obj)
	{
		DBP_ELEMENT notificaOut = new DBP_ELEMENT();
		notificaOut.setCOD_RECIPIENT(obj.getRecipient());          
		notificaOut.setDCO(new Date(obj.getDco()));
		notificaOut.setMSISDN(obj.getMsisdn());    
		notificaOut.setRGN_RECIPIENT(obj.getRoutingNumber());          
		notificaOut.setDATA_NOTIFICA(obj.getTimeStamp());             
		return notificaOut;
	}
	
	/**
	 * Collects DBP_ELEMENT objects into one LISTA_DBP_RECORD in list order and marshals it;
	 * elements of any other type fail the cast.
	 */
	public static String getXmlDbpFromListaElementi(List listaElementi) throws Exception
	{
		LISTA_DBP_RECORD xml = new LISTA_DBP_RECORD();
		for (int i = 0; i < listaElementi.size(); i++)
		{
			it.zentera.gnp.dao.xml.dbp.dbcfxtodbp.DBP_ELEMENT obj = (it.zentera.gnp.dao.xml.dbp.dbcfxtodbp.DBP_ELEMENT) listaElementi.get(i);
			xml.addDBP_ELEMENT(obj);
		}
		
		return XmlUtility.getXmlStringFromCastorXmlObject(xml, true);
	}
}
