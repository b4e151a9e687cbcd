/*
 * Mutable bean that holds the outcome of an order validation as ten String fields, each with its
 * own getter and setter. Nothing is checked or converted, so any field that is never set stays
 * null and callers must test for that.
 */
package it.zentera.gnp.obj.wsPitagora;

/**
 * Informazioni sull'esito della validazione di un ordine.
 *
 */
public class  EsitoValidazione {

    /**
     * All fields start as null and are filled only by the setters below.
     */
    private String tipoComunicazione;
    private String codiceOrdine;
    private String tipoProcesso;
    private String idLinea;
    private String codiceRisorsa;
    private String tipoAtterraggio;
    private String statoRichiesta;
    /**
     * The error code and its description are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String codiceKO;
    private String descrizioneKO;
    /**
     * Kept as a plain String rather than a date type, so whatever format the caller supplies is
     * stored and returned unchanged.
     */
    private String dataCheck;


    public String getTipoComunicazione() {
        return tipoComunicazione;
    }

    public void setTipoComunicazione(String tipoComunicazione) {
        this.tipoComunicazione = tipoComunicazione;
    }

    public String getCodiceOrdine() {
        return codiceOrdine;
    }

    public void setCodiceOrdine(String codiceOrdine) {
        this.codiceOrdine = codiceOrdine;
    }

    public String getTipoProcesso() {
        return tipoProcesso;
    }

    public void setTipoProcesso(String tipoProcesso) {
        this.tipoProcesso = tipoProcesso;
    }

    public String getTipoAtterraggio() {
        return tipoAtterraggio;
    }

    public void setTipoAtterraggio(String tipoAtterraggio) {
        this.tipoAtterraggio = tipoAtterraggio;
    }

    public String getIdLinea() {
        return idLinea;
    }

    public void setIdLinea(String idLinea) {
        this.idLinea = idLinea;
    }

    public String getCodiceRisorsa() {
        return codiceRisorsa;
    }

    public void setCodiceRisorsa(String codiceRisorsa) {
        this.codiceRisorsa = codiceRisorsa;
    }

    public String getDataCheck() {
        return dataCheck;
    }

    public void setDataCheck(String dataCheck) {
        this.dataCheck = dataCheck;
    }

    public String getStatoRichiesta() {
        return statoRichiesta;
    }

    public void setStatoRichiesta(String statoRichiesta) {
        this.statoRichiesta = statoRichiesta;
    }

    public String getCodiceKO() {
        return codiceKO;
    }

    public void setCodiceKO(String codiceKO) {
        this.codiceKO = codiceKO;
    }

    public String getDescrizioneKO() {
        return descrizioneKO;
    }

    public void setDescrizioneKO(String descrizioneKO) {
        this.descrizioneKO = descrizioneKO;
    }
}
