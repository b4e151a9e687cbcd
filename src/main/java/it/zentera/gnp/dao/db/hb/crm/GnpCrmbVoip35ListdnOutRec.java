/*
 * Mutable Serializable bean holding one entry of the set kept by GnpCrmbVoip35OutRec. It has a
 * back reference to that record and string fields for numTel, classificazione, donor, primario,
 * radicale, esitoDn, causaleKo and tipoEsito. It extends only Object and does not override equals
 * or hashCode, so in the parent's HashSet two entries with equal field values still count as
 * different elements.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbVoip35ListdnOutRec implements Serializable {

    /**
     * Both argument constructors leave this null; only setProgId fills it.
     */
    private Long progId;
	
	
    /**
     * Setting this back reference does not add the entry to the parent's set, so callers must link
     * both sides themselves for them to agree.
     */
    private GnpCrmbVoip35OutRec gnpCrmbVoip35OutRec;
    private String numTel;
    private String classificazione;
    private String donor;
    private String primario;
    private String radicale;
    private String esitoDn;
    private String causaleKo;
    private String tipoEsito;

    public GnpCrmbVoip35ListdnOutRec() {
    }
    
    /**
     * Leaves primario, radicale, esitoDn, causaleKo and tipoEsito null.
     */
    public GnpCrmbVoip35ListdnOutRec(GnpCrmbVoip35OutRec gnpCrmbVoip35OutRec,
            String numTel, String classificazione, String donor) {
        this.gnpCrmbVoip35OutRec = gnpCrmbVoip35OutRec;
        this.numTel = numTel;
        this.classificazione = classificazione;
        this.donor = donor;
    }

    /**
     * Fills every field except progId, taking arguments in the same order as the field
     * declarations.
     */
    public GnpCrmbVoip35ListdnOutRec(GnpCrmbVoip35OutRec gnpCrmbVoip35OutRec,
            String numTel, String classificazione, String donor, String primario,
            String radicale, String esitoDn, String causaleKo, String tipoEsito) {
        this.gnpCrmbVoip35OutRec = gnpCrmbVoip35OutRec;
        this.numTel = numTel;
        this.classificazione = classificazione;
        this.donor = donor;
        this.primario = primario;
        this.radicale = radicale;
        this.esitoDn = esitoDn;
        this.causaleKo = causaleKo;
        this.tipoEsito = tipoEsito;
    }

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public GnpCrmbVoip35OutRec getGnpCrmbVoip35OutRec() {
		return gnpCrmbVoip35OutRec;
	}

	public void setGnpCrmbVoip35OutRec(
			GnpCrmbVoip35OutRec gnpCrmbVoip35OutRec) {
		this.gnpCrmbVoip35OutRec = gnpCrmbVoip35OutRec;
	}

	public String getNumTel() {
		return numTel;
	}

	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}

	public String getClassificazione() {
		return classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getDonor() {
		return donor;
	}

	public void setDonor(String donor) {
		this.donor = donor;
	}

	public String getPrimario() {
		return primario;
	}

	public void setPrimario(String primario) {
		this.primario = primario;
	}

	public String getRadicale() {
		return radicale;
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
