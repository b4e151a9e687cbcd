package it.zentera.gnp.dao.db.hb;

import java.util.Date;

/**
 * GnpRichiesteDel103MultiD entities.
 */

public class GnpRichiesteDel103MultiD {

    private Long id;
    /**
     * Identifier of the main request; several rows share it, one per telephone number.
     */
    private Long idRichiesta;

    private String numeroTelefono;

    /**
     * 1 marks the primary row and 0 the secondary one, as queried by the DAO.
     */
    private Integer principale;

    private Long stato;

    /**
     * The DAO selects rows to send with DA_INVIARE = 1.
     */
    private Long daInviare;

    private String cow;

    private String processo;

    private Date dac;

    private Date dataSilenzioAssenso;

    /**
     * Compared with 1 in GnpRichiesteDel103MultiDDao.getRichiestaPresaInCarico; a null here makes
     * that unboxing throw NullPointerException.
     */
    private Integer inGestione;

    private Long esitoFenp;

    private Long codiceMotivoRifiutoFenp;

    /**
     * default constructor.
     */
    public GnpRichiesteDel103MultiD() {
    }

    /**
     * Getter id.
     * 
     * @return Long
     */
    public Long getId() {
        return id;
    }

    /**
     * Setter id.
     * 
     * @param id
     *            Long
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getter cow.
     * 
     * @return String
     */
    public String getCow() {
        return cow;
    }

    /**
     * Setter cow.
     * 
     * @param cow
     *            String
     */
    public void setCow(String cow) {
        this.cow = cow;
    }

    /**
     * Getter idRichiesta.
     * 
     * @return Long
     */
    public Long getIdRichiesta() {
        return idRichiesta;
    }

    /**
     * Setter idRichiesta.
     * 
     * @param idRichiesta
     *            Long
     */
    public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    /**
     * Getter numeroTelefono.
     * 
     * @return String
     */
    public String getNumeroTelefono() {
        return numeroTelefono;
    }

    /**
     * Setter numeroTelefono.
     * 
     * @param numeroTelefono
     *            String
     */
    public void setNumeroTelefono(String numeroTelefono) {
        this.numeroTelefono = numeroTelefono;
    }

    /**
     * Getter principale.
     * 
     * @return Integer
     */
    public Integer getPrincipale() {
        return principale;
    }

    /**
     * Setter principale.
     * 
     * @param principale
     *            Integer
     */
    public void setPrincipale(Integer principale) {
        this.principale = principale;
    }

    /**
     * Getter stato.
     * 
     * @return Long
     */
    public Long getStato() {
        return stato;
    }

    /**
     * Setter stato.
     * 
     * @param stato
     *            Long
     */
    public void setStato(Long stato) {
        this.stato = stato;
    }

    /**
     * Getter daInviare.
     * 
     * @return Long
     */
    public Long getDaInviare() {
        return daInviare;
    }

    /**
     * Setter daInviare.
     * 
     * @param daInviare
     *            Long
     */
    public void setDaInviare(Long daInviare) {
        this.daInviare = daInviare;
    }

    /**
     * Getter processo.
     * 
     * @return String
     */
    public String getProcesso() {
        return processo;
    }

    /**
     * Setter processo.
     * 
     * @param processo
     *            String
     */
    public void setProcesso(String processo) {
        this.processo = processo;
    }

    /**
     * Getter inGestione.
     * 
     * @return Integer
     */
    public Integer getInGestione() {
        return inGestione;
    }

    /**
     * Setter inGestione.
     * 
     * @param inGestione
     *            Integer
     */
    public void setInGestione(Integer inGestione) {
        this.inGestione = inGestione;
    }

    /**
     * Getter dac.
     * 
     * @return Date
     */
    public Date getDac() {
        return dac;
    }

    /**
     * Setter dac.
     * 
     * @param dac
     *            Date
     */
    public void setDac(Date dac) {
        this.dac = dac;
    }

    /**
     * Getter dataSilenzioAssenso.
     * 
     * @return Date
     */
    public Date getDataSilenzioAssenso() {
        return dataSilenzioAssenso;
    }

    /**
     * Setter dataSilenzioAssenso.
     * 
     * @param dataSilenzioAssenso
     *            Date
     */
    public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
        this.dataSilenzioAssenso = dataSilenzioAssenso;
    }

    /**
     * Getter esitoFenp.
     * 
     * @return Long
     */
    public Long getEsitoFenp() {
        return esitoFenp;
    }

    /**
     * Setter esitoFenp.
     * 
     * @param esitoFenp
     *            Long
     */
    public void setEsitoFenp(Long esitoFenp) {
        this.esitoFenp = esitoFenp;
    }

    /**
     * Getter codiceMotivoRifiutoFenp.
     * 
     * @return Long
     */
    public Long getCodiceMotivoRifiutoFenp() {

        return codiceMotivoRifiutoFenp;
    }

    /**
     * Setter codiceMotivoRifiutoFenp.
     * 
     * @param codiceMotivoRifiutoFenp
     *            Long
     */
    public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
        this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
    }

    /**
     * toString.
     * 
     * @return String
     */
    public String toString() {
        // Prints every field, including the telephone number, so logging this object writes that
        // number to the log.
        StringBuilder builder = new StringBuilder();
        builder.append("GnpRichiesteDel103MultiD [id=");
        builder.append(id);
        builder.append(", idRichiesta=");
        builder.append(idRichiesta);
        builder.append(", numeroTelefono=");
        builder.append(numeroTelefono);
        builder.append(", principale=");
        builder.append(principale);
        builder.append(", stato=");
        builder.append(stato);
        builder.append(", daInviare=");
        builder.append(daInviare);
        builder.append(", cow=");
        builder.append(cow);
        builder.append(", processo=");
        builder.append(processo);
        builder.append(", dac=");
        builder.append(dac);
        builder.append(", dataSilenzioAssenso=");
        builder.append(dataSilenzioAssenso);
        builder.append(", inGestione=");
        builder.append(inGestione);
        builder.append(", esitoFenp=");
        builder.append(esitoFenp);
        builder.append(", codiceMotivoRifiutoFenp=");
        builder.append(codiceMotivoRifiutoFenp);
        builder.append("]");
        return builder.toString();
    }

}
