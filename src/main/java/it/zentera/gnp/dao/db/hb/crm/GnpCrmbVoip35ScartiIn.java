/*
 * Mutable Serializable bean holding recordScartato and causaleScarto under a progId, read and
 * written through plain accessors with no checks.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbVoip35ScartiIn implements Serializable {

    /**
     * Filled only through setProgId, since neither constructor takes it.
     */
    private Long progId;
    
    private String recordScartato;
    
    private String causaleScarto;

    public GnpCrmbVoip35ScartiIn() {
    }
    
    /**
     * Leaves progId null; the parameter causalescarto is stored into causaleScarto.
     */
    public GnpCrmbVoip35ScartiIn(String recordScartato, String causalescarto) {
        this.recordScartato = recordScartato;
        this.causaleScarto = causalescarto;
    }

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getRecordScartato() {
		return recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCausaleScarto() {
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

  
}
