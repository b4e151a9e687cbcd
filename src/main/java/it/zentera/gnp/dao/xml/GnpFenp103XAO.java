/*
 * Builds and reads the Castor-bound XML messages of the 103 number-portability exchange. The
 * request builders take a GnpFenpRichiesteOut record. Most of them first draw a new order code
 * through GnpFenpRichiesteOutDAO and merge it into the stored record, then copy the record's
 * fields into Portin, Annullamento, Cessazione or Rimodulazione_DAC_Recipient objects.
 * getXmlFromListaNPg103 then wraps those objects in a request ComunicazioneNP. The type 5 and type
 * 14 response builders reuse the record's existing order code, and their items are wrapped by
 * getXmlTipo5Document and getXmlTipo14Document. The parsing methods turn XML strings into
 * ComunicazioneNP or Acknowledge objects and map Castor validation and SAX parse errors to the
 * application's own exceptions, and getAckXml builds the acknowledge reply.
 */
package it.zentera.gnp.dao.xml;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOutDAO;
import it.zentera.gnp.dao.xml.fenp.ack103.ACK;
import it.zentera.gnp.dao.xml.fenp.ack103.Acknowledge;
import it.zentera.gnp.dao.xml.fenp.ack103.Header;
import it.zentera.gnp.dao.xml.fenp.ack103.NoACK;
import it.zentera.gnp.dao.xml.fenp.ack103.ReturnCode;
import it.zentera.gnp.dao.xml.fenp.request103.Annullamento;
import it.zentera.gnp.dao.xml.fenp.request103.Cessazione;
import it.zentera.gnp.dao.xml.fenp.request103.Correlazioni;
import it.zentera.gnp.dao.xml.fenp.request103.GrpLv1;
import it.zentera.gnp.dao.xml.fenp.request103.GrpLv2;
import it.zentera.gnp.dao.xml.fenp.request103.GrpLv3;
import it.zentera.gnp.dao.xml.fenp.request103.GrpLv4;
import it.zentera.gnp.dao.xml.fenp.request103.GrpLv5;
import it.zentera.gnp.dao.xml.fenp.request103.Portin;
import it.zentera.gnp.dao.xml.fenp.request103.Richiesta;
import it.zentera.gnp.dao.xml.fenp.request103.Rimodulazione_DAC_Recipient;
import it.zentera.gnp.dao.xml.fenp.request103.types.DefinizioneTipoLinea;
import it.zentera.gnp.dao.xml.fenp.response103.ComunicazioneNP;
import it.zentera.gnp.dao.xml.fenp.response103.ComunicazioneNPItem;
import it.zentera.gnp.dao.xml.fenp.response103.DatiNotifica;
import it.zentera.gnp.dao.xml.fenp.response103.DefTipoNotifica5e6;
import it.zentera.gnp.dao.xml.fenp.response103.EsitoKO;
import it.zentera.gnp.dao.xml.fenp.response103.EsitoVerifica;
import it.zentera.gnp.dao.xml.fenp.response103.Espletamento_Donating;
import it.zentera.gnp.dao.xml.fenp.response103.GrpLev1;
import it.zentera.gnp.dao.xml.fenp.response103.GrpLev4;
import it.zentera.gnp.dao.xml.fenp.response103.GrpLev5;
import it.zentera.gnp.dao.xml.fenp.response103.Risposta;
import it.zentera.gnp.dao.xml.fenp.response103.TipoEsitoVerificaT3;
import it.zentera.gnp.dao.xml.fenp.response103.Valid_Tecnica_Donating_Donor;
import it.zentera.gnp.exception.xml.MalformedXmlException;
import it.zentera.gnp.exception.xml.NotValidXMLException;
import it.zentera.gnp.obj.ApplicationCostants;
import it.zentera.gnp.utility.Func;
import it.zentera.gnp.utility.XmlUtility;

import java.util.Calendar;
import java.util.List;

import org.exolab.castor.types.Date;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXParseException;

/**
 * All members are static, so the class keeps no state between calls. The public constructor exists
 * only to allow instances.
 */
public class GnpFenp103XAO extends GenericXAO {

    public final static String PREFIX_RN = "RN=";
    public final static String POST_RN = "|";
    public final static String EMPTY_STRING = "";

    public static final String DATA_INVIO_RICHIESTA_DATE_FORMAT = "yyyy/MM/dd";

    public GnpFenp103XAO() {
    }

    /**
     * Resistitusce un oggetto di tipo PORTIN da una richiesta fenp
     *
     *
     *
     * @param aFenpRichiesteOut
     * @return
     */
    public static Portin getPortinXmlFromRichiesta(GnpFenpRichiesteOut aFenpRichiesteOut, String processo, String flag) {
        // Builds a type 1 communication. processo must be non-null, because equals is called on
        // it.
        Portin response = new Portin();

        response.setTipoComunicazione(String.valueOf(1));
        // NATIVIOLO103, OLO103GNR and VOIP103 are tested again below to pick the donor, so both
        // tests must stay in step when a process is added.
        if (!processo.equals("NATIVIOLO103") &&
        		!processo.equals("OLO103GNR") &&
        			!processo.equals("VOIP103")) {
        	response.setCodiceSegreto(aFenpRichiesteOut.getCodiceSegreto());
        } else {
        	//per i processi OLO nativi, OLO GNR e VOIP103 si usa il codice operatore donating
        	response.setCodiceSegreto(aFenpRichiesteOut.getCodOpDonating());
        }

        response.setRoutingNumber(aFenpRichiesteOut.getRoutingNumber());

        GrpLv1 grpLv1 = new GrpLv1();
        //Codice ordine

        GnpFenpRichiesteOutDAO agnpFenpRichiesteOut = new GnpFenpRichiesteOutDAO();
        // Draws a new order code and merges it into the stored record before copying it into
        // GrpLv1, so the persisted row and the message carry the same code. Each call uses up one
        // code, even if the returned Portin is never sent.
        aFenpRichiesteOut.setCodiceOrdine(agnpFenpRichiesteOut.getNewCodiceOrdine());
        agnpFenpRichiesteOut.merge(aFenpRichiesteOut);

        grpLv1.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

        // The send date is the current time, while the order date and the DAC below come from the
        // record.
        grpLv1.setDataInvioMessaggio(new org.exolab.castor.types.Date(new java.util.Date()));
        grpLv1.setDataOrdine(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));
        grpLv1.setDirectoryNumber(aFenpRichiesteOut.getDn());

        // The donor is fixed to TLC for most processes. The three OLO/VOIP processes take the
        // record's donor code, which the VOIP103 correlation tests below read back from grpLv1
        // with equalsIgnoreCase, so for VOIP103 that code must be non-null.
        if (!processo.equals("NATIVIOLO103") &&
        		!processo.equals("OLO103GNR") &&
        			!processo.equals("VOIP103")) {
        	grpLv1.setIdentificativoOperatoreDonor("TLC");
        } else {
        	grpLv1.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());
        }
        response.setGrpLv1(grpLv1);

        GrpLv2 grpLv2 = new GrpLv2();
        grpLv2.setCognomeCliente_RagioneSociale(aFenpRichiesteOut.getNominativoCliente());
        // Correlation is added for OLO35MN only when an id is present and more than one request
        // exists. For VOIP103 it is added when the donor is KEA, whatever the count, or when the
        // donor is not TLC and the count is above 1. A null total never counts as more than one.
        if ((processo.equals("OLO35MN")  &&
        		aFenpRichiesteOut.getIdCorrelazione() != null &&
        			aFenpRichiesteOut.getIdCorrelazione().length()>0 &&
        			aFenpRichiesteOut.getNumTotRichieste() != null &&
        			aFenpRichiesteOut.getNumTotRichieste().intValue() > 1 )
        		|| (processo.equals("VOIP103") &&
        				grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("KEA")) ||
		        		(processo.equals("VOIP103") &&
		        				!grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("TLC") &&
		        				aFenpRichiesteOut.getNumTotRichieste() != null &&
		        				aFenpRichiesteOut.getNumTotRichieste().intValue()>1)) {
            // Only the KEA branch can get here with a null total, and it is then written as 0. For
            // example, VOIP103 with donor KEA and no total gives Correlazioni with TotaleRichieste
            // 0.
            Correlazioni correlazioni = new Correlazioni();
            correlazioni.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
            correlazioni.setTotaleRichieste((aFenpRichiesteOut.getNumTotRichieste() != null) ? aFenpRichiesteOut.getNumTotRichieste().intValue() : 0);
            grpLv2.setCorrelazioni(correlazioni);
        }
        
        //VOIP103 con donor TLC e richieste multiple
        if (processo.equals("VOIP103") &&
                				grpLv1.getIdentificativoOperatoreDonor().equalsIgnoreCase("TLC") &&
                				aFenpRichiesteOut.getNumTotRichieste() != null &&
                				aFenpRichiesteOut.getNumTotRichieste().intValue()>1) {

                // Together with the block above, VOIP103 gets a correlation whatever the donor
                // once the total is above 1, but with one request only a KEA donor gets one. For
                // example, donor TLC with a total of 1 gives no Correlazioni. The process and
                // donor tests keep the three correlation blocks exclusive, so at most one of them
                // sets Correlazioni.
                Correlazioni correlazioni = new Correlazioni();
                correlazioni.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
                correlazioni.setTotaleRichieste((aFenpRichiesteOut.getNumTotRichieste() != null) ? aFenpRichiesteOut.getNumTotRichieste().intValue() : 0);
                grpLv2.setCorrelazioni(correlazioni);
            }

      //richieste NPg e OLO con correlazione multipla
      if ((processo.equals("NPg103")  ||
      		processo.equals("NPg103GNR") ||
      		processo.equals("NATIVIOLO103") ||
    		processo.equals("OLO103GNR") ) &&
        		aFenpRichiesteOut.getIdCorrelazione() != null &&
        		aFenpRichiesteOut.getNumTotRichieste() != null &&
        		aFenpRichiesteOut.getNumTotRichieste().intValue() > 1 ) {
          // Unlike the OLO35MN test, this one accepts an empty correlation id and only excludes
          // null. For example, NPg103 with id "" and a total of 3 still sends a correlation with
          // an empty identifier.
          Correlazioni correlazioni = new Correlazioni();
          correlazioni.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
          correlazioni.setTotaleRichieste((aFenpRichiesteOut.getNumTotRichieste() != null) ? aFenpRichiesteOut.getNumTotRichieste().intValue() : 0);
          grpLv2.setCorrelazioni(correlazioni);
      }
        response.setGrpLv2(grpLv2);

        GrpLv3 grpLv3 = new GrpLv3();
        grpLv3.setCodiceOpRecipient("TLC");

        grpLv3.setDataAttesaConsegnaServizio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDac()));

        // CodiceProgetto is written only when the record has one.
        if (aFenpRichiesteOut.getCodiceProgetto() != null)
            grpLv3.setCodiceProgetto(aFenpRichiesteOut.getCodiceProgetto());
        response.setGrpLv3(grpLv3);

        // Only the string "1" maps to VALUE_1. A null or any other value gives VALUE_2.
        if ("1".equals(aFenpRichiesteOut.getTipoLinea())) {
            grpLv1.setTipoLinea(String.valueOf(DefinizioneTipoLinea.VALUE_1));
        } else {
            grpLv1.setTipoLinea(String.valueOf(DefinizioneTipoLinea.VALUE_2));
        }

        return response;
    }

    /**
     * Restituisce un oggetto di tipo Annullamento da una richiesta fenp
     *
     *
     *
     * @param aFenpRichiesteOut
     * @return
     */
    public static Annullamento getAnnullamentoXmlFromRichiesta(GnpFenpRichiesteOut aFenpRichiesteOut) {
        Annullamento response = new Annullamento();
        // Cancellation, type 11, with the donor fixed to TLC.
        // getAnnullamentoXmlFromRichiestaVOIP103 differs only in taking the donor from the record.
        response.setTipoComunicazione(String.valueOf(11));

        GrpLv4 grpLv4 = new GrpLv4();

        //Codice ordine
        GnpFenpRichiesteOutDAO agnpFenpRichiesteOut = new GnpFenpRichiesteOutDAO();
        // Same order-code step as in the Portin builder: a new code is drawn and merged into the
        // record before it is copied into GrpLv4.
        aFenpRichiesteOut.setCodiceOrdine(agnpFenpRichiesteOut.getNewCodiceOrdine());
        agnpFenpRichiesteOut.merge(aFenpRichiesteOut);

        grpLv4.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

        grpLv4.setDataInvioMessaggio(new org.exolab.castor.types.Date(new java.util.Date()));
        grpLv4.setDirectoryNumber(aFenpRichiesteOut.getDn());
        grpLv4.setIdentificativoOperatoreDonor("TLC");
        response.setGrpLv4(grpLv4);

        Correlazioni corr = new Correlazioni();
        corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
        // The total is read with intValue() and no null check, so the record must carry
        // NumTotRichieste.
        corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste().intValue());
        response.setCorrelazioni(corr);

        GrpLv5 grpLv5 = new GrpLv5();
        grpLv5.setCodiceOpRecipient("TLC");
        // CodiceProgetto is copied without the null test used in the Portin builder.
        grpLv5.setCodiceProgetto(aFenpRichiesteOut.getCodiceProgetto());
        response.setGrpLv5(grpLv5);

        return response;
    }

    /**
     * Restituisce un oggetto di tipo RIMODULAZIONE_DAC_Recipient da una richiesta fenp
     *
     *
     *
     * @param aFenpRichiesteOut
     * @return
     */
    public static Rimodulazione_DAC_Recipient getRimodulazioneDac16FromRichiestaVOIP103(GnpFenpRichiesteOut aFenpRichiesteOut) {
        // Builds a type 16 DAC rescheduling for VOIP103, with TLC as the recipient and the
        // record's donating operator.
        Rimodulazione_DAC_Recipient request = new Rimodulazione_DAC_Recipient();

        GnpFenpRichiesteOutDAO agnpFenpRichiesteOut = new GnpFenpRichiesteOutDAO();
        // Draws and persists a new order code like the other request builders, so the rescheduling
        // gets its own code rather than reusing the original order's.
        aFenpRichiesteOut.setCodiceOrdine(agnpFenpRichiesteOut.getNewCodiceOrdine());
        agnpFenpRichiesteOut.merge(aFenpRichiesteOut);

        request.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());
        request.setTipoComunicazione("16");
        request.setCodiceOpRecipient("TLC");
        Correlazioni correlazione = new Correlazioni();
          correlazione.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
          correlazione.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste());
        request.setCorrelazioni(correlazione);
        // The record's DAC field is sent as the rescheduled delivery date.
        request.setDataAttesaConsegnaRimodulata(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDac()));
        request.setCodiceProgetto(aFenpRichiesteOut.getCodiceProgetto());
        // The send date comes from the record's DataInvioRichiesta, not from the current time as
        // in the Portin and cancellation builders.
        request.setDataInvioMessaggio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataInvioRichiesta()));
        request.setDirectoryNumber(aFenpRichiesteOut.getDn());
        request.setIdentificativoOperatoreDonating(aFenpRichiesteOut.getCodOpDonating());
        return request;
    }

    /**
     * Restituisce un oggetto di tipo Annullamento da una richiesta fenp
     *
     *
     *
     * @param aFenpRichiesteOut
     * @return
     */
    public static Annullamento getAnnullamentoXmlFromRichiestaVOIP103(GnpFenpRichiesteOut aFenpRichiesteOut) {
        // Type 11 cancellation for VOIP103. Unlike getAnnullamentoXmlFromRichiesta, it takes the
        // donor from the record rather than fixing it to TLC.
        Annullamento response = new Annullamento();
        response.setTipoComunicazione(String.valueOf(11));

        // set GruppoLv4
        GrpLv4 grpLv4 = new GrpLv4();
        //Codice ordine
        GnpFenpRichiesteOutDAO agnpFenpRichiesteOut = new GnpFenpRichiesteOutDAO();
        // A new order code is drawn and merged into the stored record before it goes into GrpLv4.
        aFenpRichiesteOut.setCodiceOrdine(agnpFenpRichiesteOut.getNewCodiceOrdine());
        agnpFenpRichiesteOut.merge(aFenpRichiesteOut);
        grpLv4.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());
        grpLv4.setDataInvioMessaggio(new org.exolab.castor.types.Date(new java.util.Date()));
        grpLv4.setDirectoryNumber(aFenpRichiesteOut.getDn());

        grpLv4.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());

        response.setGrpLv4(grpLv4);

        // set GruppoNr 5
        GrpLv5 grpLv5 = new GrpLv5();

        //set Correlazioni
        Correlazioni corr = new Correlazioni();
        corr.setIdentificativoCorrelazioni(aFenpRichiesteOut.getIdCorrelazione());
        // As in the other cancellation builder, NumTotRichieste is unboxed without a null check
        // and must be present.
        corr.setTotaleRichieste(aFenpRichiesteOut.getNumTotRichieste().intValue());
        response.setCorrelazioni(corr);

        // set GruppoLv5
        grpLv5.setCodiceOpRecipient("TLC");
        // The recipient is fixed to TLC, and the project code is copied as stored.
        grpLv5.setCodiceProgetto(aFenpRichiesteOut.getCodiceProgetto());
        response.setGrpLv5(grpLv5);

        return response;
    }

    /**
     * Restituisce un oggetto di tipo CESSAZIONE
     *
     *
     *
     * @param aFenpRichiesteOut
     * @return
     */
    public static Cessazione getCessazioneXmlFromRichiesta(GnpFenpRichiesteOut aFenpRichiesteOut) {
        // Builds a type 8 termination message, which has no correlation or recipient group.
        Cessazione response = new Cessazione();
        response.setTipoComunicazione(String.valueOf(8));

        GrpLv4 grpLv4 = new GrpLv4();

        //Codice ordine
        GnpFenpRichiesteOutDAO agnpFenpRichiesteOut = new GnpFenpRichiesteOutDAO();
        // A new order code is drawn and persisted as in the other request builders.
        aFenpRichiesteOut.setCodiceOrdine(agnpFenpRichiesteOut.getNewCodiceOrdine());
        agnpFenpRichiesteOut.merge(aFenpRichiesteOut);
        grpLv4.setCodiceOrdine(aFenpRichiesteOut.getCodiceOrdine());

        // The send date is the record's DataInvioRichiesta. The order date goes on the Cessazione
        // itself, not on GrpLv4.
        grpLv4.setDataInvioMessaggio(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataInvioRichiesta()));
        response.setDataOrdine(new org.exolab.castor.types.Date(aFenpRichiesteOut.getDataOrdine()));
        grpLv4.setDirectoryNumber(aFenpRichiesteOut.getDn());
        grpLv4.setIdentificativoOperatoreDonor(aFenpRichiesteOut.getCodOpDonor());

        response.setGrpLv4(grpLv4);

        // The returning operator code is copied from the record as stored.
        response.setIdentificativoOperatoreReturning(aFenpRichiesteOut.getCodOpReturning());

        return response;
    }

    /**
     * Builds a type 5 technical-verification reply that always carries a KO outcome. It reuses the
     * record's existing order code and does not touch the database, and the result is meant for
     * getXmlTipo5Document.
     */
    public static Valid_Tecnica_Donating_Donor getTipoComunicazione5(GnpFenpRichiesteOut obj, java.util.Date dataFile, String codOpRecipient)
        throws Exception {
        Valid_Tecnica_Donating_Donor response = new Valid_Tecnica_Donating_Donor();
        response.setTipoComunicazione("5");
        // The notification is created through its DefTipoNotifica5e6 type, and its three groups
        // are set empty first so the getters below can fill them.
        DefTipoNotifica5e6 tNot = new DatiNotifica();
        tNot.setGrpLev1(new GrpLev1());
        tNot.setGrpLev4(new GrpLev4());
        tNot.setGrpLev5(new GrpLev5());
        
        // The recipient operator comes from the caller, not from the record.
        tNot.getGrpLev5().setCodiceOpRecipient(codOpRecipient);
        
        
        tNot.getGrpLev1().setCodiceOrdine(obj.getCodiceOrdine());
        Calendar cal = Calendar.getInstance();
        cal.setTime(obj.getDataOrdine());
        tNot.getGrpLev1().setDataOrdine(new org.exolab.castor.types.Date(obj.getDataOrdine()));
        tNot.getGrpLev1().setDirectoryNumber(obj.getDn());
        tNot.getGrpLev1().setIdentificativoOperatoreDonor(obj.getCodOpDonor());
        cal.setTime(dataFile);
        // The message date is the file date passed by the caller.
        tNot.getGrpLev1().setDataInvioMessaggio(new org.exolab.castor.types.Date(dataFile));
        // The secret code travels in GrpLev5, and the donating operator goes in GrpLev4.
        tNot.getGrpLev5().setCodiceSegreto(obj.getCodiceSegreto());
        
        tNot.getGrpLev4().setIdentificativoOperatoreDonating(obj.getCodOpDonating());
        // The notification is cast to the DatiNotifica type that the setter expects.
        response.setDatiNotifica((DatiNotifica) tNot);

        TipoEsitoVerificaT3 esito = new EsitoVerifica();
        EsitoKO esitoKO = new EsitoKO();

        // CodiceMotivoRifiutoCs must be non-null. "14", in any case, gives the wrong-secret-code
        // text, and any other value, for example "15", gives the number-not-assigned text.
        if (obj.getCodiceMotivoRifiutoCs().equalsIgnoreCase("14")) {
            esitoKO.setDescrizioneRifiuto("Codice Segreto Errato");
        } else {
            esitoKO.setDescrizioneRifiuto("Directory Number non attribuito al donating");
        }
        // The verification outcome value is copied from the record, whatever rejection text was
        // chosen.
        esitoKO.setEsitoVerificaRichiesta(obj.getEsitoVerificaCs());

        esito.setEsitoKO(esitoKO);
        response.setEsitoVerifica((EsitoVerifica) esito);

        return response;
    }

    /**
     * Wraps each list element in its own Risposta and ComunicazioneNPItem, keeping list order.
     * Each element must be a Valid_Tecnica_Donating_Donor, such as those from
     * getTipoComunicazione5, or the cast throws ClassCastException. An empty list gives a document
     * with no items.
     */
    public static String getXmlTipo5Document(List listaItems) throws Exception {
        ComunicazioneNP comNp = new ComunicazioneNP();
        for (int i = 0; i < listaItems.size(); i++) {
            Risposta response = new Risposta();
            Valid_Tecnica_Donating_Donor validItem = (Valid_Tecnica_Donating_Donor) listaItems.get(i);
            response.setValid_Tecnica_Donating_Donor(validItem);
            ComunicazioneNPItem cnpItem = new ComunicazioneNPItem();
            cnpItem.setRisposta(response);
            comNp.addComunicazioneNPItem(cnpItem);
        }
        // Serializes with the single-argument overload, while getXmlFromListaNPg103 and getAckXml
        // pass true.
        return XmlUtility.getXmlStringFromCastorXmlObject(comNp);
    }

    public static ComunicazioneNP getListaRisposteFenp(String xml) throws Exception {
        try {
        		// Unmarshals the XML as a response-schema ComunicazioneNP, passing true as the
        		// third argument.
        		ComunicazioneNP npDoc =  (ComunicazioneNP) XmlUtility.getCastorXmlObjectFromXmlString(ComunicazioneNP.class, xml,true);
            
            return npDoc;
        } catch (ValidationException ex) {
            // A validation failure is printed and rethrown as NotValidXMLException. Only the
            // message is passed on.
            ex.printStackTrace();
            throw new NotValidXMLException(ex.getMessage());
        } catch (SAXParseException ex) {
            // A SAX parse failure becomes MalformedXmlException. This catch must stay before the
            // general Exception catch, or it would never run.
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            // Any other exception is printed and rethrown unchanged.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Same parsing and exception mapping as getListaRisposteFenp, but for the request-schema
     * ComunicazioneNP, so incoming requests and responses are told apart only by the method the
     * caller picks.
     */
    public static it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP getListaRichiesteFenp(String xml) throws Exception {
        try {
        	it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP npDoc =   (it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP) 
        			XmlUtility.getCastorXmlObjectFromXmlString(it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP.class, xml,true);        
            return npDoc;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            throw new NotValidXMLException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Builds and serializes an Acknowledge with TLC as the sender. A null file name or file type,
     * as judged by Func.isNull, is sent as an empty string, but codice must be non-null.
     */
    public static String getAckXml(String fileName, String tipoFile, String codice) throws Exception {
    	String xml = null;
    	Acknowledge ack = new Acknowledge();
    	Header ackHeader = new Header();
    	ackHeader.setNomeFile((!Func.isNull(fileName) ? fileName : ""));
    	ackHeader.setOperatoreMittente("TLC");
    	ackHeader.setTipoFile(!Func.isNull(tipoFile) ? tipoFile : "");
    	ack.setHeader(ackHeader);

    	ReturnCode retCode = new ReturnCode();
    	// "00", in any case, gives an ACK. Any other code gives a NoACK whose description and
    	// error detail both use the text from getDescErrorOlo for that code.
    	if (codice.equalsIgnoreCase("00")) {
    		ACK retAck = new ACK();
    		retAck.setCodice(codice);
    		retAck.setDescrizione(ApplicationCostants.getDescErrorOlo(codice));
    		retCode.setACK(retAck);
    	} else {
    		NoACK retAck = new NoACK();
    		retAck.setCodice(codice);
    		retAck.setDescrizione(ApplicationCostants.getDescErrorOlo(codice));
    		retAck.setDettaglioErrore(ApplicationCostants.getDescErrorOlo(codice));
    		retCode.setNoACK(retAck);
    	}
    	ack.setReturnCode(retCode);
    	try {
    		// Only validation and SAX parse errors are mapped below. Any other failure passes
    		// through the throws Exception clause without being printed.
    		xml = XmlUtility.getXmlStringFromCastorXmlObject(ack, true);
    		return xml;
    	} catch (ValidationException ex) {
    		ex.printStackTrace();
    		throw new NotValidXMLException(ex.getMessage());
    	} catch (SAXParseException ex) {
    		ex.printStackTrace();
    		throw new MalformedXmlException(ex.getMessage());
    	}
    }



    /**
     * Funzione per estrapolare l'Acknowledge dall'xml di risposta
     *
     *
     * @param xml
     * @return
     * @throws NotValidXMLException
     * @throws Exception
     */
    public static Acknowledge getAckFromResponse(String xml) throws NotValidXMLException, Exception {
        // Parses a reply into an Acknowledge, using the same exception mapping as the
        // ComunicazioneNP parsers.
        try {
            Acknowledge messageReply =  (Acknowledge) XmlUtility.getCastorXmlObjectFromXmlString
            (Acknowledge.class, xml,true);
            return messageReply;
        } catch (ValidationException ex) {
            ex.printStackTrace();
            throw new NotValidXMLException(ex.getMessage());
        } catch (SAXParseException ex) {
            ex.printStackTrace();
            throw new MalformedXmlException(ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Mirrors getXmlTipo5Document for Espletamento_Donating items: one Risposta per element in
     * list order, and a ClassCastException for any other element type.
     */
    public static String getXmlTipo14Document(List listaItems) throws Exception {
        ComunicazioneNP comNp = new ComunicazioneNP();
        for (int i = 0; i < listaItems.size(); i++) {
            Risposta response = new Risposta();
            Espletamento_Donating item = (Espletamento_Donating) listaItems.get(i);
            response.setEspletamento_Donating(item);
            ComunicazioneNPItem cnpItem = new ComunicazioneNPItem();
            cnpItem.setRisposta(response);
            comNp.addComunicazioneNPItem(cnpItem);
        }
        return XmlUtility.getXmlStringFromCastorXmlObject(comNp);
    }

    /**
     * Restituisce un oggetto di tipo Espletamento_Donating
     *
     *
     *
     * @param fenpOut
     * @param dataCreazioneFile
     * @param codOlo
     * @return
     * @throws java.lang.Exception
     */
    public static Espletamento_Donating getTipoComunicazione14(GnpFenpRichiesteOut fenpOut, java.util.Date dataCreazioneFile, String codOlo)
        throws Exception {
        // Copies a stored request into a completion message. It reuses the record's existing order
        // code rather than drawing a new one, and takes TipoComunicazione from the record instead
        // of fixing it.
        Espletamento_Donating espletamento = new Espletamento_Donating();

        espletamento.setCodiceOrdine(fenpOut.getCodiceOrdine());
        espletamento.setCodiceProgetto(fenpOut.getCodiceProgetto());

        // Uses the response-schema Correlazioni, a different class from the request-schema one
        // imported at the top.
        it.zentera.gnp.dao.xml.fenp.response103.Correlazioni correlazioni = new it.zentera.gnp.dao.xml.fenp.response103.Correlazioni();
        correlazioni.setIdentificativoCorrelazioni(fenpOut.getIdCorrelazione());
        correlazioni.setTotaleRichieste(fenpOut.getNumTotRichieste());
        espletamento.setCorrelazioni(correlazioni);
        espletamento.setDataAttesaConsegnaServizio(new org.exolab.castor.types.Date(fenpOut.getDac()));
        // The send date, DAC and completion date all come from the record, not from the current
        // time.
        espletamento.setDataInvioMessaggio(new org.exolab.castor.types.Date(fenpOut.getDataInvioRichiesta()));
        espletamento.setDataEspletamentoOrdine(new org.exolab.castor.types.Date(fenpOut.getDataEspletamentoOrdine()));
        espletamento.setTipoComunicazione(fenpOut.getTipoComunicazione());
        espletamento.setDirectoryNumber(fenpOut.getDn());
        return espletamento;

    }

    /**
     * Wraps request objects in a request-schema ComunicazioneNP, one Richiesta per element in list
     * order.
     */
    public static String getXmlFromListaNPg103(List list) throws Exception {
        it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP xml = new it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNP();
        for (int i = 0; i < list.size(); i++) {
            it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem item = new it.zentera.gnp.dao.xml.fenp.request103.ComunicazioneNPItem();
            Richiesta r = new Richiesta();
            Object rootObj = list.get(i);
            
            // Portin, Cessazione and Annullamento are tested in that order. Any other element,
            // including null or a Rimodulazione_DAC_Recipient, still adds an item whose Richiesta
            // has none of the three set.
            if (rootObj instanceof Portin) {
                Portin portinItem = (Portin)list.get(i);
                r.setPortin(portinItem);
            } else if (rootObj instanceof Cessazione) {
                Cessazione cessazioneItem = (Cessazione)list.get(i);
                r.setCessazione(cessazioneItem);
            } else if (rootObj instanceof Annullamento) {
                Annullamento annItem = (Annullamento)list.get(i);
                r.setAnnullamento(annItem);
            }
            item.setRichiesta(r);
            xml.addComunicazioneNPItem(item);
        }
        return XmlUtility.getXmlStringFromCastorXmlObject(xml,true);
    }
}
