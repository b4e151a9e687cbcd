/*
 * Holds one row of the PIC report: a numeric id, the pic value, cowFaseIII, send date, idEsigenza,
 * phone number, processo and service type. GnpMonitoraggioE2ePICDAO.getReportPIC loads these
 * objects with an HQL query filtered on DATA_INVIO. On the first run the cut-off is 1 January
 * 2020; otherwise it is the first day of the previous month.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * Classe POJO per la gestione del report PIC
 *
 */
public class GnpMonitoraggioE2ePIC implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across builds for as long as it
	 * is left unchanged.
	 */
	private static final long serialVersionUID = -5318047464832940351L;
	
	/**
	 * Not set by the seven-argument constructor; it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private String pic;
	private String cowFaseIII;
	private java.util.Date dataInvio;
	private String idEsigenza;
	private String numeroTelefono;
	private String processo;
	private String tipoServizio;
	
	public GnpMonitoraggioE2ePIC() {
		
	}
	
	/**
	 * Parameter order is pic, cowFaseIII, dataInvio, idEsigenza, numeroTelefono, processo,
	 * tipoServizio. Six of the seven are Strings, so swapped arguments compile without error.
	 */
	public GnpMonitoraggioE2ePIC( String pic, String cowFaseIII, java.util.Date dataInvio, String idEsigenza,
			String numeroTelefono, String processo, String tipoServizio) {
		
		
		this.pic = pic;
		this.cowFaseIII = cowFaseIII;
		this.dataInvio = dataInvio;
		this.idEsigenza = idEsigenza;
		this.numeroTelefono = numeroTelefono;
		this.processo = processo;
		this.tipoServizio = tipoServizio;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * @return the cowFaseIII
	 */
	public String getCowFaseIII() {
		return cowFaseIII;
	}

	/**
	 * @param cowFaseIII the cowFaseIII to set
	 */
	public void setCowFaseIII(String cowFaseIII) {
		this.cowFaseIII = cowFaseIII;
	}

	/**
	 * Returns the stored Date reference, so changes made by the caller reach this object.
	 */
	public java.util.Date getDataInvio() {
		return dataInvio;
	}

	public void setDataInvio(java.util.Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public String getIdEsigenza() {
		return idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getTipoServizio() {
		return tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}
}
