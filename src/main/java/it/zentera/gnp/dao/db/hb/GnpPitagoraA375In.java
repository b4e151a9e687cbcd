/*
 * Serializable entity class for the GNP_PITAGORA_A375_IN table. GnpPitagoraA375InDAO loads rows
 * into it through native SQL, criteria, examples and identifier lookups. It holds a Long uniqueId
 * and eleven String fields with pass-through getters and setters. The DAO's getEsitoDn returns the
 * stato of the first row whose CODICE_ORDINE and ID_LINEA columns match its arguments.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpPitagoraA375In implements Serializable {

	/**
	 * Set by neither constructor; it is null on new instances until setUniqueId is called.
	 */
	private Long uniqueId;
	private String tipoComunicazione;
	private String codiceOrdine;
	private String tipoProcesso;
	private String tipoAtterraggio;
	private String idLinea;
	private String cor;
	private String dataCheck;
	/**
	 * stato is the value GnpPitagoraA375InDAO.getEsitoDn hands back, so to that caller a null
	 * stato looks the same as no matching row.
	 */
	private String stato;
	private String codiceKo;
	private String descrizioneKo;
	private String daScodare;

	/**
	 * Leaves every field null; Hibernate instantiates entity classes through a no-argument
	 * constructor when it loads rows.
	 */
	public GnpPitagoraA375In() {
	}

	/**
	 * Fills tipoComunicazione, codiceOrdine, tipoProcesso, idLinea, stato and daScodare;
	 * tipoAtterraggio, cor, dataCheck, codiceKo, descrizioneKo and uniqueId stay null.
	 */
	public GnpPitagoraA375In(String tipoComunicazione, String codiceOrdine,
			String tipoProcesso, String idLinea, String stato, String daScodare) {
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOrdine = codiceOrdine;
		this.tipoProcesso = tipoProcesso;
		this.idLinea = idLinea;
		this.stato = stato;
		this.daScodare = daScodare;
	}

	/**
	 * Fills all eleven String fields positionally, in declaration order; only uniqueId is left
	 * unset.
	 */
	public GnpPitagoraA375In(String tipoComunicazione, String codiceOrdine,
			String tipoProcesso, String tipoAtterraggio, String idLinea,
			String cor, String dataCheck, String stato, String codiceKo,
			String descrizioneKo, String daScodare) {
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOrdine = codiceOrdine;
		this.tipoProcesso = tipoProcesso;
		this.tipoAtterraggio = tipoAtterraggio;
		this.idLinea = idLinea;
		this.cor = cor;
		this.dataCheck = dataCheck;
		this.stato = stato;
		this.codiceKo = codiceKo;
		this.descrizioneKo = descrizioneKo;
		this.daScodare = daScodare;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public String getTipoAtterraggio() {
		return tipoAtterraggio;
	}

	public void setTipoAtterraggio(String tipoAtterraggio) {
		this.tipoAtterraggio = tipoAtterraggio;
	}

	public String getIdLinea() {
		return idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getDataCheck() {
		return dataCheck;
	}

	public void setDataCheck(String dataCheck) {
		this.dataCheck = dataCheck;
	}

	public String getStato() {
		return stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getCodiceKo() {
		return codiceKo;
	}

	public void setCodiceKo(String codiceKo) {
		this.codiceKo = codiceKo;
	}

	public String getDescrizioneKo() {
		return descrizioneKo;
	}

	public void setDescrizioneKo(String descrizioneKo) {
		this.descrizioneKo = descrizioneKo;
	}

	public String getDaScodare() {
		return daScodare;
	}

	public void setDaScodare(String daScodare) {
		this.daScodare = daScodare;
	}

}
