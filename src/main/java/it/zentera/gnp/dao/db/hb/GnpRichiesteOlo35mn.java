/*
 * Carries the column values of one request as plain mutable properties: 78 fields, each with a
 * getter that returns it and a setter that replaces it. The layout matches GnpRichiesteOlo103mn
 * field for field, with the addition of codCorrelazione. No method touches any field but its own,
 * and no rule is applied to values, so every check on them happens outside the class. All fields
 * are String, Long or java.util.Date references, so each starts as null and may be set back to
 * null. The class is Serializable and all its field types are serializable; with no equals or
 * hashCode, two instances are equal only when they are the same object.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpRichiesteOlo35mn entity: one row of GNP_RICHIESTE_OLO35MN.
 */
public class GnpRichiesteOlo35mn implements Serializable {

	/**
	 * idRichiesta comes first, outside the sorted order of the remaining fields, and is null on a
	 * new instance until it is set.
	 */
	private Long idRichiesta;
	/**
	 * The remaining fields are in case-sensitive lexical order, so codCorrelazione precedes
	 * codiceFiscalePartitaIva because uppercase C sorts ahead of i.
	 */
	private String canaleProvenienza;
	private String canaleVendita;
	private String causaleKo;
	private String causaleRifiuto;
	/**
	 * Present in this class but not in GnpRichiesteOlo103mn; it is independent of idCorrelazione,
	 * and setting one never changes the other.
	 */
	private String codCorrelazione;
	private String codiceFiscalePartitaIva;
	/**
	 * A Long, so a code given as "007" and converted with Long.valueOf is stored as 7 and does not
	 * keep its leading zeros.
	 */
	private Long codiceMotivoRifiutoFenp;
	private String codiceOl;
	private String codiceProgetto;
	/**
	 * cor, cos and cow each come with a separate field suffixed 2; no method copies one into its
	 * twin or checks the two against each other.
	 */
	private String cor;
	private String cor2;
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	/**
	 * Numeric rather than boolean, so any Long or null is accepted and no value is singled out by
	 * this class.
	 */
	private Long daInviare;
	/**
	 * The eight Date fields from dac through det are mutable java.util.Date objects, shared by
	 * reference between the entity and its callers through the accessors.
	 */
	private Date dac;
	private Date dataChiusuraCrm;
	private Date dataCreazioneSr;
	private Date dataOperazione;
	private Date dataPrimaEsigenza;
	private Date dataRicezione;
	private Date dataSilenzioAssenso;
	private Date det;
	/**
	 * dn and dn1 through dn10 are eleven String fields; lexical order puts dn10 directly after
	 * dn1.
	 */
	private String dn;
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
	 * The esito fields are Long and cover indices 2 to 10 plus esitoPri; no esitoDn or esitoDn1
	 * field exists.
	 */
	private Long esitoDn10;
	private Long esitoDn2;
	private Long esitoDn3;
	private Long esitoDn4;
	private Long esitoDn5;
	private Long esitoDn6;
	private Long esitoDn7;
	private Long esitoDn8;
	private Long esitoDn9;
	private Long esitoPri;
	/**
	 * The flag fields are String, so each may hold any text or null, not just two states.
	 */
	private String flagDichiarazione;
	private String flagSky;
	private String flagVerticalizzato;
	/**
	 * idCorrelazione is a separate String field; nothing in the class derives it from
	 * codCorrelazione or keeps the two in step.
	 */
	private String idCorrelazione;
	private String idEsigenza;
	private String idOl;
	private String idPadre;
	private String idSolution;
	private String marcaggio;
	private String moduloCc;
	private String moduloPartner;
	private String nominativoCliente;
	/**
	 * Not computed from the dn fields; it holds whatever Long the setter was last given.
	 */
	private Long numTotRichieste;
	/**
	 * Text, unlike the Long fields, so leading zeros and a plus sign are kept as given.
	 */
	private String numeroTelefono;
	private String orderItemId;
	private String piattaformaProvenienza;
	private String processo;
	private String protocolloDms;
	private String recapitoAlternativo;
	private String routingNumber;
	/**
	 * sla and stato are nullable Longs with no range enforced by the class.
	 */
	private Long sla;
	private Long stato;
	/**
	 * The statoDn fields hold String values while the esitoDn fields hold Long; both sets use
	 * indices 2 to 10.
	 */
	private String statoDn10;
	private String statoDn2;
	private String statoDn3;
	private String statoDn4;
	private String statoDn5;
	private String statoDn6;
	private String statoDn7;
	private String statoDn8;
	private String statoDn9;
	/**
	 * The last field declared; the accessor pairs below follow the same order as the declarations.
	 */
	private Long uniqueIdCrmIn;

	/**
	 * Returns the stored value, or null when it was never set; unboxing that null into a long
	 * throws NullPointerException.
	 */
	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	/**
	 * Every setter keeps its argument exactly as passed, with no validation or conversion, and
	 * null is accepted.
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getCanaleProvenienza() {
		return this.canaleProvenienza;
	}

	public void setCanaleProvenienza(String canaleProvenienza) {
		this.canaleProvenienza = canaleProvenienza;
	}

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getCausaleKo() {
		return this.causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public String getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	/**
	 * Returns null until setCodCorrelazione is called; the value of idCorrelazione has no effect
	 * on it.
	 */
	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public Long getCodiceMotivoRifiutoFenp() {
		return this.codiceMotivoRifiutoFenp;
	}

	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}

	public String getCodiceOl() {
		return this.codiceOl;
	}

	public void setCodiceOl(String codiceOl) {
		this.codiceOl = codiceOl;
	}

	public String getCodiceProgetto() {
		return this.codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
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

	/**
	 * The returned Date is the entity's own object, so calling setTime on it changes dac in place.
	 */
	public Date getDac() {
		return this.dac;
	}

	/**
	 * Stores the caller's Date by reference; later changes the caller makes to that object show up
	 * in this field.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataChiusuraCrm() {
		return this.dataChiusuraCrm;
	}

	public void setDataChiusuraCrm(Date dataChiusuraCrm) {
		this.dataChiusuraCrm = dataChiusuraCrm;
	}

	public Date getDataCreazioneSr() {
		return this.dataCreazioneSr;
	}

	public void setDataCreazioneSr(Date dataCreazioneSr) {
		this.dataCreazioneSr = dataCreazioneSr;
	}

	public Date getDataOperazione() {
		return this.dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public Date getDataPrimaEsigenza() {
		return this.dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public Date getDataSilenzioAssenso() {
		return this.dataSilenzioAssenso;
	}

	public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
		this.dataSilenzioAssenso = dataSilenzioAssenso;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public String getDn() {
		return this.dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getDn1() {
		return this.dn1;
	}

	public void setDn1(String dn1) {
		this.dn1 = dn1;
	}

	/**
	 * The dn10 accessors come between those of dn1 and dn2 because members follow the fields'
	 * lexical order.
	 */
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

	/**
	 * esitoDn10 is null when it was never set; no default such as 0 is substituted.
	 */
	public Long getEsitoDn10() {
		return this.esitoDn10;
	}

	public void setEsitoDn10(Long esitoDn10) {
		this.esitoDn10 = esitoDn10;
	}

	public Long getEsitoDn2() {
		return this.esitoDn2;
	}

	public void setEsitoDn2(Long esitoDn2) {
		this.esitoDn2 = esitoDn2;
	}

	public Long getEsitoDn3() {
		return this.esitoDn3;
	}

	public void setEsitoDn3(Long esitoDn3) {
		this.esitoDn3 = esitoDn3;
	}

	public Long getEsitoDn4() {
		return this.esitoDn4;
	}

	public void setEsitoDn4(Long esitoDn4) {
		this.esitoDn4 = esitoDn4;
	}

	public Long getEsitoDn5() {
		return this.esitoDn5;
	}

	public void setEsitoDn5(Long esitoDn5) {
		this.esitoDn5 = esitoDn5;
	}

	public Long getEsitoDn6() {
		return this.esitoDn6;
	}

	public void setEsitoDn6(Long esitoDn6) {
		this.esitoDn6 = esitoDn6;
	}

	public Long getEsitoDn7() {
		return this.esitoDn7;
	}

	public void setEsitoDn7(Long esitoDn7) {
		this.esitoDn7 = esitoDn7;
	}

	public Long getEsitoDn8() {
		return this.esitoDn8;
	}

	public void setEsitoDn8(Long esitoDn8) {
		this.esitoDn8 = esitoDn8;
	}

	public Long getEsitoDn9() {
		return this.esitoDn9;
	}

	public void setEsitoDn9(Long esitoDn9) {
		this.esitoDn9 = esitoDn9;
	}

	public Long getEsitoPri() {
		return this.esitoPri;
	}

	public void setEsitoPri(Long esitoPri) {
		this.esitoPri = esitoPri;
	}

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	public String getFlagSky() {
		return this.flagSky;
	}

	public void setFlagSky(String flagSky) {
		this.flagSky = flagSky;
	}

	public String getFlagVerticalizzato() {
		return this.flagVerticalizzato;
	}

	public void setFlagVerticalizzato(String flagVerticalizzato) {
		this.flagVerticalizzato = flagVerticalizzato;
	}

	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getIdOl() {
		return this.idOl;
	}

	public void setIdOl(String idOl) {
		this.idOl = idOl;
	}

	public String getIdPadre() {
		return this.idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	public String getIdSolution() {
		return this.idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getModuloCc() {
		return this.moduloCc;
	}

	public void setModuloCc(String moduloCc) {
		this.moduloCc = moduloCc;
	}

	public String getModuloPartner() {
		return this.moduloPartner;
	}

	public void setModuloPartner(String moduloPartner) {
		this.moduloPartner = moduloPartner;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public String getNumeroTelefono() {
		return this.numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getOrderItemId() {
		return this.orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getPiattaformaProvenienza() {
		return this.piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getProtocolloDms() {
		return this.protocolloDms;
	}

	public void setProtocolloDms(String protocolloDms) {
		this.protocolloDms = protocolloDms;
	}

	public String getRecapitoAlternativo() {
		return this.recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
	}

	public String getRoutingNumber() {
		return this.routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	public Long getSla() {
		return this.sla;
	}

	public void setSla(Long sla) {
		this.sla = sla;
	}

	/**
	 * Comparing two results of getStato with == compares Long references, and outside -128 to 127
	 * equal values can compare false, so equals compares the numbers.
	 */
	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	/**
	 * A String, so equality is tested with equals, and a null result needs checking before any
	 * method is called on it.
	 */
	public String getStatoDn10() {
		return this.statoDn10;
	}

	public void setStatoDn10(String statoDn10) {
		this.statoDn10 = statoDn10;
	}

	public String getStatoDn2() {
		return this.statoDn2;
	}

	public void setStatoDn2(String statoDn2) {
		this.statoDn2 = statoDn2;
	}

	public String getStatoDn3() {
		return this.statoDn3;
	}

	public void setStatoDn3(String statoDn3) {
		this.statoDn3 = statoDn3;
	}

	public String getStatoDn4() {
		return this.statoDn4;
	}

	public void setStatoDn4(String statoDn4) {
		this.statoDn4 = statoDn4;
	}

	public String getStatoDn5() {
		return this.statoDn5;
	}

	public void setStatoDn5(String statoDn5) {
		this.statoDn5 = statoDn5;
	}

	public String getStatoDn6() {
		return this.statoDn6;
	}

	public void setStatoDn6(String statoDn6) {
		this.statoDn6 = statoDn6;
	}

	public String getStatoDn7() {
		return this.statoDn7;
	}

	public void setStatoDn7(String statoDn7) {
		this.statoDn7 = statoDn7;
	}

	public String getStatoDn8() {
		return this.statoDn8;
	}

	public void setStatoDn8(String statoDn8) {
		this.statoDn8 = statoDn8;
	}

	public String getStatoDn9() {
		return this.statoDn9;
	}

	public void setStatoDn9(String statoDn9) {
		this.statoDn9 = statoDn9;
	}

	public Long getUniqueIdCrmIn() {
		return this.uniqueIdCrmIn;
	}

	/**
	 * Passing null clears uniqueIdCrmIn, as with every setter in the class.
	 */
	public void setUniqueIdCrmIn(Long uniqueIdCrmIn) {
		this.uniqueIdCrmIn = uniqueIdCrmIn;
	}

}
