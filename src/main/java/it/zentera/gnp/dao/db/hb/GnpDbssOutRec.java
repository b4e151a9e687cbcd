/*
 * Holds one record of twenty-six values as a plain serializable bean: three Long fields, seventeen
 * strings and six dates, with getters and setters for all of them. It has three constructors: a
 * no-argument one, a minimal one setting five fields and a full one setting twenty-three.
 * uniqueId, piattaformaNotifica and dataReInvio appear in no constructor and can only be filled
 * through their setters. No field is checked against another. equals and hashCode are not
 * overridden, so two instances holding the same values are still unequal.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpDbssOutRec implements Serializable {
     // Fields    

     private Long uniqueId;

     private String orderItemId;

     private Long idRichiesta;

     /**
      * Being a Long rather than a primitive, daScodare can hold null. The no-argument constructor
      * leaves it null, and the other two constructors store whatever Long they are handed, null
      * included.
      */
     private Long daScodare;

     private Date dataInvio;

     private String idEsigenza;

     private String idSolution;

     private String esito;

     private String causale;

     private String tipoChiamata;

     private String tipoEvento;

     private String canaleProvenienza;

     private Date dac;

     private Date dataOperazione;

     private String processo;

     private Date dataTransizione;

     private String codiceOl;

     private String idOl;

     private String codiceOrdineTi;

     private String nomeFile;

     private String codiceOrdineDbcfx;

     private String codiceSessione;

     private Date dfsa;

     private String codiceSessioneOlo2;

     private String piattaformaNotifica;

     private Date dataReInvio;

    // Constructors

    /** default constructor */
    public GnpDbssOutRec() {
    }

    
    /** minimal constructor */
    public GnpDbssOutRec(Long daScodare, String idEsigenza, String esito, String tipoChiamata, String tipoEvento) {
        // Sets daScodare, idEsigenza, esito, tipoChiamata and tipoEvento only. The other
        // twenty-one fields stay null, so for instance getOrderItemId() and getDataInvio() on such
        // an object return null.
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.esito = esito;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
    }
    
    /** full constructor */
    public GnpDbssOutRec(String orderItemId, Long idRichiesta, Long daScodare, Date dataInvio, String idEsigenza, String idSolution, String esito, String causale, String tipoChiamata, String tipoEvento, String canaleProvenienza, Date dac, Date dataOperazione, String processo, Date dataTransizione, String codiceOl, String idOl, String codiceOrdineTi, String nomeFile, String codiceOrdineDbcfx, String codiceSessione, Date dfsa, String codiceSessioneOlo2) {
        // Assigns twenty-three fields in parameter order, leaving out uniqueId,
        // piattaformaNotifica and dataReInvio. Parameter order matters because many neighbours
        // share a type: swapping idEsigenza and idSolution, or dac and dataOperazione, compiles
        // without error and stores the values in the wrong fields.
        this.orderItemId = orderItemId;
        this.idRichiesta = idRichiesta;
        this.daScodare = daScodare;
        // Date arguments here and below are kept as the caller's own objects, not copies, so later
        // mutation of any of them by the caller alters this record.
        this.dataInvio = dataInvio;
        this.idEsigenza = idEsigenza;
        this.idSolution = idSolution;
        this.esito = esito;
        this.causale = causale;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.canaleProvenienza = canaleProvenienza;
        this.dac = dac;
        this.dataOperazione = dataOperazione;
        this.processo = processo;
        this.dataTransizione = dataTransizione;
        this.codiceOl = codiceOl;
        this.idOl = idOl;
        this.codiceOrdineTi = codiceOrdineTi;
        this.nomeFile = nomeFile;
        this.codiceOrdineDbcfx = codiceOrdineDbcfx;
        this.codiceSessione = codiceSessione;
        this.dfsa = dfsa;
        this.codiceSessioneOlo2 = codiceSessioneOlo2;
    }

   
    // Property accessors

    public Long getUniqueId() {
        // Null on every new instance, because none of the three constructors assigns uniqueId.
        return this.uniqueId;
    }
    
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getOrderItemId() {
        return this.orderItemId;
    }
    
    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public Long getIdRichiesta() {
        return this.idRichiesta;
    }
    
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public Long getDaScodare() {
        return this.daScodare;
    }
    
    /**
     * Takes a Long, so passing null clears the field. The matching setter in GnpDbssEsplDonatingIn
     * takes a primitive long instead.
     */
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }

    public Date getDataInvio() {
        return this.dataInvio;
    }
    
    /**
     * Stores the given Date reference itself, so changes made to the Date returned by
     * getDataInvio() are seen by this record too.
     */
    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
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

    public String getEsito() {
        return this.esito;
    }
    
    public void setEsito(String esito) {
        this.esito = esito;
    }

    public String getCausale() {
        return this.causale;
    }
    
    public void setCausale(String causale) {
        this.causale = causale;
    }

    public String getTipoChiamata() {
        return this.tipoChiamata;
    }
    
    public void setTipoChiamata(String tipoChiamata) {
        this.tipoChiamata = tipoChiamata;
    }

    public String getTipoEvento() {
        return this.tipoEvento;
    }
    
    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public String getCanaleProvenienza() {
        return this.canaleProvenienza;
    }
    
    public void setCanaleProvenienza(String canaleProvenienza) {
        this.canaleProvenienza = canaleProvenienza;
    }

    public Date getDac() {
        return this.dac;
    }
    
    public void setDac(Date dac) {
        this.dac = dac;
    }

    public Date getDataOperazione() {
        return this.dataOperazione;
    }
    
    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }

    public String getProcesso() {
        return this.processo;
    }
    
    public void setProcesso(String processo) {
        this.processo = processo;
    }

    public Date getDataTransizione() {
        return this.dataTransizione;
    }
    
    public void setDataTransizione(Date dataTransizione) {
        this.dataTransizione = dataTransizione;
    }

    public String getCodiceOl() {
        return this.codiceOl;
    }
    
    public void setCodiceOl(String codiceOl) {
        this.codiceOl = codiceOl;
    }

    public String getIdOl() {
        return this.idOl;
    }
    
    public void setIdOl(String idOl) {
        this.idOl = idOl;
    }

    public String getCodiceOrdineTi() {
        return this.codiceOrdineTi;
    }
    
    public void setCodiceOrdineTi(String codiceOrdineTi) {
        this.codiceOrdineTi = codiceOrdineTi;
    }

    public String getNomeFile() {
        return this.nomeFile;
    }
    
    public void setNomeFile(String nomeFile) {
        this.nomeFile = nomeFile;
    }

    public String getCodiceOrdineDbcfx() {
        return this.codiceOrdineDbcfx;
    }
    
    public void setCodiceOrdineDbcfx(String codiceOrdineDbcfx) {
        this.codiceOrdineDbcfx = codiceOrdineDbcfx;
    }

    public String getCodiceSessione() {
        return this.codiceSessione;
    }
    
    public void setCodiceSessione(String codiceSessione) {
        this.codiceSessione = codiceSessione;
    }

    public Date getDfsa() {
        return this.dfsa;
    }
    
    public void setDfsa(Date dfsa) {
        this.dfsa = dfsa;
    }

    public String getCodiceSessioneOlo2() {
        return this.codiceSessioneOlo2;
    }
    
    public void setCodiceSessioneOlo2(String codiceSessioneOlo2) {
        this.codiceSessioneOlo2 = codiceSessioneOlo2;
    }

	/**
	 * Not set by any constructor, so it stays null until setPiattaformaNotifica is called.
	 */
	public String getPiattaformaNotifica() {
		return piattaformaNotifica;
	}

	public void setPiattaformaNotifica(String piattaformaNotifica) {
		this.piattaformaNotifica = piattaformaNotifica;
	} 

	/**
	 * Like piattaformaNotifica, this field is left out of the full constructor, so a record built
	 * with that constructor still reports null here until setDataReInvio is used.
	 */
	public Date getDataReInvio() {
		return dataReInvio;
	}


	public void setDataReInvio(Date dataReInvio) {
		this.dataReInvio = dataReInvio;
	}
}
