/*
 * Holds one entry of a list tied to a GnpCrmbVoip103InRec: a telephone-number string, several
 * classification strings and a request id, kept in a serializable bean with a no-arg constructor
 * and plain accessors. The entry keeps a reference to its parent record, but nothing here adds the
 * entry to any collection on that parent, so callers must link both sides themselves.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbVoip103InRecListadn implements Serializable {

	/**
	 * Neither value constructor sets this, so it stays null until setProgId is called.
	 */
	private Long progId;
	private GnpCrmbVoip103InRec gnpCrmbVoip103InRec;
	private String numTel;
	private String classificazione;
	private String donor;
	private String primario;
	private String radicale;
	/**
	 * This is separate from any id on the parent record; nothing in this class copies it from the
	 * parent or checks one against the other.
	 */
	private Long idRichiesta;

	public GnpCrmbVoip103InRecListadn() {
	}

	/**
	 * Sets only the parent and the first three strings; primario, radicale, idRichiesta and progId
	 * stay null.
	 */
	public GnpCrmbVoip103InRecListadn(GnpCrmbVoip103InRec gnpCrmbVoip103InRec,
			String numTel, String classificazione, String donor) {
		this.gnpCrmbVoip103InRec = gnpCrmbVoip103InRec;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
	}

	public GnpCrmbVoip103InRecListadn(GnpCrmbVoip103InRec gnpCrmbVoip103InRec,
			String numTel, String classificazione, String donor,
			String primario, String radicale, Long idRichiesta) {
		this.gnpCrmbVoip103InRec = gnpCrmbVoip103InRec;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
		this.primario = primario;
		this.radicale = radicale;
		this.idRichiesta = idRichiesta;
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

	public GnpCrmbVoip103InRec getGnpCrmbVoip103InRec() {
		return this.gnpCrmbVoip103InRec;
	}

	public void setGnpCrmbVoip103InRec(GnpCrmbVoip103InRec gnpCrmbVoip103InRec) {
		this.gnpCrmbVoip103InRec = gnpCrmbVoip103InRec;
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

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

}
