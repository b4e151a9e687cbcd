/*
 * Holds one outgoing file record: a send flag, the send date, the file's name and type, the
 * destination OLO, a file id and the XML body as a JDBC Clob. The two constructors differ only in
 * whether dataInvio is set. uniqueId is assigned only through its setter, and instances are
 * Serializable.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

public class GnpOloOut implements Serializable {

	// Fields

	private Long uniqueId;
	/**
	 * Numeric wrapper, so null and 0 are distinct values; unlike
	 * GnpOloRichiesteDonorOut.daInviare, which is a String, this flag is a Long.
	 */
	private Long daInviare;
	private Date dataInvio;
	private String nomeFile;
	private String tipoFile;
	private String oloDestinatario;
	private String idfile;
	private Clob xml;

	// Constructors

	/** default constructor */
	public GnpOloOut() {
	}

	/** minimal constructor */
	public GnpOloOut(Long daInviare, String nomeFile, String tipoFile,
			String oloDestinatario, String idfile, Clob xml) {

		// dataInvio and uniqueId stay null here; dataInvio gets a value only from the full
		// constructor or setDataInvio.
		this.daInviare = daInviare;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.oloDestinatario = oloDestinatario;
		this.idfile = idfile;
		this.xml = xml;
	}

	/** full constructor */
	public GnpOloOut(Long daInviare, Date dataInvio, String nomeFile,
			String tipoFile, String oloDestinatario, String idfile, Clob xml) {

		this.daInviare = daInviare;
		this.dataInvio = dataInvio;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.oloDestinatario = oloDestinatario;
		this.idfile = idfile;
		this.xml = xml;
	}

	// Property accessors

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	public String getOloDestinatario() {
		return this.oloDestinatario;
	}

	public void setOloDestinatario(String oloDestinatario) {
		this.oloDestinatario = oloDestinatario;
	}

	public String getIdfile() {
		return this.idfile;
	}

	public void setIdfile(String idfile) {
		this.idfile = idfile;
	}

	/**
	 * Returns the Clob reference as stored, not its text; reading the content goes through the
	 * Clob API, such as getSubString or getCharacterStream.
	 */
	public Clob getXml() {
		return this.xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

}
