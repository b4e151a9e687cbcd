/*
 * Concrete outbound record built on AbstractGnpCrmOutRec. It declares its own fields and supplies
 * the accessors, most of them marked @Override so they implement or replace members of that
 * parent. A caller creates it empty, with a six-value constructor for the outcome and call-type
 * fields, or with a twenty-value constructor for every field except uniqueId. uniqueId is filled
 * only through setUniqueId. Each accessor stores or returns its field directly, with no checks.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.util.Date;

public class GnpCrmbOutRec extends AbstractGnpCrmOutRec {
    /**
     * Not a parameter of either constructor; stays null until setUniqueId runs.
     */
    private Long uniqueId;
    private Long idRichiesta;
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
    private String dnagg;
    private String codiceOl;
    private String idOl;
    private String flagGnr;
    private Date dfsa;
    private Date dfsa2;

    public GnpCrmbOutRec() {
    }

    /**
     * Sets only daScodare, idEsigenza, esito, tipoChiamata, tipoEvento and flagGnr. Every other
     * field, including idRichiesta, causale and all the dates, stays null.
     */
    public GnpCrmbOutRec(Long daScodare, String idEsigenza, String esito, String tipoChiamata, String tipoEvento,
            String flagGnr) {
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.esito = esito;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.flagGnr = flagGnr;
    }

    /**
     * Fills all twenty remaining fields in declaration order, with only uniqueId left out. Date
     * arguments are kept as the same objects the caller passed, not copies, so mutating one
     * afterwards changes this record.
     */
    public GnpCrmbOutRec(Long idRichiesta, Long daScodare, Date dataInvio, String idEsigenza, String idSolution,
            String esito, String causale, String tipoChiamata, String tipoEvento, String canaleProvenienza, Date dac,
            Date dataOperazione, String processo, Date dataTransizione, String dnagg, String codiceOl, String idOl,
            String flagGnr, Date dfsa, Date dfsa2) {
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
        this.dnagg = dnagg;
        this.codiceOl = codiceOl;
        this.idOl = idOl;
        this.flagGnr = flagGnr;
        this.dfsa = dfsa;
        this.dfsa2 = dfsa2;
    }

    /**
     * These accessors take and return values as they are: null is accepted everywhere, and a Date
     * returned by a getter is the stored object itself.
     */
    @Override
    public Long getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
    }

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

    public String getDnagg() {
        return this.dnagg;
    }

    public void setDnagg(String dnagg) {
        this.dnagg = dnagg;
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

    @Override
    public String getFlagGnr() {
        return this.flagGnr;
    }

    @Override
    public void setFlagGnr(String flagGnr) {
        this.flagGnr = flagGnr;
    }

    public Date getDfsa() {
        return this.dfsa;
    }

    public void setDfsa(Date dfsa) {
        this.dfsa = dfsa;
    }

    public Date getDfsa2() {
        return this.dfsa2;
    }

    public void setDfsa2(Date dfsa2) {
        this.dfsa2 = dfsa2;
    }

}
