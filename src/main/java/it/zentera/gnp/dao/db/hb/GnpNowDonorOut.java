package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable bean for an outbound donor record; uniqueId is never set by either argument
 * constructor.
 */
public class GnpNowDonorOut  implements Serializable {


     private Long uniqueId;
     private String identificativoOrdineOlo;
     private String codiceOrdineTi;
     private String idLinea;
     private String aggiuntivi;
     private Long daScodare;
     private Date dataInvio;
     /**
      * Free-form string; the class applies no check on its value.
      */
     private String direzionalita;

    public GnpNowDonorOut() {
    }

    /**
     * Sets only the three order keys; aggiuntivi, daScodare, dataInvio and direzionalita stay
     * null.
     */
    public GnpNowDonorOut(String identificativoOrdineOlo, String codiceOrdineTi, String idLinea) {
       this.identificativoOrdineOlo = identificativoOrdineOlo;
       this.codiceOrdineTi = codiceOrdineTi;
       this.idLinea = idLinea;
    }
   /**
    * Full constructor for every field except uniqueId, which stays null until setUniqueId is
    * called.
    */
   public GnpNowDonorOut(String identificativoOrdineOlo, String codiceOrdineTi, String idLinea, String aggiuntivi, Long daScodare, Date dataInvio, String direzionalita) {
      this.identificativoOrdineOlo = identificativoOrdineOlo;
      this.codiceOrdineTi = codiceOrdineTi;
      this.idLinea = idLinea;
      this.aggiuntivi = aggiuntivi;
      this.daScodare = daScodare;
      // The Date is stored by reference; later changes to the caller's Date are visible through
      // this object.
      this.dataInvio = dataInvio;
      this.direzionalita = direzionalita;
   }
   
    public Long getUniqueId() {
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }
    public String getIdentificativoOrdineOlo() {
        return this.identificativoOrdineOlo;
    }
    
    public void setIdentificativoOrdineOlo(String identificativoOrdineOlo) {
        this.identificativoOrdineOlo = identificativoOrdineOlo;
    }
    public String getCodiceOrdineTi() {
        return this.codiceOrdineTi;
    }
    
    public void setCodiceOrdineTi(String codiceOrdineTi) {
        this.codiceOrdineTi = codiceOrdineTi;
    }
    public String getIdLinea() {
        return this.idLinea;
    }
    
    public void setIdLinea(String idLinea) {
        this.idLinea = idLinea;
    }
    public String getAggiuntivi() {
        return this.aggiuntivi;
    }
    
    public void setAggiuntivi(String aggiuntivi) {
        this.aggiuntivi = aggiuntivi;
    }
    public Long getDaScodare() {
        return this.daScodare;
    }
    
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }
    public Date getDataInvio() {
        return this.dataInvio;
    }
    
    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
    }
    public String getDirezionalita() {
        return this.direzionalita;
    }
    
    public void setDirezionalita(String direzionalita) {
        this.direzionalita = direzionalita;
    }




}
