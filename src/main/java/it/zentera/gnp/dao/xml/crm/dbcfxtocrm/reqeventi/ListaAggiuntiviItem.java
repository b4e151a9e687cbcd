package it.zentera.gnp.dao.xml.crm.dbcfxtocrm.reqeventi;

/**
 * Class ListaAggiuntiviItem.
 */
public class ListaAggiuntiviItem implements java.io.Serializable {

    /**
     * Field _aggiuntivo.
     */
    private java.lang.String _aggiuntivo;

    /**
     * Returns the value of field 'aggiuntivo'.
     *
     * @return the value of field 'Aggiuntivo'.
     */
    public java.lang.String getAggiuntivo() {
        // Single string value of one additional entry; null when not set.
        return this._aggiuntivo;
    }

    /**
     * Sets the value of field 'aggiuntivo'.
     *
     * @param aggiuntivo the value of field 'aggiuntivo'.
     */
    public void setAggiuntivo(final java.lang.String aggiuntivo) {
        this._aggiuntivo = aggiuntivo;
    }
}
