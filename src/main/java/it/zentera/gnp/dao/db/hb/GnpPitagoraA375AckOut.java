/*
 * Serializable holder of five fields: the Long identifiers uniqueId and uniqueIdOut, a Long
 * statoRichiesta and two error Strings, each with a plain getter and setter. The constructors set
 * either uniqueIdOut alone or uniqueIdOut together with the state and both error fields. uniqueId
 * is assigned only through setUniqueId.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpPitagoraA375AckOut implements Serializable {

	private Long uniqueId;
	private Long uniqueIdOut;
	/**
	 * statoRichiesta is a Long here, not a String as in GnpOloScartiRichiesteIn.
	 */
	private Long statoRichiesta;
	private String codiceErrore;
	private String descErrore;

	public GnpPitagoraA375AckOut() {
	}

	public GnpPitagoraA375AckOut(Long uniqueIdOut) {
		this.uniqueIdOut = uniqueIdOut;
	}

	public GnpPitagoraA375AckOut(Long uniqueIdOut, Long statoRichiesta,
			String codiceErrore, String descErrore) {
		this.uniqueIdOut = uniqueIdOut;
		this.statoRichiesta = statoRichiesta;
		this.codiceErrore = codiceErrore;
		this.descErrore = descErrore;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getUniqueIdOut() {
		return uniqueIdOut;
	}

	public void setUniqueIdOut(Long uniqueIdOut) {
		this.uniqueIdOut = uniqueIdOut;
	}

	public Long getStatoRichiesta() {
		return statoRichiesta;
	}

	public void setStatoRichiesta(Long statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}

	public String getCodiceErrore() {
		return codiceErrore;
	}

	public void setCodiceErrore(String codiceErrore) {
		this.codiceErrore = codiceErrore;
	}

	public String getDescErrore() {
		return descErrore;
	}

	public void setDescErrore(String descErrore) {
		this.descErrore = descErrore;
	}

}
