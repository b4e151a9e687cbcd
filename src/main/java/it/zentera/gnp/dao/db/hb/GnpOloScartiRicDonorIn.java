/*
 * Plain serializable bean with one private field and one getter/setter pair per column, and no
 * logic. It shares the cor/cos pairs and the dn1 to dn10 slots with GnpOloRichiesteOut. Unlike
 * that class, it has no daProcessare, valido or request-id fields. Instead it adds a donating
 * operator code, customer name fields, a causaleScarto string, a note and a count held as text.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpOloScartiRicDonorIn entity: one row of GNP_OLO_SCARTI_RIC_DONOR_IN.
 */
public class GnpOloScartiRicDonorIn implements Serializable {

	/**
	 * Boxed Long that stays null until set; the bean does not assign it.
	 */
	private Long progId;
	/**
	 * causaleScarto is a free-form String; this class accepts any value, including null or an
	 * empty string.
	 */
	private String causaleScarto;
	private String codFiscalePartitaIva;
	/**
	 * codiceOperatoreDonating and codiceOperatoreRecipient are separate strings, and nothing here
	 * checks that they differ.
	 */
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	/**
	 * The getter and setter names follow this field name exactly. A rename must change all three
	 * together, or bean-style property access breaks.
	 */
	private String cognomeClienteRagioneSocial;
	private String cor;
	private String cor2;
	private String cos;
	private String cos2;
	/**
	 * The Date is kept by reference, so changes a caller makes to the same Date object after
	 * setting it show up in this entity.
	 */
	private Date dataInvioRichiesta;
	/**
	 * dn1 to dn10 are ten separate fields. Because they are sorted by name, dn10 is declared
	 * between dn1 and dn2, not last.
	 */
	private String dn1;
	private String dn10;
	private String dn2;
	private String dn3;
	private String dn4;
	private String dn5;
	private String dn6;
	private String dn7;
	private String dn8;
	private String dn9;
	/**
	 * This field is named fileName, while GnpOloRichiesteOut uses nomeFile for its file name. Code
	 * copying between the two must map one to the other by hand.
	 */
	private String fileName;
	/**
	 * idCorrelazioni is a String, unlike the Long request ids in GnpOloRichiesteOut.
	 */
	private String idCorrelazioni;
	private String nomeCliente;
	private String note;
	/**
	 * tipoComunicazione is a Long here, the same type as in GnpOloRichiesteOut.
	 */
	private Long tipoComunicazione;
	/**
	 * totRichieste is held as a String and never parsed by this class, so a value such as "3"
	 * stays text. Any numeric use needs a conversion by the caller.
	 */
	private String totRichieste;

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

	public String getCodFiscalePartitaIva() {
		return this.codFiscalePartitaIva;
	}

	public void setCodFiscalePartitaIva(String codFiscalePartitaIva) {
		this.codFiscalePartitaIva = codFiscalePartitaIva;
	}

	public String getCodiceOperatoreDonating() {
		return this.codiceOperatoreDonating;
	}

	public void setCodiceOperatoreDonating(String codiceOperatoreDonating) {
		this.codiceOperatoreDonating = codiceOperatoreDonating;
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

	public String getCognomeClienteRagioneSocial() {
		return this.cognomeClienteRagioneSocial;
	}

	public void setCognomeClienteRagioneSocial(String cognomeClienteRagioneSocial) {
		this.cognomeClienteRagioneSocial = cognomeClienteRagioneSocial;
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

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
	}

	public String getCos2() {
		return this.cos2;
	}

	public void setCos2(String cos2) {
		this.cos2 = cos2;
	}

	public Date getDataInvioRichiesta() {
		return this.dataInvioRichiesta;
	}

	public void setDataInvioRichiesta(Date dataInvioRichiesta) {
		this.dataInvioRichiesta = dataInvioRichiesta;
	}

	public String getDn1() {
		return this.dn1;
	}

	public void setDn1(String dn1) {
		this.dn1 = dn1;
	}

	public String getDn10() {
		return this.dn10;
	}

	public void setDn10(String dn10) {
		this.dn10 = dn10;
	}

	public String getDn2() {
		return this.dn2;
	}

	public void setDn2(String dn2) {
		this.dn2 = dn2;
	}

	public String getDn3() {
		return this.dn3;
	}

	public void setDn3(String dn3) {
		this.dn3 = dn3;
	}

	public String getDn4() {
		return this.dn4;
	}

	public void setDn4(String dn4) {
		this.dn4 = dn4;
	}

	public String getDn5() {
		return this.dn5;
	}

	public void setDn5(String dn5) {
		this.dn5 = dn5;
	}

	public String getDn6() {
		return this.dn6;
	}

	public void setDn6(String dn6) {
		this.dn6 = dn6;
	}

	public String getDn7() {
		return this.dn7;
	}

	public void setDn7(String dn7) {
		this.dn7 = dn7;
	}

	public String getDn8() {
		return this.dn8;
	}

	public void setDn8(String dn8) {
		this.dn8 = dn8;
	}

	public String getDn9() {
		return this.dn9;
	}

	public void setDn9(String dn9) {
		this.dn9 = dn9;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getIdCorrelazioni() {
		return this.idCorrelazioni;
	}

	public void setIdCorrelazioni(String idCorrelazioni) {
		this.idCorrelazioni = idCorrelazioni;
	}

	public String getNomeCliente() {
		return this.nomeCliente;
	}

	public void setNomeCliente(String nomeCliente) {
		this.nomeCliente = nomeCliente;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Long getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getTotRichieste() {
		return this.totRichieste;
	}

	public void setTotRichieste(String totRichieste) {
		this.totRichieste = totRichieste;
	}

}
