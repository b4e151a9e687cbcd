/*
 * Holds one record of ten values as a plain serializable bean: a Long uniqueId, seven strings and
 * two dates, with a getter and setter for each field. Its three constructors fill none, four or
 * nine of the fields, and no constructor sets uniqueId, so it stays null until setUniqueId is
 * called. The fields are not checked against each other. Since equals and hashCode are not
 * overridden, two instances holding the same values still compare unequal.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpDbssDonorOut implements Serializable {
     // Fields    

     private Long uniqueId;

     private String cowDonating;

     private String dn;

     private String codiceSessione;

     private String tipoChiamata;

     private Date dataInvio;

     private String respCodEsito;

     private String respDescrEsito;

     private Date respDataRicezione;

     private String respCodiceCliente;

    // Constructors

    /** default constructor */
    public GnpDbssDonorOut() {
    }

    
    /** minimal constructor */
    public GnpDbssDonorOut(String cowDonating, String dn, String codiceSessione, String tipoChiamata) {
        // Sets only the four leading string fields, so dataInvio and the four resp-prefixed fields
        // stay null until their setters are called; for example, new
        // GnpDbssDonorOut("a","b","c","d").getRespCodEsito() returns null.
        this.cowDonating = cowDonating;
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.tipoChiamata = tipoChiamata;
    }
    
    /** full constructor */
    public GnpDbssDonorOut(String cowDonating, String dn, String codiceSessione, String tipoChiamata, Date dataInvio, String respCodEsito, String respDescrEsito, Date respDataRicezione, String respCodiceCliente) {
        this.cowDonating = cowDonating;
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.tipoChiamata = tipoChiamata;
        // The Date arguments are stored as the very objects passed in, so a caller that later
        // mutates its Date also changes this record's dataInvio or respDataRicezione.
        this.dataInvio = dataInvio;
        this.respCodEsito = respCodEsito;
        this.respDescrEsito = respDescrEsito;
        this.respDataRicezione = respDataRicezione;
        this.respCodiceCliente = respCodiceCliente;
    }

   
    // Property accessors

    public Long getUniqueId() {
        // Null on a new instance built by any of the constructors, as none of the three assigns
        // this field.
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCowDonating() {
        return this.cowDonating;
    }
    
    public void setCowDonating(String cowDonating) {
        this.cowDonating = cowDonating;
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

    public String getTipoChiamata() {
        return this.tipoChiamata;
    }
    
    public void setTipoChiamata(String tipoChiamata) {
        this.tipoChiamata = tipoChiamata;
    }

    public Date getDataInvio() {
        return this.dataInvio;
    }
    
    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
    }

    public String getRespCodEsito() {
        return this.respCodEsito;
    }
    
    public void setRespCodEsito(String respCodEsito) {
        this.respCodEsito = respCodEsito;
    }

    public String getRespDescrEsito() {
        return this.respDescrEsito;
    }
    
    public void setRespDescrEsito(String respDescrEsito) {
        this.respDescrEsito = respDescrEsito;
    }

    public Date getRespDataRicezione() {
        return this.respDataRicezione;
    }
    
    public void setRespDataRicezione(Date respDataRicezione) {
        this.respDataRicezione = respDataRicezione;
    }

    public String getRespCodiceCliente() {
        return this.respCodiceCliente;
    }
    
    public void setRespCodiceCliente(String respCodiceCliente) {
        this.respCodiceCliente = respCodiceCliente;
    }
   








}
