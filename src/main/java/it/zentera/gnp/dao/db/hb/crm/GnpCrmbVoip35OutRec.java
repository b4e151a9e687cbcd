/*
 * Mutable Serializable record that is the parent of a set of GnpCrmbVoip35ListdnOutRec entries. It
 * also holds the identifiers uniqueId, idRichiesta, idEsigenza and idOlFittizio, the Long
 * daScodare, the strings tipoChiamata, tipoEvento and esitoPacchetto, and several Date fields. The
 * set is exposed directly through its getter and setter, so callers add or remove entries on the
 * returned object itself. Each accessor reads or writes one field with no checks. Each Date is
 * kept by reference, so changing a Date object after passing it in also changes what this record
 * returns.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GnpCrmbVoip35OutRec implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize into this class.
     */
    private static final long serialVersionUID = -2020961558874209889L;
    /**
     * Neither argument constructor sets this; it stays null until setUniqueId is called.
     */
    private Long uniqueId;
    
    private Long idRichiesta;
    
    private Long daScodare;
    
    private Date dataInvio;
    
    private String idEsigenza;
    
    private String tipoChiamata;
    
    private String tipoEvento;
    
    private Date dac;
    
    private Date dfsa;
    
    private Date dataOperazione;
    
    private String idOlFittizio;
    
    private String esitoPacchetto;
    
    private Date dfsa2;
    

    /**
     * Starts as an empty HashSet with initial capacity 0. A record built with the no-argument or
     * five-argument constructor therefore never returns null here, unless
     * setGnpCrmbVoip35ListdnOutRecs or the full constructor stores null.
     */
    private Set<GnpCrmbVoip35ListdnOutRec> gnpCrmbVoip35ListdnOutRecs = new HashSet<GnpCrmbVoip35ListdnOutRec>(
            0);

    public GnpCrmbVoip35OutRec() {
    }

    /**
     * Leaves uniqueId, idRichiesta, dataInvio, dac, dfsa, dfsa2, idOlFittizio and esitoPacchetto
     * null, and keeps the empty default set.
     */
    public GnpCrmbVoip35OutRec(Long daScodare, String idEsigenza,
            String tipoChiamata, String tipoEvento, Date dataOperazione) {
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.dataOperazione = dataOperazione;
    }

    /**
     * Stores the given set object itself in place of the default empty one, so later changes to
     * the caller's set show up here; uniqueId, dac and dfsa2 stay null.
     */
    public GnpCrmbVoip35OutRec(Long idRichiesta, Long daScodare, Date dataInvio,
            String idEsigenza, String tipoChiamata, String tipoEvento,
            Date dfsa, Date dataOperazione, String idOlFittizio,
            String esitoPacchetto,
            Set<GnpCrmbVoip35ListdnOutRec> gnpCrmbVoip35ListdnOutRecs) {
        this.idRichiesta = idRichiesta;
        this.daScodare = daScodare;
        this.dataInvio = dataInvio;
        this.idEsigenza = idEsigenza;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.dfsa = dfsa;
        this.dataOperazione = dataOperazione;
        this.idOlFittizio = idOlFittizio;
        this.esitoPacchetto = esitoPacchetto;
        this.gnpCrmbVoip35ListdnOutRecs = gnpCrmbVoip35ListdnOutRecs;
    }

    public Long getUniqueId() {
        return this.uniqueId;
    }

    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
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

    public void setDaScodare(Long daScodare) {
        this.daScodare = daScodare;
    }

    public Date getDataInvio() {
        return this.dataInvio;
    }

    public void setDataInvio(Date dataInvio) {
        this.dataInvio = dataInvio;
    }

    public String getIdEsigenza() {
        return this.idEsigenza;
    }

    public void setIdEsigenza(String idEsigenza) {
        this.idEsigenza = idEsigenza;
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

    public Date getDac() {
        return dac;
    }

    public void setDac(Date dac) {
        this.dac = dac;
    }

    public Date getDfsa2() {
        return dfsa2;
    }

    public void setDfsa2(Date dfsa2) {
        this.dfsa2 = dfsa2;
    }

    public Date getDfsa() {
        return this.dfsa;
    }

    public void setDfsa(Date dfsa) {
        this.dfsa = dfsa;
    }

    public Date getDataOperazione() {
        return this.dataOperazione;
    }

    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }

    public String getIdOlFittizio() {
        return this.idOlFittizio;
    }

    public void setIdOlFittizio(String idOlFittizio) {
        this.idOlFittizio = idOlFittizio;
    }

    public String getEsitoPacchetto() {
        return this.esitoPacchetto;
    }

    public void setEsitoPacchetto(String esitoPacchetto) {
        this.esitoPacchetto = esitoPacchetto;
    }

    /**
     * Returns the live set, not a copy. Adding an entry here changes this record but does not set
     * that entry's own back reference.
     */
    public Set<GnpCrmbVoip35ListdnOutRec> getGnpCrmbVoip35ListdnOutRecs() {
        return this.gnpCrmbVoip35ListdnOutRecs;
    }

    public void setGnpCrmbVoip35ListdnOutRecs(
            Set<GnpCrmbVoip35ListdnOutRec> gnpCrmbVoip35ListdnOutRecs) {
        this.gnpCrmbVoip35ListdnOutRecs = gnpCrmbVoip35ListdnOutRecs;
    }

}
