/*
 * Stand-in for CRM-A's VerificaCS port: verificaCodiceSegreto answers OK for a request that
 * carries its secret code (COW) and KO otherwise, echoing the session and the DN.
 */
package appserver.partners;

import it.zentera.crma.webservices.client.donor.PortType;
import noNamespace.EsitoVerificaCS;
import noNamespace.VerificaCS;

public class CrmaVerificaCS implements PortType {

	public EsitoVerificaCS verificaCodiceSegreto(VerificaCS request) {
		boolean ok = request.getCOW() != null && request.getCOW().length() > 0;
		EsitoVerificaCS esito = new EsitoVerificaCS();
		esito.setCODICE_SESSIONE(request.getCODICE_SESSIONE());
		esito.setDN0(request.getCOS());
		esito.setESITO(ok ? "OK" : "KO");
		esito.setCAUSALE(ok ? "" : "COW mancante");
		return esito;
	}
}
