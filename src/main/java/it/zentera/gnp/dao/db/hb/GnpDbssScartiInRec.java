/*
 * Serializable bean with a Long progId and two String fields, each stored and returned as given by
 * a plain getter and setter, with no defaults, so every field is null until set.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpDbssScartiInRec entity: one row of GNP_DBSS_SCARTI_IN_REC.
 */
public class GnpDbssScartiInRec implements Serializable {

	private Long progId;
	private String causaleScarto;
	private String recordScartato;

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	public String getRecordScartato() {
		return this.recordScartato;
	}

	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

}
