/*
 * Holds one record as an abstract, serializable bean with a Long uniqueId and two strings,
 * recordScartato and causaleScarto. AbstractGnpCrmDonorScartiInDAO finds instances by a Long id
 * and also saves and merges them.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public abstract class AbstractGnpCrmScartiDonorIn implements Serializable {

	// Fields

	private Long uniqueId;
	private String recordScartato;
	private String causaleScarto;

	// Constructors

	/** default constructor */
	public AbstractGnpCrmScartiDonorIn() {
	}

	/** minimal constructor */
	public AbstractGnpCrmScartiDonorIn(String recordScartato, String causaleScarto) {
		// uniqueId is not a parameter here, so it stays null until setUniqueId is called.
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
	}

	// Property accessors

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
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
