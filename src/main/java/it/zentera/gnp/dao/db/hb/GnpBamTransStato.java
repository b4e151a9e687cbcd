/*
 * Serializable bean for one idEsigenza with a stato and its dataTransStato, a dac date, the
 * motivoRifiutoOlo and motivoRifiutoPitagora strings, three further dates and processo. The
 * ten-argument constructor fills every field except adbSequence, which is left to setAdbSequence.
 * It can also be filled field by field through setters after the no-arg constructor.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Date;

/**
 * The Class GnpBamTransStato.
 */
public class GnpBamTransStato  implements java.io.Serializable {


     /**
      * No constructor assigns adbSequence, so it is null until setAdbSequence is called.
      */
     private Long adbSequence;
     private String idEsigenza;
     private String stato;
     private Date dataTransStato;
     private Date dac;
     private String motivoRifiutoOlo;
     private String motivoRifiutoPitagora;
     private Date dataInvioOlo;
     private Date dataRicezPicOlo;
     private Date dataInvioPitagora;
     private String processo;

    public GnpBamTransStato() {
    }

	
    /**
     * Parameters are positional and several neighbours share a type. motivoRifiutoOlo and
     * motivoRifiutoPitagora are both String, and dataInvioOlo, dataRicezPicOlo and
     * dataInvioPitagora are three Dates in a row. Swapping two of them still compiles but stores
     * each value in the wrong field, and none is checked for null.
     */
    public GnpBamTransStato(String idEsigenza, String stato, Date dataTransStato, Date dac, String motivoRifiutoOlo, String motivoRifiutoPitagora, Date dataInvioOlo, Date dataRicezPicOlo, Date dataInvioPitagora, String processo) {
        this.idEsigenza = idEsigenza;
        this.stato = stato;
        this.dataTransStato = dataTransStato;
        this.dac = dac;
        this.motivoRifiutoOlo = motivoRifiutoOlo;
        this.motivoRifiutoPitagora = motivoRifiutoPitagora;
        this.dataInvioOlo = dataInvioOlo;
        this.dataRicezPicOlo = dataRicezPicOlo;
        this.dataInvioPitagora = dataInvioPitagora;
        this.processo = processo;
    }
   
    public Long getAdbSequence() {
        return this.adbSequence;
    }
    
    public void setAdbSequence(Long adbSequence) {
        this.adbSequence = adbSequence;
    }
    public String getIdEsigenza() {
        return this.idEsigenza;
    }
    
    public void setIdEsigenza(String idEsigenza) {
        this.idEsigenza = idEsigenza;
    }
    public String getStato() {
        return this.stato;
    }
    
    public void setStato(String stato) {
        this.stato = stato;
    }
    public Date getDataTransStato() {
        return this.dataTransStato;
    }
    
    /**
     * Dates are kept by reference, so mutating a Date after passing it to a setter or the
     * constructor also changes the stored value.
     */
    public void setDataTransStato(Date dataTransStato) {
        this.dataTransStato = dataTransStato;
    }
    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }
    public String getMotivoRifiutoOlo() {
        return this.motivoRifiutoOlo;
    }
    
    public void setMotivoRifiutoOlo(String motivoRifiutoOlo) {
        this.motivoRifiutoOlo = motivoRifiutoOlo;
    }
    public String getMotivoRifiutoPitagora() {
        return this.motivoRifiutoPitagora;
    }
    
    public void setMotivoRifiutoPitagora(String motivoRifiutoPitagora) {
        this.motivoRifiutoPitagora = motivoRifiutoPitagora;
    }
    public Date getDataInvioOlo() {
        return this.dataInvioOlo;
    }
    
    public void setDataInvioOlo(Date dataInvioOlo) {
        this.dataInvioOlo = dataInvioOlo;
    }
    public Date getDataRicezPicOlo() {
        return this.dataRicezPicOlo;
    }
    
    public void setDataRicezPicOlo(Date dataRicezPicOlo) {
        this.dataRicezPicOlo = dataRicezPicOlo;
    }
    public Date getDataInvioPitagora() {
        return this.dataInvioPitagora;
    }
    
    public void setDataInvioPitagora(Date dataInvioPitagora) {
        this.dataInvioPitagora = dataInvioPitagora;
    }
    public String getProcesso() {
        return this.processo;
    }
    
    public void setProcesso(String processo) {
        this.processo = processo;
    }




}
