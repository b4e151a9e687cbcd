/*
 * Serializable holder of four strings, CODICE_RICHIESTA, CODICE_ESITO, RN and DAC;
 * EsitoCessazioneResponse carries the matching CODICE_ACK and DESCR_ACK.
 */
package dbcfx.soa.esitocessazionemgmt.x20160916;

import java.io.Serializable;

public class EsitoCessazioneRequest implements Serializable {

	/**
	 * Every field is a String stored as given, so codes keep leading zeros and no format or length
	 * is checked here.
	 */
	private String CODICE_RICHIESTA;
	private String CODICE_ESITO;
	private String RN;
	private String DAC;

	public String getCODICE_RICHIESTA() {
		return CODICE_RICHIESTA;
	}

	public void setCODICE_RICHIESTA(String CODICE_RICHIESTA) {
		this.CODICE_RICHIESTA = CODICE_RICHIESTA;
	}

	public String getCODICE_ESITO() {
		return CODICE_ESITO;
	}

	public void setCODICE_ESITO(String CODICE_ESITO) {
		this.CODICE_ESITO = CODICE_ESITO;
	}

	public String getRN() {
		return RN;
	}

	public void setRN(String RN) {
		this.RN = RN;
	}

	public String getDAC() {
		return DAC;
	}

	public void setDAC(String DAC) {
		this.DAC = DAC;
	}

}
