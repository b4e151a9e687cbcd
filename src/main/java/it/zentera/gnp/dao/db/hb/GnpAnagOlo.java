/*
 * Serializable bean for codOlo, descOlo and two Long flags. It is built whole through the
 * four-argument constructor or filled through setters after the no-arg one.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * The Class GnpAnagOlo.
 */
public class GnpAnagOlo  implements java.io.Serializable {


     private String codOlo;
     private String descOlo;
     /**
      * flagAttivo and flagDbp are boxed Long values and may be null, so unboxing them without a
      * check throws NullPointerException. Comparing two of them with == compares references, not
      * values.
      */
     private Long flagAttivo;
     private Long flagDbp;

    public GnpAnagOlo() {
    }

	
    public GnpAnagOlo(String codOlo, String descOlo, Long flagAttivo, Long flagDbp) {
        this.codOlo = codOlo;
        this.descOlo = descOlo;
        this.flagAttivo = flagAttivo;
        this.flagDbp = flagDbp;
    }
   
    public String getCodOlo() {
        return this.codOlo;
    }
    
    public void setCodOlo(String codOlo) {
        this.codOlo = codOlo;
    }
    public String getDescOlo() {
        return this.descOlo;
    }
    
    public void setDescOlo(String descOlo) {
        this.descOlo = descOlo;
    }
    public Long getFlagAttivo() {
        return this.flagAttivo;
    }
    
    public void setFlagAttivo(Long flagAttivo) {
        this.flagAttivo = flagAttivo;
    }
    public Long getFlagDbp() {
        return this.flagDbp;
    }
    
    public void setFlagDbp(Long flagDbp) {
        this.flagDbp = flagDbp;
    }




}
