package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Storico dei trattamenti pitagora di un file
 */
public class GnpPitagoraStoricoOut implements Serializable{
	private Long uniqueId;
	private Long idFilePitagora;
	private Long statoDa;
	private Long statoA;
	private Date dataLavorazione;
	
	
	public GnpPitagoraStoricoOut(){
		
	}
	
	
	/**
	 * Full Constructor
	 */
	public GnpPitagoraStoricoOut(Long idFilePitagora, Long statoDa,
			Long statoA, Date dataLavorazione) {
		this.idFilePitagora = idFilePitagora;
		this.statoDa = statoDa;
		this.statoA = statoA;
		this.dataLavorazione = dataLavorazione;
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
	 * @return the idFilePitagora
	 */
	public Long getIdFilePitagora() {
		return idFilePitagora;
	}

	/**
	 * 
	 * @param idFilePitagora the idFilePitagora to set
	 */
	public void setIdFilePitagora(Long idFilePitagora) {
		this.idFilePitagora = idFilePitagora;
	}

	/**
	 * 
	 * @return the statoDa
	 */
	public Long getStatoDa() {
		return statoDa;
	}
	
	/**
	 * 
	 * @param statoDa the statoDa to set
	 */
	public void setStatoDa(Long statoDa) {
		this.statoDa = statoDa;
	}

	/**
	 * 
	 * @return the statoA
	 */
	public Long getStatoA() {
		return statoA;
	}

	/**
	 * 
	 * @param statoA the statoA to set
	 */
	public void setStatoA(Long statoA) {
		this.statoA = statoA;
	}

	/**
	 * 
	 * @return the dataLavorazione
	 */
	public Date getDataLavorazione() {
		return dataLavorazione;
	}

	/**
	 * 
	 * @param dataLavorazione the dataLavorazione to set
	 */
	public void setDataLavorazione(Date dataLavorazione) {
		this.dataLavorazione = dataLavorazione;
	}
	
	
}
