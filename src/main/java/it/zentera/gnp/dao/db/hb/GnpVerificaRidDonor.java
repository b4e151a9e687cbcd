/*
 * Holds one serializable record keyed by idRichiesta and dn, with four optional string fields:
 * esito, descrizioneEsito, tiOuNum and causaleScarto. It is filled by one of two constructors or
 * by the setters. The getters return the stored values unchanged.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpVerificaRidDonor implements Serializable {


    // Fields    

     private Long idRichiesta;
     private String dn;
     private String esito;
     private String descrizioneEsito;
     private String tiOuNum;
     private String causaleScarto;


    // Constructors

    /** default constructor */
    public GnpVerificaRidDonor() {
    }

	/** minimal constructor */
    public GnpVerificaRidDonor(Long idRichiesta, String dn) {
        // Only idRichiesta and dn are set here; esito, descrizioneEsito, tiOuNum and causaleScarto
        // stay null until their setters run.
        this.idRichiesta = idRichiesta;
        this.dn = dn;
    }
    
    /** full constructor */
    public GnpVerificaRidDonor(Long idRichiesta, String dn, String esito, String descrizioneEsito, String tiOuNum, String causaleScarto) {
        // Assigns all six fields at once, so no setter call is needed after this constructor.
        this.idRichiesta = idRichiesta;
        this.dn = dn;
        this.esito = esito;
        this.descrizioneEsito = descrizioneEsito;
        this.tiOuNum = tiOuNum;
        this.causaleScarto = causaleScarto;
    }
   
    // Property accessors
    
    public Long getIdRichiesta() {
        return this.idRichiesta;
    }
    
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	public String getDn() {
        return this.dn;
    }
    
	public void setDn(String dn) {
		this.dn = dn;
	}
	
	public String getEsito() {
        return this.esito;
    }
    
	public void setEsito(String esito) {
		this.esito = esito;
	}

	public String getDescrizioneEsito() {
        return this.descrizioneEsito;
    }
    
	public void setDescrizioneEsito(String descrizioneEsito) {
		this.descrizioneEsito = descrizioneEsito;
	}

	/**
	 * @return the tiOuNum
	 */
	public String getTiOuNum() {
		return tiOuNum;
	}

	/**
	 * @param tiOuNum the tiOuNum to set
	 */
	public void setTiOuNum(String tiOuNum) {
		this.tiOuNum = tiOuNum;
	}

	/**
	 * @return the causaleScarto
	 */
	public String getCausaleScarto() {
		return causaleScarto;
	}

	/**
	 * @param causaleScarto the causaleScarto to set
	 */
	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

}
