/*
 * Serializable bean with a Long codice, a descrizione, a reference to one GnpAnagOloTipoCom and a
 * raw Set of related objects. GnpAnagOloTipoCom and GnpAnagOloCodMotivoRif each hold their own Set
 * named gnpAnagOloCausaleRifiutos, and nothing here links the sides.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class GnpAnagOloCausaleRifiuto.
 */
public class GnpAnagOloCausaleRifiuto  implements java.io.Serializable {


     private Long codice;
     private GnpAnagOloTipoCom gnpAnagOloTipoCom;
     private String descrizione;
     /**
      * Starts as an empty HashSet, so the getter returns a usable set after the no-arg or
      * three-argument constructor. The four-argument constructor and the setter store the caller's
      * set reference without copying it, and that set may be null.
      */
     private Set gnpAnagOloCodMotivoRifs = new HashSet(0); 

    public GnpAnagOloCausaleRifiuto() {
    }

	
    public GnpAnagOloCausaleRifiuto(Long codice, GnpAnagOloTipoCom gnpAnagOloTipoCom, String descrizione) {
        this.codice = codice;
        this.gnpAnagOloTipoCom = gnpAnagOloTipoCom;
        this.descrizione = descrizione;
    }
    public GnpAnagOloCausaleRifiuto(Long codice, GnpAnagOloTipoCom gnpAnagOloTipoCom, String descrizione, Set gnpAnagOloCodMotivoRifs) {
       this.codice = codice;
       this.gnpAnagOloTipoCom = gnpAnagOloTipoCom;
       this.descrizione = descrizione;
       this.gnpAnagOloCodMotivoRifs = gnpAnagOloCodMotivoRifs;
    }
   
    public Long getCodice() {
        return this.codice;
    }
    
    public void setCodice(Long codice) {
        this.codice = codice;
    }
    public GnpAnagOloTipoCom getGnpAnagOloTipoCom() {
        return this.gnpAnagOloTipoCom;
    }
    
    /**
     * Assigns only this side; the given GnpAnagOloTipoCom's own set does not gain this object.
     */
    public void setGnpAnagOloTipoCom(GnpAnagOloTipoCom gnpAnagOloTipoCom) {
        this.gnpAnagOloTipoCom = gnpAnagOloTipoCom;
    }
    public String getDescrizione() {
        return this.descrizione;
    }
    
    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }
    public Set getGnpAnagOloCodMotivoRifs() {
        return this.gnpAnagOloCodMotivoRifs;
    }
    
    public void setGnpAnagOloCodMotivoRifs(Set gnpAnagOloCodMotivoRifs) {
        this.gnpAnagOloCodMotivoRifs = gnpAnagOloCodMotivoRifs;
    }




}
