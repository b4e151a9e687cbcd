/*
 * Stand-in for the CRM-B and CRM-R HTTP service that GNP's CRMCommunicationManager posts to: the
 * SetEventiDBCFX donor notices (settings CRMB_NOTIFICHE_*, CRMR_NOTIFICHE_*) and CRM-B's
 * SetRestituisciAggiuntiviPBX (CRMB_SETRESTITUISCIAGGIUNTIVIPBX_*). One HTTP server
 * (com.sun.net.httpserver) per port of those <SYSTEM>_<SERVICE>_HTTPCLIENT_* settings, with a context
 * at each one's URL. A post is the client's form (SWEExtSource, SWEExtCmd, UserName, ... and the
 * request in SWEExtData); the answer is computed from that request and URL-encoded, as the client
 * decodes it:
 * - SetEventiDBCFXRequest: SetEventiDBCFXResponse with CodiceEsito 0, or 1 when its Corpo lacks the
 *   DirectoryNumber, CodiceRichiesta or Ambito, or the date of its event (DAC for PRENOTIFICA and
 *   RIMODULAZIONE_DAC, DES for ESPLETAMENTO); DescrizioneEsito names what is missing.
 * - SetRestituisciAggiuntiviPBXRequest: CodiceEsito 0 with no additional numbers (no PBX lines are
 *   kept here), or 1 without a DirectoryNumber.
 * Anything else is answered with HTTP 400.
 */
package appserver;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respaggiuntivi.Corpo;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respaggiuntivi.SetRestituisciAggiuntiviPBXResponse;
import it.zentera.gnp.dao.xml.crm.dbcfxtocrm.respeventi.SetEventiDBCFXResponse;
import it.zentera.gnp.utility.Resources;
import it.zentera.gnp.utility.XmlUtility;

public class CrmHttpService implements HttpHandler {

	/** The (system, service) pairs whose settings the project's client reads. */
	static final String[][] SERVIZI = { { "CRMB", "NOTIFICHE" }, { "CRMR", "NOTIFICHE" },
			{ "CRMB", "SETRESTITUISCIAGGIUNTIVIPBX" } };

	/** Serves every pair at the address its settings give (the start); returns the servers. */
	public static List<HttpServer> serve() throws IOException {
		Map<String, HttpServer> servers = new LinkedHashMap<String, HttpServer>();
		for (String[] s : SERVIZI) {
			String indirizzo = Resources.getHTTPCLIENT_IPADDRESS(s[0], s[1]) + ":" + Resources.getHTTPCLIENT_PORT(s[0], s[1]);
			HttpServer server = servers.get(indirizzo);
			if (server == null) {
				server = HttpServer.create(new InetSocketAddress(Resources.getHTTPCLIENT_IPADDRESS(s[0], s[1]),
						Integer.parseInt(Resources.getHTTPCLIENT_PORT(s[0], s[1]))), 0);
				server.start();
				servers.put(indirizzo, server);
			}
			server.createContext("/" + Resources.getHTTPCLIENT_URL(s[0], s[1]), new CrmHttpService());
		}
		return new ArrayList<HttpServer>(servers.values());
	}

	public void handle(HttpExchange exchange) throws IOException {
		String risposta = null;
		try {
			String tipo = exchange.getRequestHeaders().getFirst("Content-Type");
			Charset charset = tipo == null ? null : ContentType.parse(tipo).getCharset();
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			for (NameValuePair campo : URLEncodedUtils.parse(form, charset == null ? StandardCharsets.ISO_8859_1 : charset))
				if ("SWEExtData".equals(campo.getName()) && campo.getValue() != null)
					risposta = rispondi(DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(new InputSource(new StringReader(campo.getValue()))).getDocumentElement());
		} catch (Exception ex) {
			System.out.println("CRM stand-in: request not read: " + ex);
		}
		byte[] body = (risposta == null ? "richiesta non valida" : URLEncoder.encode(risposta, "UTF-8"))
				.getBytes(StandardCharsets.US_ASCII);
		exchange.sendResponseHeaders(risposta == null ? 400 : 200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The answer to the request, or null for a request the CRM does not serve. */
	static String rispondi(Element richiesta) throws Exception {
		String manca = null;
		if ("SetEventiDBCFXRequest".equals(richiesta.getNodeName())) {
			String evento = testo(richiesta, "TipoEvento");
			String data = "ESPLETAMENTO".equals(evento) ? "DES"
					: "PRENOTIFICA".equals(evento) || "RIMODULAZIONE_DAC".equals(evento) ? "DAC" : null;
			for (String campo : new String[] { "DirectoryNumber", "CodiceRichiesta", "Ambito", data })
				if (manca == null && campo != null && testo(richiesta, campo) == null)
					manca = campo;
			SetEventiDBCFXResponse risposta = new SetEventiDBCFXResponse();
			risposta.setCodiceEsito(manca == null ? "0" : "1");
			risposta.setDescrizioneEsito(manca == null ? "OK" : manca + " MANCANTE");
			return XmlUtility.getXmlStringFromCastorXmlObject(risposta, true);
		}
		if ("SetRestituisciAggiuntiviPBXRequest".equals(richiesta.getNodeName())) {
			boolean dn = testo(richiesta, "DirectoryNumber") != null;
			Corpo corpo = new Corpo();
			corpo.setCodiceEsito(dn ? "0" : "1");
			corpo.setDescrizioneEsito(dn ? "OK" : "DirectoryNumber MANCANTE");
			SetRestituisciAggiuntiviPBXResponse risposta = new SetRestituisciAggiuntiviPBXResponse();
			risposta.setCorpo(corpo);
			return XmlUtility.getXmlStringFromCastorXmlObject(risposta, true);
		}
		return null;
	}

	/** The text of the request's first element of that name, null when absent or empty. */
	private static String testo(Element richiesta, String nome) {
		NodeList nodi = richiesta.getElementsByTagName(nome);
		String valore = nodi.getLength() == 0 ? null : nodi.item(0).getTextContent().trim();
		return valore == null || valore.length() == 0 ? null : valore;
	}
}
