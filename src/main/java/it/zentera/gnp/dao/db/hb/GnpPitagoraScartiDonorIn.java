package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * Discarded donor record: communication type, order code, line id and discard reason. uniqueId is
 * left unset by the constructors.
 */
public class GnpPitagoraScartiDonorIn implements Serializable{
	private Long uniqueId;
	private String tipoComunicazione;
	private String codiceOrdine;
	private String idLinea;
	private String causaleScarto;
	
	
	/**
	 * No-arg constructor, required so the class can be instantiated by reflection, as Hibernate
	 * does.
	 */
	public GnpPitagoraScartiDonorIn(){
		
	}
	
	
	/**
	 * Partial Constructor
	 */
	public GnpPitagoraScartiDonorIn(String causaleScarto) {
		this.causaleScarto = causaleScarto;		
	}
	
	/**
	 * Full Constructor
	 */
	public GnpPitagoraScartiDonorIn(String tipoComunicazione, 
			String codiceOrdine, String idLinea,
			String causaleScarto) {
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOrdine = codiceOrdine;
		this.idLinea = idLinea;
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
	 * @return the tipoComunicazione
	 */
	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	/**
	 * 
	 * @param tipoComunicazione the tipoComunicazione to set
	 */
	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	/**
	 * 
	 * @return the codiceOrdine
	 */
	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	/**
	 * 
	 * @param codiceOrdine the codiceOrdine to set
	 */
	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	/**
	 * 
	 * @return the idLinea
	 */
	public String getIdLinea() {
		return idLinea;
	}

	/**
	 * 
	 * @param idLinea the idLinea to set
	 */
	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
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
