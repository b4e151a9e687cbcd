/*
 * Holds one GnpDbpOloOut row as a mapped bean with plain getters and setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbpOloOut entity: one row of GNP_DBP_OLO_OUT.
 */
public class GnpDbpOloOut implements Serializable {

	private Long uniqueId;
	/**
	 * daInviare is a Long here, while GnpDbp keeps its daInviare as a String, so a query on this
	 * one must bind a number such as 1L, not "1".
	 */
	private Long daInviare;
	/**
	 * dataInvio is handed out by reference, not copied.
	 */
	private Date dataInvio;
	private String nomeFile;
	private String oloDestinatario;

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

	public String getOloDestinatario() {
		return this.oloDestinatario;
	}

	public void setOloDestinatario(String oloDestinatario) {
		this.oloDestinatario = oloDestinatario;
	}

}
