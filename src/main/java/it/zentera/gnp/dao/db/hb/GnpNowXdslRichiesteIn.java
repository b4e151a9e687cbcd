/*
 * Holds one GnpNowXdslRichiesteIn record as a plain JavaBean that Hibernate fills and reads
 * through its getters and setters; it has no logic beyond storing values. GnpNowXdslRichiesteInDAO
 * saves, loads and merges these objects, and its re-send query selects instances by whether
 * piattaformaNotifica is null. The implicit no-argument constructor is what Hibernate uses to
 * create instances when it loads rows. Serializable lets an instance live outside a session, as
 * the detached object handed to merge does.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpNowXdslRichiesteIn entity: one row of GNP_NOW_XDSL_RICHIESTE_IN.
 */
public class GnpNowXdslRichiesteIn implements Serializable {

	/**
	 * A Long, the same type as the id that GnpNowXdslRichiesteInDAO.findById passes to
	 * Session.get.
	 */
	private Long uniqueId;
	private String causaleRifiuto;
	private String codiceMotivoRifiuto;
	private String codiceOperatoreDonating;
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	private String codiceOrdineTiWh;
	private String codiceRisorsa1;
	private String codiceRisorsa2;
	private String codiceSessione1;
	private String codiceSessione2;
	/**
	 * A Long wrapper, not a primitive, so an unset value stays null rather than becoming 0.
	 */
	private Long daScodare;
	/**
	 * The four Date fields hold java.util.Date objects by reference, so changing a Date obtained
	 * from a getter also changes this entity.
	 */
	private Date dac;
	private Date dataEspletamentoOrdine;
	private Date dataNotifica;
	private Date dataRicezioneOrdine;
	/**
	 * dn1 to dn10 are ten separate fields, declared in text order (dn1, dn10, dn2, ...), not
	 * numeric order; code that reads all of them must name each one.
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
	private String logNotifica;
	private String motivoRifiuto;
	private String nomeFile;
	/**
	 * Any non-null value puts this record in the result of
	 * retrieveNowXdslRichiesteInDaReinviareCRM; once null is stored, the record drops out of that
	 * query.
	 */
	private String piattaformaNotifica;
	private String routingNumberRecipient;
	private String stato;
	/**
	 * A String here, while GnpOloRichiesteDonorIn declares a field of the same name as Long, so
	 * values need conversion to pass between the two.
	 */
	private String tipoComunicazione;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * The setters store the argument as given, without any check, so null and empty values are
	 * kept unchanged.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodiceMotivoRifiuto() {
		return this.codiceMotivoRifiuto;
	}

	public void setCodiceMotivoRifiuto(String codiceMotivoRifiuto) {
		this.codiceMotivoRifiuto = codiceMotivoRifiuto;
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

	public String getCodiceOrdineTiWh() {
		return this.codiceOrdineTiWh;
	}

	public void setCodiceOrdineTiWh(String codiceOrdineTiWh) {
		this.codiceOrdineTiWh = codiceOrdineTiWh;
	}

	public String getCodiceRisorsa1() {
		return this.codiceRisorsa1;
	}

	public void setCodiceRisorsa1(String codiceRisorsa1) {
		this.codiceRisorsa1 = codiceRisorsa1;
	}

	public String getCodiceRisorsa2() {
		return this.codiceRisorsa2;
	}

	public void setCodiceRisorsa2(String codiceRisorsa2) {
		this.codiceRisorsa2 = codiceRisorsa2;
	}

	public String getCodiceSessione1() {
		return this.codiceSessione1;
	}

	public void setCodiceSessione1(String codiceSessione1) {
		this.codiceSessione1 = codiceSessione1;
	}

	public String getCodiceSessione2() {
		return this.codiceSessione2;
	}

	public void setCodiceSessione2(String codiceSessione2) {
		this.codiceSessione2 = codiceSessione2;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDac() {
		// The Date getters hand back the stored object itself, not a copy.
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataEspletamentoOrdine() {
		return this.dataEspletamentoOrdine;
	}

	public void setDataEspletamentoOrdine(Date dataEspletamentoOrdine) {
		this.dataEspletamentoOrdine = dataEspletamentoOrdine;
	}

	public Date getDataNotifica() {
		return this.dataNotifica;
	}

	public void setDataNotifica(Date dataNotifica) {
		this.dataNotifica = dataNotifica;
	}

	public Date getDataRicezioneOrdine() {
		return this.dataRicezioneOrdine;
	}

	public void setDataRicezioneOrdine(Date dataRicezioneOrdine) {
		this.dataRicezioneOrdine = dataRicezioneOrdine;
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

	public String getLogNotifica() {
		return this.logNotifica;
	}

	public void setLogNotifica(String logNotifica) {
		this.logNotifica = logNotifica;
	}

	public String getMotivoRifiuto() {
		return this.motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}

	public String getNomeFile() {
		return this.nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getPiattaformaNotifica() {
		return this.piattaformaNotifica;
	}

	/**
	 * Changing this value decides whether the record appears in the DAO's re-send list: null
	 * removes it, and any other value includes it.
	 */
	public void setPiattaformaNotifica(String piattaformaNotifica) {
		this.piattaformaNotifica = piattaformaNotifica;
	}

	public String getRoutingNumberRecipient() {
		return this.routingNumberRecipient;
	}

	public void setRoutingNumberRecipient(String routingNumberRecipient) {
		this.routingNumberRecipient = routingNumberRecipient;
	}

	public String getStato() {
		return this.stato;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

}
