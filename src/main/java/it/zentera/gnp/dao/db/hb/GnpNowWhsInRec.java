/*
 * Holds a numeric key and ten strings in a mutable, serializable bean that is created only through
 * the no-argument constructor and filled entirely by setters. With no constructor that takes
 * values, every field starts as null and stays null until its setter is called. Getters return
 * exactly what was last set. Equality is Object identity, because equals and hashCode are not
 * overridden.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpNowWhsInRec entity.
 */

public class GnpNowWhsInRec  implements Serializable {

    // Fields    

	 private static final long serialVersionUID = -5450823508661845757L;
	 /**
	  * The fixed serialVersionUID above keeps the serialized stream version stable when fields
	  * change. Without it, the JVM derives the version from the class shape, so a changed class
	  * could no longer read copies serialized before the change.
	  */
	 private Long uniqueId;
     private String identificativoOrdineOlo;
     private String tipoComunicazione;
     /**
      * The three codiceOperatore fields are independent strings. Nothing here requires them to
      * agree or to differ, and setting one leaves the others untouched.
      */
     private String codiceOperatoreRecipient;
     private String codiceOperatoreDonating;
     private String codiceOperatoreDonor;
     /**
      * codiceOrdineRifTiWh and codiceOrdineTi are separate fields, and writing one never updates
      * the other.
      */
     private String codiceOrdineRifTiWh;
     private String statoRichiesta;
     private String codiceOrdineTi;
     private String idLinea;
     private String codiceIsp;


    // Constructors

    /** default constructor */
    public GnpNowWhsInRec() {
    }

    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getIdentificativoOrdineOlo() {
        return this.identificativoOrdineOlo;
    }
    
    public void setIdentificativoOrdineOlo(String identificativoOrdineOlo) {
        this.identificativoOrdineOlo = identificativoOrdineOlo;
    }

    public String getTipoComunicazione() {
        return this.tipoComunicazione;
    }
    
    public void setTipoComunicazione(String tipoComunicazione) {
        this.tipoComunicazione = tipoComunicazione;
    }

    public String getCodiceOperatoreRecipient() {
        return this.codiceOperatoreRecipient;
    }
    
    public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
    }

    public String getCodiceOperatoreDonating() {
        return this.codiceOperatoreDonating;
    }
    
    public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
        this.codiceOperatoreDonating = codiceOperatoreDonating;
    }

    public String getCodiceOperatoreDonor() {
        return this.codiceOperatoreDonor;
    }
    
    public void setCodiceOperatoreDonor(String codiceOperatoreDonor) {
        this.codiceOperatoreDonor = codiceOperatoreDonor;
    }

    public String getCodiceOrdineRifTiWh() {
        return this.codiceOrdineRifTiWh;
    }
    
    public void setCodiceOrdineRifTiWh(String codiceOrdineRifTiWh) {
        this.codiceOrdineRifTiWh = codiceOrdineRifTiWh;
    }

    public String getStatoRichiesta() {
        return this.statoRichiesta;
    }
    
    /**
     * statoRichiesta is stored as free text. No list of allowed values is checked, so any string
     * or null is accepted.
     */
    public void setStatoRichiesta(String statoRichiesta) {
        this.statoRichiesta = statoRichiesta;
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

    public String getCodiceIsp() {
        return this.codiceIsp;
    }
    
    public void setCodiceIsp(String codiceIsp) {
        this.codiceIsp = codiceIsp;
    }

}
