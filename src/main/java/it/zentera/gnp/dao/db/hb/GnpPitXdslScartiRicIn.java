/*
 * Serializable value object with twenty-four private fields: twenty-three Strings plus the Long
 * uniqueId, each reached through a getter and setter that pass the reference through unchanged.
 * Dates, states and codes are all held as raw Strings, so no parsing, format check or conversion
 * happens here, and whatever text the caller supplies is kept. The one-argument constructor fills
 * only causaleScarto and the long one fills everything but uniqueId. Neither constructor touches
 * uniqueId, which only setUniqueId assigns.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpPitXdslScartiRicIn implements Serializable {

	/**
	 * The only field not typed String; none of the constructors assign it, so it is null until
	 * setUniqueId runs.
	 */
	private Long uniqueId;
	private String causaleScarto;
	private String nomeFile;
	private String codiceIsp;
	private String codiceOrdineIsp;
	private String tipoServizio;
	/**
	 * daDataNotifica, dataEspletamentoOrdine, dmDataNotifica and dataRicezioneOrdine are Strings
	 * rather than date types. Sorting or comparing them as text matches date order only if every
	 * value uses the same fixed-width format.
	 */
	private String daDataNotifica;
	private String daStato;
	private String tipoRichiesta;
	/**
	 * Unlike the Long field of the same name in GnpOloScartiRichiesteIn, this tipoComunicazione is
	 * a String.
	 */
	private String tipoComunicazione;
	private String codiceOperatoreRecipient;
	private String codiceOperatoreDonating;
	private String codiceOrdineRecipient;
	private String codiceRisorsa1;
	private String codiceSessione1;
	private String dmStato;
	private String causaleRifiuto;
	private String codiceMotivoRifiuto;
	private String motivoRifiuto;
	private String dataEspletamentoOrdine;
	private String codiceOrdinePitagora;
	private String dac;
	private String dmDataNotifica;
	private String dataRicezioneOrdine;

	/**
	 * Leaves all twenty-four fields null.
	 */
	public GnpPitXdslScartiRicIn() {
	}

	/**
	 * Sets causaleScarto alone; the other twenty-three fields stay null.
	 */
	public GnpPitXdslScartiRicIn(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	/**
	 * Takes twenty-three String arguments and stores each in the field of the same name, in
	 * declaration order from causaleScarto to dataRicezioneOrdine. Because every parameter has the
	 * same type, passing two of them in swapped positions compiles and silently lands the values
	 * in the wrong fields.
	 */
	public GnpPitXdslScartiRicIn(String causaleScarto, String nomeFile,
			String codiceIsp, String codiceOrdineIsp, String tipoServizio,
			String daDataNotifica, String daStato, String tipoRichiesta,
			String tipoComunicazione, String codiceOperatoreRecipient,
			String codiceOperatoreDonating, String codiceOrdineRecipient,
			String codiceRisorsa1, String codiceSessione1, String dmStato,
			String causaleRifiuto, String codiceMotivoRifiuto,
			String motivoRifiuto, String dataEspletamentoOrdine,
			String codiceOrdinePitagora, String dac, String dmDataNotifica,
			String dataRicezioneOrdine) {
		this.causaleScarto = causaleScarto;
		this.nomeFile = nomeFile;
		this.codiceIsp = codiceIsp;
		this.codiceOrdineIsp = codiceOrdineIsp;
		this.tipoServizio = tipoServizio;
		this.daDataNotifica = daDataNotifica;
		this.daStato = daStato;
		this.tipoRichiesta = tipoRichiesta;
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOperatoreDonating = codiceOperatoreDonating;
		this.codiceOrdineRecipient = codiceOrdineRecipient;
		this.codiceRisorsa1 = codiceRisorsa1;
		this.codiceSessione1 = codiceSessione1;
		this.dmStato = dmStato;
		this.causaleRifiuto = causaleRifiuto;
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
		this.motivoRifiuto = motivoRifiuto;
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
		this.codiceOrdinePitagora = codiceOrdinePitagora;
		this.dac = dac;
		this.dmDataNotifica = dmDataNotifica;
		this.dataRicezioneOrdine = dataRicezioneOrdine;
	}

	/**
	 * Returns null on any instance whose uniqueId was never set, including those built by either
	 * argument constructor.
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCausaleScarto() {
		return causaleScarto;
	}

	public void setCausaleScarto(String causaleScarto) {
		this.causaleScarto = causaleScarto;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getCodiceIsp() {
		return codiceIsp;
	}

	public void setCodiceIsp(String codiceIsp) {
		this.codiceIsp = codiceIsp;
	}

	public String getCodiceOrdineIsp() {
		return codiceOrdineIsp;
	}

	public void setCodiceOrdineIsp(String codiceOrdineIsp) {
		this.codiceOrdineIsp = codiceOrdineIsp;
	}

	public String getTipoServizio() {
		return tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

	public String getDaDataNotifica() {
		return daDataNotifica;
	}

	public void setDaDataNotifica(String daDataNotifica) {
		this.daDataNotifica = daDataNotifica;
	}

	public String getDaStato() {
		return daStato;
	}

	public void setDaStato(String daStato) {
		this.daStato = daStato;
	}

	public String getTipoRichiesta() {
		return tipoRichiesta;
	}

	public void setTipoRichiesta(String tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}

	/**
	 * Returns the String as stored; callers that need a number must parse it and handle null or
	 * non-numeric text themselves.
	 */
	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodiceOperatoreDonating() {
		return codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
	}

	public String getCodiceOrdineRecipient() {
		return codiceOrdineRecipient;
	}

	public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
		this.codiceOrdineRecipient = codiceOrdineRecipient;
	}

	public String getCodiceRisorsa1() {
		return codiceRisorsa1;
	}

	public void setCodiceRisorsa1(String codiceRisorsa1) {
		this.codiceRisorsa1 = codiceRisorsa1;
	}

	public String getCodiceSessione1() {
		return codiceSessione1;
	}

	public void setCodiceSessione1(String codiceSessione1) {
		this.codiceSessione1 = codiceSessione1;
	}

	public String getDmStato() {
		return dmStato;
	}

	public void setDmStato(String dmStato) {
		this.dmStato = dmStato;
	}

	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodiceMotivoRifiuto() {
		return codiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(String codiceMotivoRifiuto) {
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
	}

	public String getMotivoRifiuto() {
		return motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	/**
	 * Returns the raw text as supplied; no format is enforced, and an empty string and null remain
	 * distinct values here.
	 */
	public String getDataEspletamentoOrdine() {
		return dataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(String dataEspletamentoOrdine) {
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	}

	public String getCodiceOrdinePitagora() {
		return codiceOrdinePitagora;
	}

	public void setCodiceOrdinePitagora(String codiceOrdinePitagora) {
		this.codiceOrdinePitagora = codiceOrdinePitagora;
	}

	public String getDac() {
		return dac;
	}

	public void setDac(String dac) {
		this.dac = dac;
	}

	public String getDmDataNotifica() {
		return dmDataNotifica;
	}

	public void setDmDataNotifica(String dmDataNotifica) {
		this.dmDataNotifica = dmDataNotifica;
	}

	public String getDataRicezioneOrdine() {
		return dataRicezioneOrdine;
	}

	/**
	 * Like the other setters, accepts null and stores the reference without validation.
	 */
	public void setDataRicezioneOrdine(String dataRicezioneOrdine) {
		this.dataRicezioneOrdine = dataRicezioneOrdine;
	}

}
