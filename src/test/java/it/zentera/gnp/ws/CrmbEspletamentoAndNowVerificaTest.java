/*
 * Drives two inbound SOAP operations through WsTestSupport.post and checks their database effects
 * with WsTestSupport.count. A CRMB EspletamentoDonating request must be answered with code 000 and
 * later leave exactly one GNP_FENP_RICHIESTE_OUT row for its order code. A
 * RichiestaVerificaEsitoFase2 call must get code 4 and land only in the discard table.
 */
package it.zentera.gnp.ws;

import static it.zentera.gnp.ws.WsTestSupport.count;
import static it.zentera.gnp.ws.WsTestSupport.header;
import static it.zentera.gnp.ws.WsTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** A CRM-B completion reaches FENP; a refused NOW phase 2 check is answered and discarded only. */
public class CrmbEspletamentoAndNowVerificaTest {

	@BeforeClass
	public static void start() throws Exception {
		WsTestSupport.start();
	}

	@Test
	public void crmbEspletamentoDonatingIsTakenAndMakesItsFenpRow() throws Exception {
		String r = post("EspletamentoDonating", "richiestaEspletamento", header("G1"),
				"<e:RichiestaEspletamentoRequest xmlns:e=\"http://dbcfx/SOA/EspletamentoDonating/2022-11-17\"><e:SISTEMA>CRMB</e:SISTEMA>"
						+ "<e:CODICE_ORDINE>CO-G1</e:CODICE_ORDINE><e:DN>0612</e:DN><e:DAC>01/03/2026</e:DAC><e:DATA_ESPLETAMENTO_ORDINE>02/03/2026</e:DATA_ESPLETAMENTO_ORDINE>"
						+ "<e:DATA_INVIO_RICHIESTA>01/03/2026</e:DATA_INVIO_RICHIESTA><e:NUM_TOT_RICHIESTE>1</e:NUM_TOT_RICHIESTE></e:RichiestaEspletamentoRequest>");
		assertTrue(r, r.contains("COD_RISPOSTA>000<"));
		// The FENP row is polled up to 100 times with 200 ms pauses, about 20 seconds, ending
		// early once a row appears; the equality below then also rejects duplicates.
		for (int i = 0; i < 100 && count("GNP_FENP_RICHIESTE_OUT", "CODICE_ORDINE", "CO-G1") == 0; i++)
			Thread.sleep(200);
		assertEquals(1, count("GNP_FENP_RICHIESTE_OUT", "CODICE_ORDINE", "CO-G1"));
	}

	@Test
	public void nowRefusedCheckIsAnsweredAndDiscardedOnly() throws Exception {
		String r = post("wsnow/RichiestaVerificaEsitoFase2", "richiestaVerifica", "",
				"<r:Request xmlns:r=\"http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15\"><r:verificaNumerazione><r:identificativoRichiestaOLO>OLO-G2</r:identificativoRichiestaOLO>"
						+ "<r:codiceOrdineTI>TI-G2</r:codiceOrdineTI><r:idLinea>06ABC</r:idLinea></r:verificaNumerazione></r:Request>");
		assertTrue(r, r.startsWith("200") && r.contains("codice>4<"));
		// Unlike the first test, these counts are read at once with no polling, so both tables
		// must already hold their final state when the answer returns.
		assertEquals(1, count("GNP_NOW_SCARTI_DONOR_IN", "CODICE_ORDINE_TI", "TI-G2"));
		assertEquals(0, count("GNP_NOW_DONOR_IN", "CODICE_ORDINE_TI", "TI-G2"));
	}
}
