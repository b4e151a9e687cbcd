/*
 * Serializable bean for one record of idEsigenza, causaleScarto, dataRicezione and processo. It
 * also carries a Long adbSequence that neither constructor sets.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Date;

/**
 * The Class GnpBamScarti.
 */
public class GnpBamScarti  implements java.io.Serializable {


     /**
      * Stays null after either constructor and changes only through setAdbSequence, so reading it
      * before it is assigned gives null.
      */
     private Long adbSequence;
     private String idEsigenza;
     private String causaleScarto;
     /**
      * The Date is stored and returned as the same mutable object, so changing it through the
      * getter or the caller's reference alters this record.
      */
     private Date dataRicezione;
     private String processo;

    public GnpBamScarti() {
    }

	
    public GnpBamScarti(String idEsigenza, String causaleScarto, Date dataRicezione, String processo) {
        this.idEsigenza = idEsigenza;
        this.causaleScarto = causaleScarto;
        this.dataRicezione = dataRicezione;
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
    public String getCausaleScarto() {
        return this.causaleScarto;
    }
    
    public void setCausaleScarto(String causaleScarto) {
        this.causaleScarto = causaleScarto;
    }
    public Date getDataRicezione() {
        return this.dataRicezione;
    }
    
    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }
    public String getProcesso() {
        return this.processo;
    }
    
    public void setProcesso(String processo) {
        this.processo = processo;
    }




}
