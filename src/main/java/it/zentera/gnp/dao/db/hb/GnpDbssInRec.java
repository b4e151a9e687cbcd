/*
 * Holds one GnpDbssInRec row as a mapped bean; each field has just a plain getter and setter, with
 * no checks, conversion or defaults, so any value, null included, is stored exactly as given.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbssInRec entity: one row of GNP_DBSS_IN_REC.
 */
public class GnpDbssInRec implements Serializable {

	/**
	 * uniqueId and the other Long fields are wrappers. Compare them with equals, because ==
	 * compares references, and two Long objects holding 1000 are usually distinct even when the
	 * values match.
	 */
	private Long uniqueId;
	/**
	 * No serialVersionUID is declared, so the serialized version is derived from the class shape;
	 * adding, removing or retyping any of these fields makes older serialized copies unreadable.
	 */
	private String canaleProvenienza;
	private String causaleRifiuto;
	private String codCanaleVendita;
	private String codMarcaggioCliente;
	private String codiceFiscalePartivaIva;
	private String codiceOl;
	private String codiceProgetto;
	/**
	 * cor, cos and cow each have a second variant with the suffix 2; the six are independent
	 * fields, and nothing here keeps a pair consistent.
	 */
	private String cor;
	private String cor2;
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	/**
	 * daScodare is null until set, and unboxing a null Long, as in getDaScodare() == 0, throws
	 * NullPointerException.
	 */
	private Long daScodare;
	/**
	 * dac, dataOperazione and det are java.util.Date values, which carry a time of day down to the
	 * millisecond, so comparing two of them by calendar day needs both truncated first.
	 */
	private Date dac;
	private Date dataOperazione;
	private Date det;
	/**
	 * The dn fields are declared in the text order of their names, so dn10 sits between dn1 and
	 * dn2. There is no indexed access, so code handling all ten must name each getter.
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
	 * The flag fields mix types: flagNaked is a Long, while flagConsip, flagDichiarazione,
	 * flagGnr, flagSky and flagVerticalizzato are Strings, so they cannot be tested the same way.
	 */
	private String flagConsip;
	private String flagDichiarazione;
	private String flagGnr;
	private Long flagNaked;
	private String flagSky;
	private String flagVerticalizzato;
	private String idEsigenza;
	private String idOl;
	/**
	 * idRichiesta is numeric, while idEsigenza, idOl and idSolution are Strings.
	 */
	private Long idRichiesta;
	private String idSolution;
	private String nominativoCliente;
	private String numeroTelefono;
	private String orderItemId;
	private String piattaformaProvenienza;
	private String recapitoAlternativo;
	/**
	 * routingNumber is a String, as in GnpDbp and GnpDbpDbcIn, so values can move between these
	 * entities without conversion.
	 */
	private String routingNumber;
	private Long sla;
	/**
	 * State fields exist only for dn2 through dn10; dn1 has no statoDn counterpart, and statoDn10
	 * again comes first by text order.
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
	 * tipoChiamata, tipoDisdetta and tipoEvento are free Strings; this class enforces no set of
	 * allowed values.
	 */
	private String tipoChiamata;
	private String tipoDisdetta;
	private String tipoEvento;

	public Long getUniqueId() {
		return this.uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getCanaleProvenienza() {
		return this.canaleProvenienza;
	}

	public void setCanaleProvenienza(String canaleProvenienza) {
		this.canaleProvenienza = canaleProvenienza;
	}

	public String getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodCanaleVendita() {
		return this.codCanaleVendita;
	}

	public void setCodCanaleVendita(String codCanaleVendita) {
		this.codCanaleVendita = codCanaleVendita;
	}

	public String getCodMarcaggioCliente() {
		return this.codMarcaggioCliente;
	}

	public void setCodMarcaggioCliente(String codMarcaggioCliente) {
		this.codMarcaggioCliente = codMarcaggioCliente;
	}

	public String getCodiceFiscalePartivaIva() {
		return this.codiceFiscalePartivaIva;
	}

	public void setCodiceFiscalePartivaIva(String codiceFiscalePartivaIva) {
		this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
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

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	/**
	 * Returns the stored Date itself. A caller that needs to adjust it should work on a copy such
	 * as new Date(getDac().getTime()), or the change lands in this record.
	 */
	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataOperazione() {
		return this.dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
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

	public String getFlagConsip() {
		return this.flagConsip;
	}

	public void setFlagConsip(String flagConsip) {
		this.flagConsip = flagConsip;
	}

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	public String getFlagGnr() {
		return this.flagGnr;
	}

	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}

	/**
	 * Returns null when the flag was never set, so a test like getFlagNaked().longValue() == 1
	 * throws NullPointerException; check for null first.
	 */
	public Long getFlagNaked() {
		return this.flagNaked;
	}

	public void setFlagNaked(Long flagNaked) {
		this.flagNaked = flagNaked;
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

	/**
	 * Returns the wrapper, which may be null; Long.valueOf(x).equals(getIdRichiesta()) still
	 * compares safely in that case.
	 */
	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getIdSolution() {
		return this.idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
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

	/**
	 * getSla() + 1 throws NullPointerException when sla was never set, because the sum unboxes the
	 * Long.
	 */
	public Long getSla() {
		return this.sla;
	}

	public void setSla(Long sla) {
		this.sla = sla;
	}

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

	public String getTipoChiamata() {
		return this.tipoChiamata;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public String getTipoDisdetta() {
		return this.tipoDisdetta;
	}

	public void setTipoDisdetta(String tipoDisdetta) {
		this.tipoDisdetta = tipoDisdetta;
	}

	public String getTipoEvento() {
		return this.tipoEvento;
	}

	/**
	 * Like every setter here, it stores the reference as passed, null or untrimmed text included,
	 * so any validation has to happen before the call.
	 */
	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

}
