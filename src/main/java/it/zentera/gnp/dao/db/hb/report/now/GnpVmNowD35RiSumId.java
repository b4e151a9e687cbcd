/*
 * Serializable value used as the id of the GnpVmNowD35RiSum entity, holding delibera, a reception
 * date, a communication type with its description, and a total. The entity exposes these values
 * only through this object. It is built either by the five-argument constructor or field by field
 * after the no-argument one.
 */
package it.zentera.gnp.dao.db.hb.report.now;

import java.util.Date;

public class GnpVmNowD35RiSumId  implements java.io.Serializable{
	private String delibera;
	/**
	 * Stored by reference: the getter returns the same mutable Date given to the setter or
	 * constructor.
	 */
	private Date dataRicezione;
	private String tipoComunicazione;
	private String descTipoComunicazione;
	/**
	 * Long rather than long, so a missing total stays null instead of 0.
	 */
	private Long totale;
	
	public GnpVmNowD35RiSumId() {
	}
	
	/**
	 * Three String parameters sit around the Date, so swapping tipoComunicazione and
	 * descTipoComunicazione compiles silently.
	 */
	public GnpVmNowD35RiSumId(String delibera, Date dataRicezione, String tipoComunicazione, String descTipoComunicazione, Long totale) {
		this.delibera = delibera;
		this.dataRicezione = dataRicezione;
		this.tipoComunicazione = tipoComunicazione;
		this.descTipoComunicazione = descTipoComunicazione;
		this.totale = totale;
	}
	
	public String getDelibera() {
		return delibera;
	}
	public void setDelibera(String delibera) {
		this.delibera = delibera;
	}

	public Date getDataRicezione() {
		return dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}
	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}
	public String getDescTipoComunicazione() {
		return descTipoComunicazione;
	}
	public void setDescTipoComunicazione(String descTipoComunicazione) {
		this.descTipoComunicazione = descTipoComunicazione;
	}
	public Long getTotale() {
		return totale;
	}
	public void setTotale(Long totale) {
		this.totale = totale;
	}    
}
