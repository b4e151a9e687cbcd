/*
 * Part of the application server stand-in: publishes the partner systems' stand-ins (package
 * appserver.partners), one per partner port, each at the URL the settings give the project's
 * client of that port. A stand-in that is not in the build is left out.
 */
package appserver.ws;

import java.util.ArrayList;
import java.util.List;

import it.zentera.gnp.utility.Resources;

public final class Partners {

	/** Settings getter of the URL, client port interface, stand-in class. */
	static final String[][] PORTS = {
			{ "getURL_WS_NOW_CHECKNP", "it.zentera.now.webservices.client.chechnp.VerificaSistemaNP_PortType",
					"appserver.partners.NowVerificaSistemaNP" },
			{ "getURL_WS_NOW_RISP_VER_ESITO_FASE2",
					"it.zentera.now.webservices.client.rispostaverificaesitofase2.RispostaVerificaEsitoFase2PortType_PortType",
					"appserver.partners.NowRispostaVerificaEsitoFase2" },
			{ "getURL_WS_DBSS_WIRELINE_LINE_CODE_QUERY", "it.zentera.dbss.webservices.client.donor.WirelineLineCodeQueryPortType",
					"appserver.partners.DbssWirelineLineCodeQuery" },
			{ "getURL_WS_DBSS_RETRIEVE_ADDITIONAL",
					"it.zentera.dbss.webservices.client.retrieveadditionallines.RetrieveAdditionalLinesPortType",
					"appserver.partners.DbssRetrieveAdditionalLines" },
			{ "getURL_WS_DBSS_WIRELINE_RESPONSE",
					"it.zentera.dbss.webservices.client.response.WirelineNumberPortabilityMgmtResponsePortType",
					"appserver.partners.DbssWirelineNumberPortabilityMgmtResponse" },
			{ "getURL_WS_WIRELINE_PORTOUT_ORDER_MGMT",
					"it.zentera.gnp.ws.dbss.wirelineportoutordermgmt.WirelinePortOutOrderMgmtPortType",
					"appserver.partners.DbssWirelinePortOutOrderMgmt" },
			{ "getURL_WS_WIRELINE_OLO_PORTIN_ORDER_MGMT",
					"it.zentera.gnp.ws.dbss.wirelineoloportinordermgmt.WirelineOLOPortInOrderMgmtPortType",
					"appserver.partners.DbssWirelineOLOPortInOrderMgmt" },
			{ "getURL_WS_CUSTOMER_ORDER_MGMT", "it.zentera.gnp.ws.dbss.customerordermgmt.CustomerOrderMgmtPortType",
					"appserver.partners.DbssCustomerOrderMgmt" },
			{ "getURL_WS_CUSTOMER_ORDER_NP_MGMT",
					"it.zentera.gnp.ws.dbss.customerordernpmgmt.CustomerOrderNumberPortabilityMgmtPortType",
					"appserver.partners.DbssCustomerOrderNumberPortabilityMgmt" },
			{ "getURL_WS_CUSTOMER_LOCATION_QUERY",
					"it.zentera.gnp.ws.dbss.customerlocationquery.CustomerLocationQueryPortType",
					"appserver.partners.DbssCustomerLocationQuery" },
			{ "getPITAGORA_WS_A375_URL", "it.zentera.pitagora.webservices.client.VerificaNumerazioniPortType",
					"appserver.partners.PitagoraVerificaNumerazioni" },
			{ "getPITAGORA_DONOR_URL", "it.zentera.pitagora.webservices.client.donor.VerificaEsitoFaseDueITRF",
					"appserver.partners.PitagoraVerificaEsitoFaseDue" },
			{ "getCRMWS_DONOR_URL", "it.zentera.crmws.webservices.client.donor.VerificaEsitoFaseDueITRF",
					"appserver.partners.CrmwsReceiveResponse" },
			{ "getCRMA_WS_URL", "it.zentera.crma.webservices.client.PortType", "appserver.partners.CrmaSetRientriDBC" },
			{ "getCRMA_WS_DONOR_URL", "it.zentera.crma.webservices.client.donor.PortType",
					"appserver.partners.CrmaVerificaCS" } };

	private Partners() {
	}

	/** Publishes every stand-in in the build at its URL; returns the URLs. */
	public static List<String> publish() throws Exception {
		List<String> urls = new ArrayList<String>();
		for (String[] p : PORTS) {
			Class<?> iface;
			Class<?> standIn;
			try {
				iface = Class.forName(p[1]);
				standIn = Class.forName(p[2]);
			} catch (ClassNotFoundException e) {
				System.out.println("partner stand-in not in the build: " + p[2]);
				continue;
			}
			String url = (String) Resources.class.getMethod(p[0]).invoke(null);
			SoapEndpoint.publish(url, iface, standIn.getDeclaredConstructor().newInstance(), null);
			urls.add(url);
		}
		return urls;
	}
}
