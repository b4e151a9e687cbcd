/*
 * Builds, as hand-written text, a SOAP envelope that notifies GNP of a new CRM Affari request: a
 * header naming CRMA as source and DBCFX as destination, and a NotificaFromCRM body of random
 * customer data. The rec argument is never read. Each generateSOAPMessage call invents a fresh
 * request id and keeps it, and getFileName names the file after that id, so it must be called
 * after the message it names.
 */
package it.zentera.gnpsim.generator.ws;

import it.zentera.gnp.dao.db.hb.GnpRichiesteRec;
import it.zentera.gnpsim.base.SimGenerator;

import java.util.Date;

/**
 * The SOAP request by which CRM Affari notifies GNP of a new request (operation WSAcqService),
 * with random customer data. Arguments, all optional: args[0] TIPO_CHIAMATA (default FONIA),
 * args[1] TIPO_EVENTO (default EMISSIONE).
 */
public class WSCRMAGenerator extends SimGenerator implements WSGeneratorIF {

	/**
	 * Read by length directly, so it may be empty but not null.
	 */
	private final String[] args;
	/**
	 * Set by each generateSOAPMessage call and read by getFileName; before the first call
	 * getFileName yields NOTIFICA_CRMA_null.xml.
	 */
	private String idEsigenza;

	public WSCRMAGenerator(String[] args) {
		this.args = args;
	}

	public String generateSOAPMessage(GnpRichiesteRec rec) throws Exception {
		// The same id is used both as IDMsg in the header and as ID_ESIGENZA in the body.
		idEsigenza = getIdEsigenzaManuale();
		StringBuffer xml = new StringBuffer();
		// the header and body children are qualified, in the namespace of their parent (the default one)
		xml.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n")
				.append("<soapenv:Header>\n<SOAPHeader xmlns=\"http://www.ESB/SOAP/Header\">\n");
		WSPitagoraEsitoGenerator.element(xml, "IDMsg", idEsigenza);
		WSPitagoraEsitoGenerator.element(xml, "SRC", "CRMA");
		WSPitagoraEsitoGenerator.element(xml, "DEST", "DBCFX");
		xml.append("</SOAPHeader>\n</soapenv:Header>\n<soapenv:Body>\n<NotificaFromCRM xmlns=\"http://ixdevex.it/crmaffari/dbcfx/acqservice-v1\">\n");
		WSPitagoraEsitoGenerator.element(xml, "ID_ESIGENZA", idEsigenza);
		WSPitagoraEsitoGenerator.element(xml, "ID_SOLUTION", getIdEsigenzaSolution());
		WSPitagoraEsitoGenerator.element(xml, "TIPO_CHIAMATA", args.length > 0 ? args[0] : "FONIA");
		WSPitagoraEsitoGenerator.element(xml, "TIPO_EVENTO", args.length > 1 ? args[1] : "EMISSIONE");
		WSPitagoraEsitoGenerator.element(xml, "PIATTAFORMA_PROVENIENZA", "A");
		WSPitagoraEsitoGenerator.element(xml, "CANALE_PROVENIENZA", randomCanaleProvenienzaCRM());
		WSPitagoraEsitoGenerator.element(xml, "NUMERO_TELEFONO", getTelefono(10));
		WSPitagoraEsitoGenerator.element(xml, "COR", getRandomCor());
		WSPitagoraEsitoGenerator.element(xml, "COW", randomCodiceOlo());
		// COS is drawn for the same call type as TIPO_CHIAMATA, with the same FONIA default, so
		// the two stay consistent.
		WSPitagoraEsitoGenerator.element(xml, "COS", getRandomCos(args.length > 0 ? args[0] : "FONIA"));
		WSPitagoraEsitoGenerator.element(xml, "NOMINATIVO_CLIENTE", randomNomeCliente() + " " + randomCognomeCliente());
		WSPitagoraEsitoGenerator.element(xml, "CODICE_FISCALE_PARTIVA_IVA", getCodiceFiscalePartitaIVA());
		WSPitagoraEsitoGenerator.element(xml, "RECAPITO_ALTERNATIVO", getTelefono(10));
		WSPitagoraEsitoGenerator.element(xml, "SLA", getSla());
		WSPitagoraEsitoGenerator.element(xml, "DAC", getDacCrm());
		WSPitagoraEsitoGenerator.element(xml, "DATA_OPERAZIONE", toString(new Date(), "dd-MM-yyyy HH:mm:ss"));
		WSPitagoraEsitoGenerator.element(xml, "COD_MARCAGGIO_CLIENTE", getRandomMarcaggio());
		WSPitagoraEsitoGenerator.element(xml, "COD_CANALE_VENDITA", getRandomCanaleVendita());
		WSPitagoraEsitoGenerator.element(xml, "FLAG_DICHIARAZIONE", "1");
		xml.append("</NotificaFromCRM>\n</soapenv:Body>\n</soapenv:Envelope>");
		return xml.toString();
	}

	/**
	 * Named after the request of the message made last.
	 */
	public String getFileName(GnpRichiesteRec rec) {
		return "NOTIFICA_CRMA_" + idEsigenza + ".xml";
	}
}
