/*
 * Holds one outgoing record's 32 values as a mutable JavaBean: 8 Long, 2 java.util.Date and 22
 * String fields, each read and replaced by its own getter and setter with no validation or
 * copying. It shares many property names with GnpPitagoraOutRec, such as dn1 to dn10, daInviare,
 * dac, dataInvio, idFilePitagora, idRichiesta, nomeFile and processo. Neither class references the
 * other, so any transfer between them goes field by field.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpPitagoraXdslOutRec entity: one row of GNP_PITAGORA_XDSL_OUT_REC.
 */
public class GnpPitagoraXdslOutRec implements Serializable {

	private Long uniqueId;
	/**
	 * The field is named codSessione1, not codiceSessione1 as in GnpPitagoraRichiesteIn, so HQL or
	 * reflection that uses property names must use this spelling.
	 */
	private String codSessione1;
	private String codiceOrdineSp;
	private String codiceRisorsa1;
	private String codiceRisorsa2;
	private String codiceSp;
	private String cos;
	/**
	 * daInviare is a Long here and in GnpPitagoraOutRec, so the same comparisons work on both.
	 */
	private Long daInviare;
	/**
	 * dac and dataInvio are java.util.Date objects that are stored and returned by reference, so
	 * changing a returned Date changes this instance.
	 */
	private Date dac;
	private Date dataInvio;
	/**
	 * dn1 to dn10 are ten separate String fields, declared in the order dn1, dn10, dn2 … dn9, with
	 * no array or list behind them.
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
	/**
	 * oloDonating1 has no oloDonating2 counterpart in this class, unlike codiceRisorsa1 and
	 * codiceRisorsa2.
	 */
	private String oloDonating1;
	private String processo;
	/**
	 * statoRichiesta and tipoComunicazione are String, while tipoEvento, tipoOrdine, tipoRecord
	 * and tipoRichiesta below are Long, so code filling these fields has to use the matching type
	 * for each.
	 */
	private String statoRichiesta;
	private String tipoComunicazione;
	private Long tipoEvento;
	private Long tipoOrdine;
	private Long tipoRecord;
	private Long tipoRichiesta;
	private String tipoServizio;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCodSessione1() {
		return this.codSessione1;
	}

	public void setCodSessione1(String codSessione1) {
		this.codSessione1 = codSessione1;
	}

	public String getCodiceOrdineSp() {
		return this.codiceOrdineSp;
	}

	public void setCodiceOrdineSp(String codiceOrdineSp) {
		this.codiceOrdineSp = codiceOrdineSp;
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

	public String getCodiceSp() {
		return this.codiceSp;
	}

	public void setCodiceSp(String codiceSp) {
		this.codiceSp = codiceSp;
	}

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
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

	public String getOloDonating1() {
		return this.oloDonating1;
	}

	public void setOloDonating1(String oloDonating1) {
		this.oloDonating1 = oloDonating1;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getStatoRichiesta() {
		return this.statoRichiesta;
	}

	public void setStatoRichiesta(String statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}

	public String getTipoComunicazione() {
		return this.tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public Long getTipoEvento() {
		return this.tipoEvento;
	}

	public void setTipoEvento(Long tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Long getTipoOrdine() {
		return this.tipoOrdine;
	}

	public void setTipoOrdine(Long tipoOrdine) {
		this.tipoOrdine = tipoOrdine;
	}

	public Long getTipoRecord() {
		return this.tipoRecord;
	}

	public void setTipoRecord(Long tipoRecord) {
		this.tipoRecord = tipoRecord;
	}

	public Long getTipoRichiesta() {
		return this.tipoRichiesta;
	}

	public void setTipoRichiesta(Long tipoRichiesta) {
		this.tipoRichiesta = tipoRichiesta;
	}

	public String getTipoServizio() {
		return this.tipoServizio;
	}

	public void setTipoServizio(String tipoServizio) {
		this.tipoServizio = tipoServizio;
	}

}
