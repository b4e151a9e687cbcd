/*
 * Holds one GnpDbpOut row, including its XML body as a JDBC Clob, as a mapped bean.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;

/**
 * GnpDbpOut entity: one row of GNP_DBP_OUT.
 */
public class GnpDbpOut implements Serializable {

	private Long idfile;
	private String nomeFile;
	private String tipoFile;
	/**
	 * A JDBC Clob is valid only within the transaction that read it, so its text must be read
	 * before that transaction ends.
	 */
	private Clob xml;

	public Long getIdfile() {
		return this.idfile;
	}

	public void setIdfile(Long idfile) {
		this.idfile = idfile;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getTipoFile() {
		return this.tipoFile;
	}

	public void setTipoFile(String tipoFile) {
		this.tipoFile = tipoFile;
	}

	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

}
