/*
 * Mutable Serializable bean that pairs one GnpCrmbVoip35InRec parent with the string values
 * numTel, classificazione, donor, primario and radicale, plus progId and idRichiesta. Callers
 * build it with one of three constructors and then read or change each field through plain getters
 * and setters. None of these accessors checks or converts its input.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbVoip35InRecListadn implements Serializable {

    /**
     * Neither argument constructor sets this, so it stays null until setProgId is called.
     */
    private Long progId;
	
	
    /**
     * Held by reference, so the parent object is shared rather than copied, and nothing here
     * checks it for null.
     */
    private GnpCrmbVoip35InRec gnpCrmbVoip35InRec;
    private String numTel;
    private String classificazione;
    private String donor;
    private String primario;
    private String radicale;
    private Long idRichiesta;

    public GnpCrmbVoip35InRecListadn() {
    }
    
    /**
     * Leaves primario, radicale and idRichiesta null; the parameter numtel is stored into numTel.
     */
    public GnpCrmbVoip35InRecListadn(GnpCrmbVoip35InRec gnpCrmbVoip35InRec,
            String numtel, String classificazione, String donor) {
        this.gnpCrmbVoip35InRec = gnpCrmbVoip35InRec;
        this.numTel = numtel;
        this.classificazione = classificazione;
        this.donor = donor;
    }

	/**
	 * Fills every field except progId, taking arguments in the same order as the field
	 * declarations.
	 */
	public GnpCrmbVoip35InRecListadn(
	        GnpCrmbVoip35InRec gnpCrmbVoip35InRec,
	        String numtel, String classificazione, String donor, String primario, String radicale,
	        Long idRichiesta) {
        this.gnpCrmbVoip35InRec = gnpCrmbVoip35InRec;
        this.numTel = numtel;
        this.classificazione = classificazione;
        this.donor = donor;
        this.primario = primario;
        this.radicale = radicale;
        this.idRichiesta = idRichiesta;
	}
   
	public Long getProgId() {
		return progId;
	}
	public void setProgId(Long progId) {
		this.progId = progId;
	}
	public GnpCrmbVoip35InRec getGnpCrmbVoip35InRec() {
		return gnpCrmbVoip35InRec;
	}
	public void setGnpCrmbVoip35InRec(GnpCrmbVoip35InRec gnpCrmbVoip35InRec) {
		this.gnpCrmbVoip35InRec = gnpCrmbVoip35InRec;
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
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
    
    
}
