/*
 * Checks GnpFenpXAO both ways: a type 13 technical-cessation reply built from a request row and
 * parsed back, and an acknowledgement written for an error code and parsed as a NoACK.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.xml.fenp.ack.NoACK;

import java.util.Arrays;
import java.util.Date;

import noNamespace.ComunicazioneNPDocument;

import org.junit.Test;

public class GnpFenpXAOTest {

    @Test
    public void buildsATechnicalCessationReplyThatReadsBackValid() throws Exception {
        // Row for type 13 with donor OLO1, donating OLO2, routing number RN9 and verification
        // outcome 0.
        GnpFenpRichiesteOut out = new GnpFenpRichiesteOut();
        out.setTipoComunicazione("13");
        out.setCodiceOrdine("77");
        out.setDataOrdine(new Date());
        out.setDn("0612");
        out.setCodOpDonor("OLO1");
        out.setCodOpDonating("OLO2");
        out.setRoutingNumber("RN9");
        out.setEsitoVerificaCs("0");
        out.setDac(new Date());
        String xml = GnpFenpXAO.getXmlTipo13Document(Arrays.asList(GnpFenpXAO.getTipoComunicazione13(out, new Date(), "TLC")));
        ComunicazioneNPDocument.ComunicazioneNP.Risposta r = GnpFenpXAO.getListaRisposteFenp(xml).getComunicazioneNP().getRispostaArray(0);
        // The routing number reaches the note as "RN=" plus its value and a closing pipe, and the
        // Telecom return flag reads "1".
        assertEquals("RN=RN9|", r.getValidTecnicaCessazione().getNote());
        assertEquals("1", r.getValidTecnicaCessazione().getTelecom().getRientro().getRientroTI());
    }

    @Test
    public void acknowledgesAnErrorWithANoAck() throws Exception {
        // Ack for file F1, type NP and code 04; the XML is expected to name TLC as sender and to
        // parse back with a NoACK return choice.
        String xml = GnpFenpXAO.getAckXml("F1", "NP", "04");
        assertTrue(xml, xml.contains("<OperatoreMittente>TLC</OperatoreMittente>"));
        assertTrue(GnpFenpXAO.getAckFromResponse(xml).getReturnCode().getChoiceValue() instanceof NoACK);
    }
}
