/*
 * Holds one request record as a Serializable bean. Its fields cover a numeric id and state,
 * several dates, operator codes, order and customer details, contact data, and the outcome of a
 * pre-notification, all read and written through getters and setters. No constructor sets
 * idRichiesta; it gets a value only through setIdRichiesta. The shorter field constructor leaves
 * processo and the five pre-notification-related fields null, and the no-argument constructor
 * leaves every field null. The class has no validation, equals or hashCode, so two beans with
 * equal data are still different objects.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichiesteCsNpg35 implements Serializable {


     /**
      * Stays null after construction until setIdRichiesta assigns it.
      */
     private Long idRichiesta;
     /**
      * stato is a Long wrapper rather than a primitive, so a bean may carry no state at all
      * (null). Callers that unbox it must check for null first.
      */
     private Long stato;
     private String processo;
     /**
      * The Date fields store the caller's object reference. Changing a Date after passing it in,
      * or after reading it from a getter, changes this bean's value too.
      */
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
     /**
      * This field and the four after it are set only by the twenty-argument constructor or by
      * their setters.
      */
     private String piattaformaCompetenza;
     private String tipoLinea;
     private Date dataInvioPrenotifica;
     private String codiceEsitoPrenotifica;
     private String descrEsitoPrenotifica;

    /**
     * Every field starts null; populate the bean through the setters.
     */
    public GnpRichiesteCsNpg35() {
    }

	
    /**
     * Arguments are assigned by position, and many neighbouring parameters are Strings, so
     * swapping values such as codOpDonating and codOpDonor still compiles and stores them in the
     * wrong fields. processo is absent from this list and stays null.
     */
    public GnpRichiesteCsNpg35(Long stato, Date dataRicezione, String codOpRecipient, String codiceOrdine, Date dataOrdine, String dn, Date dac, String nominativoCliente, String codiceSegreto, String telReferenteRich, String emailReferenteRich, Date dataInvioMessaggio, String codOpDonating, String codOpDonor) {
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
     * Same order as the shorter constructor, with processo inserted after stato and the five
     * pre-notification-related values appended at the end.
     */
    public GnpRichiesteCsNpg35(Long stato, String  processo, Date dataRicezione, String codOpRecipient, String codiceOrdine, Date dataOrdine, String dn, Date dac, String nominativoCliente, String codiceSegreto, String telReferenteRich, String emailReferenteRich, Date dataInvioMessaggio, String codOpDonating, String codOpDonor,
       String piattaformaCompetenza, String tipoLinea, Date dataInvioPrenotifica, String codiceEsitoPrenotifica, String descrEsitoPrenotifica) {
       this.stato = stato;
       this.processo =processo;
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
   
    public Long getIdRichiesta() {
        return this.idRichiesta;
    }
    
    /**
     * This is the only way the identifier gets a value. Passing null clears it.
     */
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }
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
    /**
     * Returns the stored Date instance itself, not a copy.
     */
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
    return piattaformaCompetenza;
  }


  public void setPiattaformaCompetenza(String piattaformaCompetenza) {
    this.piattaformaCompetenza = piattaformaCompetenza;
  }


  public String getTipoLinea() {
    return tipoLinea;
  }


  public void setTipoLinea(String tipoLinea) {
    this.tipoLinea = tipoLinea;
  }


  /**
   * Like the other Date getters, this one hands out the internal instance, so the caller shares it
   * with the bean.
   */
  public Date getDataInvioPrenotifica() {
    return dataInvioPrenotifica;
  }


  public void setDataInvioPrenotifica(Date dataInvioPrenotifica) {
    this.dataInvioPrenotifica = dataInvioPrenotifica;
  }


  public String getCodiceEsitoPrenotifica() {
    return codiceEsitoPrenotifica;
  }


  public void setCodiceEsitoPrenotifica(String codiceEsitoPrenotifica) {
    this.codiceEsitoPrenotifica = codiceEsitoPrenotifica;
  }


  public String getDescrEsitoPrenotifica() {
    return descrEsitoPrenotifica;
  }


  public void setDescrEsitoPrenotifica(String descrEsitoPrenotifica) {
    this.descrEsitoPrenotifica = descrEsitoPrenotifica;
  }

}
