/*
 * Holds one record's values in private fields. Each field is reached only through a getter that
 * returns it and a setter that assigns it, with no checks, defaults, copies or derived values, so
 * whatever a caller last set is exactly what later reads return. Numbers are boxed Long and times
 * are java.util.Date, so every non-String field starts as null and may be set back to null. The
 * class implements Serializable and holds only String, Long and Date fields, which are themselves
 * serializable, so a whole instance can be serialized.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpRichiesteRec entity: one row of GNP_RICHIESTE_REC.
 */
public class GnpRichiesteRec implements Serializable {

	/**
	 * A fresh instance carries null here until setIdRichiesta is called; code that unboxes it to
	 * long before then throws NullPointerException.
	 */
	private Long idRichiesta;
	/**
	 * With two leading capitals, the JavaBeans naming rule leaves the name unchanged, so
	 * getCDM1/setCDM1 describe a property called CDM1, not cDM1; property paths and expressions
	 * must use that exact spelling.
	 */
	private String CDM1;
	private String CDM2;
	private String atterraggio;
	private String canaleProvenienza;
	private String causaleKo;
	private String codCorrelazione;
	private String codEsitoFrodi;
	private String codiceFiscalePartitaIva;
	private String codiceOperatoreRecipient;
	private String codiceOrdineRecipient;
	/**
	 * Compare these Long codes, like every Long field here, with equals. == tests identity, which
	 * agrees with equals only inside the Long.valueOf cache of -128 to 127, so two boxed 200
	 * values can be unequal under ==.
	 */
	private Long codiceRifiutoOlo2Accett;
	private Long codiceRifiutoOlo2Validaz;
	private Long codiceRifiutoOloAccett;
	private Long codiceRifiutoOloValidazione;
	private String codiceRifiutoPitagora;
	/**
	 * Fields that differ only by a trailing 2 (codiceSessioneOlo and codiceSessioneOlo2, cor and
	 * cor2, cos and cos2, cow and cow2) are separate slots; setting one never touches the other.
	 */
	private String codiceSessioneOlo;
	private String codiceSessioneOlo2;
	private String cor;
	private String cor2;
	/**
	 * Holds any Long or null; no setter here limits the range, so a value such as -1 or 0 is
	 * stored as given.
	 */
	private Long corDuplicato;
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	private Long daInviare;
	private Long daInviareAgg;
	/**
	 * Each Date field keeps the very object passed to its setter; no copy is taken on the way in
	 * or out.
	 */
	private Date dac;
	private Date dacCalcolata;
	private Date dataCheck;
	private Date dataChiusuraCrm;
	private Date dataCreazioneSr;
	private Date dataPrimaEsigenza;
	private Date dataReinvioOlo;
	private Date dataRicezioneRichiesta;
	private String descrEsitoFrodi;
	private Date det;
	private Date dfw;
	/**
	 * These fields are declared in lexical name order, so dn10 sits between dn1 and dn2; the
	 * suffix, not the position, identifies the slot among the ten.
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
	 * Four of the flags are Strings while flagNaked is a Long. A String flag is compared as text
	 * with equals, and flagNaked needs a null check before any numeric test.
	 */
	private String flagDichiarazione;
	private Long flagNaked;
	private String flagSky;
	private String flagStopNpg;
	private String flagVerticalizzato;
	private String idEsigenza;
	private String idPadre;
	private String moduloCc;
	private String moduloPartner;
	private Long mutataVolonta;
	private String nominativoCliente;
	private Long numKoTraslocoOlo;
	private String numeroTelefono;
	private String orderItemId;
	private String piattaformaProvenienza;
	private Long prjMlMs;
	private String processo;
	private String protocolloDms;
	private String recapitoAlternativo;
	private Long sla;
	private Long stato;
	private String verificataA375;

	/**
	 * Returns null on an instance whose id was never set or was set to null.
	 */
	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	/**
	 * Accepts null and any value, including one already held by another instance; nothing here
	 * checks uniqueness.
	 */
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getCDM1() {
		return this.CDM1;
	}

	/**
	 * Stores the reference as given; an empty string and null are kept distinct.
	 */
	public void setCDM1(String CDM1) {
		this.CDM1 = CDM1;
	}

	public String getCDM2() {
		return this.CDM2;
	}

	public void setCDM2(String CDM2) {
		this.CDM2 = CDM2;
	}

	public String getAtterraggio() {
		return this.atterraggio;
	}

	public void setAtterraggio(String atterraggio) {
		this.atterraggio = atterraggio;
	}

	public String getCanaleProvenienza() {
		return this.canaleProvenienza;
	}

	public void setCanaleProvenienza(String canaleProvenienza) {
		this.canaleProvenienza = canaleProvenienza;
	}

	public String getCausaleKo() {
		return this.causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public String getCodEsitoFrodi() {
		return this.codEsitoFrodi;
	}

	public void setCodEsitoFrodi(String codEsitoFrodi) {
		this.codEsitoFrodi = codEsitoFrodi;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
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

	/**
	 * May return null; assigning the result to a long variable unboxes it and throws
	 * NullPointerException in that case.
	 */
	public Long getCodiceRifiutoOlo2Accett() {
		return this.codiceRifiutoOlo2Accett;
	}

	public void setCodiceRifiutoOlo2Accett(Long codiceRifiutoOlo2Accett) {
		this.codiceRifiutoOlo2Accett = codiceRifiutoOlo2Accett;
	}

	public Long getCodiceRifiutoOlo2Validaz() {
		return this.codiceRifiutoOlo2Validaz;
	}

	public void setCodiceRifiutoOlo2Validaz(Long codiceRifiutoOlo2Validaz) {
		this.codiceRifiutoOlo2Validaz = codiceRifiutoOlo2Validaz;
	}

	public Long getCodiceRifiutoOloAccett() {
		return this.codiceRifiutoOloAccett;
	}

	public void setCodiceRifiutoOloAccett(Long codiceRifiutoOloAccett) {
		this.codiceRifiutoOloAccett = codiceRifiutoOloAccett;
	}

	public Long getCodiceRifiutoOloValidazione() {
		return this.codiceRifiutoOloValidazione;
	}

	public void setCodiceRifiutoOloValidazione(Long codiceRifiutoOloValidazione) {
		this.codiceRifiutoOloValidazione = codiceRifiutoOloValidazione;
	}

	public String getCodiceRifiutoPitagora() {
		return this.codiceRifiutoPitagora;
	}

	public void setCodiceRifiutoPitagora(String codiceRifiutoPitagora) {
		this.codiceRifiutoPitagora = codiceRifiutoPitagora;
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

	public Long getCorDuplicato() {
		return this.corDuplicato;
	}

	public void setCorDuplicato(Long corDuplicato) {
		this.corDuplicato = corDuplicato;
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

	public Long getDaInviareAgg() {
		return this.daInviareAgg;
	}

	public void setDaInviareAgg(Long daInviareAgg) {
		this.daInviareAgg = daInviareAgg;
	}

	/**
	 * Hands back the stored Date object itself, so calling setTime on the result changes this
	 * instance's dac with no setter call.
	 */
	public Date getDac() {
		return this.dac;
	}

	/**
	 * Keeps the caller's Date, so if the caller later changes that object, getDac reflects the
	 * change. Pass a fresh Date when the caller must keep reusing its own.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDacCalcolata() {
		return this.dacCalcolata;
	}

	/**
	 * Setting dacCalcolata leaves dac untouched and vice versa; nothing in this class computes one
	 * from the other.
	 */
	public void setDacCalcolata(Date dacCalcolata) {
		this.dacCalcolata = dacCalcolata;
	}

	public Date getDataCheck() {
		return this.dataCheck;
	}

	public void setDataCheck(Date dataCheck) {
		this.dataCheck = dataCheck;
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

	public Date getDataPrimaEsigenza() {
		return this.dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	public Date getDataReinvioOlo() {
		return this.dataReinvioOlo;
	}

	public void setDataReinvioOlo(Date dataReinvioOlo) {
		this.dataReinvioOlo = dataReinvioOlo;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	/**
	 * The same reference rule as setDac applies to every Date setter in this class.
	 */
	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public String getDescrEsitoFrodi() {
		return this.descrEsitoFrodi;
	}

	public void setDescrEsitoFrodi(String descrEsitoFrodi) {
		this.descrEsitoFrodi = descrEsitoFrodi;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public Date getDfw() {
		return this.dfw;
	}

	public void setDfw(Date dfw) {
		this.dfw = dfw;
	}

	public String getDn1() {
		return this.dn1;
	}

	/**
	 * The setters for dn1 to dn10 each write only their own field. No setter shifts values between
	 * slots or fills gaps, so dn3 can be set while dn2 is null.
	 */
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

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	/**
	 * Unlike the String flags, this returns a Long. With flagNaked unset, an expression such as
	 * getFlagNaked() == 1 unboxes null and throws NullPointerException.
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

	/**
	 * Returns the String as stored. A caller testing it should use equals, since == compares
	 * references and two equal Strings built at run time can be different objects.
	 */
	public void setFlagSky(String flagSky) {
		this.flagSky = flagSky;
	}

	public String getFlagStopNpg() {
		return this.flagStopNpg;
	}

	public void setFlagStopNpg(String flagStopNpg) {
		this.flagStopNpg = flagStopNpg;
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

	public String getIdPadre() {
		return this.idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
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

	public Long getMutataVolonta() {
		return this.mutataVolonta;
	}

	public void setMutataVolonta(Long mutataVolonta) {
		this.mutataVolonta = mutataVolonta;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	/**
	 * May return null rather than 0 on a new instance, so getNumKoTraslocoOlo() + 1 throws
	 * NullPointerException when the count was never set.
	 */
	public Long getNumKoTraslocoOlo() {
		return this.numKoTraslocoOlo;
	}

	public void setNumKoTraslocoOlo(Long numKoTraslocoOlo) {
		this.numKoTraslocoOlo = numKoTraslocoOlo;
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

	public Long getPrjMlMs() {
		return this.prjMlMs;
	}

	public void setPrjMlMs(Long prjMlMs) {
		this.prjMlMs = prjMlMs;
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

	public Long getSla() {
		return this.sla;
	}

	public void setSla(Long sla) {
		this.sla = sla;
	}

	/**
	 * Returns null when no stato was set. In that case getStato().equals(x) throws, while
	 * x.equals(getStato()) with a non-null x returns false.
	 */
	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getVerificataA375() {
		return this.verificataA375;
	}

	public void setVerificataA375(String verificataA375) {
		this.verificataA375 = verificataA375;
	}

}
