package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * Scarti provenienti da richieste
 */
public class GnpPitagoraScartiRicIn implements Serializable{
	private Long uniqueId;
	private String recordScartato;
	private String nomeFile;
	private String campoErrato;
	private String causaleScarto;
	
	
	public GnpPitagoraScartiRicIn(){
		
	}
	
	
	/**
	 * Full Constructor
	 */
	public GnpPitagoraScartiRicIn(String recordScartato, String nomeFile,
			String campoErrato, String causaleScarto) {
		this.recordScartato = recordScartato;
		this.nomeFile = nomeFile;
		this.campoErrato = campoErrato;
		this.causaleScarto = causaleScarto;
	}
	
	
	/**
	 * 
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * 
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * 
	 * @return the recordScartato
	 */
	public String getRecordScartato() {
		return recordScartato;
	}

	/**
	 * 
	 * @param recordScartato the recordScartato to set
	 */
	public void setRecordScartato(String recordScartato) {
		this.recordScartato = recordScartato;
	}

	/**
	 * 
	 * @return the nomeFile
	 */
	public String getNomeFile() {
		return nomeFile;
	}

	/**
	 * 
	 * @param nomeFile the nomeFile to set
	 */
	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	/**
	 * 
	 * @return the campoErrato
	 */
	public String getCampoErrato() {
		return campoErrato;
	}

	/**
	 * 
	 * @param campoErrato the campoErrato to set
	 */
	public void setCampoErrato(String campoErrato) {
		this.campoErrato = campoErrato;
	}

	/**
	 * 
	 * @return the causaleScarto
	 */
	public String getCausaleScarto() {
		return causaleScarto;
	}

	/**
	 * 
	 * @param causaleScarto the causaleScarto to set
	 */
	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}
	
	
}
