/*
 * Serializable bean with a Long key and String, Date and Long fields, each stored and returned as
 * given by a plain getter and setter with no checks or defaults. GnpDoppioDonatingOloBridgeDAO
 * groups these rows by idRichiesta, tells them apart by tipoServizio "D" or "F", and takes the
 * highest uniqueId when several match.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDoppioDonatingOloBridge entity: one row of GNP_DOPPIO_DONATING_OLO_BRIDGE.
 */
public class GnpDoppioDonatingOloBridge implements Serializable {

	private Long uniqueId;
	private String cor;
	private String cos;
	private String cow;
	/**
	 * daInviare, numKoTraslocoOlo and stato are Long wrappers, so they stay null until set, and
	 * unboxing a null one into a long throws NullPointerException.
	 */
	private Long daInviare;
	/**
	 * Like the other Date fields, its getter returns the stored object itself, so changes made
	 * through that reference alter the entity.
	 */
	private Date dac;
	private Date dataCreazione;
	private Date dataReinvioOlo;
	private Date dfw;
	/**
	 * Rows sharing this value form one group; findRichiestaDati, findRichiestaFonia and
	 * findRichiestaDuale all select rows by it.
	 */
	private Long idRichiesta;
	private Long numKoTraslocoOlo;
	private Long stato;
	/**
	 * The DAO queries only for "D" and "F"; findRichiestaDuale treats any value other than "F",
	 * null included, like "D" and so searches for "F".
	 */
	private String tipoServizio;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataCreazione() {
		return this.dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public Date getDataReinvioOlo() {
		return this.dataReinvioOlo;
	}

	public void setDataReinvioOlo(Date dataReinvioOlo) {
		this.dataReinvioOlo = dataReinvioOlo;
	}

	public Date getDfw() {
		return this.dfw;
	}

	public void setDfw(Date dfw) {
		this.dfw = dfw;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getNumKoTraslocoOlo() {
		return this.numKoTraslocoOlo;
	}

	public void setNumKoTraslocoOlo(Long numKoTraslocoOlo) {
		this.numKoTraslocoOlo = numKoTraslocoOlo;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

}
