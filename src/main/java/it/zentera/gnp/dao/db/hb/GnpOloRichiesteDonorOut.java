/*
 * Holds one outgoing donor-side request row that GnpOloRichiesteDonorOutDAO maps query results
 * onto. In those queries daInviare is compared with the string '1', tipoComunicazione with 2 or 3,
 * statoRichiesta ranks duplicates, codiceOperatoreRecipient is joined to the OLO parameter table
 * and fileName is the key of findByFileName. Neither constructor sets uniqueId,
 * piattaformaNotifica or logNotifica.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpOloRichiesteDonorOut implements Serializable {

	// Fields

	private Long uniqueId;
	private Long idRichiesta;
	/**
	 * A String, not a number: the DAO selects rows whose column equals the text '1'.
	 */
	private String daInviare;
	/**
	 * The DAO filters on 2 in retrieveVerificaCs and on 3 in the isSabato branch of
	 * getRichiesteDonorToSendOLO; a null here matches neither filter.
	 */
	private Long tipoComunicazione;
	/**
	 * Joined to gnp_anag_olo_param.cod_olo when picking rows to send, so a value with no matching
	 * parameter row is never selected there.
	 */
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	private String codiceOloDonating;
	private String cor;
	private String cor2;
	/**
	 * Ranks duplicate rows: for each pair of idRichiesta and codiceSessione, the DAO's send query
	 * keeps the row with the lowest statoRichiesta.
	 */
	private Long statoRichiesta;
	private Long causaleRifiuto;
	private String codiceMotivoRifiuto;
	private String motivoRifiuto;
	private String numerazioneErrata;
	/**
	 * Together with idRichiesta, forms the key the send query groups duplicates by.
	 */
	private String codiceSessione;
	private String fileName;
	private Long valido;
	/**
	 * retrieveVerificaCs returns only type 2 rows where this is not null.
	 */
	private String piattaformaNotifica;
	private String logNotifica;

	// Constructors

	/** default constructor */
	public GnpOloRichiesteDonorOut() {
	}

	/** minimal constructor */
	public GnpOloRichiesteDonorOut(Long idRichiesta, String daInviare,
			Long tipoComunicazione) {
		// Sets just the id, flag and type; every other field, uniqueId included, stays null.
		this.idRichiesta = idRichiesta;
		this.daInviare = daInviare;
		this.tipoComunicazione = tipoComunicazione;
	}

	/** full constructor */
	public GnpOloRichiesteDonorOut(Long idRichiesta, String daInviare,
			Long tipoComunicazione, String codiceOperatoreRecipient,
			String codiceOrdineRecipient, String codiceOloDonating, String cor,
			String cor2, Long statoRichiesta, Long causaleRifiuto,
			String codiceMotivoRifiuto, String motivoRifiuto,
			String numerazioneErrata, String codiceSessione, String fileName,
			Long valido) {
		// Sets sixteen fields; piattaformaNotifica and logNotifica stay null until their setters
		// are called.
		this.idRichiesta = idRichiesta;
		this.daInviare = daInviare;
		this.tipoComunicazione = tipoComunicazione;
		this.codiceOperatoreRecipient = codiceOperatoreRecipient;
		this.codiceOrdineRecipient = codiceOrdineRecipient;
		this.codiceOloDonating = codiceOloDonating;
		this.cor = cor;
		this.cor2 = cor2;
		this.statoRichiesta = statoRichiesta;
		this.causaleRifiuto = causaleRifiuto;
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
		this.motivoRifiuto = motivoRifiuto;
		this.numerazioneErrata = numerazioneErrata;
		this.codiceSessione = codiceSessione;
		this.fileName = fileName;
		this.valido = valido;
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

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(String daInviare) {
		this.daInviare = daInviare;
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

	public String getCodiceOloDonating() {
		return this.codiceOloDonating;
	}

	public void setCodiceOloDonating(String codiceOloDonating) {
		this.codiceOloDonating = codiceOloDonating;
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

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * valido is a Long wrapper, so null, 0 and 1 are all distinct values and callers must allow
	 * for null before unboxing.
	 */
	public Long getValido() {
		return this.valido;
	}

	public void setValido(Long valido) {
		this.valido = valido;
	}

    public String getPiattaformaNotifica() {
		return this.piattaformaNotifica;
	}

	public void setPiattaformaNotifica(String piattaformaNotifica) {
		this.piattaformaNotifica = piattaformaNotifica;
	}

	
	public String getLogNotifica() {
		return logNotifica;
	}

	/**
	 * Stores the text as given; no length or content check is made here.
	 */
	public void setLogNotifica(String logNotifica) {
		this.logNotifica = logNotifica;
	}

}
