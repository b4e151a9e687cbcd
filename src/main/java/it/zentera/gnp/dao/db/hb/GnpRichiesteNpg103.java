/*
 * Holds one record as a serializable bean of 59 nullable fields. They are filled either through
 * one of three constructors or through paired getters and setters that store and return values
 * unchanged. The no-argument constructor leaves every field null. The 16-argument constructor
 * fills a core subset, and the 54-argument constructor fills all but five fields, which only their
 * setters can give a value. The only logic is in isD103Multidonor and isD103Monodonor, which turn
 * the Integer flags isMultidonor and isMonodonor into Boolean answers. No call needs to come
 * before another, and nothing here validates fields or links them to each other.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a wrapper or reference type (Long, Integer, String, Date), so null is a legal
 * value for each and differs from 0 or an empty string. The class defines no equals, hashCode or
 * toString. So equals falls back to Object identity, and two instances holding the same values
 * compare unequal.
 */
public class GnpRichiesteNpg103 implements Serializable {

    /**
     * No constructor assigns idRichiesta, so every newly built instance holds null here until
     * setIdRichiesta is called.
     */
    private Long idRichiesta;
    /**
     * Kept as Long rather than long, so callers must handle null before unboxing. For example,
     * comparing getStato() == 0 on a fresh no-argument instance throws NullPointerException.
     */
    private Long stato;
    private Long daInviare;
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
    private Long sla;
    private Date dac;
    private Date det;
    private Date dataOperazione;
    private Date dataRicezione;
    private String cor;
    private String cos;
    private String cor2;
    private String cos2;
    private String dn;
    /**
     * Unlike dn, which the full constructor sets, dn2 has no constructor parameter and is only
     * reachable through setDn2.
     */
    private String dn2;
    private String causaleRifiuto;
    private String codCorrelazione;
    private Long numTotRichieste;
    private String marcaggio;
    private String canaleVendita;
    private String flagDichiarazione;
    private String idOl;
    private String codiceOl;
    private Date dataSilenzioAssenso;
    private Long esitoFenp;
    private Long codiceMotivoRifiutoFenp;
    private String cow2;
    private Long nroInviiFenp;
    private String tipoLinea;
    private String flagDacCrm;
    private String flagGnr;
    private String flagConsip;
    private String codiceProgetto;
    private String moduloCc;
    private String moduloPartner;
    private String protocolloDms;
    private Date dataCreazioneSr;
    private String idPadre;
    private String causaleKo;
    private Date dataChiusuraCrm;
    private Date dataPrimaEsigenza;
    private String flagSky;
    private String orderItemId;
    private String flagVerticalizzato;
    private String routingNumber;
    /**
     * These two Integer flags are set by no constructor. They are read by isD103Multidonor and
     * isD103Monodonor, which count only the value 1 as true.
     */
    private Integer isMultidonor;
    private Integer isMonodonor;
    /**
     * idCorrelazione is a separate field from codCorrelazione; the constructors fill only
     * codCorrelazione, and idCorrelazione stays null until its setter runs.
     */
    private String idCorrelazione;
    private Date dataSilenzioAssenso2;
    

    /**
     * Leaves all 59 fields null; callers then fill the object field by field through the setters.
     */
    public GnpRichiesteNpg103() {
    }

	
    /**
     * Fills 16 fields and leaves the rest null, including idRichiesta, processo, sla, and every
     * Date field except dataOperazione. For example, an instance built here returns null from
     * getProcesso() and false from isD103Multidonor().
     */
    public GnpRichiesteNpg103(Long stato, Long daInviare, Long uniqueIdCrmIn, String idEsigenza, String piattaformaProvenienza, String numeroTelefono, String cow, String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Date dataOperazione, String flagDichiarazione, Long nroInviiFenp, String flagDacCrm, String flagGnr, String flagConsip) {
        this.stato = stato;
        this.daInviare = daInviare;
        this.uniqueIdCrmIn = uniqueIdCrmIn;
        this.idEsigenza = idEsigenza;
        this.piattaformaProvenienza = piattaformaProvenienza;
        this.numeroTelefono = numeroTelefono;
        this.cow = cow;
        this.nominativoCliente = nominativoCliente;
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
        this.recapitoAlternativo = recapitoAlternativo;
        this.dataOperazione = dataOperazione;
        this.flagDichiarazione = flagDichiarazione;
        this.nroInviiFenp = nroInviiFenp;
        this.flagDacCrm = flagDacCrm;
        this.flagGnr = flagGnr;
        this.flagConsip = flagConsip;
    }
    /**
     * Takes 54 positional arguments, many of them String. Swapping two adjacent ones, such as cor
     * and cos or cor2 and cos2, still compiles and silently stores each value in the other field.
     * Argument order must follow this parameter list exactly. It leaves idRichiesta, dn2,
     * isMultidonor, isMonodonor and idCorrelazione null.
     */
    public GnpRichiesteNpg103(Long stato, Long daInviare, String processo, Long uniqueIdCrmIn, String idEsigenza, String idSolution, String piattaformaProvenienza, String canaleProvenienza, String numeroTelefono, String cow, String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Long sla, Date dac, Date det, Date dataOperazione, Date dataRicezione, String cor, String cos, String cor2, String cos2, String dn, String causaleRifiuto, String codCorrelazione, Long numTotRichieste, String marcaggio, String canaleVendita, String flagDichiarazione, String idOl, String codiceOl, Date dataSilenzioAssenso, Long esitoFenp, Long codiceMotivoRifiutoFenp, String cow2, Long nroInviiFenp, String tipoLinea, String flagDacCrm, String flagGnr, String flagConsip, String codiceProgetto, String moduloCc, String moduloPartner, String protocolloDms, Date dataCreazioneSr, String idPadre, String causaleKo, Date dataChiusuraCrm, Date dataPrimaEsigenza, String flagSky, String orderItemId, String flagVerticalizzato, String routingNumber, Date dataSilenzioAssenso2) {
       this.stato = stato;
       this.daInviare = daInviare;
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
       this.idOl = idOl;
       this.codiceOl = codiceOl;
       this.dataSilenzioAssenso = dataSilenzioAssenso;
       this.esitoFenp = esitoFenp;
       this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
       this.cow2 = cow2;
       this.nroInviiFenp = nroInviiFenp;
       this.tipoLinea = tipoLinea;
       this.flagDacCrm = flagDacCrm;
       this.flagGnr = flagGnr;
       this.flagConsip = flagConsip;
       this.codiceProgetto = codiceProgetto;
       this.moduloCc = moduloCc;
       this.moduloPartner = moduloPartner;
       this.protocolloDms = protocolloDms;
       this.dataCreazioneSr = dataCreazioneSr;
       this.idPadre = idPadre;
       this.causaleKo = causaleKo;
       this.dataChiusuraCrm = dataChiusuraCrm;
       this.dataPrimaEsigenza = dataPrimaEsigenza;
       this.flagSky = flagSky;
       this.orderItemId = orderItemId;
       this.flagVerticalizzato = flagVerticalizzato;
       this.routingNumber = routingNumber;
       this.dataSilenzioAssenso2 = dataSilenzioAssenso2;
    }
   


    /**
     * Returns null for any instance whose id was never given through setIdRichiesta, since no
     * constructor sets it.
     */
    public Long getIdRichiesta() {
        return idRichiesta;
    }

    /**
     * Like every setter here, it stores the argument as given, with no range, format or null
     * check, so null overwrites an existing value.
     */
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public Long getStato() {
        return stato;
    }

    public void setStato(Long stato) {
        this.stato = stato;
    }

    public Long getDaInviare() {
        return daInviare;
    }

    public void setDaInviare(Long daInviare) {
        this.daInviare = daInviare;
    }

    public String getProcesso() {
        return processo;
    }

    public void setProcesso(String processo) {
        this.processo = processo;
    }

    public Long getUniqueIdCrmIn() {
        return uniqueIdCrmIn;
    }

    public void setUniqueIdCrmIn(Long uniqueIdCrmIn) {
        this.uniqueIdCrmIn = uniqueIdCrmIn;
    }

    public String getIdEsigenza() {
        return idEsigenza;
    }

    public void setIdEsigenza(String idEsigenza) {
        this.idEsigenza = idEsigenza;
    }

    public String getIdSolution() {
        return idSolution;
    }

    public void setIdSolution(String idSolution) {
        this.idSolution = idSolution;
    }

    public String getPiattaformaProvenienza() {
        return piattaformaProvenienza;
    }

    public void setPiattaformaProvenienza(String piattaformaProvenienza) {
        this.piattaformaProvenienza = piattaformaProvenienza;
    }

    public String getCanaleProvenienza() {
        return canaleProvenienza;
    }

    public void setCanaleProvenienza(String canaleProvenienza) {
        this.canaleProvenienza = canaleProvenienza;
    }

    public String getNumeroTelefono() {
        return numeroTelefono;
    }

    /**
     * The String is kept exactly as passed, with no trimming or format normalisation, so any
     * cleanup must happen before this call.
     */
    public void setNumeroTelefono(String numeroTelefono) {
        this.numeroTelefono = numeroTelefono;
    }

    public String getCow() {
        return cow;
    }

    public void setCow(String cow) {
        this.cow = cow;
    }

    public String getNominativoCliente() {
        return nominativoCliente;
    }

    public void setNominativoCliente(String nominativoCliente) {
        this.nominativoCliente = nominativoCliente;
    }

    public String getCodiceFiscalePartitaIva() {
        return codiceFiscalePartitaIva;
    }

    public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
        this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
    }

    public String getRecapitoAlternativo() {
        return recapitoAlternativo;
    }

    public void setRecapitoAlternativo(String recapitoAlternativo) {
        this.recapitoAlternativo = recapitoAlternativo;
    }

    public Long getSla() {
        return sla;
    }

    public void setSla(Long sla) {
        this.sla = sla;
    }

    /**
     * Returns the stored Date reference itself, not a copy. A caller that changes the returned
     * Date, for example with setTime, changes this object's value too. The same holds for every
     * Date getter in the class.
     */
    public Date getDac() {
        return dac;
    }

    /**
     * Stores the caller's Date reference, so later changes the caller makes to that same Date
     * object show up here. The other Date setters behave the same way.
     */
    public void setDac(Date dac) {
        this.dac = dac;
    }

    public Date getDet() {
        return det;
    }

    public void setDet(Date det) {
        this.det = det;
    }

    public Date getDataOperazione() {
        return dataOperazione;
    }

    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }

    public Date getDataRicezione() {
        return dataRicezione;
    }

    public void setDataRicezione(Date dataRicezione) {
        this.dataRicezione = dataRicezione;
    }

    public String getCor() {
        return cor;
    }

    public void setCor(String cor) {
        this.cor = cor;
    }

    public String getCos() {
        return cos;
    }

    public void setCos(String cos) {
        this.cos = cos;
    }

    public String getCor2() {
        return cor2;
    }

    public void setCor2(String cor2) {
        this.cor2 = cor2;
    }

    public String getCos2() {
        return cos2;
    }

    public void setCos2(String cos2) {
        this.cos2 = cos2;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public String getDn2() {
        return dn2;
    }

    public void setDn2(String dn2) {
        this.dn2 = dn2;
    }

    public String getCausaleRifiuto() {
        return causaleRifiuto;
    }

    public void setCausaleRifiuto(String causaleRifiuto) {
        this.causaleRifiuto = causaleRifiuto;
    }

    public String getCodCorrelazione() {
        return codCorrelazione;
    }

    public void setCodCorrelazione(String codCorrelazione) {
        this.codCorrelazione = codCorrelazione;
    }

    public Long getNumTotRichieste() {
        return numTotRichieste;
    }

    public void setNumTotRichieste(Long numTotRichieste) {
        this.numTotRichieste = numTotRichieste;
    }

    public String getMarcaggio() {
        return marcaggio;
    }

    public void setMarcaggio(String marcaggio) {
        this.marcaggio = marcaggio;
    }

    public String getCanaleVendita() {
        return canaleVendita;
    }

    public void setCanaleVendita(String canaleVendita) {
        this.canaleVendita = canaleVendita;
    }

    public String getFlagDichiarazione() {
        return flagDichiarazione;
    }

    public void setFlagDichiarazione(String flagDichiarazione) {
        this.flagDichiarazione = flagDichiarazione;
    }

    public String getIdOl() {
        return idOl;
    }

    public void setIdOl(String idOl) {
        this.idOl = idOl;
    }

    public String getCodiceOl() {
        return codiceOl;
    }

    public void setCodiceOl(String codiceOl) {
        this.codiceOl = codiceOl;
    }

    /**
     * dataSilenzioAssenso and dataSilenzioAssenso2 are independent fields. The full constructor
     * sets both, while the 16-argument one sets neither.
     */
    public Date getDataSilenzioAssenso() {
        return dataSilenzioAssenso;
    }

    public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
        this.dataSilenzioAssenso = dataSilenzioAssenso;
    }

    public Long getEsitoFenp() {
        return esitoFenp;
    }

    public void setEsitoFenp(Long esitoFenp) {
        this.esitoFenp = esitoFenp;
    }

    public Long getCodiceMotivoRifiutoFenp() {
        return codiceMotivoRifiutoFenp;
    }

    public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
        this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
    }

    public String getCow2() {
        return cow2;
    }

    public void setCow2(String cow2) {
        this.cow2 = cow2;
    }

    /**
     * The class offers no increment for this Long, so any change must go through setNroInviiFenp
     * with a new value. A null here unboxes to a NullPointerException in arithmetic.
     */
    public Long getNroInviiFenp() {
        return nroInviiFenp;
    }

    public void setNroInviiFenp(Long nroInviiFenp) {
        this.nroInviiFenp = nroInviiFenp;
    }

    public String getTipoLinea() {
        return tipoLinea;
    }

    public void setTipoLinea(String tipoLinea) {
        this.tipoLinea = tipoLinea;
    }

    public String getFlagDacCrm() {
        return flagDacCrm;
    }

    public void setFlagDacCrm(String flagDacCrm) {
        this.flagDacCrm = flagDacCrm;
    }

    public String getFlagGnr() {
        return flagGnr;
    }

    public void setFlagGnr(String flagGnr) {
        this.flagGnr = flagGnr;
    }

    public String getFlagConsip() {
        return flagConsip;
    }

    public void setFlagConsip(String flagConsip) {
        this.flagConsip = flagConsip;
    }

    public String getCodiceProgetto() {
        return codiceProgetto;
    }

    public void setCodiceProgetto(String codiceProgetto) {
        this.codiceProgetto = codiceProgetto;
    }

    public String getModuloCc() {
        return moduloCc;
    }

    public void setModuloCc(String moduloCc) {
        this.moduloCc = moduloCc;
    }

    public String getModuloPartner() {
        return moduloPartner;
    }

    public void setModuloPartner(String moduloPartner) {
        this.moduloPartner = moduloPartner;
    }

    public String getProtocolloDms() {
        return protocolloDms;
    }

    public void setProtocolloDms(String protocolloDms) {
        this.protocolloDms = protocolloDms;
    }

    public Date getDataCreazioneSr() {
        return dataCreazioneSr;
    }

    public void setDataCreazioneSr(Date dataCreazioneSr) {
        this.dataCreazioneSr = dataCreazioneSr;
    }

    public String getIdPadre() {
        return idPadre;
    }

    public void setIdPadre(String idPadre) {
        this.idPadre = idPadre;
    }
    
    public String getCausaleKo() {
        return causaleKo;
    }

    public void setCausaleKo(String causaleKo) {
        this.causaleKo = causaleKo;
    }

    public Date getDataChiusuraCrm() {
        return dataChiusuraCrm;
    }

    public void setDataChiusuraCrm(Date dataChiusuraCrm) {
        this.dataChiusuraCrm = dataChiusuraCrm;
    }

    /**
     * Ritorna la data prima esigenza.
     * @return the dataPrimaEsigenza
     */
    public Date getDataPrimaEsigenza() {
        return dataPrimaEsigenza;
    }

    /**
     * Setta la data prima esigenza.
     * @param dataPrimaEsigenza the dataPrimaEsigenza to set
     */
    public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
        this.dataPrimaEsigenza = dataPrimaEsigenza;
    }

	
    /**
     * Ritorna il flag sky.
     * @return the flagSky
     */
    public String getFlagSky() {
        return flagSky;
    }

	
    /**
     * Setta il flag sky.
     * @param flagSky the flagSky to set
     */
    public void setFlagSky(String flagSky) {
        this.flagSky = flagSky;
    }

	
    /**
     * Ritorna l'order item id.
     * @return the orderItemId
     */
    public String getOrderItemId() {
        return orderItemId;
    }

	
    /**
     * Setta l'order item id.
     * @param orderItemId the orderItemId to set
     */
    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

	
    /**
     * Ritorna il flag verticalizzato.
     * @return the flagVerticalizzato
     */
    public String getFlagVerticalizzato() {
        return flagVerticalizzato;
    }

	
    /**
     * Setta il flag verticalizzato.
     * @param flagVerticalizzato the flagVerticalizzato to set
     */
    public void setFlagVerticalizzato(String flagVerticalizzato) {
        this.flagVerticalizzato = flagVerticalizzato;
    }


    /**
     * Ritorna il routing number.
     * @return the routingNumber
     */
    public String getRoutingNumber() {
        return routingNumber;
    }


    /**
     * Setta il rounting number.
     * @param routingNumber the routingNumber to set
     */
    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }


    /**
     * Returns the raw Integer, which may be null, so unboxing it directly can throw.
     * isD103Multidonor gives a null-safe yes or no instead.
     */
    public Integer getIsMultidonor() {
        return isMultidonor;
    }

    public void setIsMultidonor(Integer isMultidonor) {
        this.isMultidonor = isMultidonor;
    }
    
    /**
     * Returns Boolean.TRUE only when isMultidonor is non-null and holds exactly 1. For example,
     * null gives false, 0 gives false, 1 gives true and 2 gives false. The result is autoboxed
     * from a primitive, so it is never null.
     */
    public Boolean isD103Multidonor(){
        // The null test must come first: && short-circuits, so intValue is never called on a null
        // Integer, which would throw NullPointerException.
        if(isMultidonor != null && isMultidonor.intValue()== 1) 
            return true;
        return false;
    }
    
    /**
     * Applies the same rule to isMonodonor independently of isMultidonor. Nothing in the class
     * keeps the two flags apart, so both methods can return true for one instance.
     */
    public Boolean isD103Monodonor(){
        if(isMonodonor != null && isMonodonor.intValue()== 1) 
            return true;
        return false;
    }

    /**
     * Returns the raw Integer, null unless setIsMonodonor was called, since no constructor sets
     * it.
     */
    public Integer getIsMonodonor() {
        return isMonodonor;
    }

    public void setIsMonodonor(Integer isMonodonor) {
        this.isMonodonor = isMonodonor;
    }

    /**
     * Returns null unless setIdCorrelazione was called, because neither argument-taking
     * constructor assigns this field.
     */
    public String getIdCorrelazione() {
        return idCorrelazione;
    }

    public void setIdCorrelazione(String idCorrelazione) {
        this.idCorrelazione = idCorrelazione;
    }


	
    /**
     * Setta la data silenzio assenso 2.
     * @param dataSilenzioAssenso2 the dataSilenzioAssenso2 to set
     */
    public void setDataSilenzioAssenso2(Date dataSilenzioAssenso2) {
        // Stores the reference without copying, so the caller's later changes to the same Date
        // object also change this field.
        this.dataSilenzioAssenso2 = dataSilenzioAssenso2;
    }


	
    /**
     * Ritorna la data silenzio assenso 2.
     * @return the dataSilenzioAssenso2
     */
    public Date getDataSilenzioAssenso2() {
        return dataSilenzioAssenso2;
    }
    
}
