/*
 * Concrete subclass of AbstractGnpCrmOutRec that keeps every value in its own private fields and
 * implements the accessor pairs the supertype declares, as each @Override shows. It carries
 * uniqueId, idRichiesta, idEsigenza, idSolution, idOl, codiceOl, the Long daScodare, the strings
 * esito, causale, tipoChiamata, tipoEvento, canaleProvenienza, processo and flagGnr, and four Date
 * fields. Callers build it with one of two argument constructors or the no-argument one, then
 * adjust fields through setters. None of the accessors validates, converts or copies a value.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.Date;

public class GnpCrmrOutRec extends AbstractGnpCrmOutRec {
    /**
     * No constructor sets uniqueId, so it stays null until setUniqueId is called.
     */
    private Long uniqueId;

    private Long idRichiesta;

    private Long daScodare;

    /**
     * The Date fields dataInvio, dac, dataOperazione and dataTransizione are stored by reference,
     * so mutating a Date after passing it in changes what the getters return.
     */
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

    private String flagGnr;

    /**
     * Leaves every field null.
     */
    public GnpCrmrOutRec() {
    }

    /**
     * Fills daScodare, idEsigenza, esito, tipoChiamata, tipoEvento and flagGnr. idRichiesta,
     * idSolution, causale, canaleProvenienza, processo, codiceOl, idOl and all four dates stay
     * null.
     */
    public GnpCrmrOutRec(Long daScodare, String idEsigenza, String esito,
            String tipoChiamata, String tipoEvento, String flagGnr) {
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.esito = esito;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.flagGnr = flagGnr;
    }

    /**
     * Fills every field except uniqueId, taking arguments in declaration order. Many neighbouring
     * parameters are Strings, so swapping two of them still compiles. For example, passing causale
     * where esito belongs stores each value in the other's field.
     */
    public GnpCrmrOutRec(Long idRichiesta, Long daScodare, Date dataInvio,
            String idEsigenza, String idSolution, String esito,
            String causale, String tipoChiamata, String tipoEvento,
            String canaleProvenienza, Date dac, Date dataOperazione,
            String processo, Date dataTransizione, String codiceOl,
            String idOl, String flagGnr) {
        this.idRichiesta = idRichiesta;
        this.daScodare = daScodare;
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
        this.flagGnr = flagGnr;
    }

    @Override
    public Long getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Null unless set through setIdRichiesta or the full constructor.
     */
    @Override
    public Long getIdRichiesta() {
        return this.idRichiesta;
    }

    @Override
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    @Override
    public Long getDaScodare() {
        return this.daScodare;
    }

    @Override
    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this record.
     */
    @Override
    public Date getDataInvio() {
        return this.dataInvio;
    }

    @Override
    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
    }

    @Override
    public String getIdEsigenza() {
        return this.idEsigenza;
    }

    @Override
    public void setIdEsigenza(String idEsigenza) {
        this.idEsigenza = idEsigenza;
    }

    @Override
    public String getIdSolution() {
        return this.idSolution;
    }

    @Override
    public void setIdSolution(String idSolution) {
        this.idSolution = idSolution;
    }

    @Override
    public String getEsito() {
        return this.esito;
    }

    @Override
    public void setEsito(String esito) {
        this.esito = esito;
    }

    @Override
    public String getCausale() {
        return this.causale;
    }

    @Override
    public void setCausale(String causale) {
        this.causale = causale;
    }

    @Override
    public String getTipoChiamata() {
        return this.tipoChiamata;
    }

    @Override
    public void setTipoChiamata(String tipoChiamata) {
        this.tipoChiamata = tipoChiamata;
    }

    @Override
    public String getTipoEvento() {
        return this.tipoEvento;
    }

    @Override
    public void setTipoEvento(String tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public String getCanaleProvenienza() {
        return this.canaleProvenienza;
    }

    @Override
    public void setCanaleProvenienza(String canaleProvenienza) {
        this.canaleProvenienza = canaleProvenienza;
    }

    @Override
    public Date getDac() {
        return this.dac;
    }

    @Override
    public void setDac(Date dac) {
        this.dac = dac;
    }

    @Override
    public Date getDataOperazione() {
        return this.dataOperazione;
    }

    @Override
    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }

    @Override
    public String getProcesso() {
        return this.processo;
    }

    @Override
    public void setProcesso(String processo) {
        this.processo = processo;
    }

    @Override
    public Date getDataTransizione() {
        return this.dataTransizione;
    }

    @Override
    public void setDataTransizione(Date dataTransizione) {
        this.dataTransizione = dataTransizione;
    }

    @Override
    public String getCodiceOl() {
        return this.codiceOl;
    }

    @Override
    public void setCodiceOl(String codiceOl) {
        this.codiceOl = codiceOl;
    }

    @Override
    public String getIdOl() {
        return this.idOl;
    }

    @Override
    public void setIdOl(String idOl) {
        this.idOl = idOl;
    }

    /**
     * Returned exactly as stored; no default is applied when it is null.
     */
    @Override
    public String getFlagGnr() {
        return this.flagGnr;
    }

    @Override
    public void setFlagGnr(String flagGnr) {
        this.flagGnr = flagGnr;
    }

}
