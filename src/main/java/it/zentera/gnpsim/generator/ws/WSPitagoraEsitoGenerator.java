/*
 * Builds, as hand-written text, the SOAP getEsito call that reports an A375 check outcome for one
 * GNP request. It copies the order code, process type, line, resource code and landing from the
 * record, and names the file after the order code. Every value goes through element, which escapes
 * & and <.
 */
package it.zentera.gnpsim.generator.ws;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnpsim.base.SimGenerator;

import java.util.Date;

/**
 * The SOAP request by which Pitagora gives GNP the outcome of the A375 check of a request
 * (operation getEsito of service EsitoA375). Arguments, all optional: args[0] statoRichiesta
 * (0 OK, 1 KO; default 0), args[1] codiceKO (default a random xDSL error code when KO).
 */
public class WSPitagoraEsitoGenerator extends SimGenerator implements WSGeneratorIF {

	private static final String TIPO_COMUNICAZIONE_ESITO = "2";
	private final String[] args;

	public WSPitagoraEsitoGenerator(String[] args) {
		this.args = args;
	}

	/**
	 * rec must not be null, since the body reads its fields.
	 */
	public String generateSOAPMessage(GnpRichiesteRec rec) throws Exception {
		String stato = args.length > 0 ? args[0] : "0";
		boolean ko = "1".equals(stato);
		// A KO takes args[1] as its code, or a random xDSL error code; an OK sends an empty
		// codiceKO. Any value other than 1 counts as OK here, yet is still sent as statoRichiesta.
		String codiceKO = ko ? (args.length > 1 ? args[1] : randomCodiceErroreXdsl()) : "";
		StringBuffer xml = new StringBuffer();
		xml.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"")
				.append(" xmlns:dbc=\"http://dbcfx.org\" xmlns:cpx=\"http://dbcfx.org/complex\">\n")
				.append("<soapenv:Header/>\n<soapenv:Body>\n<dbc:getEsito>\n<cpx:esito>\n");
		element(xml, "tipoComunicazione", TIPO_COMUNICAZIONE_ESITO);
		element(xml, "codiceOrdine", rec.getIdEsigenza());
		element(xml, "tipoProcesso", rec.getPiattaformaProvenienza());
		element(xml, "idLinea", rec.getNumeroTelefono());
		element(xml, "codiceRisorsa", rec.getCor());
		element(xml, "tipoAtterraggio", rec.getAtterraggio());
		element(xml, "statoRichiesta", stato);
		element(xml, "codiceKO", codiceKO);
		element(xml, "descrizioneKO", ko ? "ESITO KO SIMULATO" : "");
		element(xml, "dataCheck", toString(new Date(), "dd-MM-yyyy HH:mm:ss"));
		xml.append("</cpx:esito>\n</dbc:getEsito>\n</soapenv:Body>\n</soapenv:Envelope>");
		return xml.toString();
	}

	public String getFileName(GnpRichiesteRec rec) {
		return "ESITO_A375_" + rec.getIdEsigenza() + ".xml";
	}

	/**
	 * Also used by WSCRMAGenerator. It writes one element per line and turns null into an empty
	 * element. & is replaced before <, so the &lt; it produces is not escaped a second time.
	 */
	static void element(StringBuffer xml, String name, String value) {
		xml.append('<').append(name).append('>')
				.append(value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;"))
				.append("</").append(name).append(">\n");
	}
}
