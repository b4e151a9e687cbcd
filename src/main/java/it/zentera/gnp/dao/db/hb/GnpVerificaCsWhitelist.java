/*
 * Holds one serializable record of six fields: a uniqueId plus five strings, led by numeroTelefono
 * and flagVerificaCs. Instances are filled either by one of the two constructors or by the
 * setters, and read back through the getters. toString renders every field on a single line. No
 * constructor assigns uniqueId, so it stays null until setUniqueId is called.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpVerificaCsWhitelist implements Serializable {

    // Fields    
     private Long uniqueId;
     /**
      * Each string field may be null, and no constructor or setter checks or trims its argument.
      */
     private String numeroTelefono;
     private String codiceSegreto;
     private String codiceFiscalePartitaIva;
     private String sistComp;
     private String flagVerificaCs;

    // Constructors

    /** default constructor */
    public GnpVerificaCsWhitelist() {
    }

	/** minimal constructor */
    public GnpVerificaCsWhitelist(String numeroTelefono, String flagVerificaCs) {
        // Only the phone number and the flag are set here; codiceSegreto, codiceFiscalePartitaIva
        // and sistComp stay null, as does uniqueId.
        this.numeroTelefono = numeroTelefono;
        this.flagVerificaCs = flagVerificaCs;
    }
    
    /** full constructor */
    public GnpVerificaCsWhitelist(String numeroTelefono, String codiceSegreto, String codiceFiscalePartitaIva, String sistComp, String flagVerificaCs) {
        // Sets all five strings at once; uniqueId is still left for setUniqueId.
        this.numeroTelefono = numeroTelefono;
        this.codiceSegreto = codiceSegreto;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.sistComp = sistComp;
        this.flagVerificaCs = flagVerificaCs;
    }
   
    // Property accessors
      

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @return the numeroTelefono
	 */
	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	/**
	 * @param numeroTelefono the numeroTelefono to set
	 */
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	/**
	 * @return the codiceSegreto
	 */
	public String getCodiceSegreto() {
		return codiceSegreto;
	}

	/**
	 * @param codiceSegreto the codiceSegreto to set
	 */
	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}

	/**
	 * @return the codiceFiscalePartitaIva
	 */
	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	/**
	 * @param codiceFiscalePartitaIva the codiceFiscalePartitaIva to set
	 */
	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	/**
	 * @return the sistComp
	 */
	public String getSistComp() {
		return sistComp;
	}

	/**
	 * @param sistComp the sistComp to set
	 */
	public void setSistComp(String sistComp) {
		this.sistComp = sistComp;
	}

	/**
	 * @return the flagVerificaCs
	 */
	public String getFlagVerificaCs() {
		return flagVerificaCs;
	}

	/**
	 * @param flagVerificaCs the flagVerificaCs to set
	 */
	public void setFlagVerificaCs(String flagVerificaCs) {
		this.flagVerificaCs = flagVerificaCs;
	}
	
	/**
	 * Builds the text as GnpVerificaCsWhitelist [uniqueId=..., numeroTelefono=..., ...] in field
	 * order. A null field appears as the word null, because StringBuilder.append writes null that
	 * way, so unset fields do not make this throw.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("GnpVerificaCsWhitelist [");
		sb.append("uniqueId=").append(uniqueId);
		sb.append(", numeroTelefono=").append(numeroTelefono);
		sb.append(", codiceSegreto=").append(codiceSegreto);
		sb.append(", codiceFiscalePartitaIva=").append(codiceFiscalePartitaIva);
		sb.append(", sistComp=").append(sistComp);
		sb.append(", flagVerificaCs=").append(flagVerificaCs);
		sb.append("]");

		return sb.toString();
	}
	
}
