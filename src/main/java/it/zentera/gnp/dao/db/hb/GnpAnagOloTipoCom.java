/*
 * Serializable bean with a Long codice, a descrizione and a raw Set named
 * gnpAnagOloCausaleRifiutos. GnpAnagOloCausaleRifiuto points back through its gnpAnagOloTipoCom
 * field, but nothing here keeps the two sides in step.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class GnpAnagOloTipoCom.
 */
public class GnpAnagOloTipoCom  implements java.io.Serializable {


     private Long codice;
     private String descrizione;
     /**
      * Starts empty, so the two-argument constructor yields a usable set. The three-argument
      * constructor and the setter keep the caller's set reference, so later changes to that set
      * show here too.
      */
     private Set gnpAnagOloCausaleRifiutos = new HashSet(0); 

    public GnpAnagOloTipoCom() {
    }

	
    public GnpAnagOloTipoCom(Long codice, String descrizione) {
        this.codice = codice;
        this.descrizione = descrizione;
    }
    public GnpAnagOloTipoCom(Long codice, String descrizione, Set gnpAnagOloCausaleRifiutos) {
       this.codice = codice;
       this.descrizione = descrizione;
       this.gnpAnagOloCausaleRifiutos = gnpAnagOloCausaleRifiutos;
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
