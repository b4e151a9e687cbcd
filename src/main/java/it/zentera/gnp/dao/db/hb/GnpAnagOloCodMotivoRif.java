/*
 * Serializable bean with a Long progId, a Long codice, a descrizione and a raw Set,
 * gnpAnagOloCausaleRifiutos. No code here connects that set to the gnpAnagOloCodMotivoRifs set in
 * GnpAnagOloCausaleRifiuto.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class GnpAnagOloCodMotivoRif.
 */
public class GnpAnagOloCodMotivoRif  implements java.io.Serializable {


     private Long progId;
     private Long codice;
     private String descrizione;
     /**
      * Empty by default, so callers can add to it without a null check unless a constructor or
      * setter has stored null. Elements are untyped, so a wrong type is caught only when an
      * element is read and cast.
      */
     private Set gnpAnagOloCausaleRifiutos = new HashSet(0); 

    public GnpAnagOloCodMotivoRif() {
    }

	
    /**
     * progId and codice are independent Long values; neither is checked for null or derived from
     * the other.
     */
    public GnpAnagOloCodMotivoRif(Long progId, Long codice, String descrizione) {
        this.progId = progId;
        this.codice = codice;
        this.descrizione = descrizione;
    }
    public GnpAnagOloCodMotivoRif(Long progId, Long codice, String descrizione, Set gnpAnagOloCausaleRifiutos) {
       this.progId = progId;
       this.codice = codice;
       this.descrizione = descrizione;
       this.gnpAnagOloCausaleRifiutos = gnpAnagOloCausaleRifiutos;
    }
   
    public Long getProgId() {
        return this.progId;
    }
    
    public void setProgId(Long progId) {
        this.progId = progId;
    }
    public Long getCodice() {
        return this.codice;
    }
    
    public void setCodice(Long codice) {
        this.codice = codice;
    }
    public String getDescrizione() {
        return this.descrizione;
    }
    
    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }
    public Set getGnpAnagOloCausaleRifiutos() {
        return this.gnpAnagOloCausaleRifiutos;
    }
    
    public void setGnpAnagOloCausaleRifiutos(Set gnpAnagOloCausaleRifiutos) {
        this.gnpAnagOloCausaleRifiutos = gnpAnagOloCausaleRifiutos;
    }




}
