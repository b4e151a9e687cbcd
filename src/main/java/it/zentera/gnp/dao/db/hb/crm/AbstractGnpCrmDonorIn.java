/*
 * Holds one inbound donor record as an abstract, serializable bean: a Long uniqueId, a Long
 * daScodare and fourteen String fields, all kept in private fields behind getter and setter pairs.
 * A concrete subclass is needed to create instances. AbstractGnpCrmDonorInDAO takes these
 * instances for save and merge and returns them from findById by a Long id. Neither constructor
 * sets uniqueId or daScodare, so both stay null until their setters are called.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public abstract class AbstractGnpCrmDonorIn implements Serializable {


    // Fields    

     private Long uniqueId;
     /**
      * Left null by every constructor, so setDaScodare is the only way it is assigned.
      */
     private Long daScodare;
     private String dn;
     private String codiceSessione;
     private String esito;
     private String causale;
     private String radicaleGnr;
     /**
      * dn1 to dn7 are seven separate fields, not an array, so each has its own accessor pair and
      * its own slot in the full constructor, in the order dn1 to dn7.
      */
     private String dn1;
     private String dn2;
     private String dn3;
     private String dn4;
     private String dn5;
     private String dn6;
     private String dn7;
     private String adsl;
     private String tiOuNum;


   
    // Constructors

    /** default constructor */
    public AbstractGnpCrmDonorIn() {
    }

    
    /** minimal constructor */
    public AbstractGnpCrmDonorIn(String dn, String codiceSessione, String esito) {
        // The other eleven String fields, uniqueId and daScodare stay null after this constructor.
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.esito = esito;
    }
    
    /** full constructor */
    public AbstractGnpCrmDonorIn(String dn, String codiceSessione, String esito, String causale, String radicaleGnr, String dn1, String dn2, String dn3, String dn4, String dn5, String dn6, String dn7, String adsl, String tiOuNum) {
        // Arguments are assigned in parameter order, and all fourteen are Strings, so two swapped
        // arguments still compile and end up in the wrong fields without any error.
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.esito = esito;
        this.causale = causale;
        this.radicaleGnr = radicaleGnr;
        this.dn1 = dn1;
        this.dn2 = dn2;
        this.dn3 = dn3;
        this.dn4 = dn4;
        this.dn5 = dn5;
        this.dn6 = dn6;
        this.dn7 = dn7;
        this.adsl = adsl;
        this.tiOuNum = tiOuNum;
    }

   
    // Property accessors

    public Long getUniqueId() {
        // No constructor sets this, so it is null until setUniqueId is called.
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getDn() {
        return this.dn;
    }
    
    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getCodiceSessione() {
        return this.codiceSessione;
    }
    
    public void setCodiceSessione(String codiceSessione) {
        this.codiceSessione = codiceSessione;
    }

    public String getEsito() {
        return this.esito;
    }
    
    public void setEsito(String esito) {
        this.esito = esito;
    }

    public String getCausale() {
        return this.causale;
    }
    
    public void setCausale(String causale) {
        this.causale = causale;
    }

    public String getRadicaleGnr() {
        return this.radicaleGnr;
    }
    
    public void setRadicaleGnr(String radicaleGnr) {
        this.radicaleGnr = radicaleGnr;
    }

    public String getDn1() {
        return this.dn1;
    }
    
    public void setDn1(String dn1) {
        this.dn1 = dn1;
    }

    public String getDn2() {
        return this.dn2;
    }
    
    public void setDn2(String dn2) {
        this.dn2 = dn2;
    }

    public String getDn3() {
        return this.dn3;
    }
    
    public void setDn3(String dn3) {
        this.dn3 = dn3;
    }

    public String getDn4() {
        return this.dn4;
    }
    
    public void setDn4(String dn4) {
        this.dn4 = dn4;
    }

    public String getDn5() {
        return this.dn5;
    }
    
    public void setDn5(String dn5) {
        this.dn5 = dn5;
    }

    public String getDn6() {
        return this.dn6;
    }
    
    public void setDn6(String dn6) {
        this.dn6 = dn6;
    }

    public String getDn7() {
        return this.dn7;
    }
    
    public void setDn7(String dn7) {
        this.dn7 = dn7;
    }

    public String getAdsl() {
        return this.adsl;
    }
    
    public void setAdsl(String adsl) {
        this.adsl = adsl;
    }

    /**
     * The result may be null, so unboxing it to a primitive long would throw NullPointerException.
     */
    public Long getDaScodare() {
		return daScodare;
	}


	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}


	public String getTiOuNum() {
        return this.tiOuNum;
    }
    
    public void setTiOuNum(String tiOuNum) {
        this.tiOuNum = tiOuNum;
    }
   









}
