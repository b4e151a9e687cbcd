/*
 * Holds the values of one outgoing record as a mutable JavaBean whose getters and setters read and
 * replace each field directly, with no validation, defaults or copying. Numbers are kept as Long,
 * dates as java.util.Date and everything else as String, so a null field means it was never set or
 * its column held null. idFilePitagora and nomeFile share names and types with fields of
 * GnpPitagoraOutFile, but this class holds no reference to that class, so the link exists only as
 * equal values.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpPitagoraOutRec entity: one row of GNP_PITAGORA_OUT_REC.
 */
public class GnpPitagoraOutRec implements Serializable {

	private Long uniqueId;
	private String codiceOrdineRecipient;
	/**
	 * codiceSessioneOlo2, cor2 and cow2 are separate fields from their unsuffixed counterparts,
	 * and setting one never touches the other.
	 */
	private String codiceSessioneOlo;
	private String codiceSessioneOlo2;
	private String cor;
	private String cor2;
	private String cow;
	private String cow2;
	/**
	 * daInviare is a Long, unlike the String daScodare of GnpPitagoraDonorOut, so comparisons need
	 * Long values or equals rather than string literals.
	 */
	private Long daInviare;
	/**
	 * dac, dataInvio and dataRichiestaOrdine are java.util.Date objects that the getters return by
	 * reference, so changing a returned Date changes this instance.
	 */
	private Date dac;
	private Date dataInvio;
	private Date dataRichiestaOrdine;
	/**
	 * dn1 to dn10 are ten separate String fields with no collection behind them, so code that
	 * handles all of them has to call each getter or setter by name.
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
	 * The field has the same name and Long type as the key of GnpPitagoraOutFile, and
	 * GnpPitagoraOutFileDAO.getIdFileFromNomeFile returns a value of that type for a given
	 * nomeFile.
	 */
	private Long idFilePitagora;
	private Long idRichiesta;
	private String nomeFile;
	private String processo;
	private String tipoPrestazione;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCodiceOrdineRecipient() {
		return this.codiceOrdineRecipient;
	}

	public void setCodiceOrdineRecipient(String codiceOrdineRecipient) {
		this.codiceOrdineRecipient = codiceOrdineRecipient;
	}

	public String getCodiceSessioneOlo() {
		return this.codiceSessioneOlo;
	}

	public void setCodiceSessioneOlo(String codiceSessioneOlo) {
		this.codiceSessioneOlo = codiceSessioneOlo;
	}

	public String getCodiceSessioneOlo2() {
		return this.codiceSessioneOlo2;
	}

	public void setCodiceSessioneOlo2(String codiceSessioneOlo2) {
		this.codiceSessioneOlo2 = codiceSessioneOlo2;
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

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCow2() {
		return this.cow2;
	}

	public void setCow2(String cow2) {
		this.cow2 = cow2;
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

	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
	}

	public Date getDataRichiestaOrdine() {
		return this.dataRichiestaOrdine;
	}

	public void setDataRichiestaOrdine(Date dataRichiestaOrdine) {
		this.dataRichiestaOrdine = dataRichiestaOrdine;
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

	public Long getIdFilePitagora() {
		return this.idFilePitagora;
	}

	public void setIdFilePitagora(Long idFilePitagora) {
		this.idFilePitagora = idFilePitagora;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getTipoPrestazione() {
		return this.tipoPrestazione;
	}

	public void setTipoPrestazione(String tipoPrestazione) {
		this.tipoPrestazione = tipoPrestazione;
	}

}
