/*
 * Holds one incoming XML message to process: file name, file type, the body as a JDBC Clob and a
 * daScodare flag, with progId left to setProgId since no constructor takes it.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

/**
 * Messaggi xml da processare
 */
public class GnpFenpIn implements Serializable {

	private Long progId;
	
	private String nomeFile;
	
	private String tipoFile;
	
	/**
	 * Being a Clob rather than a String, the body is read through the Clob API, for example
	 * getSubString or getCharacterStream.
	 */
	private Clob xml;
	
	private Long daScodare;
	
	public GnpFenpIn() {
		
	}
	
	/**
	 * Leaves daScodare null; use the four-argument form when it must be set.
	 */
	public GnpFenpIn(String nomeFile, String tipoFile, Clob xml) {
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.xml = xml;
	}
	
	public GnpFenpIn(String nomeFile, String tipoFile, Clob xml, Long daScodare) {
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.xml = xml;
		this.daScodare = daScodare;
	}

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getTipoFile() {
		return tipoFile;
	}

	public void setTipoFile(String tipoFile) {
		this.tipoFile = tipoFile;
	}

	public Clob getXml() {
		return xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

	public Long getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

}
