/*
 * Holds idFilePitagora, dataInvio, nomeFile and stato as a mutable JavaBean with no validation.
 * GnpPitagoraOutFileDAO names these properties in HQL strings, so renaming a field breaks those
 * queries.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpPitagoraOutFile entity: one row of GNP_PITAGORA_OUT_FILE.
 */
public class GnpPitagoraOutFile implements Serializable {

	private Long idFilePitagora;
	private Date dataInvio;
	private String nomeFile;
	private Long stato;

	public Long getIdFilePitagora() {
		return this.idFilePitagora;
	}

	public void setIdFilePitagora(Long idFilePitagora) {
		this.idFilePitagora = idFilePitagora;
	}

	/**
	 * The Date is returned by reference, so a caller that changes it also changes this entity.
	 */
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

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

}
