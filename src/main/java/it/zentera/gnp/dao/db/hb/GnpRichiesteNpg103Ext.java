/*
 * Serializable holder that pairs a request id with a FENP file name and the FENP and CRM sending
 * dates. It has only constructors and plain accessors, with no validation.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe di comodo per aggiungere dati delle richieste di utilita`
 */
public class GnpRichiesteNpg103Ext implements Serializable{

    private Long idRichiesta;
    private String nomeFileFenp;
    private Date dataInvioFenp;
    private Date dataInvioCrm;
    
    public GnpRichiesteNpg103Ext(){
    }

    /**
     * Leaves the file name and both dates null. Use the four-argument constructor or the setters
     * to fill them.
     */
    public GnpRichiesteNpg103Ext(Long idRichiesta) {
        this.idRichiesta = idRichiesta;
    }

    /**
     * Stores the given Date objects by reference. Changing them afterwards also changes what the
     * getters return.
     */
    public GnpRichiesteNpg103Ext(Long idRichiesta, String nomeFileFenp, Date dataInvioFenp, Date dataInvioCrm) {
       this.idRichiesta = idRichiesta;
       this.nomeFileFenp = nomeFileFenp;
       this.dataInvioFenp = dataInvioFenp;
       this.dataInvioCrm = dataInvioCrm;
    }
   
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getNomeFileFenp() {
		return nomeFileFenp;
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
