/*
 * Pairs a numeric key with two strings in a mutable, serializable bean. It is built empty or with
 * both strings and is otherwise changed only through its setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpNumAggiuntiveDonor entity.
 */

public class GnpNumAggiuntiveDonor  implements Serializable {

    // Fields    

     private Long uniqueId;
     private String codiceSessione;
     private String numerazione;

    // Constructors

    /** default constructor */
    public GnpNumAggiuntiveDonor() {
    }

	/** minimal constructor */
    public GnpNumAggiuntiveDonor(String codiceSessione, String numerazione) {
        // Both strings are required together here, and uniqueId is left null. Neither value is
        // checked, so null or empty strings are stored as given.
        this.codiceSessione = codiceSessione;
        this.numerazione = numerazione;
    }

    
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    
    public String getCodiceSessione() {
        return this.codiceSessione;
    }
    
    public void setCodiceSessione(String codiceSessione) {
        this.codiceSessione = codiceSessione;
    }
    
    public String getNumerazione() {
        return this.numerazione;
    }
    
    /**
     * numerazione is kept as text, so characters such as leading zeros survive unchanged.
     */
    public void setNumerazione(String numerazione) {
        this.numerazione = numerazione;
    }

}
