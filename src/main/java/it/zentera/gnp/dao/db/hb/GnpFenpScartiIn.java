/*
 * Holds a file name together with its content as a java.sql.Clob, plus a progId that neither
 * constructor sets.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

public class GnpFenpScartiIn implements Serializable {

	private Long progId;
	private String nomeFile;
	/**
	 * Under JDBC a Clob stays valid only for the transaction that created it, so read it first.
	 */
	private Clob xml;

	public GnpFenpScartiIn() {
	}	

	public GnpFenpScartiIn(String nomeFile, Clob xml) {
		this.nomeFile = nomeFile;
		this.xml = xml;
	}

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}
}
