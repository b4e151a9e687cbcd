package it.zentera.gnp.ws;

import static it.zentera.gnp.ws.WsTestSupport.count;
import static it.zentera.gnp.ws.WsTestSupport.header;
import static it.zentera.gnp.ws.WsTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zentera.gnp.dao.db.hb.GnpRichCessazione;
import it.zentera.gnp.dao.db.hb.GnpRichCessazioneDAO;
import it.zentera.gnp.dao.db.hb.GnpRichiesteA375Npg35;
import it.zentera.gnp.systemcontroller.formatcontroller.pitagora.WSPitagoraFormatControllerOut;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.UserTransactionUtility;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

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
		// The first request lists one DN, and the answer must carry code 00, that number and CRMWS
		// as its system; the second leaves out LISTA_DN and still comes back as HTTP 200 with code
		// 01, so the refusal travels inside the SOAP answer rather than as a fault.
		String ok = post("wsretail/CheckNPMgmt", "check", header("B1"), "<c:CheckNPRequest " + ns
				+ "><c:AMBITO>DEL35</c:AMBITO><c:LISTA_DN><c:DN>0611111111</c:DN></c:LISTA_DN></c:CheckNPRequest>");
		// post answers the status code, a space and the body, so startsWith("200") checks the HTTP
		// status and contains checks the payload; the whole answer is the assertion message, so a
		// failure shows what the service said.
		assertTrue(ok, ok.startsWith("200") && ok.contains(">00<") && ok.contains("0611111111") && ok.contains(">CRMWS<"));
		String ko = post("wsretail/CheckNPMgmt", "check", header("B2"),
				"<c:CheckNPRequest " + ns + "><c:AMBITO>DEL35</c:AMBITO></c:CheckNPRequest>");
		assertTrue(ko, ko.startsWith("200") && ko.contains(">01<") && ko.contains("errore di comunicazione"));
	}

	@Test
	public void notificaDbcStoresTheNotificationAndRefusesAnIncompleteOne() throws Exception {
		String ns = "xmlns:n=\"http://new.webservice.namespace\"";
		// This service reads no custom SOAP header, so an empty string goes into S:Header.
		String ok = post("NotificaDbc", "urn:#NotificaDbc", "", "<n:NotificaFromDbc " + ns + "><ID_RICHIESTA>D1</ID_RICHIESTA><PROCESSO>P</PROCESSO>"
				+ "<MSISDN>0622220001</MSISDN><DCO>01-02-2024</DCO><COD_RECIPIENT>AMB</COD_RECIPIENT><RGN_RECIPIENT>123</RGN_RECIPIENT>"
				+ "<DATA_NOTIFICA>01-02-2024-10:00:00</DATA_NOTIFICA></n:NotificaFromDbc>");
		assertTrue(ok, ok.startsWith("200") && ok.contains(">OK<"));
		// The MSISDN used here appears in no other test, so a count of exactly 1 means this call
		// stored one row.
		assertEquals(1, count("GNP_DBP_DBC_IN", "MSISDN", "0622220001"));
		// Unlike CheckNPMgmt, a missing MSISDN comes back as HTTP 500 with the reason, and the
		// refused request is still recorded in the discard table under its request id D2.
		String ko = post("NotificaDbc", "urn:#NotificaDbc", "", "<n:NotificaFromDbc " + ns + "><ID_RICHIESTA>D2</ID_RICHIESTA></n:NotificaFromDbc>");
		assertTrue(ko, ko.startsWith("500") && ko.contains("MSISDN obbligatorio"));
		assertEquals(1, count("GNP_DBP_DBC_SCARTO_IN", "IDRICHIESTA_DBC", "D2"));
	}

	@Test
	public void pitagoraValidaNumerazioneStoresTheRequest() throws Exception {
		String r = post("ValidaNumerazione", "urn:#VerificaNumerazione", "", "<n:VerificaNumerazione xmlns:n=\"http://new.webservice.namespace\">"
				+ "<tipo_Comunicazione>1</tipo_Comunicazione><codiceOrdine>ORD-P1</codiceOrdine><idLinea>0622220002</idLinea></n:VerificaNumerazione>");
		// 202 Accepted is the HTTP answer of a one-way operation, with no SOAP body to check.
		assertTrue(r, r.startsWith("202"));
		// one-way: the answer may come before the request is stored
		for (int i = 0; i < 50 && count("GNP_PITAGORA_DONOR_IN", "CODICE_ORDINE", "ORD-P1") == 0; i++)
			Thread.sleep(100);
		// After up to 50 waits of 100 ms, about 5 s, the row must be there, and only once.
		assertEquals(1, count("GNP_PITAGORA_DONOR_IN", "CODICE_ORDINE", "ORD-P1"));
	}

	@Test
	public void checkRetailPlatformAnswersTheCustomerLocationOfTheNumber() throws Exception {
		String r = post("wsnow/CheckRetailPlatform", "checkDN", header("B9"),
				"<c:CheckRetailPlatformRequest xmlns:c=\"http://dbcfx/SOA/CheckRetailPlatform/2016-07-04\"><c:DN>0622220003</c:DN></c:CheckRetailPlatformRequest>");
		assertTrue(r, r.startsWith("200") && r.contains("returnCode>0<") && r.contains(">0622220003<"));
	}

	@Test
	public void richiestaVerificaEsitoFase2StoresTheRequestAndAnswersItsAck() throws Exception {
		String r = post("wsnow/RichiestaVerificaEsitoFase2", "richiestaVerifica", "",
				"<r:Request xmlns:r=\"http://dbcfx/SOA/RichiestaVerificaEsitoFase2/2016-09-15\"><r:verificaNumerazione><r:identificativoRichiestaOLO>OLO-1</r:identificativoRichiestaOLO>"
						+ "<r:codiceOrdineTI>TI-1</r:codiceOrdineTI><r:idLinea>0622220004</r:idLinea></r:verificaNumerazione></r:Request>");
		// The ack code 0 comes back in the same call that stores the request, so the row is
		// counted right away with no polling.
		assertTrue(r, r.startsWith("200") && r.contains("codice>0<"));
		assertEquals(1, count("GNP_NOW_DONOR_IN", "CODICE_ORDINE_TI", "TI-1"));
	}

	@Test
	public void checkNpMgmtDbssAnswersTheSystemOfTheNumberFromNow() throws Exception {
		String ns = "xmlns:c=\"http://dbcfx/SOA/CheckNPMgmtDBSS/2017-03-29\"";
		// A single directory number in the DBSS variant of the check must answer code 00 with
		// CRMWS as the system.
		String ok = post("wsdbsschecknp/CheckNPMgmtDBSS", "check", header("B3"), "<c:CheckNPDBSSRequest " + ns
				+ "><c:AMBITO>DEL35</c:AMBITO><c:DIRECTORY_NUMBER>0633333333</c:DIRECTORY_NUMBER></c:CheckNPDBSSRequest>");
		assertTrue(ok, ok.startsWith("200") && ok.contains(">00<") && ok.contains(">CRMWS<"));
		String ko = post("wsdbsschecknp/CheckNPMgmtDBSS", "check", header("B4"),
				"<c:CheckNPDBSSRequest " + ns + "><c:AMBITO>DEL35</c:AMBITO></c:CheckNPDBSSRequest>");
		// Here a missing directory number answers 02 with a missing-data text, where the
		// multi-number service above answers 01.
		assertTrue(ko, ko.startsWith("200") && ko.contains(">02<") && ko.contains("dato mancante"));
	}

	@Test
	public void wirelineNumberPortabilityMgmtRefusesAnIncompleteRequest() throws Exception {
		String r = post("wsdbss/WirelineNumberPortabilityMgmt", "richiestaAttivazione", header("B5"),
				"<w:richiestaAttivazioneRequest xmlns:w=\"http://dbcfx/SOA/WirelineNumberPortabilityMgmt/2016-02-29\">"
						+ "<w:ORDER_ITEM_ID>OI-5</w:ORDER_ITEM_ID></w:richiestaAttivazioneRequest>");
		// An order item id alone is not a complete activation: the service answers 200 with
		// COD_RISPOSTA 002 rather than a fault.
		assertTrue(r, r.startsWith("200") && r.contains("COD_RISPOSTA>002<"));
	}

	@Test
	public void esitoA375AnswersAFaultForAnOutcomeWithoutItsKind() throws Exception {
		// The outcome lacks tipoComunicazione, which the service turns into a SOAP fault, HTTP
		// 500, naming that field.
		String r = post("dbcfx", "", "", "<d:getEsito xmlns:d=\"http://dbcfx.org\"><c:esito xmlns:c=\"http://dbcfx.org/complex\">"
				+ "<codiceOrdine>O1</codiceOrdine></c:esito></d:getEsito>");
		assertTrue(r, r.startsWith("500") && r.contains("faultcode") && r.contains("Tipo Comunicazione obbligatorio"));
		// its handler logs the request and the fault
		File[] logs = new File(Resources.getLogPath()).listFiles((d, n) -> n.startsWith("WSPitagoraSOAPHandler"));
		// Only the first log file whose name starts with the handler's class name is read, and it
		// must contain the handler's fault-path text.
		assertTrue(logs.length > 0 && new String(Files.readAllBytes(logs[0].toPath())).contains("Fault Handler"));
	}

	/** The A375 outcome of an A375NPg35 request under the order code GNP sent it: OK verifies it (3), a KO refuses it (5). */
	@Test
	public void esitoA375FindsTheNPg35RequestByTheOrderCodeSent() throws Exception {
		// Each case is {request id, statoRichiesta sent, codiceKO sent, STATO expected}; both rows
		// start at STATO 2, so a change to 3 or 5 can only come from this outcome.
		for (String[] caso : new String[][] { { "937501", "0", "", "3" }, { "937502", "1", "C01", "5" } }) {
			// The request row is written through JDBC so it exists before the outcome arrives; its
			// id, its esigenza E<id> and its number 06<id> are all built from the case id.
			try (Connection c = ((DataSource) new InitialContext().lookup(Resources.getDatasource())).getConnection();
					PreparedStatement st = c.prepareStatement("INSERT INTO GNP_RICHIESTE_A375_NPG35 (ID_RICHIESTA, ID_ESIGENZA, STATO, PROCESSO,"
							+ " PIATTAFORMA_PROVENIENZA, DN) VALUES (" + caso[0] + ", 'E" + caso[0] + "', 2, 'A375NPg35', 'R', '06" + caso[0] + "')")) {
				st.executeUpdate();
			}
			GnpRichiesteA375Npg35 richiesta = new GnpRichiesteA375Npg35();
			richiesta.setIdRichiesta(Long.valueOf(caso[0]));
			richiesta.setIdEsigenza("E" + caso[0]);
			// The order code is made by GNP's own outbound formatter from the same id and
			// esigenza, so the outcome carries exactly the code the lookup must match.
			String codiceOrdine = new WSPitagoraFormatControllerOut().createPitagoraA375Out(richiesta).getCodiceOrdine();
			String r = post("dbcfx", "", "", "<d:getEsito xmlns:d=\"http://dbcfx.org\"><c:esito xmlns:c=\"http://dbcfx.org/complex\"><tipoComunicazione>2</tipoComunicazione>"
					+ "<codiceOrdine>" + codiceOrdine + "</codiceOrdine><tipoProcesso>R</tipoProcesso><idLinea>06" + caso[0] + "</idLinea>"
					+ "<statoRichiesta>" + caso[1] + "</statoRichiesta><codiceKO>" + caso[2] + "</codiceKO></c:esito></d:getEsito>");
			assertTrue(r, r.startsWith("200"));
			// count splices its column argument into the WHERE clause, so this concatenation
			// checks STATO and ID_ESIGENZA at once: for the first case the row must read
			// "3E937501"; the loop allows up to 100 waits of 100 ms.
			for (int i = 0; i < 100 && count("GNP_RICHIESTE_A375_NPG35", "STATO || ID_ESIGENZA", caso[3] + "E" + caso[0]) == 0; i++)
				Thread.sleep(100);
			assertEquals(1, count("GNP_RICHIESTE_A375_NPG35", "STATO || ID_ESIGENZA", caso[3] + "E" + caso[0]));
		}
	}

	@Test
	public void verificaRientroInTIKeepsAValidRequestAndRefusesAnIncompleteOne() throws Exception {
		String ns = "xmlns:v=\"http://dbcfx/SOA/VerificaRientroInTI/2021-10-05\"";
		StringBuilder fields = new StringBuilder();
		// The nine fields filled with 1 are all the request carries besides CODICE_ISP, which the
		// first call leaves out so the KO answer names it.
		for (String f : new String[] { "IDENTIFICATIVO_ORDINE_OLO", "TIPO_COMUNICAZIONE", "CODICE_OPERATORE_RECIPIENT",
				"CODICE_OPERATORE_DONATING", "CODICE_OPERATORE_DONOR", "CODICE_ORDINE_RIF_TI_WH", "STATO_RICHIESTA",
				"CODICE_ORDINE_TI", "ID_LINEA" })
			fields.append("<v:" + f + ">1</v:" + f + ">");
		String ko = post("wsverificarientro/VerificaRientroInTI", "checkRientro", header("B6"),
				"<v:verificaRientroInTIRequest " + ns + ">" + fields + "</v:verificaRientroInTIRequest>");
		assertTrue(ko, ko.startsWith("200") && ko.contains(">KO<") && ko.contains("CODICE_ISP"));
		// The default time zone is JVM-wide, so it is saved here and put back in the finally block
		// whatever the assertions do.
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is now 16 o'clock, which a 12-hour clock would answer as 04
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(28 - OffsetDateTime.now(ZoneOffset.UTC).getHour(), 24) - 12)));
		try {
			String ok = post("wsverificarientro/VerificaRientroInTI", "checkRientro", header("B7"),
					"<v:verificaRientroInTIRequest " + ns + ">" + fields + "<v:CODICE_ISP>1</v:CODICE_ISP></v:verificaRientroInTIRequest>");
			// In SimpleDateFormat the digits, space and colon of " 16:" are literal text, so the
			// expected prefix is today's date in the shifted zone followed by 16:.
			assertTrue(ok, ok.startsWith("200") && ok.contains(">OK<") && ok.contains("Rientro non ammissibile")
					&& ok.contains("DATA_RISPOSTA>" + new SimpleDateFormat("yyyy-MM-dd 16:").format(new Date())));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void crmbEsitoVerificaCSAnswersItsAcknowledgement() throws Exception {
		String r = post("crmb/EsitoVerificaCS", "sendEsito", header("B8"),
				"<e:EsitoVerificaCSRequest xmlns:e=\"http://dbcfx/SOA/EsitoVerificaCS/2022-11-21\"><e:CODICE_RICHIESTA>1</e:CODICE_RICHIESTA></e:EsitoVerificaCSRequest>");
		assertTrue(r, r.startsWith("200") && r.contains("CODICE_ACK"));
	}

	@Test
	public void esitoFrodiTakesTheOutcomeAndKeepsItsHeader() throws Exception {
		String r = post("wsdbss/EsitoFrodiMgmt", "esitoFrodi", header("F1"), "<e:esitoFrodiRequest xmlns:e=\"http://dbcfx/SOA/EsitoFrodiMgmt/2016-02-29\">"
				+ "<e:ORDER_ITEM_ID>OI-F1</e:ORDER_ITEM_ID><e:CODICE_ESITO>0</e:CODICE_ESITO></e:esitoFrodiRequest>");
		assertTrue(r, r.startsWith("202"));
		// The service answers 202 as one-way, yet its SOAP header must already be stored under
		// business id F1.
		assertEquals(1, count("GNP_DBSS_SOAP_HEADER_IN", "BUSINESS_ID", "F1"));
	}

	@Test
	public void dbssEsitoVerificaCSRefusesAnUnknownRequestAndKeepsItsHeader() throws Exception {
		String r = post("dbss/EsitoVerificaCS", "sendEsito", header("F2"), "<e:EsitoVerificaCSRequest xmlns:e=\"http://dbcfx/SOA/EsitoVerificaCS/2022-11-21\">"
				+ "<e:CODICE_RICHIESTA>1</e:CODICE_RICHIESTA><e:ORDER_ITEM_ID>OI-F2</e:ORDER_ITEM_ID></e:EsitoVerificaCSRequest>");
		// CODICE_RICHIESTA 1 names a request the service does not find, so the answer is a KO, and
		// the header is stored even for this refused request.
		assertTrue(r, r.startsWith("200") && r.contains(">KO<") && r.contains("RICHIESTA NON TROVATA"));
		assertEquals(1, count("GNP_DBSS_SOAP_HEADER_IN", "BUSINESS_ID", "F2"));
	}

	@Test
	public void esitoPrenotificaUscitaRefusesAnUnknownRequestAndKeepsItsHeader() throws Exception {
		String r = post("wsdbssesitoprenotifica/EsitoPrenotificaUscitaMgmt", "sendEsito", header("F3"),
				"<e:EsitoPrenotificaUscitaRequest xmlns:e=\"http://dbcfx/SOA/EsitoPrenotificaUscitaMgmt/2016-12-14\">"
						+ "<e:CODICE_RICHIESTA>999999</e:CODICE_RICHIESTA><e:ORDER_ITEM_ID>OI-F3</e:ORDER_ITEM_ID></e:EsitoPrenotificaUscitaRequest>");
		// Request 999999 is not found either, and this service too keeps the header of the refused
		// call under its business id.
		assertTrue(r, r.startsWith("200") && r.contains(">KO<") && r.contains("RICHIESTA NON TROVATA"));
		assertEquals(1, count("GNP_DBSS_SOAP_HEADER_IN", "BUSINESS_ID", "F3"));
	}

	@Test
	public void espletamentoDonatingKeepsACompleteRequestAndRefusesAnIncompleteOne() throws Exception {
		String ns = "<e:RichiestaEspletamentoRequest xmlns:e=\"http://dbcfx/SOA/EspletamentoDonating/2022-11-17\">";
		// Only the DN is sent, so the first check to fail is SISTEMA, answered with code 001.
		String r = post("EspletamentoDonating", "richiestaEspletamento", header("F4"), ns + "<e:DN>0612</e:DN></e:RichiestaEspletamentoRequest>");
		assertTrue(r, r.startsWith("200") && r.contains("COD_RISPOSTA>001<") && r.contains("CAMPO NULLO : SISTEMA"));
		// The template leaves DATA_INVIO_RICHIESTA as %s: the ISO form 2026-03-01 is refused with
		// code 002, while the dd/MM/yyyy form 01/03/2026 of the same day is accepted with 000.
		String fields = "<e:SISTEMA>DBSS</e:SISTEMA><e:CODICE_ORDINE>CO-F4</e:CODICE_ORDINE><e:DN>0612</e:DN><e:DAC>01/03/2026</e:DAC>"
				+ "<e:DATA_ESPLETAMENTO_ORDINE>02/03/2026</e:DATA_ESPLETAMENTO_ORDINE><e:DATA_INVIO_RICHIESTA>%s</e:DATA_INVIO_RICHIESTA><e:NUM_TOT_RICHIESTE>1</e:NUM_TOT_RICHIESTE>";
		r = post("EspletamentoDonating", "richiestaEspletamento", header("F4"), ns + String.format(fields, "2026-03-01") + "</e:RichiestaEspletamentoRequest>");
		assertTrue(r, r.contains("COD_RISPOSTA>002<") && r.contains("CAMPO FORMATTATO ERRONEAMENTE : DATA_INVIO_RICHIESTA"));
		r = post("EspletamentoDonating", "richiestaEspletamento", header("F4"), ns + String.format(fields, "01/03/2026") + "</e:RichiestaEspletamentoRequest>");
		assertTrue(r, r.contains("COD_RISPOSTA>000<"));
		// Only the accepted third call stores a row; the two refused ones with the same order code
		// add none, so the count is 1.
		assertEquals(1, count("GNP_DBSS_ESPL_DONATING_IN", "CODICE_ORDINE", "CO-F4"));
	}

	@Test
	public void esitoCessazioneFindsTheRequestByItsCodeAndKeepsItsHeader() throws Exception {
		String r = post("wscrm/EsitoCessazioneMgmt", "EsitoCessazione", header("F5"), "<e:EsitoCessazioneRequest xmlns:e=\"http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16\">"
				+ "<e:CODICE_RICHIESTA>99</e:CODICE_RICHIESTA><e:CODICE_ESITO>0</e:CODICE_ESITO></e:EsitoCessazioneRequest>");
		// No cessation request 99 is stored, so the ack is KO with a not-found text, while the
		// header F5 is still kept.
		assertTrue(r, r.startsWith("200") && r.contains("CODICE_ACK>KO<") && r.contains("Richiesta non trovata"));
		assertEquals(1, count("GNP_ESITO_CESS_SOAP_HEADER_IN", "BUSINESS_ID", "F5"));
		// A cessation request with id 98 is saved through the DAO between the utility's begin and
		// end of a user transaction, before the second call asks for it.
		GnpRichCessazione known = new GnpRichCessazione();
		known.setIdRichiesta(98L);
		UserTransaction utx = UserTransactionUtility.beginUserTransaction();
		new GnpRichCessazioneDAO().save(known);
		UserTransactionUtility.endUserTransaction(utx, true);
		r = post("wscrm/EsitoCessazioneMgmt", "EsitoCessazione", header("F6"), "<e:EsitoCessazioneRequest xmlns:e=\"http://dbcfx/SOA/EsitoCessazioneMgmt/2016-09-16\">"
				+ "<e:CODICE_RICHIESTA>98</e:CODICE_RICHIESTA><e:CODICE_ESITO>0</e:CODICE_ESITO></e:EsitoCessazioneRequest>");
		// With the request now found, the KO moves on from not-found to the routing-number check,
		// which this bare row does not pass.
		assertTrue(r, r.contains("CODICE_ACK>KO<") && r.contains("Routing number mancante o errato"));
	}

	@Test
	public void crmaAcqServiceTakesTheNotification() throws Exception {
		// This service reads a different header, an ESB SOAPHeader with an IDMsg, so the shared
		// header() is not used.
		String r = post("WSCRMA", "urn:#AcqService", "<s:SOAPHeader xmlns:s=\"http://www.ESB/SOAP/Header\"><s:IDMsg>MSG-1</s:IDMsg></s:SOAPHeader>",
				"<a:NotificaFromCRM xmlns:a=\"http://ixdevex.it/crmaffari/dbcfx/acqservice-v1\"><a:ID_ESIGENZA>E1</a:ID_ESIGENZA></a:NotificaFromCRM>");
		assertTrue(r, r.startsWith("200") && r.contains(">OK</parameter>"));
	}

	/** A session check of a multi-line number with no donor request: the CRMWS bean writes the placeholder PPI line. */
	@Test
	public void crmwsSessionOfAMultiLineNumberGetsThePlaceholderLine() throws Exception {
		// A row for the number in the multi-line asset table is what makes it a multi-line number
		// for the session check below.
		try (Connection c = ((DataSource) new InitialContext().lookup(Resources.getDatasource())).getConnection();
				PreparedStatement st = c.prepareStatement("INSERT INTO GNP_WA_DEL_52_ASSET_BU_MLINEA (NUMERO_TELEFONO) VALUES (?)")) {
			st.setString(1, "0677001122");
			st.executeUpdate();
		}
		String r = post("wsdbcfxCrmws/verificaSessione", "", "", "<r:Request xmlns:r=\"http://xsd.ixdevex.it/dbcfx/phase2chk\"><r:ID_Richiesta>S1</r:ID_Richiesta>"
				+ "<r:verificaNumerazione><r:tipo_Comunicazione>V2</r:tipo_Comunicazione><r:codiceOrdine>ORD-ML</r:codiceOrdine>"
				+ "<r:idLinea>0677001122</r:idLinea></r:verificaNumerazione></r:Request>");
		assertTrue(r, r.startsWith("202"));
		// Up to 100 waits of 100 ms for the placeholder line, found by COD_OLO PPI, to be written.
		for (int i = 0; i < 100 && count("GNP_CRMWS_DONOR_LINEE_OUT", "COD_OLO", "PPI") == 0; i++)
			Thread.sleep(100);
		assertEquals(1, count("GNP_CRMWS_DONOR_LINEE_OUT", "COD_OLO", "PPI"));
	}

	@Test
	public void crmwsValidaNumerazioneTakesTheRequest() throws Exception {
		// The one-way service answers 202 even to a request carrying only ID_Richiesta, with no
		// verificaNumerazione.
		String r = post("wsdbcfxCrmws/verificaSessione", "", "",
				"<r:Request xmlns:r=\"http://xsd.ixdevex.it/dbcfx/phase2chk\"><r:ID_Richiesta>1</r:ID_Richiesta></r:Request>");
		assertTrue(r, r.startsWith("202"));
	}
}
