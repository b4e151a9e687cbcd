/*
 * Serializable bean with three fields, plain getters and setters, and no logic. The two-argument
 * constructor fills both strings and leaves progId null.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import java.io.Serializable;

public class HzCrmrScartiIn implements Serializable 
{
	/**
	 * Only setProgId assigns this, so it is null on any instance built through either constructor.
	 */
	private Long progId;
	private String recordScartato;
	private String causaleScarto;

	public HzCrmrScartiIn() {
	}

	public HzCrmrScartiIn(String recordScartato, String causaleScarto) {
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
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
