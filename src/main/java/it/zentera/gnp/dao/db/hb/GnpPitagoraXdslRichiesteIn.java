/*
 * Holds one inbound record as a Serializable bean of twenty-four private fields, each with a
 * getter that returns the field and a setter that replaces it, with no validation, defaults or
 * derived values. Three constructors fill different subsets: none, just daScodare and nomeFile, or
 * every field except uniqueId. Values pass through unchanged in both directions, and the Date
 * fields keep the caller's own objects. No method calls another, so call order does not matter.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the stream version
 * from the class structure; adding, removing or retyping a field makes bytes written with the
 * previous shape fail to deserialize with InvalidClassException.
 */
public class GnpPitagoraXdslRichiesteIn  implements Serializable {


     /**
      * Boxed Long that every constructor leaves null, so only setUniqueId gives it a value;
      * unboxing a null into a long throws NullPointerException.
      */
     private Long uniqueId;
     /**
      * Also a boxed Long, so any value including null is accepted: the two- and
      * twenty-three-argument constructors set it, and the no-argument one leaves it null.
      */
     private Long daScodare;
     private String nomeFile;
     private String codiceIsp;
     private String codiceOrdineIsp;
     private String tipoServizio;
     /**
      * This and the other java.util.Date fields keep whatever object the constructor or setter
      * received, so changing that Date afterwards, for example with setTime, also changes what
      * this bean returns.
      */
     private Date daDataNotifica;
     private String daStato;
     private String tipoRichiesta;
     private String tipoComunicazione;
     private String codiceOperatoreRecipient;
     private String codiceOperatoreDonating;
     private String codiceOrdineRecipient;
     private String codiceRisorsa1;
     private String codiceSessione1;
     private String dmStato;
     private String causaleRifiuto;
     private String codiceMotivoRifiuto;
     private String motivoRifiuto;
     private Date dataEspletamentoOrdine;
     private String codiceOrdinePitagora;
     private Date dac;
     private Date dmDataNotifica;
     private Date dataRicezioneOrdine;
    

    /**
     * Leaves every field null, so a bean built this way gets its values only through the setters;
     * reflective bean tools need this public no-argument form.
     */
    public GnpPitagoraXdslRichiesteIn() {
    }

	
    /**
     * Sets only daScodare and nomeFile; the other twenty-two fields, uniqueId included, stay null.
     */
    public GnpPitagoraXdslRichiesteIn(Long daScodare, String nomeFile) {
        this.daScodare = daScodare;
        this.nomeFile = nomeFile;
    }
    /**
     * Takes twenty-three values in field order after uniqueId. Many adjacent parameters share the
     * type String or Date, so swapping two of them, say codiceOperatoreRecipient and
     * codiceOperatoreDonating, still compiles and stores each value in the other's field.
     */
    public GnpPitagoraXdslRichiesteIn(Long daScodare, String nomeFile, String codiceIsp, String codiceOrdineIsp, String tipoServizio, Date daDataNotifica, String daStato, String tipoRichiesta, String tipoComunicazione, String codiceOperatoreRecipient, String codiceOperatoreDonating, String codiceOrdineRecipient, String codiceRisorsa1, String codiceSessione1, String dmStato, String causaleRifiuto, String codiceMotivoRifiuto, String motivoRifiuto, Date dataEspletamentoOrdine, String codiceOrdinePitagora, Date dac, Date dmDataNotifica, Date dataRicezioneOrdine) {
       this.daScodare = daScodare;
       this.nomeFile = nomeFile;
       this.codiceIsp = codiceIsp;
       this.codiceOrdineIsp = codiceOrdineIsp;
       this.tipoServizio = tipoServizio;
       this.daDataNotifica = daDataNotifica;
       this.daStato = daStato;
       this.tipoRichiesta = tipoRichiesta;
       this.tipoComunicazione = tipoComunicazione;
       this.codiceOperatoreRecipient = codiceOperatoreRecipient;
       this.codiceOperatoreDonating = codiceOperatoreDonating;
       this.codiceOrdineRecipient = codiceOrdineRecipient;
       this.codiceRisorsa1 = codiceRisorsa1;
       this.codiceSessione1 = codiceSessione1;
       this.dmStato = dmStato;
       this.causaleRifiuto = causaleRifiuto;
       this.codiceMotivoRifiuto = codiceMotivoRifiuto;
       this.motivoRifiuto = motivoRifiuto;
       this.dataEspletamentoOrdine = dataEspletamentoOrdine;
       this.codiceOrdinePitagora = codiceOrdinePitagora;
       this.dac = dac;
       this.dmDataNotifica = dmDataNotifica;
       this.dataRicezioneOrdine = dataRicezioneOrdine;
    }
   
    /**
     * Returns null for any instance whose setter was never called, since no constructor assigns
     * uniqueId.
     */
    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    /**
     * Can return null, for example after the no-argument constructor. Compare the result with
     * equals, because == on two Long objects compares references: two separately built Long values
     * of 1000 are not ==, while values from -128 to 127 obtained through Long.valueOf share cached
     * instances.
     */
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }
    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }
    public String getCodiceIsp() {
        return this.codiceIsp;
    }
    
    public void setCodiceIsp(String codiceIsp) {
        this.codiceIsp = codiceIsp;
    }
    public String getCodiceOrdineIsp() {
        return this.codiceOrdineIsp;
    }
    
    public void setCodiceOrdineIsp(String codiceOrdineIsp) {
        this.codiceOrdineIsp = codiceOrdineIsp;
    }
    public String getTipoServizio() {
        return this.tipoServizio;
    }
    
    public void setTipoServizio(String tipoServizio) {
        this.tipoServizio = tipoServizio;
    }
    /**
     * Returns the stored Date itself, so a caller that mutates the result alters this bean's
     * state.
     */
    public Date getDaDataNotifica() {
        return this.daDataNotifica;
    }
    
    public void setDaDataNotifica(Date daDataNotifica) {
        this.daDataNotifica = daDataNotifica;
    }
    public String getDaStato() {
        return this.daStato;
    }
    
    public void setDaStato(String daStato) {
        this.daStato = daStato;
    }
    public String getTipoRichiesta() {
        return this.tipoRichiesta;
    }
    
    public void setTipoRichiesta(String tipoRichiesta) {
        this.tipoRichiesta = tipoRichiesta;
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
    public String getDmStato() {
        return this.dmStato;
    }
    
    public void setDmStato(String dmStato) {
        this.dmStato = dmStato;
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
    public Date getDataEspletamentoOrdine() {
        return this.dataEspletamentoOrdine;
    }
    
    public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
        this.dataEspletamentoOrdine = dataEspletamentoOrdine;
    }
    public String getCodiceOrdinePitagora() {
        return this.codiceOrdinePitagora;
    }
    
    public void setCodiceOrdinePitagora(String codiceOrdinePitagora) {
        this.codiceOrdinePitagora = codiceOrdinePitagora;
    }
    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }
    public Date getDmDataNotifica() {
        return this.dmDataNotifica;
    }
    
    public void setDmDataNotifica(Date dmDataNotifica) {
        this.dmDataNotifica = dmDataNotifica;
    }
    public Date getDataRicezioneOrdine() {
        return this.dataRicezioneOrdine;
    }
    
    /**
     * As with every setter here, null is stored as is, and the matching getter then returns null.
     */
    public void setDataRicezioneOrdine(Date dataRicezioneOrdine) {
        this.dataRicezioneOrdine = dataRicezioneOrdine;
    }




}
