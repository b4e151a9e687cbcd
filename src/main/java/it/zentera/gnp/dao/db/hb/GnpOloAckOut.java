/*
 * Holds one GnpOloAckOut record with a Long progId and four String fields, read and written by
 * Hibernate through the getters and setters. The no-argument constructor lets Hibernate create
 * instances when it loads rows. The four-argument constructor fills every field except progId.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpOloAckOut entity: one row of GNP_OLO_ACK_OUT.
 */
public class GnpOloAckOut implements Serializable {

	private Long progId;
	private String code;
	private String codeDescr;
	private String nomeFile;
	private String xml;

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeDescr() {
		return this.codeDescr;
	}

	public void setCodeDescr(String codeDescr) {
		this.codeDescr = codeDescr;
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

	public GnpOloAckOut() {
	}

	/**
	 * The argument order (nomeFile, xml, code, codeDescr) differs from the order in which the
	 * fields are declared, so check each position at call sites. progId stays null here.
	 */
	public GnpOloAckOut(String nomeFile, String xml, String code, String codeDescr) {
		this.nomeFile = nomeFile;
		this.xml = xml;
		this.code = code;
		this.codeDescr = codeDescr;
	}

}
