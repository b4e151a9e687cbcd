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
}
