/*
 * Holds one record of codice, descrizione, inbound and ecommerce strings as a serializable bean.
 * The no-arg constructor and setters let callers or reflective frameworks fill it one field at a
 * time.
 */
package it.zentera.gnp.dao.db.hb;

/**
 * The Class GnpAnagCanaleVendita.
 */

public class GnpAnagCanaleVendita implements java.io.Serializable{
	
	private String codice;
     private String descrizione;
     private String inbound;
     private String ecommerce;

    public GnpAnagCanaleVendita() {
    }

	
    /**
     * Leaves descrizione null, so use the four-argument form or setDescrizione when a description
     * is available.
     */
    public GnpAnagCanaleVendita(String codice, String inbound, String ecommerce) {
        this.codice = codice;
        this.inbound = inbound;
        this.ecommerce = ecommerce;
    }
    /**
     * Stores all four values as given, with no null or format check, so inbound and ecommerce keep
     * whatever string the caller passes.
     */
    public GnpAnagCanaleVendita(String codice, String descrizione, String inbound, String ecommerce) {
       this.codice = codice;
       this.descrizione = descrizione;
       this.inbound = inbound;
       this.ecommerce = ecommerce;
    }
   
    public String getCodice() {
        return this.codice;
    }
    
    public void setCodice(String codice) {
        this.codice = codice;
    }
    public String getDescrizione() {
        return this.descrizione;
    }
    
    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }
    public String getInbound() {
        return this.inbound;
    }
    
    public void setInbound(String inbound) {
        this.inbound = inbound;
    }
    public String getEcommerce() {
        return this.ecommerce;
    }
    
    public void setEcommerce(String ecommerce) {
        this.ecommerce = ecommerce;
    }




}
