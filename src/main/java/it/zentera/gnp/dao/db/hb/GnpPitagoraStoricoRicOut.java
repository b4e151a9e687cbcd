package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Storico dei record di file contenente Rec
 */
public class GnpPitagoraStoricoRicOut implements Serializable{
	private Long uniqueId;
	private Long idFilePitagora;
	private Long idRichiesta;
	private Date data;
	
	
	public GnpPitagoraStoricoRicOut(){
		
	}
	
	
	/**
	 * Full Constructor
	 */
	public GnpPitagoraStoricoRicOut(Long idFilePitagora, Long idRichiesta,
			Date data) {
		this.idFilePitagora = idFilePitagora;
		this.idRichiesta = idRichiesta;
		this.data = data;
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
	 * @return the idRichiesta
	 */
	public Long getIdRichiesta() {
		return idRichiesta;
	}

	/**
	 * 
	 * @param idRichiesta the idRichiesta to set
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	/**
	 * 
	 * @return the data
	 */
	public Date getData() {
		return data;
	}

	/**
	 * 
	 * @param data the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}
	
	

}
