/*
 * Holds one input record as a plain Serializable bean: a Long uniqueId, a Long daScodare and five
 * String fields, each read and written only through its own getter and setter. The constructors
 * fill everything except uniqueId, which stays null until setUniqueId is called, and every getter
 * returns the stored value unchanged, with no checking or conversion.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpNowDonorIn  implements Serializable {


     /**
      * No constructor sets this, so a freshly built instance reports null here until setUniqueId
      * runs.
      */
     private Long uniqueId;
     private Long daScodare;
     private String sistemaSorgente;
     private String identificativoOrdineOlo;
     private String codiceOrdineTi;
     private String idLinea;
     private String flagRichiestaAggiuntivi;

    /**
     * Leaves every field null, so all values must come from the setters.
     */
    public GnpNowDonorIn() {
    }

	
    /**
     * Fills five fields. flagRichiestaAggiuntivi stays null, which is the only difference from the
     * six-argument constructor below.
     */
    public GnpNowDonorIn(Long daScodare, String sistemaSorgente, String identificativoOrdineOlo, String codiceOrdineTi, String idLinea) {
        this.daScodare = daScodare;
        this.sistemaSorgente = sistemaSorgente;
        this.identificativoOrdineOlo = identificativoOrdineOlo;
        this.codiceOrdineTi = codiceOrdineTi;
        this.idLinea = idLinea;
    }
    /**
     * The five String arguments are positional and share one type, so passing two of them in
     * swapped order still compiles and stores each value in the wrong field.
     */
    public GnpNowDonorIn(Long daScodare, String sistemaSorgente, String identificativoOrdineOlo, String codiceOrdineTi, String idLinea, String flagRichiestaAggiuntivi) {
       this.daScodare = daScodare;
       this.sistemaSorgente = sistemaSorgente;
       this.identificativoOrdineOlo = identificativoOrdineOlo;
       this.codiceOrdineTi = codiceOrdineTi;
       this.idLinea = idLinea;
       this.flagRichiestaAggiuntivi = flagRichiestaAggiuntivi;
    }
   
    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }
    public String getSistemaSorgente() {
        return this.sistemaSorgente;
    }
    
    public void setSistemaSorgente(String sistemaSorgente) {
        this.sistemaSorgente = sistemaSorgente;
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
    
    /**
     * This is the only way to give flagRichiestaAggiuntivi a value on an instance built with the
     * empty or five-argument constructor.
     */
    public void setFlagRichiestaAggiuntivi(String flagRichiestaAggiuntivi) {
        this.flagRichiestaAggiuntivi = flagRichiestaAggiuntivi;
    }




}
