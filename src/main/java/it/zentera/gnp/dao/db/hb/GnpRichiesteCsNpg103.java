/*
 * Holds one request record of 23 fields as a plain bean, with a getter and setter for each field
 * and no validation, defaults or derived values. A 14-argument constructor and a 20-argument
 * constructor fill different subsets. Three fields, idRichiesta, cow and idCorrelazione, are set
 * by neither constructor and can only be filled through their setters. Every field is a boxed
 * Long, String or java.util.Date and may be null, and the methods share no state beyond the fields
 * they access, so they can be called in any order.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * All field types are serializable, so instances can be written with Java serialization. Because
 * no serialVersionUID is declared, the runtime computes one from the class layout, and changing
 * the fields changes it. With no equals or hashCode override, instances compare by identity.
 */
public class GnpRichiesteCsNpg103 implements Serializable {

     /**
      * Set by neither constructor, so it remains null until setIdRichiesta is called.
      */
     private Long idRichiesta;
     private Long stato;
     private String processo;
     private Date dataRicezione;
     private String codOpRecipient;
     private String codiceOrdine;
     private Date dataOrdine;
     private String dn;
     private Date dac;
     private String nominativoCliente;
     private String codiceSegreto;
     private String telReferenteRich;
     private String emailReferenteRich;
     private Date dataInvioMessaggio;
     private String codOpDonating;
     private String codOpDonor;
     private String piattaformaCompetenza;
     private String tipoLinea;
     private Date dataInvioPrenotifica;
     private String codiceEsitoPrenotifica;
     private String descrEsitoPrenotifica;
     /**
      * Like idCorrelazione below, cow appears in no constructor parameter list, so only its setter
      * ever assigns it.
      */
     private String cow;
	 private String idCorrelazione;

    /**
     * Produces an instance with all 23 fields null; values have to be supplied through the
     * setters.
     */
    public GnpRichiesteCsNpg103() {
    }

	
    /**
     * Fills 14 fields. It leaves null processo, piattaformaCompetenza, tipoLinea,
     * dataInvioPrenotifica, codiceEsitoPrenotifica and descrEsitoPrenotifica, as well as
     * idRichiesta, cow and idCorrelazione.
     */
    public GnpRichiesteCsNpg103(Long stato,  Date dataRicezione, String codOpRecipient, String codiceOrdine, Date dataOrdine, String dn, Date dac, String nominativoCliente, String codiceSegreto, String telReferenteRich, String emailReferenteRich, Date dataInvioMessaggio, String codOpDonating, String codOpDonor) {
        this.stato = stato;
        this.dataRicezione = dataRicezione;
        this.codOpRecipient = codOpRecipient;
        this.codiceOrdine = codiceOrdine;
        this.dataOrdine = dataOrdine;
        this.dn = dn;
        this.dac = dac;
        this.nominativoCliente = nominativoCliente;
        this.codiceSegreto = codiceSegreto;
        this.telReferenteRich = telReferenteRich;
        this.emailReferenteRich = emailReferenteRich;
        this.dataInvioMessaggio = dataInvioMessaggio;
        this.codOpDonating = codOpDonating;
        this.codOpDonor = codOpDonor;
    }
    /**
     * Fills 20 fields in declaration order, leaving only idRichiesta, cow and idCorrelazione null.
     * Adjacent parameters share types, for example telReferenteRich, emailReferenteRich and
     * codOpDonating or codOpDonor, so a swapped argument still compiles and lands in the wrong
     * field.
     */
    public GnpRichiesteCsNpg103(Long stato, String processo, Date dataRicezione, String codOpRecipient, String codiceOrdine, Date dataOrdine, String dn, Date dac, String nominativoCliente, String codiceSegreto, String telReferenteRich, String emailReferenteRich, Date dataInvioMessaggio, String codOpDonating, String codOpDonor, String piattaformaCompetenza, String tipoLinea, Date dataInvioPrenotifica, String codiceEsitoPrenotifica, String descrEsitoPrenotifica) {
       this.stato = stato;
       this.processo = processo;
       this.dataRicezione = dataRicezione;
       this.codOpRecipient = codOpRecipient;
       this.codiceOrdine = codiceOrdine;
       this.dataOrdine = dataOrdine;
       this.dn = dn;
       this.dac = dac;
       this.nominativoCliente = nominativoCliente;
       this.codiceSegreto = codiceSegreto;
       this.telReferenteRich = telReferenteRich;
       this.emailReferenteRich = emailReferenteRich;
       this.dataInvioMessaggio = dataInvioMessaggio;
       this.codOpDonating = codOpDonating;
       this.codOpDonor = codOpDonor;
       this.piattaformaCompetenza = piattaformaCompetenza;
       this.tipoLinea = tipoLinea;
       this.dataInvioPrenotifica = dataInvioPrenotifica;
       this.codiceEsitoPrenotifica = codiceEsitoPrenotifica;
       this.descrEsitoPrenotifica = descrEsitoPrenotifica;
    }
    
	
	/**
	 * Returns null on any freshly constructed instance, because only setIdRichiesta assigns this
	 * field.
	 */
	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	/**
	 * Null unless setIdCorrelazione was called, since no constructor takes this value.
	 */
	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}

	public void setIdCorrelazione( String idCorrelazione ) {
		this.idCorrelazione = idCorrelazione;
	}

	/**
	 * The sole writer of idRichiesta; passing null clears it again.
	 */
	public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }
    /**
     * Boxed, so it can be null, and unboxing it without a check throws a NullPointerException.
     */
    public Long getStato() {
        return this.stato;
    }
    
    public void setStato(Long stato) {
        this.stato = stato;
    }
    public String getProcesso() {
        return this.processo;
    }
    
    public void setProcesso(String processo) {
        this.processo = processo;
    }
    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }
    public String getCodOpRecipient() {
        return this.codOpRecipient;
    }
    
    public void setCodOpRecipient(String codOpRecipient) {
        this.codOpRecipient = codOpRecipient;
    }
    public String getCodiceOrdine() {
        return this.codiceOrdine;
    }
    
    public void setCodiceOrdine(String codiceOrdine) {
        this.codiceOrdine = codiceOrdine;
    }
    /**
     * Returns the stored Date reference, so changes made through the returned object alter this
     * instance.
     */
    public Date getDataOrdine() {
        return this.dataOrdine;
    }
    
    public void setDataOrdine(Date dataOrdine) {
        this.dataOrdine = dataOrdine;
    }
    public String getDn() {
        return this.dn;
    }
    
    public void setDn(String dn) {
        this.dn = dn;
    }
    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }
    public String getNominativoCliente() {
        return this.nominativoCliente;
    }
    
    public void setNominativoCliente(String nominativoCliente) {
        this.nominativoCliente = nominativoCliente;
    }
    public String getCodiceSegreto() {
        return this.codiceSegreto;
    }
    
    public void setCodiceSegreto(String codiceSegreto) {
        this.codiceSegreto = codiceSegreto;
    }
    public String getTelReferenteRich() {
        return this.telReferenteRich;
    }
    
    public void setTelReferenteRich(String telReferenteRich) {
        this.telReferenteRich = telReferenteRich;
    }
    public String getEmailReferenteRich() {
        return this.emailReferenteRich;
    }
    
    public void setEmailReferenteRich(String emailReferenteRich) {
        this.emailReferenteRich = emailReferenteRich;
    }
    public Date getDataInvioMessaggio() {
        return this.dataInvioMessaggio;
    }
    
    public void setDataInvioMessaggio(Date dataInvioMessaggio) {
        this.dataInvioMessaggio = dataInvioMessaggio;
    }
    public String getCodOpDonating() {
        return this.codOpDonating;
    }
    
    public void setCodOpDonating(String codOpDonating) {
        this.codOpDonating = codOpDonating;
    }
    public String getCodOpDonor() {
        return this.codOpDonor;
    }
    
    public void setCodOpDonor(String codOpDonor) {
        this.codOpDonor = codOpDonor;
    }
    public String getPiattaformaCompetenza() {
        return this.piattaformaCompetenza;
    }
    
    public void setPiattaformaCompetenza(String piattaformaCompetenza) {
        this.piattaformaCompetenza = piattaformaCompetenza;
    }
    public String getTipoLinea() {
        return this.tipoLinea;
    }
    
    public void setTipoLinea(String tipoLinea) {
        this.tipoLinea = tipoLinea;
    }
    /**
     * Null after the 14-argument constructor, which does not take this value.
     */
    public Date getDataInvioPrenotifica() {
        return this.dataInvioPrenotifica;
    }
    
    public void setDataInvioPrenotifica(Date dataInvioPrenotifica) {
        this.dataInvioPrenotifica = dataInvioPrenotifica;
    }
    public String getCodiceEsitoPrenotifica() {
        return this.codiceEsitoPrenotifica;
    }
    
    public void setCodiceEsitoPrenotifica(String codiceEsitoPrenotifica) {
        this.codiceEsitoPrenotifica = codiceEsitoPrenotifica;
    }
    public String getDescrEsitoPrenotifica() {
        return this.descrEsitoPrenotifica;
    }
    
    public void setDescrEsitoPrenotifica(String descrEsitoPrenotifica) {
        this.descrEsitoPrenotifica = descrEsitoPrenotifica;
    }

	/**
	 * Null unless setCow was called, because neither constructor assigns cow.
	 */
	public String getCow() {
		return this.cow;
	}

	/**
	 * The only way cow gets a value; the argument is stored unchanged.
	 */
	public void setCow( String cow ) {
		this.cow = cow;
	}

}
