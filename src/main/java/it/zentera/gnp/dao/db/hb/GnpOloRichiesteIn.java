/*
 * Holds one incoming request row with the file name and reception date, the recipient operator and
 * order codes, the cow and cor codes, the request state, rejection details, session code and
 * oloMittente. Many fields share names and types with GnpOloRichiesteDonorOut, but here the
 * pending flag is daScodare, a Long, and there is no fileName or notification data. The minimal
 * constructor fills the eight fields it takes and the full one sixteen; uniqueId and oloMittente
 * are assigned only by their setters.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpOloRichiesteIn implements Serializable {

	// Fields

	private Long uniqueId;
	/**
	 * Long wrapper, so null is distinct from 0; both constructors take it but accept null.
	 */
	private Long daScodare;
	private String nomeFile;
	private Date dataRicezione;
	private String topCodiceOrdineRecipient;
	private Long tipoComunicazione;
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	private String cow;
	private String cor;
	private String cor2;
	/**
	 * Long wrapper that the minimal constructor leaves null, so code reading it must allow for
	 * null before unboxing.
	 */
	private Long statoRichiesta;
	private Long causaleRifiuto;
	private String codiceMotivoRifiuto;
	private String motivoRifiuto;
	private String numerazioneErrata;
	private String codiceSessione;
	/**
	 * Assigned by neither constructor; only setOloMittente gives it a value in this class.
	 */
	private String oloMittente;
	// Constructors

	/** default constructor */
	public GnpOloRichiesteIn() {
	}

	/** minimal constructor */
	public GnpOloRichiesteIn(Long daScodare, String nomeFile,
			String topCodiceOrdineRecipient, Long tipoComunicazione,
			String codiceOperatoreRecipient, String codiceOrdineRecipient,
			String cow, String cor) {

		// Fields not taken here, among them dataRicezione, cor2, statoRichiesta and the rejection
		// fields, stay null.
		this.daScodare = daScodare;
		this.nomeFile = nomeFile;
		this.topCodiceOrdineRecipient = topCodiceOrdineRecipient;
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOrdineRecipient = codiceOrdineRecipient;
		this.cow = cow;
		this.cor = cor;
	}

	/** full constructor */
	public GnpOloRichiesteIn(Long daScodare, String nomeFile,
			Date dataRicezione, String topCodiceOrdineRecipient,
			Long tipoComunicazione, String codiceOperatoreRecipient,
			String codiceOrdineRecipient, String cow, String cor, String cor2,
			Long statoRichiesta, Long causaleRifiuto,
			String codiceMotivoRifiuto, String motivoRifiuto,
			String numerazioneErrata, String codiceSessione) {

		// Same as the minimal constructor plus dataRicezione, cor2, the state, rejection details
		// and session code.
		this.daScodare = daScodare;
		this.nomeFile = nomeFile;
		this.dataRicezione = dataRicezione;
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

	// Property accessors

	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * Neither constructor sets the id; this setter is the only assignment to it in the class.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	/**
	 * Stores the Date reference itself, so later changes to the caller's Date object show through
	 * this field and through getDataRicezione.
	 */
	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getTopCodiceOrdineRecipient() {
		return this.topCodiceOrdineRecipient;
	}

	public void setTopCodiceOrdineRecipient(String topCodiceOrdineRecipient) {
		this.topCodiceOrdineRecipient = topCodiceOrdineRecipient;
	}

	public Long getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getCodiceOperatoreRecipient() {
		return this.codiceOperatoreRecipient;
	}

	public void setCodiceOperatoreRecipient(String codiceOperatoreRecipient) {
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
	}

	public String getCodiceOrdineRecipient() {
		return this.codiceOrdineRecipient;
	}

	public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
		this.codiceOrdineRecipient = codiceOrdineRecipient;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCor2() {
		return this.cor2;
	}

	public void setCor2(String cor2) {
		this.cor2 = cor2;
	}

	public Long getStatoRichiesta() {
		return this.statoRichiesta;
	}

	public void setStatoRichiesta(Long statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}

	public Long getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	/**
	 * causaleRifiuto is numeric while codiceMotivoRifiuto and motivoRifiuto are text; the three
	 * are set independently, with no consistency check between them.
	 */
	public void setCausaleRifiuto(Long causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodiceMotivoRifiuto() {
		return this.codiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(String codiceMotivoRifiuto) {
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
	}

	public String getMotivoRifiuto() {
		return this.motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	public String getNumerazioneErrata() {
		return this.numerazioneErrata;
	}

	public void setNumerazioneErrata(String numerazioneErrata) {
		this.numerazioneErrata = numerazioneErrata;
	}

	public String getCodiceSessione() {
		return this.codiceSessione;
	}

	public void setCodiceSessione(String codiceSessione) {
		this.codiceSessione = codiceSessione;
	}

	public String getOloMittente() {
		return this.oloMittente;
	}

	/**
	 * Stores the value as given; an empty string is kept as is, not turned into null.
	 */
	public void setOloMittente(String oloMittente) {
		this.oloMittente = oloMittente;
	}

}
