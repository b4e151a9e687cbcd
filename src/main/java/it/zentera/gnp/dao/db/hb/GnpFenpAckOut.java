/*
 * Serializable bean with a Long key and four String fields, stored and returned as given by plain
 * getters and setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpFenpAckOut entity: one row of GNP_FENP_ACK_OUT.
 */
public class GnpFenpAckOut implements Serializable {

	private Long uniqueId;
	private String code;
	private String descr;
	private String nomeFile;
	/**
	 * xml is a String, unlike the Clob payloads of the header beans, so its whole content is held
	 * in memory with the entity.
	 */
	private String xml;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescr() {
		return this.descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getXml() {
		return this.xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}

}
