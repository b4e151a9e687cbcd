/*
 * Plain serializable bean in which every column except the Long progId is a String, including
 * dataCheck. It has one getter/setter pair per column and no checks or logic.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpPitagoraA375ScartiIn entity: one row of GNP_PITAGORA_A375_SCARTI_IN.
 */
public class GnpPitagoraA375ScartiIn implements Serializable {

	private Long progId;
	private String causaleScarto;
	/**
	 * codiceKo and descrizioneKo are independent strings. Nothing here requires one when the other
	 * is set.
	 */
	private String codiceKo;
	private String codiceOrdine;
	private String cor;
	/**
	 * dataCheck is text here but a Date in GnpPitagoraA375Out. This class does no parsing, so
	 * moving a value between the two needs a conversion with a format the caller chooses.
	 */
	private String dataCheck;
	private String descrizioneKo;
	private String idLinea;
	/**
	 * stato is a free-form String with no fixed set of values enforced.
	 */
	private String stato;
	private String tipoAtterraggio;
	/**
	 * tipoComunicazione is a String here, the same type as in GnpPitagoraA375Out.
	 */
	private String tipoComunicazione;
	private String tipoProcesso;

	public Long getProgId() {
		return this.progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public String getCausaleScarto() {
		return this.causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	public String getCodiceKo() {
		return this.codiceKo;
	}

	public void setCodiceKo(String codiceKo) {
		this.codiceKo = codiceKo;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getDataCheck() {
		return this.dataCheck;
	}

	public void setDataCheck(String dataCheck) {
		this.dataCheck = dataCheck;
	}

	public String getDescrizioneKo() {
		return this.descrizioneKo;
	}

	public void setDescrizioneKo(String descrizioneKo) {
		this.descrizioneKo = descrizioneKo;
	}

	public String getIdLinea() {
		return this.idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public String getStato() {
		return this.stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getTipoAtterraggio() {
		return this.tipoAtterraggio;
	}

	public void setTipoAtterraggio(String tipoAtterraggio) {
		this.tipoAtterraggio = tipoAtterraggio;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getTipoProcesso() {
		return this.tipoProcesso;
	}

	public void setTipoProcesso(String tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

}
