/*
 * A mutable data holder for a single record of 54 fields: one Long identifier, plus Long counters
 * and codes, String codes and flags, and Date timestamps. Callers fill it in one of three ways:
 * the no-argument constructor followed by setters, a 14-argument constructor for a core subset, or
 * a 53-argument constructor that sets every field except uniqueId. Every getter returns the stored
 * reference as is, and every setter overwrites it with no validation, conversion or copying. No
 * state is shared between instances, and no order of calls is needed, except that uniqueId has to
 * be set separately.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type (Long, String, Date) is Serializable, so default serialization covers the whole
 * object. equals and hashCode are not overridden, so two instances with identical field values
 * still compare unequal, and hash-based collections treat them as distinct.
 */
public class GnpDbcfxgoOutNpg35 implements Serializable {

	/**
	 * Neither argument constructor assigns this field, so it stays null on every new instance
	 * until setUniqueId is called.
	 */
	private Long uniqueId;
	private Long daScodare;
	private Long idRichiesta;
	private String processo;
	/**
	 * Stored as a nullable Long with no range check, so any value, or none, is accepted here.
	 */
	private Long stato;
	private String idEsigenza;
	private String piattaformaCrm;
	private String numeroTelefono;
	private String cow;
	private String cos;
	private String cor;
	private String codFiscalePIva;
	/**
	 * Each Date field holds whatever object reference it is given, so a caller that later mutates
	 * that Date also changes this record.
	 */
	private Date dataInvioFenp;
	private String nomeFileFenp;
	private Date dataInvioCrm;
	private String causaleRifiutoFenp;
	private String canaleVendita;
	private String marcaggio;
	private Date dataRicezioneRichiesta;
	private Date dataFineWait;
	/**
	 * Unlike the Date fields, this timestamp is a plain Long number, and no conversion to or from
	 * Date happens in this class.
	 */
	private Long timestampNotifica;
	private String codCorrelazione;
	private String flagDichiarazione;
	private String cow2;
	private Date dac;
	/**
	 * This count is never incremented or derived here; its value is whatever a constructor or
	 * setNroInviiFenp last stored.
	 */
	private Long nroInviiFenp;
	private String flagGnr;
	private String flagConsip;
	private String codiceProgetto;
	private String moduloCc;
	private String moduloPartner;
	private String protocolloDms;
	private Date dataCreazioneSr;
	private String idPadre;
	private String causaleKo;
	private Date dataChiusuraCrm;
	private Date dataPrimaEsigenza;
	private Long codiceMotivoRifiutoFenp;
	private String cor2;
	private String cos2;
	private String codiceOrdine;
	private Date dataRicezioneTipocom2;
	private String subCorrelazione;
	/**
	 * No relation between numTotRichieste and numSubRichieste is enforced, so a sub count larger
	 * than the total is accepted unchanged.
	 */
	private Long numTotRichieste;
	private Long numSubRichieste;
	private String classificazione;
	private String rnb;
	private String primario;
	private String radicale;
	private String idOlFittizio;
	private String nominativoCliente;
	private String recapitoAlternativo;
	private String flagSky;
	private String flagVerticalizzato;

	/**
	 * Every field, uniqueId included, starts as null; the object is then populated field by field
	 * through the setters.
	 */
	public GnpDbcfxgoOutNpg35() {
	}

	/**
	 * Sets 14 fields; the other 40 (for example cos, cor, all Date fields and uniqueId) remain
	 * null, so getters for them return null until their setters run.
	 */
	public GnpDbcfxgoOutNpg35(Long daScodare, Long idRichiesta,
			String processo, Long stato, String idEsigenza,
			String piattaformaCrm, String numeroTelefono, String cow,
			String codFiscalePIva, Long timestampNotifica,
			String flagDichiarazione, Long nroInviiFenp, String flagGnr,
			String flagConsip) {
		// Each parameter goes to the field of the same name; there are no defaults, so a null
		// argument stays null.
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.processo = processo;
		this.stato = stato;
		this.idEsigenza = idEsigenza;
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		this.cow = cow;
		this.codFiscalePIva = codFiscalePIva;
		this.timestampNotifica = timestampNotifica;
		this.flagDichiarazione = flagDichiarazione;
		this.nroInviiFenp = nroInviiFenp;
		this.flagGnr = flagGnr;
		this.flagConsip = flagConsip;
	}

	/**
	 * Arguments are purely positional, and long runs of adjacent String parameters (cow, cos, cor,
	 * codFiscalePIva, ...) mean that swapping two of them still compiles and silently stores
	 * values in the wrong fields. Note that cor2 comes before cos2 here, the reverse of the cow,
	 * cos, cor order earlier in the list.
	 */
	public GnpDbcfxgoOutNpg35(Long daScodare, Long idRichiesta,
			String processo, Long stato, String idEsigenza,
			String piattaformaCrm, String numeroTelefono, String cow,
			String cos, String cor, String codFiscalePIva,
			Date dataInvioFenp, String nomeFileFenp, Date dataInvioCrm,
			String causaleRifiutoFenp, String canaleVendita, String marcaggio,
			Date dataRicezioneRichiesta, Date dataFineWait,
			Long timestampNotifica, String codCorrelazione,
			String flagDichiarazione, String cow2, Date dac, Long nroInviiFenp,
			String flagGnr, String flagConsip, String codiceProgetto,
			String moduloCc, String moduloPartner, String protocolloDms,
			Date dataCreazioneSr, String idPadre, String causaleKo,
			Date dataChiusuraCrm, Date dataPrimaEsigenza,
			Long codiceMotivoRifiutoFenp, String cor2, String cos2,
			String codiceOrdine, Date dataRicezioneTipocom2,
			String subCorrelazione, Long numTotRichieste, Long numSubRichieste,
			String classificazione, String rnb, String primario,
			String radicale, String idOlFittizio, String nominativoCliente,
			String recapitoAlternativo, String flagSky, String flagVerticalizzato) {
		// Assignments follow the parameter order one for one; a new field needs a parameter, an
		// assignment here and its own getter and setter to stay consistent with the other fields.
		this.daScodare = daScodare;
		this.idRichiesta = idRichiesta;
		this.processo = processo;
		this.stato = stato;
		this.idEsigenza = idEsigenza;
		this.piattaformaCrm = piattaformaCrm;
		this.numeroTelefono = numeroTelefono;
		this.cow = cow;
		this.cos = cos;
		this.cor = cor;
		this.codFiscalePIva = codFiscalePIva;
		this.dataInvioFenp = dataInvioFenp;
		this.nomeFileFenp = nomeFileFenp;
		this.dataInvioCrm = dataInvioCrm;
		this.causaleRifiutoFenp = causaleRifiutoFenp;
		this.canaleVendita = canaleVendita;
		this.marcaggio = marcaggio;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
		this.dataFineWait = dataFineWait;
		this.timestampNotifica = timestampNotifica;
		this.codCorrelazione = codCorrelazione;
		this.flagDichiarazione = flagDichiarazione;
		this.cow2 = cow2;
		this.dac = dac;
		this.nroInviiFenp = nroInviiFenp;
		this.flagGnr = flagGnr;
		this.flagConsip = flagConsip;
		this.codiceProgetto = codiceProgetto;
		this.moduloCc = moduloCc;
		this.moduloPartner = moduloPartner;
		this.protocolloDms = protocolloDms;
		this.dataCreazioneSr = dataCreazioneSr;
		this.idPadre = idPadre;
		this.causaleKo = causaleKo;
		this.dataChiusuraCrm = dataChiusuraCrm;
		this.dataPrimaEsigenza = dataPrimaEsigenza;
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
		this.cor2 = cor2;
		this.cos2 = cos2;
		this.codiceOrdine = codiceOrdine;
		this.dataRicezioneTipocom2 = dataRicezioneTipocom2;
		this.subCorrelazione = subCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.numSubRichieste = numSubRichieste;
		this.classificazione = classificazione;
		this.rnb = rnb;
		this.primario = primario;
		this.radicale = radicale;
		this.idOlFittizio = idOlFittizio;
		this.nominativoCliente = nominativoCliente;
		this.recapitoAlternativo = recapitoAlternativo;
		this.flagSky = flagSky;
		this.flagVerticalizzato = flagVerticalizzato;
	}

	/**
	 * On an object from any constructor this returns null until setUniqueId has been called.
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * Accepts null and overwrites any earlier value; nothing checks for duplicates across
	 * instances.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	/**
	 * Returns the Long wrapper; assigning it to a primitive long when it is null throws
	 * NullPointerException at the caller.
	 */
	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getPiattaformaCrm() {
		return this.piattaformaCrm;
	}

	public void setPiattaformaCrm(String piattaformaCrm) {
		this.piattaformaCrm = piattaformaCrm;
	}

	public String getNumeroTelefono() {
		return this.numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCodFiscalePIva() {
		return this.codFiscalePIva;
	}

	public void setCodFiscalePIva(String codFiscalePIva) {
		this.codFiscalePIva = codFiscalePIva;
	}

	/**
	 * Returns the very Date object held by the record, so calling setTime on the result changes
	 * this record's stored date too.
	 */
	public Date getDataInvioFenp() {
		return this.dataInvioFenp;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy; passing null clears the field.
	 */
	public void setDataInvioFenp(Date dataInvioFenp) {
		this.dataInvioFenp = dataInvioFenp;
	}

	public String getNomeFileFenp() {
		return this.nomeFileFenp;
	}

	public void setNomeFileFenp(String nomeFileFenp) {
		this.nomeFileFenp = nomeFileFenp;
	}

	public Date getDataInvioCrm() {
		return this.dataInvioCrm;
	}

	public void setDataInvioCrm(Date dataInvioCrm) {
		this.dataInvioCrm = dataInvioCrm;
	}

	public String getCausaleRifiutoFenp() {
		return this.causaleRifiutoFenp;
	}

	public void setCausaleRifiutoFenp(String causaleRifiutoFenp) {
		this.causaleRifiutoFenp = causaleRifiutoFenp;
	}

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Date getDataFineWait() {
		return this.dataFineWait;
	}

	public void setDataFineWait(Date dataFineWait) {
		this.dataFineWait = dataFineWait;
	}

	/**
	 * Unboxing the result into a long throws NullPointerException when the value was never set, as
	 * with the 14-argument or no-argument constructors if null was passed or nothing was set.
	 */
	public Long getTimestampNotifica() {
		return this.timestampNotifica;
	}

	public void setTimestampNotifica(Long timestampNotifica) {
		this.timestampNotifica = timestampNotifica;
	}

	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	public String getCow2() {
		return this.cow2;
	}

	public void setCow2(String cow2) {
		this.cow2 = cow2;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	/**
	 * Returns the stored counter unchanged; reading it as a primitive needs a null check first.
	 */
	public Long getNroInviiFenp() {
		return this.nroInviiFenp;
	}

	public void setNroInviiFenp(Long nroInviiFenp) {
		this.nroInviiFenp = nroInviiFenp;
	}

	public String getFlagGnr() {
		return this.flagGnr;
	}

	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}

	public String getFlagConsip() {
		return this.flagConsip;
	}

	public void setFlagConsip(String flagConsip) {
		this.flagConsip = flagConsip;
	}

	public String getCodiceProgetto() {
		return this.codiceProgetto;
	}

	public void setCodiceProgetto(String codiceProgetto) {
		this.codiceProgetto = codiceProgetto;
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

	public String getProtocolloDms() {
		return this.protocolloDms;
	}

	public void setProtocolloDms(String protocolloDms) {
		this.protocolloDms = protocolloDms;
	}

	public Date getDataCreazioneSr() {
		return this.dataCreazioneSr;
	}

	public void setDataCreazioneSr(Date dataCreazioneSr) {
		this.dataCreazioneSr = dataCreazioneSr;
	}

	public String getIdPadre() {
		return this.idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	public String getCausaleKo() {
		return this.causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public Date getDataChiusuraCrm() {
		return this.dataChiusuraCrm;
	}

	public void setDataChiusuraCrm(Date dataChiusuraCrm) {
		this.dataChiusuraCrm = dataChiusuraCrm;
	}

	public Date getDataPrimaEsigenza() {
		return this.dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	/**
	 * A numeric code kept as a Long, separate from the String causaleRifiutoFenp; the two are not
	 * kept in sync by this class.
	 */
	public Long getCodiceMotivoRifiutoFenp() {
		return this.codiceMotivoRifiutoFenp;
	}

	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}

	public String getCor2() {
		return this.cor2;
	}

	public void setCor2(String cor2) {
		this.cor2 = cor2;
	}

	public String getCos2() {
		return this.cos2;
	}

	public void setCos2(String cos2) {
		this.cos2 = cos2;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public Date getDataRicezioneTipocom2() {
		return this.dataRicezioneTipocom2;
	}

	public void setDataRicezioneTipocom2(Date dataRicezioneTipocom2) {
		this.dataRicezioneTipocom2 = dataRicezioneTipocom2;
	}

	public String getSubCorrelazione() {
		return this.subCorrelazione;
	}

	public void setSubCorrelazione(String subCorrelazione) {
		this.subCorrelazione = subCorrelazione;
	}

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	/**
	 * Stores the total as given; no recalculation from numSubRichieste or any other field happens.
	 */
	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Long getNumSubRichieste() {
		return this.numSubRichieste;
	}

	/**
	 * Stores the sub count as given, with no comparison against numTotRichieste.
	 */
	public void setNumSubRichieste(Long numSubRichieste) {
		this.numSubRichieste = numSubRichieste;
	}

	public String getClassificazione() {
		return this.classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getRnb() {
		return this.rnb;
	}

	public void setRnb(String rnb) {
		this.rnb = rnb;
	}

	public String getPrimario() {
		return this.primario;
	}

	public void setPrimario(String primario) {
		this.primario = primario;
	}

	public String getRadicale() {
		return this.radicale;
	}

	public void setRadicale(String radicale) {
		this.radicale = radicale;
	}

	/**
	 * Returns the String as stored; empty strings and null are both possible and are not told
	 * apart here.
	 */
	public String getIdOlFittizio() {
		return this.idOlFittizio;
	}

	public void setIdOlFittizio(String idOlFittizio) {
		this.idOlFittizio = idOlFittizio;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public String getRecapitoAlternativo() {
		return this.recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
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

	/**
	 * Like every setter in this class, this accepts null or any String as is, with no trimming or
	 * allowed-value check.
	 */
	public void setFlagVerticalizzato(String flagVerticalizzato) {
		this.flagVerticalizzato = flagVerticalizzato;
	}

}
