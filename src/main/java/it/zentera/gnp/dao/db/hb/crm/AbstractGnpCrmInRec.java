/*
 * Carries the fields common to the inbound CRM request records as plain properties: one private
 * field with a getter and setter each, none of which validates, converts or copies. Each getter
 * returns whatever the last setter stored, or null. The one method with logic, isMultiDn, reads
 * the dn2..dn10 numbers against their statoDN2..statoDN10 states using current values, so it
 * reflects every setter call made before it.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;

/**
 * Common part of the inbound CRM request records (CRM-A, CRM-B, CRM-R); each concrete class has its own table.
 */
public abstract class AbstractGnpCrmInRec implements Serializable {

	/**
	 * This Long wrapper, like daScodare, flagNaked, idRichiesta, numTotRichieste and sla, starts
	 * as null, and unboxing any of them to long before it is set throws NullPointerException.
	 */
	private Long uniqueId;
	/**
	 * String fields start as null and take any value, empty strings included; no setter trims them
	 * or checks their length.
	 */
	private String canaleProvenienza;
	private String canaleVendita;
	private String causaleKO;
	private String causaleRifiuto;
	private String codCorrelazione;
	private String codiceFiscalePartivaIva;
	private String codiceOl;
	private String codiceProgetto;
	/**
	 * cor, cos and cow each have a second field with the suffix 2, and nothing in this class
	 * relates a field to its pair.
	 */
	private String cor;
	private String cor2;
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	/**
	 * Held as a Long with no range check, so any value is kept, negative ones included.
	 */
	private Long daScodare;
	/**
	 * dac, dataChiusuraCRM, dataCreazioneSR, dataOperazione and det are mutable Date objects held
	 * by reference. The setter keeps the caller's object and the getter hands it back, so changes
	 * made through either side reach this record.
	 */
	private Date dac;
	private Date dataChiusuraCRM;
	private Date dataCreazioneSR;
	private Date dataOperazione;
	private Date det;
	/**
	 * Ten number fields, dn1 to dn10, are declared in text order, so dn10 follows dn1. Only dn1
	 * has no statoDN field of its own, and isMultiDn reads only the nine that do.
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
	 * The flags are Strings with no check on their content, except flagNaked, which is a Long.
	 */
	private String flagArrivoCrmAdsl;
	private String flagConsip;
	private String flagDichiarazione;
	private String flagGnr;
	/**
	 * Typed Long, unlike the other flag fields, so it stays null until set.
	 */
	private Long flagNaked;
	private String flagVerticalizzato;
	/**
	 * idEsigenza, idOl, idPadre and idSolution are Strings while idRichiesta is a Long, and no
	 * code here ties them together.
	 */
	private String idEsigenza;
	private String idOl;
	private String idPadre;
	private Long idRichiesta;
	private String idSolution;
	private String marcaggio;
	private String moduloCC;
	private String moduloPartner;
	private String nominativoCliente;
	private Long numTotRichieste;
	/**
	 * A String field of its own, separate from dn1..dn10; isMultiDn does not read it.
	 */
	private String numeroTelefono;
	private String piattaformaProvenienza;
	private String protocolloDMS;
	private String recapitoAlternativo;
	private String routingNumber;
	private Long sla;
	/**
	 * Nine state fields for dn2..dn10, declared in text order so statoDN10 comes first; there is
	 * no statoDN1.
	 */
	private String statoDN10;
	private String statoDN2;
	private String statoDN3;
	private String statoDN4;
	private String statoDN5;
	private String statoDN6;
	private String statoDN7;
	private String statoDN8;
	private String statoDN9;
	private String tiCowDn2;
	private String tipoChiamata;
	private String tipoDisdetta;
	private String tipoEvento;

	/**
	 * Returns null for a record that was never given an id, and nothing in this class assigns one.
	 */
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

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getCausaleKO() {
		return this.causaleKO;
	}

	public void setCausaleKO(String causaleKO) {
		this.causaleKO = causaleKO;
	}

	public String getCausaleRifiuto() {
		return this.causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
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

	/**
	 * Returns null when never set, so compare with equals or check for null before unboxing.
	 */
	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Date getDac() {
		return this.dac;
	}

	/**
	 * Stores the given Date itself, not a copy; a null argument clears the field.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDataChiusuraCRM() {
		return this.dataChiusuraCRM;
	}

	public void setDataChiusuraCRM(Date dataChiusuraCRM) {
		this.dataChiusuraCRM = dataChiusuraCRM;
	}

	public Date getDataCreazioneSR() {
		return this.dataCreazioneSR;
	}

	public void setDataCreazioneSR(Date dataCreazioneSR) {
		this.dataCreazioneSR = dataCreazioneSR;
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

	/**
	 * The new value takes effect on the next isMultiDn call, since that method reads the field
	 * each time instead of caching a result.
	 */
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

	public String getFlagArrivoCrmAdsl() {
		return this.flagArrivoCrmAdsl;
	}

	public void setFlagArrivoCrmAdsl(String flagArrivoCrmAdsl) {
		this.flagArrivoCrmAdsl = flagArrivoCrmAdsl;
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

	public Long getFlagNaked() {
		return this.flagNaked;
	}

	/**
	 * Accepts null, which returns the flag to its unset state.
	 */
	public void setFlagNaked(Long flagNaked) {
		this.flagNaked = flagNaked;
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

	public String getIdPadre() {
		return this.idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	/**
	 * Stored as given; null leaves the record without a value, and no check ties it to uniqueId.
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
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

	public String getModuloCC() {
		return this.moduloCC;
	}

	public void setModuloCC(String moduloCC) {
		this.moduloCC = moduloCC;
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

	public String getPiattaformaProvenienza() {
		return this.piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
	}

	public String getProtocolloDMS() {
		return this.protocolloDMS;
	}

	public void setProtocolloDMS(String protocolloDMS) {
		this.protocolloDMS = protocolloDMS;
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

	public String getStatoDN10() {
		return this.statoDN10;
	}

	/**
	 * Setting both statoDN10 and dn10 to non-empty values is enough on its own to make isMultiDn
	 * return true.
	 */
	public void setStatoDN10(String statoDN10) {
		this.statoDN10 = statoDN10;
	}

	public String getStatoDN2() {
		return this.statoDN2;
	}

	public void setStatoDN2(String statoDN2) {
		this.statoDN2 = statoDN2;
	}

	public String getStatoDN3() {
		return this.statoDN3;
	}

	public void setStatoDN3(String statoDN3) {
		this.statoDN3 = statoDN3;
	}

	public String getStatoDN4() {
		return this.statoDN4;
	}

	public void setStatoDN4(String statoDN4) {
		this.statoDN4 = statoDN4;
	}

	public String getStatoDN5() {
		return this.statoDN5;
	}

	public void setStatoDN5(String statoDN5) {
		this.statoDN5 = statoDN5;
	}

	public String getStatoDN6() {
		return this.statoDN6;
	}

	public void setStatoDN6(String statoDN6) {
		this.statoDN6 = statoDN6;
	}

	public String getStatoDN7() {
		return this.statoDN7;
	}

	public void setStatoDN7(String statoDN7) {
		this.statoDN7 = statoDN7;
	}

	public String getStatoDN8() {
		return this.statoDN8;
	}

	public void setStatoDN8(String statoDN8) {
		this.statoDN8 = statoDN8;
	}

	public String getStatoDN9() {
		return this.statoDN9;
	}

	public void setStatoDN9(String statoDN9) {
		this.statoDN9 = statoDN9;
	}

	public String getTiCowDn2() {
		return this.tiCowDn2;
	}

	public void setTiCowDn2(String tiCowDn2) {
		this.tiCowDn2 = tiCowDn2;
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

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	/**
	 * True when at least one of DN2..DN10 is filled together with its STATO_DN, as for the DBSS
	 * requests (DBSSFormatController.isRichiestaMultiDn); DN1 is not considered.
	 */
	public boolean isMultiDn() {
		// Pairs each number with its state by position, building the array afresh on every call
		// from the current fields. Row 0 is dn2 with statoDN2 and row 8 is dn10 with statoDN10.
		String[][] dn = { { dn2, statoDN2 }, { dn3, statoDN3 }, { dn4, statoDN4 }, { dn5, statoDN5 }, { dn6, statoDN6 },
				{ dn7, statoDN7 }, { dn8, statoDN8 }, { dn9, statoDN9 }, { dn10, statoDN10 } };
		// Walks the rows in order from dn2 to dn10 and returns at the first qualifying pair, so
		// later pairs are not examined.
		for (int i = 0; i < dn.length; i++) {
			// Both halves must be non-null and non-empty. Only length is tested, so a string of
			// spaces counts as filled. For example, dn2 "A" with statoDN2 "" fails, while dn3 "B"
			// with statoDN3 "C" passes, so the call returns true at row 1.
			if (dn[i][0] != null && dn[i][0].length() > 0 && dn[i][1] != null && dn[i][1].length() > 0) {
				return true;
			}
		}
		// Reached when no pair qualifies, for example on a fresh object whose fields are all null,
		// or when numbers are set but every state is null or empty.
		return false;
	}

}
