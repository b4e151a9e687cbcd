/*
 * Stand-in for Pitagora's VerificaNumerazioni port: wS_Richiesta_Verifica acknowledges a request
 * that names its order and line (error 0, state 1), and refuses one that does not (error 1,
 * state 0).
 */
package appserver.partners;

import it.zentera.pitagora.webservices.client.VerificaNumerazioniPortType;
import utility.struct.xsd.StructResult;

public class PitagoraVerificaNumerazioni implements VerificaNumerazioniPortType {

	public StructResult wS_Richiesta_Verifica(String tipoComunicazione, String codiceOrdine, String tipoProcesso,
			String tipoAtterraggio, String idLinea, String cor, String dataCheck) {
		boolean ok = codiceOrdine != null && idLinea != null;
		StructResult r = new StructResult();
		r.setCodiceErrore(ok ? "0" : "1");
		r.setDescErrore(ok ? "OK" : "codiceOrdine o idLinea mancante");
		r.setStatoRichiesta(ok ? 1 : 0);
		return r;
	}
}
