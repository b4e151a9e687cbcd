/*
 * Plain serializable value object with sixteen private fields, each exposed by a getter and setter
 * that store and return the reference unchanged, with no validation, defaults or derived values.
 * Two convenience constructors fill either a three-field subset or every field except progId,
 * which only setProgId assigns. Every field is a Long or a String, so any of them can be null, and
 * a field no constructor or setter has touched stays null.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpOloScartiRichiesteIn implements Serializable {

	/**
	 * No constructor assigns progId, so it stays null until setProgId is called and code reading
	 * it right after construction gets null.
	 */
	private Long progId;
	private String causaleScarto;
	private String nomeFile;
	private String topCodiceOrdineRecipient;
	/**
	 * tipoComunicazione is a Long here, while GnpPitXdslScartiRicIn and GnpPitagoraA375In keep a
	 * field of the same name as a String, so copying the value between these classes needs an
	 * explicit conversion.
	 */
	private Long tipoComunicazione;
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	private String cow;
	private String cor;
	private String cor2;
	private String statoRichiesta;
	private String causaleRifiuto;
	private String codiceMotivoRifiuto;
	private String motivoRifiuto;
	private String numerazioneErrata;
	private String codiceSessione;

	public GnpOloScartiRichiesteIn() {
	}

	/**
	 * Sets only causaleScarto, nomeFile and tipoComunicazione, in that order; the other thirteen
	 * fields stay null.
	 */
	public GnpOloScartiRichiesteIn(String causaleScarto, String nomeFile,
			Long tipoComunicazione) {
		this.causaleScarto = causaleScarto;
		this.nomeFile = nomeFile;
		this.tipoComunicazione = tipoComunicazione;
	}

	/**
	 * Assigns every field except progId from fifteen positional arguments. tipoComunicazione is
	 * the fourth argument here but the third in the short constructor. Most neighbouring
	 * parameters are Strings, so swapping two of them compiles without error and fills the wrong
	 * fields.
	 */
	public GnpOloScartiRichiesteIn(String causaleScarto, String nomeFile,
			String topCodiceOrdineRecipient, Long tipoComunicazione,
			String codiceOperatoreRecipient, String codiceOrdineRecipient,
			String cow, String cor, String cor2, String statoRichiesta,
			String causaleRifiuto, String codiceMotivoRifiuto,
			String motivoRifiuto, String numerazioneErrata,
			String codiceSessione) {
		this.causaleScarto = causaleScarto;
		this.nomeFile = nomeFile;
		this.topCodiceOrdineRecipient = topCodiceOrdineRecipient;
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOrdineRecipient = codiceOrdineRecipient;
		this.cow = cow;
		this.cor = cor;
		this.cor2 = cor2;
		this.statoRichiesta = statoRichiesta;
		this.causaleRifiuto = causaleRifiuto;
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
		this.motivoRifiuto = motivoRifiuto;
		this.numerazioneErrata = numerazioneErrata;
		this.codiceSessione = codiceSessione;
	}

	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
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

	public String getTopCodiceOrdineRecipient() {
		return topCodiceOrdineRecipient;
	}

	public void setTopCodiceOrdineRecipient(String topCodiceOrdineRecipient) {
		this.topCodiceOrdineRecipient = topCodiceOrdineRecipient;
	}

	/**
	 * Returns the boxed Long as stored; unboxing a null result into a primitive long throws
	 * NullPointerException.
	 */
	public Long getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getCodiceOperatoreRecipient() {
		return codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodiceOrdineRecipient() {
		return codiceOrdineRecipient;
	}

	public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
		this.codiceOrdineRecipient = codiceOrdineRecipient;
	}

	public String getCow() {
		return cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCor2() {
		return cor2;
	}

	public void setCor2(String cor2) {
		this.cor2 = cor2;
	}

	public String getStatoRichiesta() {
		return statoRichiesta;
	}

	public void setStatoRichiesta(String statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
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

	public String getNumerazioneErrata() {
		return numerazioneErrata;
	}

	public void setNumerazioneErrata(String numerazioneErrata) {
		this.numerazioneErrata = numerazioneErrata;
	}

	public String getCodiceSessione() {
		return codiceSessione;
	}

	/**
	 * Like every setter in the class, stores the argument as given, so null and empty strings are
	 * both accepted and nothing checks length or format.
	 */
	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}

}
