/*
 * Records one rejected incoming record as its raw text, together with the reason it was rejected,
 * in a serializable bean with plain accessors.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbVoip103ScartiIn implements Serializable {

	/**
	 * The two-argument constructor leaves this null; only setProgId assigns it.
	 */
	private Long progId;
	private String recordScartato;
	private String causaleScarto;

	public GnpCrmbVoip103ScartiIn() {
	}

	public GnpCrmbVoip103ScartiIn(String recordScartato, 
			String causaleScarto) {
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
	}

	/**
	 * @return the progId
	 */
	public Long getProgId() {
		return progId;
	}

	/**
	 * @param progId the progId to set
	 */
	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getRecordScartato() {
		return this.recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

}
