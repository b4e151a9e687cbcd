/*
 * Describes one generated XML file bound for another operator: the send flag daInviare, the send
 * date, file name and type, a file id, the body as a Clob and the target olo. GnpFenpOutDAO saves,
 * merges, deletes and queries these objects, for instance by nomeFile. No constructor sets
 * uniqueId; it is filled only through setUniqueId.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.sql.Clob;
import java.util.Date;

/**
 * File generati da inviare ad altri olo
 */
public class GnpFenpOut implements Serializable {

	private Long uniqueId;
	
	private Long daInviare;
	
	private Date dataInvio;
	
	private String nomeFile;
	
	private String tipoFile;
	
	private String idfile;
	
	private Clob xml;
	
	private String olo;
	
	public GnpFenpOut() {
		
	}

	/**
	 * Leaves dataInvio and olo null, so an object built here has no target operator until setOlo
	 * is called.
	 */
	public GnpFenpOut(Long daInviare, String nomeFile, String tipoFile, String idfile, Clob xml) {
		this.daInviare = daInviare;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.idfile = idfile;
		this.xml = xml;
	}
	
	public GnpFenpOut(Long daInviare, Date dataInvio, String nomeFile, String tipoFile, String idfile, Clob xml, String olo) {
		this.daInviare = daInviare;
		this.dataInvio = dataInvio;
		this.nomeFile = nomeFile;
		this.tipoFile = tipoFile;
		this.idfile = idfile;
		this.xml = xml;
		this.olo = olo;
	}
	
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	/**
	 * The Date is stored and returned by reference, not copied, so changing a returned Date
	 * changes this object.
	 */
	public Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	public String getIdfile() {
		return idfile;
	}

	public void setIdfile(String idfile) {
		this.idfile = idfile;
	}

	public Clob getXml() {
		return xml;
	}

	public void setXml(Clob xml) {
		this.xml = xml;
	}

	public String getOlo() {
		return olo;
	}

	public void setOlo(String olo) {
		this.olo = olo;
	}

}
