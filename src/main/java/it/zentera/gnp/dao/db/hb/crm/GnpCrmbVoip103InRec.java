/*
 * Serializable request record holding customer, channel, project and date fields, plus a Set of
 * GnpCrmbVoip103InRecListadn child rows. Each child carries its own idRichiesta, classification,
 * donor, radicale, phone number and primary flag. The set starts as an empty HashSet, so objects
 * built with the no-arg or thirteen-argument constructor never return null from its getter. The
 * thirty-argument constructor and setGnpCrmbVoip103InRecListadns instead store whatever set they
 * are given, null included. Both of those paths first print each child's fields to standard
 * output, then keep the caller's set itself rather than a copy. Every other accessor reads or
 * writes its field directly.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GnpCrmbVoip103InRec implements Serializable {
    /**
     * Neither constructor sets it; only setUniqueId does.
     */
    private Long uniqueId;
    private Long idRichiesta;
    private Long daScodare;
    private String idEsigenza;
    private String tipoChiamata;
    private String tipoEvento;
    private String piattaformaProvenienza;
    private String cow;
    private String nominativoCliente;
    private String codiceFiscalePartivaIva;
    private String recapitoAlternativo;
    private Date dac;
    private String rnb;
    private Date dataOperazione;
    private String codMarcaggioCliente;
    private String codCanaleVendita;
    /**
     * Held as a Long here, so the total-request count is numeric but may still be null.
     */
    private Long numTotRichieste;
    private String idOlFittizio;
    private String flagConsip;
    private String codiceProgetto;
    private String moduloCc;
    private String moduloPartner;
    private String protocolloDms;
    private Date dataCreazioneSr;
    private String idPadre;
    private String causaleKoPdc;
    private Date dataChiusuraSr;
    /**
     * The only field with a non-null default. Initial capacity 0 means the empty set reserves no
     * table until its first add.
     */
    private Set<GnpCrmbVoip103InRecListadn> gnpCrmbVoip103InRecListadns = new HashSet<>(0);
    private String routingNumber;
    private Date dataCreazione;
    private String flagVerticalizzato;

    public GnpCrmbVoip103InRec() {
    }

    /**
     * Takes thirteen values; idRichiesta, rnb, numTotRichieste and the other fields it does not
     * take stay null. The child set keeps its empty default.
     */
    public GnpCrmbVoip103InRec(Long daScodare, String idEsigenza, String tipoChiamata, String tipoEvento,
            String piattaformaProvenienza, String cow, String nominativoCliente, String codiceFiscalePartivaIva,
            String recapitoAlternativo, Date dac, Date dataOperazione, String idOlFittizio, String flagConsip) {
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.piattaformaProvenienza = piattaformaProvenienza;
        this.cow = cow;
        this.nominativoCliente = nominativoCliente;
        this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
        this.recapitoAlternativo = recapitoAlternativo;
        this.dac = dac;
        this.dataOperazione = dataOperazione;
        this.idOlFittizio = idOlFittizio;
        this.flagConsip = flagConsip;
    }

    /**
     * Fills every field but uniqueId. The child set is traced first and assigned afterwards, so
     * the printout appears before any field of this object has been set.
     */
    public GnpCrmbVoip103InRec(Long idRichiesta, Long daScodare, String idEsigenza, String tipoChiamata,
            String tipoEvento, String piattaformaProvenienza, String cow, String nominativoCliente,
            String codiceFiscalePartivaIva, String recapitoAlternativo, Date dac, String rnb, Date dataOperazione,
            String codMarcaggioCliente, String codCanaleVendita, Long numTotRichieste, String idOlFittizio,
            String flagConsip, String codiceProgetto, String moduloCc, String moduloPartner, String protocolloDms,
            Date dataCreazioneSr, String idPadre, String causaleKoPdc, Date dataChiusuraSr, Date dataCreazione,
            String routingNumber, String flagVerticalizzato,
            Set<GnpCrmbVoip103InRecListadn> gnpCrmbVoip103InRecListadns) {
        // Printed on every call of this constructor, before the null check.
        System.out.println("GnpCrmbVoip103InRec constr");
        // With a null set the logging loop is skipped and null is then stored, replacing the empty
        // default, so the getter will return null.
        if (gnpCrmbVoip103InRecListadns != null) {
            Iterator<GnpCrmbVoip103InRecListadn> it1 = gnpCrmbVoip103InRecListadns.iterator();
            while (it1.hasNext()) {
                // A null element in the set would throw NullPointerException on the next getter
                // call, aborting construction before any field is assigned.
                GnpCrmbVoip103InRecListadn lista = it1.next();
                Long id = lista.getIdRichiesta();
                String classif = lista.getClassificazione();
                String donor = lista.getDonor();
                String radicale = lista.getRadicale();
                String numTel = lista.getNumTel();
                String primario = lista.getPrimario();
                // The child's idRichiesta is printed beside the idRichiesta argument only for
                // inspection; nothing compares the two or copies the parent id into the child.
                // Elements print in the set's iteration order, which a HashSet leaves unspecified.
                System.out.println("id da lista: " + id + " - id richiesta: " + idRichiesta + " - classificazione: "
                        + classif + " - donor: " + donor + " - radicale: " + radicale + " - numTel: " + numTel
                        + " - primario: " + primario);
            }
        }
        this.idRichiesta = idRichiesta;
        this.daScodare = daScodare;
        this.idEsigenza = idEsigenza;
        this.tipoChiamata = tipoChiamata;
        this.tipoEvento = tipoEvento;
        this.piattaformaProvenienza = piattaformaProvenienza;
        this.cow = cow;
        this.nominativoCliente = nominativoCliente;
        this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
        this.recapitoAlternativo = recapitoAlternativo;
        this.dac = dac;
        this.rnb = rnb;
        this.dataOperazione = dataOperazione;
        this.codMarcaggioCliente = codMarcaggioCliente;
        this.codCanaleVendita = codCanaleVendita;
        this.numTotRichieste = numTotRichieste;
        this.idOlFittizio = idOlFittizio;
        this.flagConsip = flagConsip;
        this.codiceProgetto = codiceProgetto;
        this.moduloCc = moduloCc;
        this.moduloPartner = moduloPartner;
        this.protocolloDms = protocolloDms;
        this.dataCreazioneSr = dataCreazioneSr;
        this.idPadre = idPadre;
        this.causaleKoPdc = causaleKoPdc;
        this.dataChiusuraSr = dataChiusuraSr;
        // Keeps the caller's set object, so later adds or removals through either reference show
        // up in both.
        this.gnpCrmbVoip103InRecListadns = gnpCrmbVoip103InRecListadns;
        this.routingNumber = routingNumber;
        this.dataCreazione = dataCreazione;
        this.flagVerticalizzato = flagVerticalizzato;
    }

    /**
     * Accessors from here on store and return values as given, with no validation and no copying
     * of Date objects.
     */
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

    public String getPiattaformaProvenienza() {
        return this.piattaformaProvenienza;
    }

    public void setPiattaformaProvenienza(String piattaformaProvenienza) {
        this.piattaformaProvenienza = piattaformaProvenienza;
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

    public String getCodiceFiscalePartivaIva() {
        return this.codiceFiscalePartivaIva;
    }

    public void setCodiceFiscalePartivaIva(String codiceFiscalePartivaIva) {
        this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
    }

    public String getRecapitoAlternativo() {
        return this.recapitoAlternativo;
    }

    public void setRecapitoAlternativo(String recapitoAlternativo) {
        this.recapitoAlternativo = recapitoAlternativo;
    }

    public Date getDac() {
        return this.dac;
    }

    public void setDac(Date dac) {
        this.dac = dac;
    }

    public String getRnb() {
        return this.rnb;
    }

    public void setRnb(String rnb) {
        this.rnb = rnb;
    }

    public Date getDataOperazione() {
        return this.dataOperazione;
    }

    public void setDataOperazione(Date dataOperazione) {
        this.dataOperazione = dataOperazione;
    }

    public String getCodMarcaggioCliente() {
        return this.codMarcaggioCliente;
    }

    public void setCodMarcaggioCliente(String codMarcaggioCliente) {
        this.codMarcaggioCliente = codMarcaggioCliente;
    }

    public String getCodCanaleVendita() {
        return this.codCanaleVendita;
    }

    public void setCodCanaleVendita(String codCanaleVendita) {
        this.codCanaleVendita = codCanaleVendita;
    }

    public Long getNumTotRichieste() {
        return this.numTotRichieste;
    }

    public void setNumTotRichieste(Long numTotRichieste) {
        this.numTotRichieste = numTotRichieste;
    }

    public String getIdOlFittizio() {
        return this.idOlFittizio;
    }

    public void setIdOlFittizio(String idOlFittizio) {
        this.idOlFittizio = idOlFittizio;
    }

    public String getFlagConsip() {
        return this.flagConsip;
    }

    public void setFlagConsip(String flagConsip) {
        this.flagConsip = flagConsip;
    }

    public String getCodiceProgetto() {
        return this.codiceProgetto;
    }

    public void setCodiceProgetto(String codiceProgetto) {
        this.codiceProgetto = codiceProgetto;
    }

    public String getModuloCc() {
        return this.moduloCc;
    }

    public void setModuloCc(String moduloCc) {
        this.moduloCc = moduloCc;
    }

    public String getModuloPartner() {
        return this.moduloPartner;
    }

    public void setModuloPartner(String moduloPartner) {
        this.moduloPartner = moduloPartner;
    }

    public String getProtocolloDms() {
        return this.protocolloDms;
    }

    public void setProtocolloDms(String protocolloDms) {
        this.protocolloDms = protocolloDms;
    }

    public Date getDataCreazioneSr() {
        return this.dataCreazioneSr;
    }

    public void setDataCreazioneSr(Date dataCreazioneSr) {
        this.dataCreazioneSr = dataCreazioneSr;
    }

    public String getIdPadre() {
        return this.idPadre;
    }

    public void setIdPadre(String idPadre) {
        this.idPadre = idPadre;
    }

    public String getCausaleKoPdc() {
        return this.causaleKoPdc;
    }

    public void setCausaleKoPdc(String causaleKoPdc) {
        this.causaleKoPdc = causaleKoPdc;
    }

    public Date getDataChiusuraSr() {
        return this.dataChiusuraSr;
    }

    public void setDataChiusuraSr(Date dataChiusuraSr) {
        this.dataChiusuraSr = dataChiusuraSr;
    }

    /**
     * Returns the live set, not a copy; changes made through it alter this record's children
     * directly. It is null if a null set was stored.
     */
    public Set<GnpCrmbVoip103InRecListadn> getGnpCrmbVoip103InRecListadns() {
        return this.gnpCrmbVoip103InRecListadns;
    }

    public void setGnpCrmbVoip103InRecListadns(Set<GnpCrmbVoip103InRecListadn> gnpCrmbVoip103InRecListadns) {
        // Prints a fixed label on every call, whether or not the argument is null.
        System.out.println("GNPCrmbVoip35InRec.setGnpCrmbVoip103InRecListadns");
        if (gnpCrmbVoip103InRecListadns != null) {
            Iterator<GnpCrmbVoip103InRecListadn> it = gnpCrmbVoip103InRecListadns.iterator();
            while (it.hasNext()) {
                GnpCrmbVoip103InRecListadn ric = it.next();
                // Only four child fields are printed here, against six in the constructor. A null
                // element throws NullPointerException before the new set is stored, leaving the
                // previous one in place.
                System.out.println(ric.getIdRichiesta() + " - " + ric.getPrimario() + " - " + ric.getNumTel() + " - "
                        + ric.getRadicale());
            }
        }
        // Null is accepted and stored as is, after which the getter returns null instead of an
        // empty set.
        this.gnpCrmbVoip103InRecListadns = gnpCrmbVoip103InRecListadns;
    }

    public String getRoutingNumber() {
        return this.routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public Date getDataCreazione() {
        return this.dataCreazione;
    }

    public void setDataCreazione(Date dataCreazione) {
        this.dataCreazione = dataCreazione;
    }

    public String getFlagVerticalizzato() {
        return this.flagVerticalizzato;
    }

    public void setFlagVerticalizzato(String flagVerticalizzato) {
        this.flagVerticalizzato = flagVerticalizzato;
    }

}
