/*
 * Acknowledgement holder for EsitoVerificaCSRequest with CODICE_ACK and DESCR_ACK strings, stored
 * as given and null until set.
 */
package dbcfx.soa.esitoverificacs.x20221121;

import java.io.Serializable;

public class EsitoVerificaCSResponse implements Serializable {

	private String CODICE_ACK;
	private String DESCR_ACK;

	public String getCODICE_ACK() {
		return CODICE_ACK;
	}

	public void setCODICE_ACK(String CODICE_ACK) {
		this.CODICE_ACK = CODICE_ACK;
	}

	public String getDESCR_ACK() {
		return DESCR_ACK;
	}

	public void setDESCR_ACK(String DESCR_ACK) {
		this.DESCR_ACK = DESCR_ACK;
	}

}
