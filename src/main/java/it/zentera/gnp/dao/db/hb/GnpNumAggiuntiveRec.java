/*
 * Holds a numeric key, three further Long values, one string and two java.util.Date values in a
 * mutable, serializable bean. The constructor with arguments fills only idRichiesta, dn and stato,
 * and the other three values are set separately through their setters. No method checks or derives
 * any value.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpNumAggiuntiveRec entity.
 */

public class GnpNumAggiuntiveRec implements Serializable {

    // Fields    

     private Long uniqueId;
     private Long idRichiesta;
     private String dn;
     private Long stato;
     private Date dataRichiestaA375;
     private Long validatoA375;
     private Date dataRicezioneA375;

    // Constructors

    /** default constructor */
    public GnpNumAggiuntiveRec() {
    }

	/** minimal constructor */
    public GnpNumAggiuntiveRec(Long idRichiesta, String dn, Long stato) {
        // The three fields with A375 in their names stay null after this constructor, as does
        // uniqueId.
        this.idRichiesta = idRichiesta;
        this.dn = dn;
        this.stato = stato;
    }

    
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    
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
    
    public Long getStato() {
        return this.stato;
    }
    
    /**
     * stato is a boxed Long. Code that unboxes it to long throws a NullPointerException when it
     * was never set, for example after the default constructor.
     */
    public void setStato(Long stato) {
        this.stato = stato;
    }

	public Date getDataRichiestaA375() {
		return dataRichiestaA375;
	}

	/**
	 * The Date is stored by reference, not copied, so the caller and this object share one mutable
	 * instance.
	 */
	public void setDataRichiestaA375(Date dataRichiestaA375) {
		this.dataRichiestaA375 = dataRichiestaA375;
	}

	public Long getValidatoA375() {
		return validatoA375;
	}

	/**
	 * validatoA375 is also a nullable Long. It stays null until this setter runs, so unboxing it
	 * earlier fails.
	 */
	public void setValidatoA375(Long validatoA375) {
		this.validatoA375 = validatoA375;
	}

	public Date getDataRicezioneA375() {
		return dataRicezioneA375;
	}

	public void setDataRicezioneA375(Date dataRicezioneA375) {
		this.dataRicezioneA375 = dataRicezioneA375;
	}
   

}
