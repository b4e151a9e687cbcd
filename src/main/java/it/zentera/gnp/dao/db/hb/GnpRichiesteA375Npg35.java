/*
 * Holds one request record as a plain bean of 33 private fields, each read and written only
 * through its own getter and setter, with no checks, defaults or derived values. Two constructors
 * preset different subsets: a 12-argument one for the core data and a 32-argument one for
 * everything except idRichiesta, which only setIdRichiesta can fill. All fields are boxed Long,
 * String or java.util.Date, so any of them may be null, and calls may come in any order because no
 * method depends on another.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable works here because every field type (Long, String, Date) is itself serializable. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field changes that value. Without an equals or hashCode override, two
 * instances compare by identity only, even when every field matches.
 */
public class GnpRichiesteA375Npg35 implements Serializable {

     /**
      * Neither constructor assigns this field, so it stays null on every new instance until
      * setIdRichiesta is called.
      */
     private Long idRichiesta;
     /**
      * Boxed rather than primitive, so a missing value is null; a caller that unboxes it to long
      * gets a NullPointerException instead of 0.
      */
     private Long stato;
     private String processo;
     private Long uniqueIdCrmIn;
     private String idEsigenza;
     private String idSolution;
     private String piattaformaProvenienza;
     private String canaleProvenienza;
     private String numeroTelefono;
     private String cow;
     private String nominativoCliente;
     private String codiceFiscalePartitaIva;
     private String recapitoAlternativo;
     /**
      * Same boxing rule as stato: null here means unset and must not be unboxed unchecked.
      */
     private Long sla;
     /**
      * The Date fields hold whatever instance the constructor or setter received, and the getters
      * return that same instance. A caller who later changes such a Date also changes this
      * object's state.
      */
     private Date dac;
     private Date det;
     private Date dataOperazione;
     private Date dataRicezione;
     private String cor;
     private String cos;
     private String cor2;
     private String cos2;
     private String dn;
     private String causaleRifiuto;
     private String codCorrelazione;
     private Long numTotRichieste;
     private String marcaggio;
     private String canaleVendita;
     private String flagDichiarazione;
     private String verificataA375;
     private String codiceRifiutoPitagora;
     private String motivoRifiutoPitagora;
     private Date dataCheck;

    /**
     * Leaves all 33 fields null, so every value has to come through the setters afterwards.
     */
    public GnpRichiesteA375Npg35() {
    }

	
    /**
     * Sets 12 of the 33 fields. The other 20 stay null, among them processo, idSolution,
     * canaleProvenienza, every date except dataOperazione, cor, cos, cor2, cos2, dn,
     * numTotRichieste and the three rejection or verification strings. idRichiesta also stays
     * null.
     */
    public GnpRichiesteA375Npg35(Long stato, Long uniqueIdCrmIn, String idEsigenza, String piattaformaProvenienza, String numeroTelefono, String cow, String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Long sla, Date dataOperazione, String flagDichiarazione) {
        this.stato = stato;
        this.uniqueIdCrmIn = uniqueIdCrmIn;
        this.idEsigenza = idEsigenza;
        this.piattaformaProvenienza = piattaformaProvenienza;
        this.numeroTelefono = numeroTelefono;
        this.cow = cow;
        this.nominativoCliente = nominativoCliente;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.recapitoAlternativo = recapitoAlternativo;
        this.sla = sla;
        this.dataOperazione = dataOperazione;
        this.flagDichiarazione = flagDichiarazione;
    }
    /**
     * Sets every field except idRichiesta, with parameters in field declaration order. Many
     * neighbouring parameters share a type, so swapping two of them still compiles and silently
     * stores values in the wrong fields. For example, cor, cos, cor2, cos2 and dn are five Strings
     * in a row, and dac, det, dataOperazione and dataRicezione are four Dates in a row.
     */
    public GnpRichiesteA375Npg35(Long stato, String processo, Long uniqueIdCrmIn, String idEsigenza, String idSolution, String piattaformaProvenienza, String canaleProvenienza, String numeroTelefono, String cow, String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Long sla, Date dac, Date det, Date dataOperazione, Date dataRicezione, String cor, String cos, String cor2, String cos2, String dn, String causaleRifiuto, String codCorrelazione, Long numTotRichieste, String marcaggio, String canaleVendita, String flagDichiarazione, String verificataA375, String codiceRifiutoPitagora, String motivoRifiutoPitagora, Date dataCheck) {
       this.stato = stato;
       this.processo = processo;
       this.uniqueIdCrmIn = uniqueIdCrmIn;
       this.idEsigenza = idEsigenza;
       this.idSolution = idSolution;
       this.piattaformaProvenienza = piattaformaProvenienza;
       this.canaleProvenienza = canaleProvenienza;
       this.numeroTelefono = numeroTelefono;
       this.cow = cow;
       this.nominativoCliente = nominativoCliente;
       this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
       this.recapitoAlternativo = recapitoAlternativo;
       this.sla = sla;
       this.dac = dac;
       this.det = det;
       this.dataOperazione = dataOperazione;
       this.dataRicezione = dataRicezione;
       this.cor = cor;
       this.cos = cos;
       this.cor2 = cor2;
       this.cos2 = cos2;
       this.dn = dn;
       this.causaleRifiuto = causaleRifiuto;
       this.codCorrelazione = codCorrelazione;
       this.numTotRichieste = numTotRichieste;
       this.marcaggio = marcaggio;
       this.canaleVendita = canaleVendita;
       this.flagDichiarazione = flagDichiarazione;
       this.verificataA375 = verificataA375;
       this.codiceRifiutoPitagora = codiceRifiutoPitagora;
       this.motivoRifiutoPitagora = motivoRifiutoPitagora;
       this.dataCheck = dataCheck;
    }
   
    /**
     * Returns null for any instance built by either constructor, because only setIdRichiesta
     * writes this field.
     */
    public Long getIdRichiesta() {
        return this.idRichiesta;
    }
    
    /**
     * The only place idRichiesta is ever assigned; a null argument resets it to unset.
     */
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }
    /**
     * May return null, either after the partial construction path or after setStato(null), so
     * check it before unboxing.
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
    public Long getUniqueIdCrmIn() {
        return this.uniqueIdCrmIn;
    }
    
    public void setUniqueIdCrmIn(Long uniqueIdCrmIn) {
        this.uniqueIdCrmIn = uniqueIdCrmIn;
    }
    public String getIdEsigenza() {
        return this.idEsigenza;
    }
    
    public void setIdEsigenza(String idEsigenza) {
        this.idEsigenza = idEsigenza;
    }
    public String getIdSolution() {
        return this.idSolution;
    }
    
    public void setIdSolution(String idSolution) {
        this.idSolution = idSolution;
    }
    public String getPiattaformaProvenienza() {
        return this.piattaformaProvenienza;
    }
    
    public void setPiattaformaProvenienza(String piattaformaProvenienza) {
        this.piattaformaProvenienza = piattaformaProvenienza;
    }
    public String getCanaleProvenienza() {
        return this.canaleProvenienza;
    }
    
    public void setCanaleProvenienza(String canaleProvenienza) {
        this.canaleProvenienza = canaleProvenienza;
    }
    public String getNumeroTelefono() {
        return this.numeroTelefono;
    }
    
    public void setNumeroTelefono(String numeroTelefono) {
        this.numeroTelefono = numeroTelefono;
    }
    public String getCow() {
        return this.cow;
    }
    
    public void setCow(String cow) {
        this.cow = cow;
    }
    public String getNominativoCliente() {
        return this.nominativoCliente;
    }
    
    public void setNominativoCliente(String nominativoCliente) {
        this.nominativoCliente = nominativoCliente;
    }
    public String getCodiceFiscalePartitaIva() {
        return this.codiceFiscalePartitaIva;
    }
    
    public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
    }
    public String getRecapitoAlternativo() {
        return this.recapitoAlternativo;
    }
    
    public void setRecapitoAlternativo(String recapitoAlternativo) {
        this.recapitoAlternativo = recapitoAlternativo;
    }
    public Long getSla() {
        return this.sla;
    }
    
    public void setSla(Long sla) {
        this.sla = sla;
    }
    /**
     * Returns the stored Date reference itself, not a copy.
     */
    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }
    public Date getDet() {
        return this.det;
    }
    
    public void setDet(Date det) {
        this.det = det;
    }
   
    /**
     * Returns the instance passed to the constructor or setter, so the two share one Date object.
     */
    public Date getDataOperazione() {
        return this.dataOperazione;
    }
    
    /**
     * Keeps the caller's reference directly, so later changes to that Date show up through
     * getDataOperazione.
     */
    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }
    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }
    public String getCor() {
        return this.cor;
    }
    
    public void setCor(String cor) {
        this.cor = cor;
    }
    public String getCos() {
        return this.cos;
    }
    
    public void setCos(String cos) {
        this.cos = cos;
    }
    public String getCor2() {
        return this.cor2;
    }
    
    public void setCor2(String cor2) {
        this.cor2 = cor2;
    }
    public String getCos2() {
        return this.cos2;
    }
    
    public void setCos2(String cos2) {
        this.cos2 = cos2;
    }
    public String getDn() {
        return this.dn;
    }
    
    public void setDn(String dn) {
        this.dn = dn;
    }
    public String getCausaleRifiuto() {
        return this.causaleRifiuto;
    }
    
    public void setCausaleRifiuto(String causaleRifiuto) {
        this.causaleRifiuto = causaleRifiuto;
    }
    public String getCodCorrelazione() {
        return this.codCorrelazione;
    }
    
    public void setCodCorrelazione(String codCorrelazione) {
        this.codCorrelazione = codCorrelazione;
    }
    /**
     * Null unless the 32-argument constructor or setNumTotRichieste supplied a value, because the
     * 12-argument constructor leaves it unset.
     */
    public Long getNumTotRichieste() {
        return this.numTotRichieste;
    }
    
    public void setNumTotRichieste(Long numTotRichieste) {
        this.numTotRichieste = numTotRichieste;
    }
    public String getMarcaggio() {
        return this.marcaggio;
    }
    
    public void setMarcaggio(String marcaggio) {
        this.marcaggio = marcaggio;
    }
    public String getCanaleVendita() {
        return this.canaleVendita;
    }
    
    public void setCanaleVendita(String canaleVendita) {
        this.canaleVendita = canaleVendita;
    }
    public String getFlagDichiarazione() {
        return this.flagDichiarazione;
    }
    
    public void setFlagDichiarazione(String flagDichiarazione) {
        this.flagDichiarazione = flagDichiarazione;
    }
    /**
     * Null after the 12-argument constructor, which does not take this value.
     */
    public String getVerificataA375() {
        return this.verificataA375;
    }
    
    public void setVerificataA375(String verificataA375) {
        this.verificataA375 = verificataA375;
    }
    public String getCodiceRifiutoPitagora() {
        return this.codiceRifiutoPitagora;
    }
    
    public void setCodiceRifiutoPitagora(String codiceRifiutoPitagora) {
        this.codiceRifiutoPitagora = codiceRifiutoPitagora;
    }
    public String getMotivoRifiutoPitagora() {
        return this.motivoRifiutoPitagora;
    }
    
    /**
     * Stores the value as given, with no length or content check; any limit has to be enforced by
     * the caller.
     */
    public void setMotivoRifiutoPitagora(String motivoRifiutoPitagora) {
        this.motivoRifiutoPitagora = motivoRifiutoPitagora;
    }
    public Date getDataCheck() {
        return this.dataCheck;
    }
    
    /**
     * Like the other Date setters, this keeps the caller's reference, so the Date must not be
     * reused and changed afterwards.
     */
    public void setDataCheck(Date dataCheck) {
        this.dataCheck = dataCheck;
    }




}
