/*
 * Holds one outgoing record as a plain JavaBean with 54 private fields, each with a getter that
 * returns it and a setter that overwrites it, and no other logic. Nothing is validated, defaulted
 * or derived, so every field starts null and may stay null, including the nine numeric ones, which
 * are boxed Long rather than long. GnpDbcfxgoOutNpg103DAO writes instances with save and reads
 * them back with findById, passing a Long key. Serializable works here because every field type
 * used (String, Long, Date) is itself serializable.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpDbcfxgoOutNpg103 entity: one row of GNP_DBCFXGO_OUT_NPG103.
 */
public class GnpDbcfxgoOutNpg103 implements Serializable {

	/**
	 * Long, the same type GnpDbcfxgoOutNpg103DAO.findById takes as its key; a newly built instance
	 * holds null here until the setter is called.
	 */
	private Long uniqueId;
	/**
	 * After uniqueId the fields run in alphabetical order of name, and the getter and setter pairs
	 * below follow that same order.
	 */
	private String canaleVendita;
	private String causaleKo;
	private String causaleRifiutoFenp;
	private String classificazione;
	private String codCorrelazione;
	private String codFiscalePIva;
	/**
	 * A Long, separate from the text field causaleRifiutoFenp above; setting one never changes the
	 * other.
	 */
	private Long codiceMotivoRifiutoFenp;
	private String codiceOrdine;
	private String codiceProgetto;
	/**
	 * The short fields cor, cos and cow each have a second field with a 2 suffix; the class keeps
	 * all six independent, and nothing copies or compares the pairs.
	 */
	private String cor;
	private String cor2;
	private String cos;
	private String cos2;
	private String cow;
	private String cow2;
	/**
	 * Held as a Long, not a Boolean, and the class puts no limit on which values it accepts.
	 */
	private Long daScodare;
	/**
	 * The nine Date fields from here to dataRicezioneTipocom2 are stored by reference: the setter
	 * keeps the caller's object and the getter hands back that same object, so calling setTime on
	 * either side changes the entity's value too.
	 */
	private Date dac;
	private Date dataChiusuraCrm;
	private Date dataCreazioneSr;
	private Date dataFineWait;
	private Date dataInvioCrm;
	private Date dataInvioFenp;
	private Date dataPrimaEsigenza;
	private Date dataRicezioneRichiesta;
	private Date dataRicezioneTipocom2;
	/**
	 * The flag fields are free-form Strings; the class neither restricts nor normalises their
	 * contents, so any check on allowed values must happen in the caller.
	 */
	private String flagConsip;
	private String flagDichiarazione;
	private String flagGnr;
	private String flagSky;
	private String flagVerticalizzato;
	private String idEsigenza;
	private String idOlFittizio;
	private String idPadre;
	private Long idRichiesta;
	private String marcaggio;
	private String moduloCc;
	private String moduloPartner;
	private String nomeFileFenp;
	private String nominativoCliente;
	/**
	 * nroInviiFenp, numSubRichieste and numTotRichieste are plain boxed counters; nothing here
	 * increments them or checks that one stays below another.
	 */
	private Long nroInviiFenp;
	private Long numSubRichieste;
	private Long numTotRichieste;
	private String numeroTelefono;
	private String piattaformaCrm;
	private String primario;
	private String processo;
	private String protocolloDms;
	private String radicale;
	private String recapitoAlternativo;
	private String rnb;
	/**
	 * A Long with no allowed range enforced here, unlike an enum it accepts any value, including
	 * null.
	 */
	private Long stato;
	private String subCorrelazione;
	/**
	 * Stored as a Long number, not a Date, so it does not share the by-reference behaviour of the
	 * Date fields above.
	 */
	private Long timestampNotifica;

	/**
	 * Getters return the field exactly as held with no null default; unboxing a Long getter into a
	 * long when the field was never set throws NullPointerException.
	 */
	public Long getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * Setters overwrite without any check, so passing null clears the field.
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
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

	public String getCausaleRifiutoFenp() {
		return this.causaleRifiutoFenp;
	}

	public void setCausaleRifiutoFenp(String causaleRifiutoFenp) {
		this.causaleRifiutoFenp = causaleRifiutoFenp;
	}

	public String getClassificazione() {
		return this.classificazione;
	}

	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}

	public String getCodCorrelazione() {
		return this.codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public String getCodFiscalePIva() {
		return this.codFiscalePIva;
	}

	public void setCodFiscalePIva(String codFiscalePIva) {
		this.codFiscalePIva = codFiscalePIva;
	}

	public Long getCodiceMotivoRifiutoFenp() {
		return this.codiceMotivoRifiutoFenp;
	}

	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}

	public String getCodiceOrdine() {
		return this.codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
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
	 * Returns the stored Date itself; a caller that mutates it mutates this entity.
	 */
	public Date getDac() {
		return this.dac;
	}

	/**
	 * Keeps the passed Date object rather than a copy, so later changes to it by the caller show
	 * up here.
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

	public Date getDataFineWait() {
		return this.dataFineWait;
	}

	public void setDataFineWait(Date dataFineWait) {
		this.dataFineWait = dataFineWait;
	}

	public Date getDataInvioCrm() {
		return this.dataInvioCrm;
	}

	public void setDataInvioCrm(Date dataInvioCrm) {
		this.dataInvioCrm = dataInvioCrm;
	}

	public Date getDataInvioFenp() {
		return this.dataInvioFenp;
	}

	public void setDataInvioFenp(Date dataInvioFenp) {
		this.dataInvioFenp = dataInvioFenp;
	}

	public Date getDataPrimaEsigenza() {
		return this.dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	public Date getDataRicezioneRichiesta() {
		return this.dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Date getDataRicezioneTipocom2() {
		return this.dataRicezioneTipocom2;
	}

	public void setDataRicezioneTipocom2(Date dataRicezioneTipocom2) {
		this.dataRicezioneTipocom2 = dataRicezioneTipocom2;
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

	public String getIdOlFittizio() {
		return this.idOlFittizio;
	}

	public void setIdOlFittizio(String idOlFittizio) {
		this.idOlFittizio = idOlFittizio;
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

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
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

	public String getNomeFileFenp() {
		return this.nomeFileFenp;
	}

	public void setNomeFileFenp(String nomeFileFenp) {
		this.nomeFileFenp = nomeFileFenp;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public Long getNroInviiFenp() {
		return this.nroInviiFenp;
	}

	public void setNroInviiFenp(Long nroInviiFenp) {
		this.nroInviiFenp = nroInviiFenp;
	}

	/**
	 * numSubRichieste and numTotRichieste are set separately; changing one leaves the other as it
	 * was.
	 */
	public Long getNumSubRichieste() {
		return this.numSubRichieste;
	}

	public void setNumSubRichieste(Long numSubRichieste) {
		this.numSubRichieste = numSubRichieste;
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

	public String getPiattaformaCrm() {
		return this.piattaformaCrm;
	}

	public void setPiattaformaCrm(String piattaformaCrm) {
		this.piattaformaCrm = piattaformaCrm;
	}

	public String getPrimario() {
		return this.primario;
	}

	public void setPrimario(String primario) {
		this.primario = primario;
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

	public String getRadicale() {
		return this.radicale;
	}

	public void setRadicale(String radicale) {
		this.radicale = radicale;
	}

	public String getRecapitoAlternativo() {
		return this.recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
	}

	public String getRnb() {
		return this.rnb;
	}

	public void setRnb(String rnb) {
		this.rnb = rnb;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public String getSubCorrelazione() {
		return this.subCorrelazione;
	}

	public void setSubCorrelazione(String subCorrelazione) {
		this.subCorrelazione = subCorrelazione;
	}

	/**
	 * Returns the raw Long; no conversion to a Date is done here.
	 */
	public Long getTimestampNotifica() {
		return this.timestampNotifica;
	}

	/**
	 * Last accessor pair; a new field added in alphabetical order after subCorrelazione would go
	 * before this one.
	 */
	public void setTimestampNotifica(Long timestampNotifica) {
		this.timestampNotifica = timestampNotifica;
	}

}
