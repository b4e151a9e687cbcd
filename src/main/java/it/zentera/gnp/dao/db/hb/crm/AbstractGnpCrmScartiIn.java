/*
 * Holds the same two strings as AbstractGnpCrmScartiDonorIn, recordScartato and causaleScarto. Its
 * key field is named progId instead of uniqueId, and the class does not implement Serializable.
 * AbstractGnpCrmScartiInDAO handles its persistence.
 */
package it.zentera.gnp.dao.db.hb.crm;

/**
 * AbstractGnpCrmScartiIn entity.
 */
public abstract class AbstractGnpCrmScartiIn {

	// Fields

	private Long progId;
	private String recordScartato;
	private String causaleScarto;

	// Constructors

	/** default constructor */
	public AbstractGnpCrmScartiIn() {
	}

	/** minimal constructor */
	public AbstractGnpCrmScartiIn(String recordScartato, String causaleScarto) {
		// progId is not a parameter here, so it stays null until setProgId is called.
		this.recordScartato = recordScartato;
		this.causaleScarto = causaleScarto;
	}

	// Property accessors

	public Long getProgId() {
		return this.progId;
	}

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
