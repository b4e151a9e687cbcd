/*
 * Holds one record of five strings plus a numeric key as a mutable, serializable bean. Callers
 * build it through one of three constructors and then read or change each value through its getter
 * and setter pair. No step validates, defaults or converts anything, so whatever a caller stores,
 * null included, comes back unchanged. Equality is Object identity, since equals and hashCode are
 * not overridden.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpNowScartiDonorIn entity.
 */

public class GnpNowScartiDonorIn  implements Serializable {

    // Fields    

     private Long uniqueId;
     private String identificativoOrdineOlo;
     private String codiceOrdineTi;
     private String idLinea;
     private String flagRichiestaAggiuntivi;
     private String causaleScarto;


    // Constructors

    /** default constructor */
    public GnpNowScartiDonorIn() {
    }

	/** minimal constructor */
    public GnpNowScartiDonorIn(String causaleScarto) {
        // Only causaleScarto is assigned here. The other four strings and uniqueId stay null until
        // their setters run.
        this.causaleScarto = causaleScarto;
    }
    
    /** full constructor */
    public GnpNowScartiDonorIn(String identificativoOrdineOlo, String codiceOrdineTi, String idLinea, String flagRichiestaAggiuntivi, String causaleScarto) {
        // Parameters are assigned by position, and all five are String. Swapping two arguments
        // still compiles and silently puts values in the wrong fields. uniqueId is still left
        // null.
        this.identificativoOrdineOlo = identificativoOrdineOlo;
        this.codiceOrdineTi = codiceOrdineTi;
        this.idLinea = idLinea;
        this.flagRichiestaAggiuntivi = flagRichiestaAggiuntivi;
        this.causaleScarto = causaleScarto;
    }

   
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    /**
     * No constructor assigns uniqueId, so this setter is the only way to give a new instance a
     * key.
     */
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIdentificativoOrdineOlo() {
        return this.identificativoOrdineOlo;
    }
    
    public void setIdentificativoOrdineOlo(String identificativoOrdineOlo) {
        this.identificativoOrdineOlo = identificativoOrdineOlo;
    }

    public String getCodiceOrdineTi() {
        return this.codiceOrdineTi;
    }
    
    public void setCodiceOrdineTi(String codiceOrdineTi) {
        this.codiceOrdineTi = codiceOrdineTi;
    }

    public String getIdLinea() {
        return this.idLinea;
    }
    
    public void setIdLinea(String idLinea) {
        this.idLinea = idLinea;
    }

    public String getFlagRichiestaAggiuntivi() {
        return this.flagRichiestaAggiuntivi;
    }
    
    public void setFlagRichiestaAggiuntivi(String flagRichiestaAggiuntivi) {
        this.flagRichiestaAggiuntivi = flagRichiestaAggiuntivi;
    }

    public String getCausaleScarto() {
        return this.causaleScarto;
    }
    
    public void setCausaleScarto(String causaleScarto) {
        this.causaleScarto = causaleScarto;
    }

}
