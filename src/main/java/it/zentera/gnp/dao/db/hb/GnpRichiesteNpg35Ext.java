/*
 * Serializable bean holding a request identifier with a FENP file name and the dates of sending to
 * FENP and to the CRM. The constructors set no field, only the id, or all four. The accessors read
 * and write the fields directly without checks, so any field may be null.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpRichiesteNpg35Ext implements Serializable {

    /**
     * The minimal constructor sets only this field, leaving the other three null.
     */
    private Long idRichiesta;
    private String nomeFileFenp;
    private Date dataInvioFenp;
    private Date dataInvioCrm;


    /** default constructor */
    public GnpRichiesteNpg35Ext() {
    }


    /** minimal constructor */
    public GnpRichiesteNpg35Ext(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public GnpRichiesteNpg35Ext(Long idRichiesta, String nomeFileFenp, Date dataInvioFenp, Date dataInvioCrm) {
        this.idRichiesta = idRichiesta;
        this.nomeFileFenp = nomeFileFenp;
        this.dataInvioFenp = dataInvioFenp;
        this.dataInvioCrm = dataInvioCrm;
    }


	public Long getIdRichiesta() {
        return this.idRichiesta;
    }

	public void setIdRichiesta(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    public String getNomeFileFenp() {
        return this.nomeFileFenp;
    }

    public void setNomeFileFenp(String nomeFileFenp) {
        this.nomeFileFenp = nomeFileFenp;
    }

    public Date getDataInvioFenp() {
        return dataInvioFenp;
    }

    public void setDataInvioFenp(Date dataInvioFenp) {
        this.dataInvioFenp = dataInvioFenp;
    }

    public Date getDataInvioCrm() {
        return dataInvioCrm;
    }

    public void setDataInvioCrm(Date dataInvioCrm) {
        this.dataInvioCrm = dataInvioCrm;
    }

}
