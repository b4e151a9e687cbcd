/*
 * Holds one outbound donor record as an abstract, serializable bean: a Long uniqueId, a Long
 * daScodare, four String fields and a Date dataInvio. Both constructors take daScodare and the
 * four strings; only the full one also takes dataInvio, and neither sets uniqueId.
 * AbstractGnpCrmDonorOutDAO saves and merges instances of this type and finds them by a Long id.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractGnpCrmDonorOut implements Serializable {

	// Fields

	private Long uniqueId;
	private Long daScodare;
	private String cowDonating;
	private String dn;
	private String codiceSessione;
	private String tipoChiamata;
	/**
	 * Date is mutable, and the getter and setter pass the same object in and out, so a caller that
	 * changes it afterwards also changes this bean.
	 */
	private Date dataInvio;

	// Constructors

	/** default constructor */
	public AbstractGnpCrmDonorOut() {
	}

	/** minimal constructor */
	public AbstractGnpCrmDonorOut(Long daScodare, String cowDonating, String dn, String codiceSessione, String tipoChiamata) {
		// dataInvio and uniqueId stay null after this constructor.
		this.daScodare = daScodare;
		this.cowDonating = cowDonating;
		this.dn = dn;
		this.codiceSessione = codiceSessione;
		this.tipoChiamata = tipoChiamata;
	}

	/** full constructor */
	public AbstractGnpCrmDonorOut(Long daScodare, String cowDonating, String dn, String codiceSessione, String tipoChiamata, Date dataInvio) {
		this.daScodare = daScodare;
		this.cowDonating = cowDonating;
		this.dn = dn;
		this.codiceSessione = codiceSessione;
		this.tipoChiamata = tipoChiamata;
		this.dataInvio = dataInvio;
	}

	// Property accessors

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getCowDonating() {
		return this.cowDonating;
	}

	public void setCowDonating(String cowDonating) {
		this.cowDonating = cowDonating;
	}

	public String getDn() {
		return this.dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getCodiceSessione() {
		return this.codiceSessione;
	}

	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}

	public String getTipoChiamata() {
		return this.tipoChiamata;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

}
