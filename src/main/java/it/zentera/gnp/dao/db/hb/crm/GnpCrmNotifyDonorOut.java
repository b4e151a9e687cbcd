/*
 * Plain serializable bean that carries the values GnpCrmNotifyDonorOutDAO saves, loads and queries
 * through Hibernate; it has no logic beyond storing and returning fields. Three constructors fill
 * different subsets of its 27 fields, and every field also has a getter and setter, so an instance
 * can be built either way. No constructor sets uniqueId, which changes only through setUniqueId.
 * The DAO filters on codiceRichiesta, tipoEvento, dataInvioMessaggio and codiceOrdineOlo, so those
 * property names are tied to the strings in its queries.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

public class GnpCrmNotifyDonorOut implements Serializable {

	// Fields

	private Long uniqueId;
	private Long daScodare;
	private String directoryNumber;
	/**
	 * Matched by equality in findPrenotificaByCodiceRichiesta under the literal name
	 * codiceRichiesta and in HB_CODICE_RICHIESTA, so renaming the field breaks both.
	 */
	private Long codiceRichiesta;
	private String nativoTlc;
	private String tipoEvento;
	private Date dac;
	private Date des;
	private Long tipoLinea;
	private String ambito;
	private String idOperatoreDonating;
	private String cognomeCliente;
	/**
	 * Rows where this is null are never returned by findPrenotificaByCodiceRichiesta, and among
	 * the rest the latest value wins; for example, rows sent at 10:00 and 11:00 for the same
	 * codiceRichiesta yield the 11:00 row.
	 */
	private Date dataInvioMessaggio;
	/**
	 * Looked up by findByCodOrdineOlo through HB_CODICE_ORDINE_OLO, whose string must stay equal
	 * to this field's name.
	 */
	private String codiceOrdineOlo;
	private String sistComp;
	private String businessId;
	private String transactionId;
	private Date dataOrdine;
	private String idOperatoreDonor;
	private String cow;
	private String flagNp;
	private String aggiuntivi;
	private String note;
	private String telefonoReferenteRichiedente;
	private String codiceSegreto;
	private String cor;
	private String codiceOloRecipient;

	// Constructors

	/** default constructor */
	public GnpCrmNotifyDonorOut() {
	}

	/** minimal constructor */
	public GnpCrmNotifyDonorOut(Long daScodare, String directoryNumber,
							Long codiceRichiesta, String sistComp) {
		// Only these four fields are set; every other field, uniqueId included, stays null until a
		// setter fills it.
		this.daScodare = daScodare;
		this.directoryNumber = directoryNumber;
		this.codiceRichiesta = codiceRichiesta;
		this.sistComp = sistComp;
	}

	/** full constructor */
	public GnpCrmNotifyDonorOut(Long daScodare, String directoryNumber,
							Long codiceRichiesta, String nativoTlc, String tipoEvento, Date dac,
							Date des, Long tipoLinea, String ambito, String idOperatoreDonating,
							String cognomeCliente, Date dataInvioMessaggio, String codiceOrdineOlo,
							String sistComp, String businessId, String transactionId,
							Date dataOrdine, String idOperatoreDonor, String cow, String flagNp,
							String aggiuntivi, String note, String codiceSegreto, String cor,
							String codiceOloRecipient) {
		// Arguments are positional and most are Strings, so swapping two of them still compiles
		// but stores values in the wrong fields; check each call against this parameter order
		// before changing either side.
		this.daScodare = daScodare;
		this.directoryNumber = directoryNumber;
		this.codiceRichiesta = codiceRichiesta;
		this.nativoTlc = nativoTlc;
		this.tipoEvento = tipoEvento;
		this.dac = dac;
		this.des = des;
		this.tipoLinea = tipoLinea;
		this.ambito = ambito;
		this.idOperatoreDonating = idOperatoreDonating;
		this.cognomeCliente = cognomeCliente;
		this.dataInvioMessaggio = dataInvioMessaggio;
		this.codiceOrdineOlo = codiceOrdineOlo;
		this.sistComp = sistComp;
		this.businessId = businessId;
		this.transactionId = transactionId;
		this.dataOrdine = dataOrdine;
		this.idOperatoreDonor = idOperatoreDonor;
		this.cow = cow;
		this.flagNp = flagNp;
		this.aggiuntivi = aggiuntivi;
		this.note = note;
		this.codiceSegreto = codiceSegreto;
		this.cor = cor;
		this.codiceOloRecipient = codiceOloRecipient;
	}

	/**
	 * full constructor including telefonoReferenteRichiedente
	 */
	public GnpCrmNotifyDonorOut(Long daScodare, String directoryNumber,
								Long codiceRichiesta, String nativoTlc, String tipoEvento, Date dac,
								Date des, Long tipoLinea, String ambito, String idOperatoreDonating,
								String cognomeCliente, Date dataInvioMessaggio, String codiceOrdineOlo,
								String sistComp, String businessId, String transactionId,
								Date dataOrdine, String idOperatoreDonor, String cow, String flagNp,
								String aggiuntivi, String note, String telefonoReferenteRichiedente, String codiceSegreto,
								String cor, String codiceOloRecipient) {
		// Same assignments as the 25-argument constructor plus telefonoReferenteRichiedente, which
		// sits between note and codiceSegreto rather than at the end, so a call to the shorter
		// constructor cannot be switched over by appending one argument.
		this.daScodare = daScodare;
		this.directoryNumber = directoryNumber;
		this.codiceRichiesta = codiceRichiesta;
		this.nativoTlc = nativoTlc;
		this.tipoEvento = tipoEvento;
		this.dac = dac;
		this.des = des;
		this.tipoLinea = tipoLinea;
		this.ambito = ambito;
		this.idOperatoreDonating = idOperatoreDonating;
		this.cognomeCliente = cognomeCliente;
		this.dataInvioMessaggio = dataInvioMessaggio;
		this.codiceOrdineOlo = codiceOrdineOlo;
		this.sistComp = sistComp;
		this.businessId = businessId;
		this.transactionId = transactionId;
		this.dataOrdine = dataOrdine;
		this.idOperatoreDonor = idOperatoreDonor;
		this.cow = cow;
		this.flagNp = flagNp;
		this.aggiuntivi = aggiuntivi;
		this.note = note;
		this.telefonoReferenteRichiedente=telefonoReferenteRichiedente;
		this.codiceSegreto = codiceSegreto;
		this.cor = cor;
		this.codiceOloRecipient = codiceOloRecipient;
	}


	// Property accessors

	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	/**
	 * @return the daScodare
	 */
	public Long getDaScodare() {
		return daScodare;
	}

	/**
	 * @param daScodare the daScodare to set
	 */
	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * @return the directoryNumber
	 */
	public String getDirectoryNumber() {
		return directoryNumber;
	}

	/**
	 * @param directoryNumber the directoryNumber to set
	 */
	public void setDirectoryNumber(String directoryNumber) {
		this.directoryNumber = directoryNumber;
	}

	/**
	 * @return the codiceRichiesta
	 */
	public Long getCodiceRichiesta() {
		return codiceRichiesta;
	}

	/**
	 * @param codiceRichiesta the codiceRichiesta to set
	 */
	public void setCodiceRichiesta(Long codiceRichiesta) {
		this.codiceRichiesta = codiceRichiesta;
	}

	public String getNativoTlc() {
		return this.nativoTlc;
	}

	public void setNativoTlc(String nativoTlc) {
		this.nativoTlc = nativoTlc;
	}

	public String getTipoEvento() {
		return this.tipoEvento;
	}

	/**
	 * Any value other than PRENOTIFICA keeps the row out of findPrenotificaByCodiceRichiesta
	 * results.
	 */
	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that changes it changes this
	 * instance; the same holds for des, dataInvioMessaggio and dataOrdine, and their setters keep
	 * the caller's reference.
	 */
	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDes() {
		return this.des;
	}

	public void setDes(Date des) {
		this.des = des;
	}

	public Long getTipoLinea() {
		return this.tipoLinea;
	}

	public void setTipoLinea(Long tipoLinea) {
		this.tipoLinea = tipoLinea;
	}

	public String getAmbito() {
		return this.ambito;
	}

	public void setAmbito(String ambito) {
		this.ambito = ambito;
	}

	public String getIdOperatoreDonating() {
		return this.idOperatoreDonating;
	}

	public void setIdOperatoreDonating(String idOperatoreDonating) {
		this.idOperatoreDonating = idOperatoreDonating;
	}

	public String getCognomeCliente() {
		return this.cognomeCliente;
	}

	public void setCognomeCliente(String cognomeCliente) {
		this.cognomeCliente = cognomeCliente;
	}

	public Date getDataInvioMessaggio() {
		return this.dataInvioMessaggio;
	}

	public void setDataInvioMessaggio(Date dataInvioMessaggio) {
		this.dataInvioMessaggio = dataInvioMessaggio;
	}

	public String getCodiceOrdineOlo() {
		return this.codiceOrdineOlo;
	}

	public void setCodiceOrdineOlo(String codiceOrdineOlo) {
		this.codiceOrdineOlo = codiceOrdineOlo;
	}

	/**
	 * One of the four values the minimal constructor requires, alongside daScodare,
	 * directoryNumber and codiceRichiesta.
	 */
	public String getSistComp() {
		return this.sistComp;
	}

	public void setSistComp(String sistComp) {
		this.sistComp = sistComp;
	}

	public String getBusinessId() {
		return this.businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public Date getDataOrdine() {
		return this.dataOrdine;
	}

	public void setDataOrdine(Date dataOrdine) {
		this.dataOrdine = dataOrdine;
	}

	public String getIdOperatoreDonor() {
		return this.idOperatoreDonor;
	}

	public void setIdOperatoreDonor(String idOperatoreDonor) {
		this.idOperatoreDonor = idOperatoreDonor;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getFlagNp() {
		return this.flagNp;
	}

	public void setFlagNp(String flagNp) {
		this.flagNp = flagNp;
	}

	public String getAggiuntivi() {
		return this.aggiuntivi;
	}

	public void setAggiuntivi(String aggiuntivi) {
		this.aggiuntivi = aggiuntivi;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * @return the telefonoReferenteRichiedente
	 */
	public String getTelefonoReferenteRichiedente() {
		// Null for instances built by the minimal or the 25-argument constructor unless
		// setTelefonoReferenteRichiedente is called afterwards.
		return telefonoReferenteRichiedente;
	}

	/**
	 * @param telefonoReferenteRichiedente the telefonoReferenteRichiedente to set
	 */
	public void setTelefonoReferenteRichiedente(String telefonoReferenteRichiedente) {
		this.telefonoReferenteRichiedente = telefonoReferenteRichiedente;
	}

	public String getCodiceSegreto() {
		return this.codiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	/**
	 * Last parameter of both full constructors, so an argument added or dropped earlier in a call
	 * shifts a value into or out of this field without a compile error.
	 */
	public String getCodiceOloRecipient() {
		return this.codiceOloRecipient;
	}

	public void setCodiceOloRecipient(String codiceOloRecipient) {
		this.codiceOloRecipient = codiceOloRecipient;
	}

}
