/*
 * Plain serializable bean keyed by a Long uniqueId rather than a progId, with one field and one
 * getter/setter pair per column and no logic. GnpPitagoraA375OutDAO saves, loads and merges it.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpPitagoraA375Out entity: one row of GNP_PITAGORA_A375_OUT.
 */
public class GnpPitagoraA375Out implements Serializable {

	private Long uniqueId;
	private String codiceOrdine;
	private String cor;
	/**
	 * daScodare is a String here but a Long in GnpPitagoraDonorIn, so copying between them needs a
	 * conversion.
	 */
	private String daScodare;
	/**
	 * The Date is stored by reference, not copied. GnpPitagoraA375ScartiIn keeps a field with the
	 * same name as a String.
	 */
	private Date dataCheck;
	private String idLinea;
	private Long idRichiesta;
	private String tipoAtterraggio;
	/**
	 * tipoComunicazione is a String here but a Long in GnpOloRichiesteOut.
	 */
	private String tipoComunicazione;
	private String tipoProcesso;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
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

	public String getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(String daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDataCheck() {
		return this.dataCheck;
	}

	public void setDataCheck(Date dataCheck) {
		this.dataCheck = dataCheck;
	}

	public String getIdLinea() {
		return this.idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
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
