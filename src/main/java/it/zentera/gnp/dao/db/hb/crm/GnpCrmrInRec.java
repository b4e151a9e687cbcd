/*
 * Extends AbstractGnpCrmInRec with two string fields: flagArrivoCrmAdsl backs an accessor pair the
 * supertype declares, while flagSky is new here.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmrInRec extends AbstractGnpCrmInRec implements Serializable {

    /**
     * No constructor sets either flag, so both start null.
     */
    private String flagSky;
    private String flagArrivoCrmAdsl;

    public String getFlagSky() {
        return this.flagSky;
    }

    public void setFlagSky(String flagSky) {
        this.flagSky = flagSky;
    }

    @Override
    public String getFlagArrivoCrmAdsl() {
        return this.flagArrivoCrmAdsl;
    }

    @Override
    public void setFlagArrivoCrmAdsl(String flagArrivoCrmAdsl) {
        this.flagArrivoCrmAdsl = flagArrivoCrmAdsl;
    }

}
