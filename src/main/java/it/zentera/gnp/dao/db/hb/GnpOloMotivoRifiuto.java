/*
 * Holds two Long values and a description string in a mutable, serializable bean. Unlike most
 * beans here, its constructor with arguments sets every field, including the first numeric one.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpOloMotivoRifiuto entity.
 */

public class GnpOloMotivoRifiuto  implements Serializable {

    // Fields    

	private Long codice;
	private Long codiceTipoCom;
    private String descrizione;

    // Constructors

    /** default constructor */
    public GnpOloMotivoRifiuto() {
    }

    /** full constructor */
    public GnpOloMotivoRifiuto(Long codice, Long codiceTipoCom, String descrizione) {
        // All three values are taken as given with no checks. A null codice or codiceTipoCom is
        // accepted.
        this.codice = codice;
        this.codiceTipoCom = codiceTipoCom;
        this.descrizione = descrizione;
    }

   
    // Property accessors

    public Long getCodice() {
        return this.codice;
    }
    
    public void setCodice(Long codice) {
        this.codice = codice;
    }

    /**
     * codiceTipoCom is a boxed Long. Unboxing it when null throws a NullPointerException.
     */
    public Long getCodiceTipoCom() {
        return this.codiceTipoCom;
    }
    
    public void setCodiceTipoCom(Long codiceTipoCom) {
        this.codiceTipoCom = codiceTipoCom;
    }

    public String getDescrizione() {
        return this.descrizione;
    }
    
    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

}
