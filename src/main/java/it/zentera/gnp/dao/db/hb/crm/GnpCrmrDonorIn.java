/*
 * Concrete subclass of AbstractGnpCrmDonorIn that holds its values in its own private fields. Each
 * accessor carries @Override, so a supertype declares it and this class supplies the storage
 * behind it. The values are uniqueId, the Long daScodare, dn, codiceSessione, esito, causale,
 * radicaleGnr, seven numbered fields dn1 to dn7, adsl and tiOuNum, all kept as given with no
 * checks. The two argument constructors fill a short or a full set of fields, and the no-argument
 * one leaves all of them null.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmrDonorIn extends AbstractGnpCrmDonorIn implements Serializable {

    /**
     * No constructor sets this; only setUniqueId fills it.
     */
    private Long uniqueId;

    private Long daScodare;

    private String dn;

    private String codiceSessione;

    private String esito;

    private String causale;

    private String radicaleGnr;

    /**
     * dn1 to dn7 are seven separate fields rather than an array, so code that walks them has to
     * call each numbered getter or setter in turn.
     */
    private String dn1;

    private String dn2;

    private String dn3;

    private String dn4;

    private String dn5;

    private String dn6;

    private String dn7;

    private String adsl;

    private String tiOuNum;

    /**
     * Runs the superclass no-argument constructor implicitly and leaves every field declared here
     * null.
     */
    public GnpCrmrDonorIn() {
    }

    /**
     * Explicitly calls the superclass constructor, then fills daScodare, dn, codiceSessione and
     * esito; causale, radicaleGnr, the numbered dn fields, adsl and tiOuNum stay null.
     */
    public GnpCrmrDonorIn(Long daScodare, String dn, String codiceSessione, String esito) {
        super();
        this.daScodare = daScodare;
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.esito = esito;
    }

    /**
     * Fills every field except uniqueId, taking arguments in the same order as the field
     * declarations. The seven numbered dn values are passed by position, so swapping two of them
     * still compiles and stores each in the other's field.
     */
    public GnpCrmrDonorIn(Long daScodare, String dn, String codiceSessione, String esito, String causale,
            String radicaleGnr, String dn1, String dn2, String dn3, String dn4, String dn5, String dn6, String dn7,
            String adsl, String tiOuNum) {
        super();
        this.daScodare = daScodare;
        this.dn = dn;
        this.codiceSessione = codiceSessione;
        this.esito = esito;
        this.causale = causale;
        this.radicaleGnr = radicaleGnr;
        this.dn1 = dn1;
        this.dn2 = dn2;
        this.dn3 = dn3;
        this.dn4 = dn4;
        this.dn5 = dn5;
        this.dn6 = dn6;
        this.dn7 = dn7;
        this.adsl = adsl;
        this.tiOuNum = tiOuNum;
    }

    @Override
    public Long getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public void setUniqueId(Long uniqueId) {
        this.uniqueId = uniqueId;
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
    public String getDn() {
        return this.dn;
    }

    @Override
    public void setDn(String dn) {
        this.dn = dn;
    }

    @Override
    public String getCodiceSessione() {
        return this.codiceSessione;
    }

    @Override
    public void setCodiceSessione(String codiceSessione) {
        this.codiceSessione = codiceSessione;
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
    public String getRadicaleGnr() {
        return this.radicaleGnr;
    }

    @Override
    public void setRadicaleGnr(String radicaleGnr) {
        this.radicaleGnr = radicaleGnr;
    }

    @Override
    public String getDn1() {
        return this.dn1;
    }

    @Override
    public void setDn1(String dn1) {
        this.dn1 = dn1;
    }

    @Override
    public String getDn2() {
        return this.dn2;
    }

    @Override
    public void setDn2(String dn2) {
        this.dn2 = dn2;
    }

    @Override
    public String getDn3() {
        return this.dn3;
    }

    @Override
    public void setDn3(String dn3) {
        this.dn3 = dn3;
    }

    @Override
    public String getDn4() {
        return this.dn4;
    }

    @Override
    public void setDn4(String dn4) {
        this.dn4 = dn4;
    }

    @Override
    public String getDn5() {
        return this.dn5;
    }

    @Override
    public void setDn5(String dn5) {
        this.dn5 = dn5;
    }

    @Override
    public String getDn6() {
        return this.dn6;
    }

    @Override
    public void setDn6(String dn6) {
        this.dn6 = dn6;
    }

    @Override
    public String getDn7() {
        return this.dn7;
    }

    @Override
    public void setDn7(String dn7) {
        this.dn7 = dn7;
    }

    @Override
    public String getAdsl() {
        return this.adsl;
    }

    @Override
    public void setAdsl(String adsl) {
        this.adsl = adsl;
    }

    @Override
    public String getTiOuNum() {
        return this.tiOuNum;
    }

    @Override
    public void setTiOuNum(String tiOuNum) {
        this.tiOuNum = tiOuNum;
    }

}
