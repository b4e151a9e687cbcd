/*
 * Holds one per-number result row that belongs to a GnpCrmbVoip103OutRec: the number, its
 * classification strings and three outcome strings, in a serializable bean with a no-arg
 * constructor and plain accessors. Passing a parent here stores only the back-reference and leaves
 * the parent's row set untouched, so code that builds an outgoing record must both give the parent
 * to the row and add the row to that parent's set.
 */
package it.zentera.gnp.dao.db.hb.crm;

public class GnpCrmbVoip103ListdnOutRec implements java.io.Serializable {

	/**
	 * Neither value constructor sets this, so it stays null until setProgId is called.
	 */
	private Long progId;
	private GnpCrmbVoip103OutRec gnpCrmbVoip103OutRec;
	private String numTel;
	private String classificazione;
	private String donor;
	private String primario;
	private String radicale;
	private String esitoDn;
	private String causaleKo;
	private String tipoEsito;

	public GnpCrmbVoip103ListdnOutRec() {
	}

	/**
	 * Fills only the parent and the first three strings; primario, radicale, esitoDn, causaleKo
	 * and tipoEsito stay null.
	 */
	public GnpCrmbVoip103ListdnOutRec(GnpCrmbVoip103OutRec gnpCrmbVoip103OutRec,
			String numTel, String classificazione, String donor) {
		this.gnpCrmbVoip103OutRec = gnpCrmbVoip103OutRec;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
	}

	/**
	 * Arguments are matched by position and every one except the parent is a String, so swapping
	 * two of the eight string values still compiles and goes unnoticed.
	 */
	public GnpCrmbVoip103ListdnOutRec(GnpCrmbVoip103OutRec gnpCrmbVoip103OutRec,
			String numTel, String classificazione, String donor,
			String primario, String radicale, String esitoDn, String causaleKo, 
			String tipoEsito) {
		this.gnpCrmbVoip103OutRec = gnpCrmbVoip103OutRec;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
		this.primario = primario;
		this.radicale = radicale;
		this.esitoDn = esitoDn;
		this.causaleKo = causaleKo;
		this.tipoEsito = tipoEsito;
	}

	/**
	 * @return the progId
	 */
	public Long getProgId() {
		return progId;
	}

	/**
	 * @param progId the progId to set
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public GnpCrmbVoip103OutRec getGnpCrmbVoip103OutRec() {
		return this.gnpCrmbVoip103OutRec;
	}

	public void setGnpCrmbVoip103OutRec(GnpCrmbVoip103OutRec gnpCrmbVoip103OutRec) {
		this.gnpCrmbVoip103OutRec = gnpCrmbVoip103OutRec;
	}

	public String getNumTel() {
		return this.numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public String getClassificazione() {
		return this.classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getDonor() {
		return this.donor;
	}

	public void setDonor(String donor) {
		this.donor = donor;
	}

	public String getPrimario() {
		return this.primario;
	}

	public void setPrimario(String primario) {
		this.primario = primario;
	}

	public String getRadicale() {
		return this.radicale;
	}

	public void setRadicale(String radicale) {
		this.radicale = radicale;
	}

	public String getEsitoDn() {
		return esitoDn;
	}

	public void setEsitoDn(String esitoDn) {
		this.esitoDn = esitoDn;
	}

	public String getCausaleKo() {
		return causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public String getTipoEsito() {
		return tipoEsito;
	}

	public void setTipoEsito(String tipoEsito) {
		this.tipoEsito = tipoEsito;
	}
}
