/*
 * Builds the outgoing number-portability messages from a stored request record, turns lists of
 * them into XML text, and parses incoming XML replies and acknowledgements. Two XML bindings are
 * used: Castor request and acknowledgement classes (Portin, Annullamento, Cessazione,
 * Acknowledge), and XMLBeans response types under ComunicazioneNPDocument. The Portin,
 * Annullamento and Cessazione builders share the GnpFenpRichiesteOutDAO: each one draws a new
 * order code, stores it on the record and merges the record before putting the code in the
 * message. Their results are then passed as a list to getXmlFromListaNPg35. The type 5 and type 13
 * builders feed getXmlTipo5Document and getXmlTipo13Document in the same way.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.xml.fenp.ack.ACK;
import it.zentera.gnp.dao.xml.fenp.ack.Acknowledge;
import it.zentera.gnp.dao.xml.fenp.ack.Header;
import it.zentera.gnp.dao.xml.fenp.ack.NoACK;
import it.zentera.gnp.dao.xml.fenp.ack.ReturnCode;
import it.zentera.gnp.dao.xml.fenp.request.Annullamento;
import it.zentera.gnp.dao.xml.fenp.request.Cessazione;
import it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNP;
import it.zentera.gnp.dao.xml.fenp.request.ComunicazioneNPItem;
import it.zentera.gnp.dao.xml.fenp.request.Correlazioni;
import it.zentera.gnp.dao.xml.fenp.request.GrpLv1;
import it.zentera.gnp.dao.xml.fenp.request.GrpLv2;
import it.zentera.gnp.dao.xml.fenp.request.GrpLv3;
import it.zentera.gnp.dao.xml.fenp.request.Portin;
import it.zentera.gnp.dao.xml.fenp.request.Richiesta;
import it.zentera.gnp.dao.xml.fenp.request.SubCorrelazioni;
import it.zentera.gnp.dao.xml.fenp.request.types.DefinizioneTipoLinea;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.XmlUtility;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import noNamespace.ComunicazioneNPDocument;
import noNamespace.ComunicazioneNPDocument.ComunicazioneNP.Risposta;
import noNamespace.ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaCessazione;
import noNamespace.ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaCessazione.Telecom;
import noNamespace.ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaCessazione.Telecom.Rientro;
import noNamespace.ComunicazioneNPDocument.ComunicazioneNP.Risposta.ValidTecnicaDonatingDonor;
import noNamespace.DefTipoNotifica;
import noNamespace.TipoEsitoVerifica;
import noNamespace.TipoEsitoVerifica.EsitoKO;
import noNamespace.TipoEsitoVerifica.EsitoOK;

import org.exolab.castor.types.Date;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXParseException;

/**
 * Questo è il livello di business logic che si occupa dei mapping dei dati dai pojo Hibernate a xml Castor e viceversa
 */
public class GnpFenpXAO  extends GenericXAO{


	public static final String DATA_INVIO_RICHIESTA_DATE_FORMAT="yyyy/MM/dd";

	public static final String EMPTY_STRING="";

	/**
	 * PREFIX_RN and POST_RN wrap the routing number in the note of a type 13 reply, so routing
	 * number 123 gives "RN=123|".
	 */
	public static final String PREFIX_RN="RN=";

	public static final String POST_RN="|";


	private static final String notificaDonating = "DONATING" ;

	private static final String notificaRec = "RECIPIENT" ;

	/**
	 * @param aFenpRichiesteOut Pojo Hibernate che è il master.
	 *
	 */
	public static Portin getPortinXmlFromRichiesta (GnpFenpRichiesteOut aFenpRichiesteOut,String processo,String flag)	{

		// The message is built in three groups, GrpLv1 to GrpLv3, filled in order and attached to
		// the response. The processo string chooses the donor, the secret code, the correlation
		// block and the contact details.
		Portin response = new Portin();

		response.setTipoComunicazione(String.valueOf(1));

		// For NATIVIOLO, OLO35GNR and VOIP35, the secret code field carries the donating operator
		// code from the record. Every other process sends the record's own secret code.
		if (processo.equals("NATIVIOLO") || processo.equals("OLO35GNR") || processo.equals("VOIP35"))
			response.setCodiceSegreto(aFenpRichiesteOut.getCodOpDonating());
		else
			response.setCodiceSegreto(aFenpRichiesteOut.getCodiceSegreto());

		response.setRoutingNumber(aFenpRichiesteOut.getRoutingNumber());

		// When a sub-correlation id is present, getNumSubRichieste must also be non-null, because
		// intValue is called on it without a check.
		if (aFenpRichiesteOut.getSubCorrelazione() != null)	{
			SubCorrelazioni subcorrelazione = new SubCorrelazioni();
			subcorrelazione.setIdentificativoCorrelazioni(aFenpRichiesteOut.getSubCorrelazione());
			subcorrelazione.setTotaleRichieste(aFenpRichiesteOut.getNumSubRichieste().intValue());
			response.setSubCorrelazioni(subcorrelazione);
		}

		GrpLv1 grpLv1 = new GrpLv1();

		// The record is updated and merged before the XML exists, so each call consumes a new
		// order code and persists it, even if the message is never sent. Calling the method twice
		// gives two different codes.
		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		aFenpRichiesteOut.setCodiceOrdine(dao.getNewCodiceOrdine());

		dao.merge(aFenpRichiesteOut);

		grpLv1.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

		// Now
		grpLv1.setDataInvioMessaggio (new org.exolab.castor.types.Date((new java.util.Date())));

		// getDataOrdine and getDac must be non-null for the Castor Date constructors used here and
		// below.
		grpLv1.setDataOrdine (new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));

		grpLv1.setDirectoryNumber(aFenpRichiesteOut.getDn());

		// The donor set here is read back by the correlation and contact-detail tests below, so
		// this step must come before them. For example, VOIP35 with donor KEA on the record makes
		// the donor "KEA", and any other process makes it "TLC".
		if (processo.equals("NATIVIOLO") || processo.equals("OLO35GNR") || processo.equals("VOIP35"))
			grpLv1.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());
		else
			grpLv1.setIdentificativoOperatoreDonor("TLC");

		response.setGrpLv1(grpLv1);

		GrpLv2 grpLv2 = new GrpLv2();

		grpLv2.setCognomeCliente_RagioneSociale(aFenpRichiesteOut.getNominativoCliente());

		// && binds tighter than ||, so this is true in three cases. The first is OLO35MN with a
		// non-empty correlation id and more than one request in total. The second is VOIP35 with
		// donor KEA, whatever the count. The third is VOIP35 with a donor other than TLC and more
		// than one request. A null total never counts as more than one request.
		if ((processo.equals("OLO35MN") && aFenpRichiesteOut.getIdCorrelazione()!=null&& aFenpRichiesteOut.getIdCorrelazione().length()>0)
				&&
				(
					(aFenpRichiesteOut.getNumTotRichieste()!=null && aFenpRichiesteOut.getNumTotRichieste().intValue()>1)
				)
			|| ((processo.equals("VOIP35") && grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("KEA"))
			|| (processo.equals("VOIP35") && !grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("TLC") && aFenpRichiesteOut.getNumTotRichieste()!=null && aFenpRichiesteOut.getNumTotRichieste().intValue()>1) )
		)	{
			Correlazioni corr = new Correlazioni();
			corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
			// The null check is always false here, because every branch that reaches this line has
			// already checked that the total is non-null.
			corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste() != null ?
			            			aFenpRichiesteOut.getNumTotRichieste().intValue() : (long)0 );
			grpLv2.setCorrelazioni(corr);
		}
		// This covers the remaining VOIP35 case, where the donor is TLC and the total is more than
		// one. Together with the test above, VOIP35 gets correlations for donor KEA at any count,
		// and for any other donor only when the total is more than one.
		if (processo.equals("VOIP35") && grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("TLC") && aFenpRichiesteOut.getNumTotRichieste()!=null && aFenpRichiesteOut.getNumTotRichieste().intValue()>1)	{
			Correlazioni corr = new Correlazioni();
			corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
			corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste() != null ?
        			aFenpRichiesteOut.getNumTotRichieste().intValue() : (long)0 );
			grpLv2.setCorrelazioni(corr);
		}

		// A null total skips this block, because the total must be more than one. If this block
		// runs, it replaces any correlations set above.
		if ((processo.equals("NPg35") || processo.equals("NPg35GNR") || processo.equals("NATIVIOLO") || processo.equals("OLO35GNR"))
				&& aFenpRichiesteOut.getIdCorrelazione() != null
				&& aFenpRichiesteOut.getNumTotRichieste() != null
				&& aFenpRichiesteOut.getNumTotRichieste().intValue()>1)	{

			Correlazioni corr= new Correlazioni();
			corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
			corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste() != null ?
	        							aFenpRichiesteOut.getNumTotRichieste().intValue() : (long)0 );
			grpLv2.setCorrelazioni(corr);
	  }

		// NATIVIOLO and OLO35GNR always get the fixed carrier contact details. VOIP35 gets them
		// unless the donor is KEA. Every other case, including VOIP35 with donor KEA, gets the
		// literal values "ZZZ" and "YYY".
		if (processo.equals("NATIVIOLO") || processo.equals("OLO35GNR"))	{
			grpLv2.setEmailReferenteRichiedente("np-referente@carrier.example");
			grpLv2.setTelefonoReferenteRichiedente("0600000000");
		}
		else	{
			if (processo.equals("VOIP35") && !grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("KEA"))	{
				grpLv2.setEmailReferenteRichiedente("np-referente@carrier.example");
				grpLv2.setTelefonoReferenteRichiedente("0600000000");
			}
			else	{
				grpLv2.setEmailReferenteRichiedente("ZZZ");									grpLv2.setTelefonoReferenteRichiedente("YYY");
			}
		}

		response.setGrpLv2(grpLv2);

		GrpLv3 grpLv3 = new GrpLv3();

		// In this method the recipient operator code is always "TLC", whatever the process.
		grpLv3.setCodiceOpRecipient("TLC");

		grpLv3.setDataAttesaConsegnaServizio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDac()));

		// The project code is set only when the record has one, so a null leaves the element out
		// instead of writing an empty value.
		if(aFenpRichiesteOut.getCodiceProgetto() != null){
			grpLv3.setCodiceProgetto(aFenpRichiesteOut.getCodiceProgetto());
		}

		response.setGrpLv3(grpLv3);
		
		// Only the string "1" sets the line type. Any other value, including null, leaves it
		// unset. Because the comparison is called on the literal "1", a null line type does not
		// throw here.
		if("1".equals(aFenpRichiesteOut.getTipoLinea())){
			grpLv1.setTipoLinea(DefinizioneTipoLinea.VALUE_1);
		}

		return response;

	}

	/**
	 * @param aFenpRichiesteOut Pojo Hibernate che è il master.
	 *
	 */
	public static Annullamento getAnnullamentoXmlFromRichiesta (GnpFenpRichiesteOut aFenpRichiesteOut)	{

		Annullamento response = new Annullamento();

		// This builds the cancellation message, communication type 11. The donor is always "TLC",
		// and the contact details are always the literal values "ZZZ" and "YYY".
		response.setTipoComunicazione(String.valueOf(11));

		response.setCodiceSegreto(aFenpRichiesteOut.getCodiceSegreto());

		GrpLv1 grpLv1 = new GrpLv1();

		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		// As in the Portin builder, a new order code is drawn and merged into the record before
		// the message is built.
		aFenpRichiesteOut.setCodiceOrdine(dao.getNewCodiceOrdine());

		dao.merge(aFenpRichiesteOut);

		grpLv1.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

		// Now
		grpLv1.setDataInvioMessaggio (new org.exolab.castor.types.Date((new java.util.Date())));

		grpLv1.setDataOrdine (new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));

		grpLv1.setDirectoryNumber(aFenpRichiesteOut.getDn());

		grpLv1.setIdentificativoOperatoreDonor("TLC");

		response.setGrpLv1(grpLv1);

		GrpLv2 grpLv2 = new GrpLv2();

		grpLv2.setCognomeCliente_RagioneSociale(aFenpRichiesteOut.getNominativoCliente());

	    grpLv2.setEmailReferenteRichiedente("ZZZ");

		grpLv2.setTelefonoReferenteRichiedente("YYY");

		// Unlike the Portin builder, this method always adds a correlation block.
		// getNumTotRichieste must therefore be non-null, because intValue is called on it with no
		// check.
		Correlazioni corr= new Correlazioni();

		corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());

		corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste().intValue());

		grpLv2.setCorrelazioni(corr);

		response.setGrpLv2(grpLv2);

		GrpLv3 grpLv3 = new GrpLv3();

		grpLv3.setCodiceOpRecipient("TLC");

		grpLv3.setDataAttesaConsegnaServizio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDac()));

		response.setGrpLv3(grpLv3);

		return response;

	}


	public static Annullamento getAnnullamentoXmlFromRichiestaVOIP35 (GnpFenpRichiesteOut aFenpRichiesteOut)	{

		// This is the VOIP35 form of the cancellation message. The donor comes from the record,
		// not the fixed "TLC", and the contact details depend on that donor.
		Annullamento response = new Annullamento();

		response.setTipoComunicazione(String.valueOf(11));

		response.setCodiceSegreto(aFenpRichiesteOut.getCodiceSegreto());

		GrpLv1 grpLv1 = new GrpLv1();

		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		aFenpRichiesteOut.setCodiceOrdine(dao.getNewCodiceOrdine());

		dao.merge(aFenpRichiesteOut);

		grpLv1.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

		// Now
		grpLv1.setDataInvioMessaggio (new org.exolab.castor.types.Date((new java.util.Date())));

		grpLv1.setDataOrdine (new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));

		grpLv1.setDirectoryNumber(aFenpRichiesteOut.getDn());

		grpLv1.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());

		response.setGrpLv1(grpLv1);

		GrpLv2 grpLv2 = new GrpLv2();

		grpLv2.setCognomeCliente_RagioneSociale(aFenpRichiesteOut.getNominativoCliente());
		
		// The comparison is called on the literal, so a null donor code does not throw here. It
		// falls into the else branch and gets the carrier contact details. Only a donor of TLC, in
		// any letter case, gets "ZZZ" and "YYY".
		if ("TLC".equalsIgnoreCase(grpLv1.getIdentificativoOperatoreDonor()))	{
			grpLv2.setEmailReferenteRichiedente("ZZZ");									grpLv2.setTelefonoReferenteRichiedente("YYY");
		}
		else	{
			grpLv2.setEmailReferenteRichiedente("np-referente@carrier.example");
			grpLv2.setTelefonoReferenteRichiedente("0600000000");
		}		

		Correlazioni corr= new Correlazioni();

		corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());

		// As in the other cancellation message, a null total request count is not allowed here.
		corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste().intValue());

		grpLv2.setCorrelazioni(corr);

		response.setGrpLv2(grpLv2);

		GrpLv3 grpLv3 = new GrpLv3();

		grpLv3.setCodiceOpRecipient("TLC");

		grpLv3.setDataAttesaConsegnaServizio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDac()));

		response.setGrpLv3(grpLv3);

		return response;

	}

	public static Cessazione getCessazioneXmlFromRichiesta (GnpFenpRichiesteOut aFenpRichiesteOut)	{

		// This builds the cessation message, communication type 8. It has no secret code and no
		// GrpLv2 or GrpLv3 groups, only GrpLv1 and the donating operator.
		Cessazione response = new Cessazione();

		response.setTipoComunicazione(String.valueOf(8));

		GrpLv1 grpLv1 = new GrpLv1();

		GnpFenpRichiesteOutDAO dao = new GnpFenpRichiesteOutDAO();

		aFenpRichiesteOut.setCodiceOrdine(dao.getNewCodiceOrdine());

		dao.merge(aFenpRichiesteOut);

		grpLv1.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

		// The send date comes from the record's request send date, not from the current time as in
		// the Portin and Annullamento builders. That field must be non-null for the Date
		// constructor.
		grpLv1.setDataInvioMessaggio (new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataInvioRichiesta()));

		grpLv1.setDataOrdine (new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));

		grpLv1.setDirectoryNumber(aFenpRichiesteOut.getDn());

		grpLv1.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());

		response.setGrpLv1(grpLv1);

		response.setIdentificativoOperatoreDonating(aFenpRichiesteOut.getCodOpDonating());

		return response;

	}


	public static ValidTecnicaDonatingDonor getTipoComunicazione5(GnpFenpRichiesteOut obj, java.util.Date dataFile, String codOpRecipient){
		// This builds an XMLBeans type 5 reply that always carries a negative verification
		// outcome. The notification data is copied from the record, and dataFile becomes the
		// message send date.
		ValidTecnicaDonatingDonor response = ValidTecnicaDonatingDonor.Factory.newInstance();

		response.setTipoComunicazione("5");
		DefTipoNotifica tNot = response.addNewDatiNotifica();

		tNot.setCodiceOpRecipient(codOpRecipient);
		tNot.setCodiceOrdine(obj.getCodiceOrdine());

		// The single Calendar is set from three dates in turn: the order date, dataFile and the
		// DAC. Each setter receives it right after the matching setTime call.
		Calendar cal = Calendar.getInstance();
		cal.setTime(obj.getDataOrdine());
		tNot.setDataOrdine(cal);

		tNot.setDirectoryNumber(obj.getDn());
		tNot.setIdentificativoOperatoreDonor(obj.getCodOpDonor());

		cal.setTime(dataFile);
		tNot.setDataInvioMessaggio(cal);

		tNot.setCodiceSegreto(obj.getCodiceSegreto());

		cal.setTime(obj.getDac());
		tNot.setDataAttesaConsegnaServizio(cal);

		tNot.setCognomeClienteRagioneSociale(obj.getNominativoCliente());
		tNot.setEmailReferenteRichiedente(obj.getEmailReferenteRich());
		tNot.setTelefonoReferenteRichiedente(obj.getTelReferenteRich());

		response.setIdentificativoOperatoreDonating(obj.getCodOpDonating());

		TipoEsitoVerifica tEsito = response.addNewEsitoVerifica();

		EsitoKO esitoKO = tEsito.addNewEsitoKO();
		// codiceMotivoRifiutoCs must be a non-null decimal string. Integer.parseInt throws
		// NumberFormatException on anything else, and the equalsIgnoreCase below would throw on
		// null.
		esitoKO.setCodiceMotivoRifiuto(Integer.parseInt(obj.getCodiceMotivoRifiutoCs()));

		// Only code "14" gets the secret-code description. Every other code gets the
		// directory-number description, whatever its value.
		if (obj.getCodiceMotivoRifiutoCs().equalsIgnoreCase("14"))
			esitoKO.setDescrizioneRifiuto("Codice Segreto Errato");
		else
			esitoKO.setDescrizioneRifiuto("Directory Number non attribuito al donating");

		esitoKO.setEsitoVerificaRichiesta(obj.getEsitoVerificaCs());

		return response;
	}

	public static ValidTecnicaCessazione getTipoComunicazione13(GnpFenpRichiesteOut obj, java.util.Date dataFile, String codOpRecipient){

		// This builds an XMLBeans type 13 reply. The communication type is copied from the record
		// and not fixed. The outcome depends on the result of the secret-code check.
		ValidTecnicaCessazione response = ValidTecnicaCessazione.Factory.newInstance();

		response.setTipoComunicazione(obj.getTipoComunicazione());

		response.setCodiceOrdine(obj.getCodiceOrdine());

		Calendar cal = Calendar.getInstance();
		cal.setTime(obj.getDataOrdine());
		response.setDataOrdine(cal);

		response.setDirectoryNumber(obj.getDn());
		response.setIdentificativoOperatoreDonor(obj.getCodOpDonor());

		cal.setTime(dataFile);
		response.setDataInvioMessaggio(cal);

		response.setIdentificativoOperatoreDonating(obj.getCodOpDonating());

		String routingNumber = PREFIX_RN + obj.getRoutingNumber() + POST_RN;

		// The response is newly created, so usually no note is set yet and the note is just the
		// routing marker. If a note were present, the marker would be added to its end. A null
		// routing number gives "RN=null|".
		String note = (response.getNote()!=null && response.isSetNote()) ? response.getNote().concat(routingNumber) : routingNumber;

		response.setNote(note);

		TipoEsitoVerifica tEsito = response.addNewEsitoVerifica();

		// getEsitoVerificaCs must be non-null. Only "0" takes the positive branch. Any other value
		// builds a negative outcome whose rejection code must parse as an integer.
		if(obj.getEsitoVerificaCs().equals("0")){

			EsitoOK esitoOK = tEsito.addNewEsitoOK();

			esitoOK.setEsitoVerificaRichiesta(obj.getEsitoVerificaCs());

			// The positive branch also adds a Telecom/Rientro block. It sets RientroTI to "1" and
			// copies the DAC and customer contact details from the record.
			Telecom telecom = response.addNewTelecom();

			Rientro rientro = telecom.addNewRientro();

			rientro.setRientroTI("1");

			GregorianCalendar dacAsCalendar = new GregorianCalendar();
			dacAsCalendar.setTime(obj.getDac());

			rientro.setDataAttesaConsegnaServizio(dacAsCalendar);


			rientro.setCognomeClienteRagioneSociale(obj.getNominativoCliente());
			rientro.setTelefonoReferenteRichiedente(obj.getTelReferenteRich());
			rientro.setEmailReferenteRichiedente(obj.getEmailReferenteRich());
		}else{
			EsitoKO esitoKO = tEsito.addNewEsitoKO();

			esitoKO.setCodiceMotivoRifiuto(Integer.parseInt(obj.getCodiceMotivoRifiutoCs()));
			esitoKO.setDescrizioneRifiuto(obj.getDescrizioneRifiutoCs());
			esitoKO.setEsitoVerificaRichiesta(obj.getEsitoVerificaCs());
		}

		return response;
	}

	public static String getXmlTipo13Document(List listaItems){
		// Every list element must be a ValidTecnicaCessazione, or the cast throws
		// ClassCastException. Each element becomes its own Risposta, in list order. An empty list
		// gives a root element with no replies.
		ComunicazioneNPDocument npDoc = ComunicazioneNPDocument.Factory.newInstance();
		ComunicazioneNPDocument.ComunicazioneNP comDoc = npDoc.addNewComunicazioneNP();

		for (Object listaItem : listaItems) {
			ValidTecnicaCessazione validItem = (ValidTecnicaCessazione) listaItem;
			Risposta risposta = comDoc.addNewRisposta();
			ValidTecnicaCessazione v= risposta.addNewValidTecnicaCessazione();
			// XmlObject.set copies the item's content into the new child element, so the item
			// built by getTipoComunicazione13 can stay detached from any document.
			v.set(validItem);
		}
		return npDoc.xmlText();
	}

	public static String getXmlTipo5Document(List listaItems){
		// This works the same way as getXmlTipo13Document, but for type 5 items. Every element
		// must be a ValidTecnicaDonatingDonor.
		ComunicazioneNPDocument npDoc = ComunicazioneNPDocument.Factory.newInstance();
		ComunicazioneNPDocument.ComunicazioneNP comDoc = npDoc.addNewComunicazioneNP();

		for (int i=0; i<listaItems.size(); i++) {
			ValidTecnicaDonatingDonor validItem = (ValidTecnicaDonatingDonor) listaItems.get(i);
			Risposta risposta = comDoc.addNewRisposta();
			ValidTecnicaDonatingDonor v= risposta.addNewValidTecnicaDonatingDonor();
			v.set(validItem);
	   }
		return npDoc.xmlText();
   }

	public static String getXmlFromListaNPg35 (List list) throws Exception {

		// Each list element is wrapped in its own item and Richiesta, using the first of Portin,
		// Cessazione or Annullamento that it matches. An element of any other type still adds an
		// item with an empty Richiesta.
		ComunicazioneNP xml = new ComunicazioneNP();

		for (int i=0;i<list.size();i++) {

			ComunicazioneNPItem item = new ComunicazioneNPItem();

			Richiesta r = new Richiesta();

			Object rootObj = list.get(i);

			if (rootObj instanceof Portin) {

				Portin portinItem = (Portin)list.get(i);

				r.setPortin(portinItem);

			}
			else	{

				if (rootObj instanceof Cessazione) {

					Cessazione cessazioneItem = (Cessazione)list.get(i);

					r.setCessazione(cessazioneItem);

				}
				else	{
					if (rootObj instanceof Annullamento) {

						Annullamento annItem = (Annullamento)list.get(i);

						r.setAnnullamento(annItem);
 }
 }
 }
			item.setRichiesta(r);

			xml.addComunicazioneNPItem(item);

		}

		// The true flag is passed on to XmlUtility. A validation or parse problem while turning
		// the object into XML reaches the caller as the exception it throws.
		return XmlUtility.getXmlStringFromCastorXmlObject(xml, true);

	}

	public static Acknowledge getAckFromResponse (String xml) throws NotValidXMLException,Exception {
		Acknowledge messageReply = null;
		try {
			// Castor validation errors become NotValidXMLException, and SAX parse errors become
			// MalformedXmlException. Every other exception is rethrown as it is. Each path prints
			// its stack trace first.
			messageReply = (Acknowledge) XmlUtility.getCastorXmlObjectFromXmlString(Acknowledge.class,xml,true);
		}
		catch (ValidationException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.getMessage());
		}
		catch (SAXParseException ex) {
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
		return messageReply;
	}

	public static ComunicazioneNPDocument getListaRisposteFenp(String xml) throws Exception{
		// This path parses incoming replies with XMLBeans, not Castor. A document that parses but
		// fails schema validation is rejected with a plain Exception, not with
		// NotValidXMLException.
		ComunicazioneNPDocument npDoc = ComunicazioneNPDocument.Factory.parse(xml);
		if(!npDoc.validate())
			throw new Exception("XML ricevuto da Fenp non valido!");
		return npDoc;
	}

	public static ComunicazioneNP getListaRichiesteFenp(String xml) throws Exception{
		try {
			// Incoming requests are read into the Castor ComunicazioneNP, the same class used to
			// send requests. Errors are mapped the same way as in getAckFromResponse.
			ComunicazioneNP npDoc = (ComunicazioneNP)XmlUtility.getCastorXmlObjectFromXmlString(ComunicazioneNP.class,xml,true);
			return npDoc;
		}
		catch (ValidationException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.getMessage());
		}
		catch (SAXParseException ex) {
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}
		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	public static String getAckXml(String fileName, String tipoFile, String codice) throws Exception{
		String xml = null;

		Acknowledge ack = new Acknowledge();
		Header ackHeader = new Header();
		// A file name or file type that Func.isNull rejects is written as an empty string, so the
		// header fields are always set. The sending operator is always "TLC".
		ackHeader.setNomeFile(!Func.isNull(fileName)?fileName:"");
		ackHeader.setOperatoreMittente("TLC");
		ackHeader.setTipoFile(!Func.isNull(tipoFile)?tipoFile:"");

		ack.setHeader(ackHeader);

    	ReturnCode retCode = new ReturnCode();
    	// codice must be non-null. Exactly "00", compared without case, builds a positive ACK. Any
    	// other code builds a NoACK whose description and error detail are both the text that
    	// ApplicationCostants gives for that code.
    	if(codice.equalsIgnoreCase("00")){
    		ACK retAck = new ACK();
        	retAck.setCodice(codice);
        	retAck.setDescrizione(ApplicationCostants.getDescErrorOlo(codice));
        	retCode.setACK(retAck);
    	}else{
    		NoACK retAck = new NoACK();
    		retAck.setCodice(codice);
    		retAck.setDescrizione(ApplicationCostants.getDescErrorOlo(codice));
    		retAck.setDettaglioErrore(ApplicationCostants.getDescErrorOlo(codice));
    		retCode.setNoACK(retAck);
    	}

    	ack.setReturnCode(retCode);

		try {
			// Only validation and SAX parse errors are wrapped here. Other exceptions from
			// XmlUtility pass through unchanged under the declared throws Exception.
			xml = XmlUtility.getXmlStringFromCastorXmlObject(ack,true);
		}
		catch (ValidationException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.getMessage());
		}
		catch (SAXParseException ex) {
			ex.printStackTrace();
			throw new MalformedXmlException(ex.getMessage());
		}

    	return xml;

	}
}
