package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * Each row records one state change of a request, from statoDa to statoA. The constructor never
 * sets uniqueId, so it stays null until the persistence layer assigns it.
 */
public class GnpStoricoRichiesteDonor implements Serializable {

    // Fields    

     private Long uniqueId;
     private Long idRichiesta;
     private Long statoDa;
     private Long statoA;

    // Constructors

    /** default constructor */
    public GnpStoricoRichiesteDonor() {
    }

	/** minimal constructor */
    public GnpStoricoRichiesteDonor(Long idRichiesta, Long statoDa, Long statoA) {
        // The same constructor is used for every transition, and each call sets all three values,
        // so any of them is null only when the caller passes null.
        this.idRichiesta = idRichiesta;
        this.statoDa = statoDa;
        this.statoA = statoA;
    }
   
    // Property accessors

	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}
	
    public Long getIdRichiesta() {
        return this.idRichiesta;
    }
    
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	public Long getStatoDa() {
        return this.statoDa;
    }
    
	/**
	 * @param statoDa the statoDa to set
	 */
	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}
	
	public Long getStatoA() {
        return this.statoA;
    }
    
	/**
	 * @param statoA the statoA to set
	 */
	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}
}
