/*
 * Holds one record of twenty values plus a numeric key in a mutable, serializable bean. Nineteen
 * of the values are strings and one is a java.util.Date. Callers build it empty, with
 * causaleScarto alone, or with all twenty values at once, and afterwards read or replace each
 * value through its own getter and setter. No method checks, converts or links values, so any
 * field may be null, empty or inconsistent with the others. equals and hashCode are inherited from
 * Object.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpNowXdslScartiRichIn entity.
 */

public class GnpNowXdslScartiRichIn  implements Serializable {

    // Fields    

     private Long uniqueId;
     /**
      * causaleScarto is the only value the one-argument constructor takes. It is the one field
      * that can be filled at construction without supplying all the others.
      */
     private String causaleScarto;
     /**
      * dataRicezione is the only field typed as java.util.Date. Its reference is stored without
      * copying, so the caller and this object share the same mutable instance.
      */
     private Date dataRicezione;
     private String nomeFile;
     private String tipoComunicazione;
     private String codiceOperatoreRecipient;
     private String codiceOperatoreDonating;
     private String codiceOrdineRecipient;
     /**
      * codiceRisorsa1 with codiceSessione1, and codiceRisorsa2 with codiceSessione2, form two
      * parallel pairs. Each field is stored independently, and filling the first pair does not
      * fill or clear the second.
      */
     private String codiceRisorsa1;
     private String codiceSessione1;
     private String codiceRisorsa2;
     private String codiceSessione2;
     private String stato;
     /**
      * causaleRifiuto, codiceMotivoRifiuto and motivoRifiuto are three unrelated strings. Nothing
      * keeps a code consistent with its text.
      */
     private String causaleRifiuto;
     private String codiceMotivoRifiuto;
     private String motivoRifiuto;
     /**
      * dataEspletamentoOrdine, dataNotifica and dataRicezioneOrdine are plain strings, unlike
      * dataRicezione. They are never parsed or format-checked here, so a value such as an empty
      * string is stored and returned as is.
      */
     private String dataEspletamentoOrdine;
     private String codiceOrdinePitagora;
     private String dac;
     private String dataNotifica;
     private String dataRicezioneOrdine;


    // Constructors

    /** default constructor */
    public GnpNowXdslScartiRichIn() {
    }

	/** minimal constructor */
    public GnpNowXdslScartiRichIn(String causaleScarto) {
        // Only causaleScarto is set. The nineteen other values and uniqueId remain null.
        this.causaleScarto = causaleScarto;
    }
    
    /** full constructor */
    public GnpNowXdslScartiRichIn(String causaleScarto, Date dataRicezione, String nomeFile, String tipoComunicazione, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceOrdineRecipient, String codiceRisorsa1, String codiceSessione1, String codiceRisorsa2, String codiceSessione2, String stato, String causaleRifiuto, String codiceMotivoRifiuto, String motivoRifiuto, String dataEspletamentoOrdine, String codiceOrdinePitagora, String dac, String dataNotifica, String dataRicezioneOrdine) {
        // All twenty parameters are assigned by position, and only the second is a Date. For
        // example, passing codiceSessione1 where codiceRisorsa1 belongs still compiles and
        // silently stores each in the other field. Callers must follow the exact declared order.
        // uniqueId is not a parameter and stays null.
        this.causaleScarto = causaleScarto;
        this.dataRicezione = dataRicezione;
        this.nomeFile = nomeFile;
        this.tipoComunicazione = tipoComunicazione;
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
        this.codiceOperatoreDonating = codiceOperatoreDonating;
        this.codiceOrdineRecipient = codiceOrdineRecipient;
        this.codiceRisorsa1 = codiceRisorsa1;
        this.codiceSessione1 = codiceSessione1;
        this.codiceRisorsa2 = codiceRisorsa2;
        this.codiceSessione2 = codiceSessione2;
        this.stato = stato;
        this.causaleRifiuto = causaleRifiuto;
        this.codiceMotivoRifiuto = codiceMotivoRifiuto;
        this.motivoRifiuto = motivoRifiuto;
        this.dataEspletamentoOrdine = dataEspletamentoOrdine;
        this.codiceOrdinePitagora = codiceOrdinePitagora;
        this.dac = dac;
        this.dataNotifica = dataNotifica;
        this.dataRicezioneOrdine = dataRicezioneOrdine;
    }

   
    // Property accessors

    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    /**
     * uniqueId is set only through this setter. Every constructor leaves it null.
     */
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getCausaleScarto() {
        return this.causaleScarto;
    }
    
    public void setCausaleScarto(String causaleScarto) {
        this.causaleScarto = causaleScarto;
    }

    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    /**
     * Replaces the stored reference. The Date passed in is not copied, so mutating it afterwards
     * also changes this object's value.
     */
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public String getTipoComunicazione() {
        return this.tipoComunicazione;
    }
    
    public void setTipoComunicazione(String tipoComunicazione) {
        this.tipoComunicazione = tipoComunicazione;
    }

    public String getCodiceOperatoreRecipient() {
        return this.codiceOperatoreRecipient;
    }
    
    public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
        this.codiceOperatoreRecipient = codiceOperatoreRecipient;
    }

    public String getCodiceOperatoreDonating() {
        return this.codiceOperatoreDonating;
    }
    
    public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
        this.codiceOperatoreDonating = codiceOperatoreDonating;
    }

    public String getCodiceOrdineRecipient() {
        return this.codiceOrdineRecipient;
    }
    
    public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
        this.codiceOrdineRecipient = codiceOrdineRecipient;
    }

    public String getCodiceRisorsa1() {
        return this.codiceRisorsa1;
    }
    
    public void setCodiceRisorsa1(String codiceRisorsa1) {
        this.codiceRisorsa1 = codiceRisorsa1;
    }

    public String getCodiceSessione1() {
        return this.codiceSessione1;
    }
    
    public void setCodiceSessione1(String codiceSessione1) {
        this.codiceSessione1 = codiceSessione1;
    }

    public String getCodiceRisorsa2() {
        return this.codiceRisorsa2;
    }
    
    public void setCodiceRisorsa2(String codiceRisorsa2) {
        this.codiceRisorsa2 = codiceRisorsa2;
    }

    public String getCodiceSessione2() {
        return this.codiceSessione2;
    }
    
    public void setCodiceSessione2(String codiceSessione2) {
        this.codiceSessione2 = codiceSessione2;
    }

    public String getStato() {
        return this.stato;
    }
    
    /**
     * stato accepts any string. No state transition or allowed value is enforced by this class.
     */
    public void setStato(String stato) {
        this.stato = stato;
    }

    public String getCausaleRifiuto() {
        return this.causaleRifiuto;
    }
    
    public void setCausaleRifiuto(String causaleRifiuto) {
        this.causaleRifiuto = causaleRifiuto;
    }

    public String getCodiceMotivoRifiuto() {
        return this.codiceMotivoRifiuto;
    }
    
    public void setCodiceMotivoRifiuto(String codiceMotivoRifiuto) {
        this.codiceMotivoRifiuto = codiceMotivoRifiuto;
    }

    public String getMotivoRifiuto() {
        return this.motivoRifiuto;
    }
    
    public void setMotivoRifiuto(String motivoRifiuto) {
        this.motivoRifiuto = motivoRifiuto;
    }

    public String getDataEspletamentoOrdine() {
        return this.dataEspletamentoOrdine;
    }
    
    public void setDataEspletamentoOrdine(String dataEspletamentoOrdine) {
        this.dataEspletamentoOrdine = dataEspletamentoOrdine;
    }

    public String getCodiceOrdinePitagora() {
        return this.codiceOrdinePitagora;
    }
    
    public void setCodiceOrdinePitagora(String codiceOrdinePitagora) {
        this.codiceOrdinePitagora = codiceOrdinePitagora;
    }

    public String getDac() {
        return this.dac;
    }
    
    public void setDac(String dac) {
        this.dac = dac;
    }

    public String getDataNotifica() {
        return this.dataNotifica;
    }
    
    public void setDataNotifica(String dataNotifica) {
        this.dataNotifica = dataNotifica;
    }

    public String getDataRicezioneOrdine() {
        return this.dataRicezioneOrdine;
    }
    
    /**
     * Like the other string date fields, the value is stored verbatim with no conversion to a
     * Date.
     */
    public void setDataRicezioneOrdine(String dataRicezioneOrdine) {
        this.dataRicezioneOrdine = dataRicezioneOrdine;
    }

}
