package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable record of a discarded notification: when it came, the reason it was dropped and the
 * CRM platform.
 */
public class GnpMonitoraggioE2eScarti implements Serializable {

	
	private Long uniqueId;
	private Date dataNotifica;
	private String idEsigenza;
	private String causaleScarto;
	private String piattaformaCrm;
	
	/**
	 * Empty constructor for frameworks that build the object and then call the setters.
	 */
	public GnpMonitoraggioE2eScarti(){
		
	}

	/**
	 * For discards with no idEsigenza; that field and uniqueId stay null.
	 */
	public GnpMonitoraggioE2eScarti( Date dataNotifica, String causaleScarto, String piattaformaCrm) {

		this.dataNotifica = dataNotifica;
		this.causaleScarto = causaleScarto;
		this.piattaformaCrm = piattaformaCrm;
	}
	
	/**
	 * Same as the three-argument form, but it also stores idEsigenza; uniqueId is still left null.
	 */
	public GnpMonitoraggioE2eScarti( Date dataNotifica, String idEsigenza, String causaleScarto, String piattaformaCrm) {

		this.dataNotifica = dataNotifica;
		this.idEsigenza = idEsigenza;
		this.causaleScarto = causaleScarto;
		this.piattaformaCrm = piattaformaCrm;
	}

	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @return the dataNotifica
	 */
	public Date getDataNotifica() {
		return dataNotifica;
	}

	/**
	 * @param dataNotifica the dataNotifica to set
	 */
	public void setDataNotifica(Date dataNotifica) {
		this.dataNotifica = dataNotifica;
	}

	/**
	 * @return the idEsigenza
	 */
	public String getIdEsigenza() {
		return idEsigenza;
	}

	/**
	 * @param idEsigenza the idEsigenza to set
	 */
	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	/**
	 * @return the causaleScarto
	 */
	public String getCausaleScarto() {
		return causaleScarto;
	}

	/**
	 * @param causaleScarto the causaleScarto to set
	 */
	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	/**
	 * @return the piattaformaCrm
	 */
	public String getPiattaformaCrm() {
		return piattaformaCrm;
	}

	/**
	 * @param piattaformaCrm the piattaformaCrm to set
	 */
	public void setPiattaformaCrm(String piattaformaCrm) {
		this.piattaformaCrm = piattaformaCrm;
	}
	
}
