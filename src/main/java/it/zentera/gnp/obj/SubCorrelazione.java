/*
 * Mutable bean carrying a sub-correlation key, a request count and a primary DN, exposed through
 * plain getters and setters.
 */
package it.zentera.gnp.obj;

public class SubCorrelazione {
    private String subCorrelazione;
    /**
     * A primitive, so it reads 0 until it is set.
     */
    private long numRichieste;
    private String dnPrimario;

    public String getSubCorrelazione() {
        return subCorrelazione;
    }

    public void setSubCorrelazione(String subCorrelazione) {
        this.subCorrelazione = subCorrelazione;
    }

    public long getNumRichieste() {
        return numRichieste;
    }

    public void setNumRichieste(long numRichieste) {
        this.numRichieste = numRichieste;
    }

    public String getDnPrimario() {
        return dnPrimario;
    }

    public void setDnPrimario(String dnPrimario) {
        this.dnPrimario = dnPrimario;
    }
}
