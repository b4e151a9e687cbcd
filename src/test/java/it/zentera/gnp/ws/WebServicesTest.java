package it.zentera.gnp.ws;

import static it.zentera.gnp.ws.WsTestSupport.header;
import static it.zentera.gnp.ws.WsTestSupport.post;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Each inbound service published by the start answers a SOAP request, and rejects what its code rejects. */
public class WebServicesTest {

	@BeforeClass
	public static void start() throws Exception {
		WsTestSupport.start();
	}

	@Test
	public void checkNpMgmtAnswersTheSystemOfEachNumberFromNow() throws Exception {
		String ns = "xmlns:c=\"http://dbcfx/SOA/CheckNPMgmt/2016-09-16\"";
		String ok = post("wsretail/CheckNPMgmt", "check", header("B1"), "<c:CheckNPRequest " + ns
				+ "><c:AMBITO>DEL35</c:AMBITO><c:LISTA_DN><c:DN>0611111111</c:DN></c:LISTA_DN></c:CheckNPRequest>");
		assertTrue(ok, ok.startsWith("200") && ok.contains(">00<") && ok.contains("0611111111") && ok.contains(">CRMWS<"));
		String ko = post("wsretail/CheckNPMgmt", "check", header("B2"),
				"<c:CheckNPRequest " + ns + "><c:AMBITO>DEL35</c:AMBITO></c:CheckNPRequest>");
		assertTrue(ko, ko.startsWith("200") && ko.contains(">01<") && ko.contains("errore di comunicazione"));
	}

	@Test
	public void notificaDbcAnswersWithoutResult() throws Exception {
		String r = post("NotificaDbc", "urn:#NotificaDbc", "",
				"<NotificaFromDbc xmlns=\"http://new.webservice.namespace\"><ID_RICHIESTA>1</ID_RICHIESTA></NotificaFromDbc>");
		assertTrue(r, r.startsWith("200"));
	}

	@Test
	public void pitagoraValidaNumerazioneTakesTheRequest() throws Exception {
		String r = post("ValidaNumerazione", "urn:#VerificaNumerazione", "",
				"<VerificaNumerazione xmlns=\"http://new.webservice.namespace\"><CodiceOrdine>1</CodiceOrdine></VerificaNumerazione>");
		assertTrue(r, r.startsWith("202"));
	}

	@Test
	public void checkNpMgmtDbssAnswersTheSystemOfTheNumberFromNow() throws Exception {
		String ns = "xmlns:c=\"http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29\"";
		String ok = post("wsdbsschecknp/CheckNPMgmtDBSS", "check", header("B3"), "<c:CheckNPDBSSRequest " + ns
				+ "><c:AMBITO>DEL35</c:AMBITO><c:DIRECTORY_NUMBER>0633333333</c:DIRECTORY_NUMBER></c:CheckNPDBSSRequest>");
		assertTrue(ok, ok.startsWith("200") && ok.contains(">00<") && ok.contains(">CRMWS<"));
		String ko = post("wsdbsschecknp/CheckNPMgmtDBSS", "check", header("B4"),
				"<c:CheckNPDBSSRequest " + ns + "><c:AMBITO>DEL35</c:AMBITO></c:CheckNPDBSSRequest>");
		assertTrue(ko, ko.startsWith("200") && ko.contains(">02<") && ko.contains("dato mancante"));
	}

	@Test
	public void wirelineNumberPortabilityMgmtRefusesAnIncompleteRequest() throws Exception {
		String r = post("wsdbss/WirelineNumberPortabilityMgmt", "richiestaAttivazione", header("B5"),
				"<w:richiestaAttivazioneRequest xmlns:w=\"http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29\">"
						+ "<w:ORDER_ITEM_ID>OI-5</w:ORDER_ITEM_ID></w:richiestaAttivazioneRequest>");
		assertTrue(r, r.startsWith("200") && r.contains("COD_RISPOSTA>002<"));
	}

	@Test
	public void esitoA375AnswersAFaultForAMissingOutcome() throws Exception {
		String r = post("dbcfx", "", "", "<d:getEsito xmlns:d=\"http://dbcfx.org\"/>");
		assertTrue(r, r.startsWith("500") && r.contains("faultcode") && r.contains("esito"));
	}
}
