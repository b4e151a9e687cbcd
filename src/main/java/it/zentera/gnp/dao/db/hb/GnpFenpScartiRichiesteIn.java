/*
 * Same shape as GnpFenpScartiIn with an added causaleScarto text: a file name, a Clob with the
 * content, and a progId left to its setter.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

public class GnpFenpScartiRichiesteIn implements Serializable {

	private Long progId;
	private String causaleScarto;
	private String nomeFile;
	private Clob xml;

	public GnpFenpScartiRichiesteIn() {
	}

	/**
	 * Sets only causaleScarto; nomeFile, xml and progId stay null.
	 */
	public GnpFenpScartiRichiesteIn(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}
	
	/**
	 * causaleScarto and nomeFile are adjacent Strings, so swapping those two arguments compiles
	 * and silently stores each in the other's field.
	 */
	public GnpFenpScartiRichiesteIn(String causaleScarto,	String nomeFile, Clob xml) {
		this.causaleScarto = causaleScarto;
		this.nomeFile = nomeFile;
		this.xml = xml;
	}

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
