/*
 * Holds twelve values as a plain serializable bean: two Long fields, six strings and four dates,
 * with getters and setters. It can be built empty or through one constructor taking ten values.
 * Neither constructor sets uniqueId or daScodare, so both stay null until their setters run.
 * equals and hashCode are not overridden, so instances compare by identity, not by content.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpDbssEsplDonatingIn implements Serializable {
     // Fields    

     private Long uniqueId;

     private Long daScodare;

     private String codiceOrdine;

     private String piattaformaProvenienza;

     private Date dataOrdine;

     private Date dac;

     private String dn;

     private String codiceProgetto;

     private String idCorrelazione;

     /**
      * Kept as a String, so whatever count is placed here is neither parsed nor checked; "3" and
      * "abc" are stored alike.
      */
     private String numTotRichieste;

     private Date dataInvioRichiesta;

     private Date dataEspletamentoOrdine;

    // Constructors

    /** default constructor */
    public GnpDbssEsplDonatingIn() {
    }

    
    /** full constructor */
    public GnpDbssEsplDonatingIn(String codiceOrdine, String piattaformaProvenienza, Date dataOrdine, Date dac, String dn, String codiceProgetto, String idCorrelazione, String numTotRichieste, Date dataInvioRichiesta, Date dataEspletamentoOrdine) {
        // Arguments are assigned as given, and the four Date parameters remain the caller's own
        // objects, so mutating one of them afterwards changes this record.
        this.codiceOrdine = codiceOrdine;
        this.piattaformaProvenienza = piattaformaProvenienza;
        this.dataOrdine = dataOrdine;
        this.dac = dac;
        this.dn = dn;
        this.codiceProgetto = codiceProgetto;
        this.idCorrelazione = idCorrelazione;
        this.numTotRichieste = numTotRichieste;
        this.dataEspletamentoOrdine = dataEspletamentoOrdine;
        this.dataInvioRichiesta = dataInvioRichiesta;
    }

   
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCodiceOrdine() {
        return this.codiceOrdine;
    }
    
    public void setCodiceOrdine(String codiceOrdine) {
        this.codiceOrdine = codiceOrdine;
    }

    public String getPiattaformaProvenienza() {
        return this.piattaformaProvenienza;
    }
    
    public void setPiattaformaProvenienza(String piattaformaProvenienza) {
        this.piattaformaProvenienza = piattaformaProvenienza;
    }

    public Date getDataOrdine() {
        return this.dataOrdine;
    }
    
    public void setDataOrdine(Date dataOrdine) {
        this.dataOrdine = dataOrdine;
    }

    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }

    public String getDn() {
        return this.dn;
    }
    
    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getCodiceProgetto() {
        return this.codiceProgetto;
    }
    
    public void setCodiceProgetto(String codiceProgetto) {
        this.codiceProgetto = codiceProgetto;
    }

    public String getIdCorrelazione() {
        return this.idCorrelazione;
    }
    
    public void setIdCorrelazione(String idCorrelazione) {
        this.idCorrelazione = idCorrelazione;
    }

    public String getNumTotRichieste() {
        return this.numTotRichieste;
    }
    
    public void setNumTotRichieste(String numTotRichieste) {
        this.numTotRichieste = numTotRichieste;
    }

    public Date getDataEspletamentoOrdine() {
        return this.dataEspletamentoOrdine;
    }
    
    public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
        this.dataEspletamentoOrdine = dataEspletamentoOrdine;
    }

    public Date getDataInvioRichiesta() {
        return this.dataInvioRichiesta;
    }
    
    public void setDataInvioRichiesta(Date dataInvioRichiesta) {
        this.dataInvioRichiesta = dataInvioRichiesta;
    }


	/**
	 * Returns null until setDaScodare has been called, since no constructor assigns the field.
	 */
	public Long getDaScodare() {
		return daScodare;
	}


	/**
	 * The parameter is a primitive long that is boxed into the Long field, so after any call the
	 * field is non-null. Handing a null Long here throws NullPointerException during unboxing, so
	 * this setter cannot reset the field to null.
	 */
	public void setDaScodare(long daScodare) {
		this.daScodare = daScodare;
	}








}
