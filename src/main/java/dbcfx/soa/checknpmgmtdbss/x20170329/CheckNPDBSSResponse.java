/*
 * Reply holder for the single-number CheckNPDBSS request: ESITO and DESCRIZIONE_ESITO plus one
 * SISTEMA_NWS string, the flat counterpart of a DN entry in CheckNPResponse.
 */
package dbcfx.soa.checknpmgmtdbss.x20170329;

import java.io.Serializable;

public class CheckNPDBSSResponse implements Serializable {

	private String ESITO;
	private String DESCRIZIONE_ESITO;
	/**
	 * A plain string with no link back to the requested DIRECTORY_NUMBER.
	 */
	private String SISTEMA_NWS;

	public String getESITO() {
		return ESITO;
	}

	public void setESITO(String ESITO) {
		this.ESITO = ESITO;
	}

	public String getDESCRIZIONE_ESITO() {
		return DESCRIZIONE_ESITO;
	}

	public void setDESCRIZIONE_ESITO(String DESCRIZIONE_ESITO) {
		this.DESCRIZIONE_ESITO = DESCRIZIONE_ESITO;
	}

	public String getSISTEMA_NWS() {
		return SISTEMA_NWS;
	}

	public void setSISTEMA_NWS(String SISTEMA_NWS) {
		this.SISTEMA_NWS = SISTEMA_NWS;
	}

}
