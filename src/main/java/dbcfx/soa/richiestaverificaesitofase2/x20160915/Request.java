/*
 * Top-level holder that wraps one VerificaNumerazione; it adds no fields of its own, and its
 * content is null until setVerificaNumerazione runs.
 */
package dbcfx.soa.richiestaverificaesitofase2.x20160915;

import java.io.Serializable;

public class Request implements Serializable {

	private VerificaNumerazione verificaNumerazione;

	public VerificaNumerazione getVerificaNumerazione() {
		return verificaNumerazione;
	}

	public void setVerificaNumerazione(VerificaNumerazione verificaNumerazione) {
		this.verificaNumerazione = verificaNumerazione;
	}

}
