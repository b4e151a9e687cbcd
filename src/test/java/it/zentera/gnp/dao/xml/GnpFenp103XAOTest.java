/*
 * Round-trips FENP 103 replies through GnpFenp103XAO. Each test builds GnpFenpRichiesteOut rows
 * and turns them into items with getTipoComunicazione5 or getTipoComunicazione14. It wraps the
 * items in one document and parses the resulting XML back with getListaRisposteFenp to check the
 * fields that come through. The richiesta helper fills the fields both tests share.
 */
package it.zentera.gnp.dao.xml;

import static org.junit.Assert.assertEquals;

import it.zentera.gnp.dao.db.hb.GnpFenpRichiesteOut;
import it.zentera.gnp.dao.xml.fenp.response103.ComunicazioneNP;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class GnpFenp103XAOTest {

    /**
     * Builds a row with the given order code, today's order date, DN 0612, rejection code 14 and
     * verification outcome 1; callers set the extra fields their communication type needs.
     */
    private static GnpFenpRichiesteOut richiesta(String codiceOrdine) {
        GnpFenpRichiesteOut out = new GnpFenpRichiesteOut();
        out.setCodiceOrdine(codiceOrdine);
        out.setDataOrdine(new Date());
        out.setDn("0612");
        out.setCodiceMotivoRifiutoCs("14");
        out.setEsitoVerificaCs("1");
        return out;
    }

    @Test
    public void writesOneTypeFiveReplyPerRequestAndReadsThemBack() throws Exception {
        // Orders 1 and 2 go into one type 5 document in list order, and the items read back in
        // that order, so item 0 is order 1.
        String xml = GnpFenp103XAO.getXmlTipo5Document(Arrays.asList(
                GnpFenp103XAO.getTipoComunicazione5(richiesta("1"), new Date(), "TLC"),
                GnpFenp103XAO.getTipoComunicazione5(richiesta("2"), new Date(), "TLC")));
        ComunicazioneNP np = GnpFenp103XAO.getListaRisposteFenp(xml);
        assertEquals("1", np.getComunicazioneNPItem(0).getRisposta().getValid_Tecnica_Donating_Donor().getDatiNotifica().getGrpLev1().getCodiceOrdine());
        // Both rows carry rejection code 14 with outcome 1, so item 1's KO branch shows the
        // description that code is read back as.
        assertEquals("Codice Segreto Errato", np.getComunicazioneNPItem(1).getRisposta().getValid_Tecnica_Donating_Donor().getEsitoVerifica().getEsitoKO().getDescrizioneRifiuto());
    }

    /** A type 14 row as the expletion input makes it, with its DN and no routing number. */
    @Test
    public void typeFourteenItemCarriesTheRequestsDirectoryNumber() throws Exception {
        // Type 14 also needs a correlation id, a request total and the DAC, send and expletion
        // dates; the DN 0612 comes from richiesta and is expected under Espletamento_Donating.
        GnpFenpRichiesteOut out = richiesta("14");
        out.setTipoComunicazione("14");
        out.setIdCorrelazione("C14");
        out.setNumTotRichieste(1L);
        out.setDac(new Date());
        out.setDataInvioRichiesta(new Date());
        out.setDataEspletamentoOrdine(new Date());
        String xml = GnpFenp103XAO.getXmlTipo14Document(Arrays.asList(GnpFenp103XAO.getTipoComunicazione14(out, new Date(), "KEA")));
        assertEquals("0612", GnpFenp103XAO.getListaRisposteFenp(xml).getComunicazioneNPItem(0).getRisposta().getEspletamento_Donating().getDirectoryNumber());
    }
}
