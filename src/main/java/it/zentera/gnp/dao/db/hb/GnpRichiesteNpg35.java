/*
 * Holds one request record as a serializable bean made of fifty-nine private fields, three
 * constructors that fill none, sixteen or fifty-four of them, a getter and setter pair for every
 * field, and two derived Boolean checks. Data enters through a constructor or the setters and
 * leaves through the getters. No method reads one field in order to change another, and no setter
 * validates, converts or copies its argument. idRichiesta, dn2, isMultidonor, isMonodonor and
 * idCorrelazione appear in no constructor, so only their setters can fill them. Apart from plain
 * assignment, the only logic is in the two isDel35 methods, which turn the Integer flags into true
 * or false.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a wrapper or reference type, so null stands for an unset value, and a new object
 * holds null in whatever its constructor skips. The class declares no equals or hashCode, so two
 * instances with identical field values are still different objects to collections and
 * comparisons.
 */
public class GnpRichiesteNpg35 implements Serializable {

	/** Identificativo univoco di una riga nel db */
	private Long idRichiesta;

	/**
	 * Kept as a Long and never range-checked here; whatever value the caller passes, null
	 * included, is stored as is.
	 */
	private Long stato;

	/**
	 * Also a nullable Long; only the two argument-taking constructors and setDaInviare assign it.
	 */
	private Long daInviare;

	/** Tipo di processo della richiesta */
	private String processo;

	private Long uniqueIdCrmIn;

	private String idEsigenza;

	private String idSolution;

	private String piattaformaProvenienza;

	private String canaleProvenienza;

	private String numeroTelefono;

	private String cow;

	private String nominativoCliente;

	private String codiceFiscalePartitaIva;

	private String recapitoAlternativo;

	private Long sla;

	/**
	 * Date fields such as this one are mutable objects stored by reference, so a caller that
	 * changes a Date after passing it in also changes this record.
	 */
	private Date dac;

	private Date det;

	private Date dataOperazione;

	private Date dataRicezione;

	private String cor;

	private String cos;

	private String cor2;

	private String cos2;

	private String dn;

	private String dn2;

	private String causaleRifiuto;

	/**
	 * Separate from idCorrelazione below; the two fields share no code, and the constructors fill
	 * only this one.
	 */
	private String codCorrelazione;

	private Long numTotRichieste;

	private String marcaggio;

	private String canaleVendita;

	private String flagDichiarazione;

	private String idOl;

	private String codiceOl;

	private Date dataSilenzioAssenso;

	private Date dataSilenzioAssenso2;

	private Long esitoFenp;

	private Long codiceMotivoRifiutoFenp;

	private String cow2;

	/**
	 * No method here increments this counter. A caller that needs a new value reads it, computes,
	 * and calls setNroInviiFenp, for example reading 2 and setting 3.
	 */
	private Long nroInviiFenp;

	private String tipoLinea;

	private String flagDacCrm;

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

	private String flagSky;

	private String orderItemId;

	private String flagVerticalizzato;

	private String routingNumber;

	/**
	 * Read by isDel35Multidonor, which treats only the value 1 as true; any other integer, and
	 * null, read as false.
	 */
	private Integer isMultidonor;

	/**
	 * Independent of isMultidonor: nothing in this class stops both from being 1, or both from
	 * being null, at the same time.
	 */
	private Integer isMonodonor;

	private String idCorrelazione;

	/** Costruttore vuoto */
	public GnpRichiesteNpg35() {
	}

	/** Costruttore parziale */
	public GnpRichiesteNpg35(Long stato, Long daInviare, Long uniqueIdCrmIn, String idEsigenza,
			String piattaformaProvenienza, String numeroTelefono, String cow, String nominativoCliente,
			String codiceFiscalePartitaIva, String recapitoAlternativo, Date dataOperazione, String flagDichiarazione,
			Long nroInviiFenp, String flagDacCrm, String flagGnr, String flagConsip) {
		// Fills sixteen fields. processo, sla, idRichiesta and every Date except dataOperazione,
		// among others, stay null until a setter runs.
		this.stato = stato;
		this.daInviare = daInviare;
		this.uniqueIdCrmIn = uniqueIdCrmIn;
		this.idEsigenza = idEsigenza;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.numeroTelefono = numeroTelefono;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dataOperazione = dataOperazione;
		this.flagDichiarazione = flagDichiarazione;
		this.nroInviiFenp = nroInviiFenp;
		this.flagDacCrm = flagDacCrm;
		this.flagGnr = flagGnr;
		this.flagConsip = flagConsip;
	}

	/** Costruttore completo */
	public GnpRichiesteNpg35(Long stato, Long daInviare, String processo, Long uniqueIdCrmIn, String idEsigenza,
			String idSolution, String piattaformaProvenienza, String canaleProvenienza, String numeroTelefono,
			String cow, String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Long sla,
			Date dac, Date det, Date dataOperazione, Date dataRicezione, String cor, String cos, String cor2,
			String cos2, String dn, String causaleRifiuto, String codCorrelazione, Long numTotRichieste,
			String marcaggio, String canaleVendita, String flagDichiarazione, String idOl, String codiceOl,
			Date dataSilenzioAssenso, Date dataSilenzioAssenso2, Long esitoFenp, Long codiceMotivoRifiutoFenp,
			String cow2, Long nroInviiFenp, String tipoLinea, String flagDacCrm, String flagGnr, String flagConsip,
			String codiceProgetto, String moduloCc, String moduloPartner, String protocolloDms, Date dataCreazioneSr,
			String idPadre, String causaleKo, Date dataChiusuraCrm, Date dataPrimaEsigenza, String flagSky,
			String orderItemId, String flagVerticalizzato, String routingNumber) {
		// Takes fifty-four arguments in the same order as the field declarations. Many
		// neighbouring parameters are Strings or Dates, so two swapped arguments of one type
		// compile without complaint and land in the wrong fields.
		this.stato = stato;
		this.daInviare = daInviare;
		this.processo = processo;
		this.uniqueIdCrmIn = uniqueIdCrmIn;
		this.idEsigenza = idEsigenza;
		this.idSolution = idSolution;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.canaleProvenienza = canaleProvenienza;
		this.numeroTelefono = numeroTelefono;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.sla = sla;
		this.dac = dac;
		this.det = det;
		this.dataOperazione = dataOperazione;
		this.dataRicezione = dataRicezione;
		this.cor = cor;
		this.cos = cos;
		this.cor2 = cor2;
		this.cos2 = cos2;
		// Only dn is a parameter here; dn2 has none, so it stays null after this constructor and
		// needs setDn2.
		this.dn = dn;
		this.causaleRifiuto = causaleRifiuto;
		this.codCorrelazione = codCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.marcaggio = marcaggio;
		this.canaleVendita = canaleVendita;
		this.flagDichiarazione = flagDichiarazione;
		this.idOl = idOl;
		this.codiceOl = codiceOl;
		this.dataSilenzioAssenso = dataSilenzioAssenso;
		this.dataSilenzioAssenso2 = dataSilenzioAssenso2;
		this.esitoFenp = esitoFenp;
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
		this.cow2 = cow2;
		this.nroInviiFenp = nroInviiFenp;
		this.tipoLinea = tipoLinea;
		this.flagDacCrm = flagDacCrm;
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
		this.flagSky = flagSky;
		this.orderItemId = orderItemId;
		this.flagVerticalizzato = flagVerticalizzato;
		this.routingNumber = routingNumber;
	}

	/* Getters und Setters */
	public Long getIdRichiesta() {
		// Null for every object built by the constructors, since none of them assigns this field;
		// it is filled only through setIdRichiesta.
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getStato() {
		return this.stato;
	}

	/**
	 * Stores the argument directly, null included, with no comparison against the current value.
	 */
	public void setStato(Long stato) {
		this.stato = stato;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getProcesso() {
		return this.processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public Long getUniqueIdCrmIn() {
		return this.uniqueIdCrmIn;
	}

	public void setUniqueIdCrmIn(Long uniqueIdCrmIn) {
		this.uniqueIdCrmIn = uniqueIdCrmIn;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getIdSolution() {
		return this.idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getPiattaformaProvenienza() {
		return this.piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
	}

	public String getCanaleProvenienza() {
		return this.canaleProvenienza;
	}

	public void setCanaleProvenienza(String canaleProvenienza) {
		this.canaleProvenienza = canaleProvenienza;
	}

	public String getNumeroTelefono() {
		return this.numeroTelefono;
	}

	/**
	 * Kept as a plain String with no format or length check, so any text, empty or null, is
	 * accepted.
	 */
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public String getCow() {
		return this.cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getNominativoCliente() {
		return this.nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public String getCodiceFiscalePartitaIva() {
		return this.codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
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
	 * Returns the stored Date itself, not a copy, so modifying the result alters this record.
	 */
	public Date getDac() {
		return this.dac;
	}

	/**
	 * Keeps the caller's Date object; later changes the caller makes to it show up here.
	 */
	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDet() {
		return this.det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public Date getDataOperazione() {
		return this.dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public Date getDataRicezione() {
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getCor() {
		return this.cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getCos() {
		return this.cos;
	}

	public void setCos(String cos) {
		this.cos = cos;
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

	public String getDn() {
		return this.dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * dn2 is read and written only through this pair; no constructor sets it, so it is null until
	 * setDn2 runs.
	 */
	public String getDn2() {
		return this.dn2;
	}

	public void setDn2(String dn2) {
		this.dn2 = dn2;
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

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public String getMarcaggio() {
		return this.marcaggio;
	}

	public void setMarcaggio(String marcaggio) {
		this.marcaggio = marcaggio;
	}

	public String getCanaleVendita() {
		return this.canaleVendita;
	}

	public void setCanaleVendita(String canaleVendita) {
		this.canaleVendita = canaleVendita;
	}

	public String getFlagDichiarazione() {
		return this.flagDichiarazione;
	}

	public void setFlagDichiarazione(String flagDichiarazione) {
		this.flagDichiarazione = flagDichiarazione;
	}

	public String getIdOl() {
		return this.idOl;
	}

	public void setIdOl(String idOl) {
		this.idOl = idOl;
	}

	public String getCodiceOl() {
		return this.codiceOl;
	}

	public void setCodiceOl(String codiceOl) {
		this.codiceOl = codiceOl;
	}

	public Date getDataSilenzioAssenso() {
		return dataSilenzioAssenso;
	}

	public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
		this.dataSilenzioAssenso = dataSilenzioAssenso;
	}

	public Date getDataSilenzioAssenso2() {
		return dataSilenzioAssenso2;
	}

	public void setDataSilenzioAssenso2(Date dataSilenzioAssenso2) {
		this.dataSilenzioAssenso2 = dataSilenzioAssenso2;
	}

	public Long getEsitoFenp() {
		return esitoFenp;
	}

	public void setEsitoFenp(Long esitoFenp) {
		this.esitoFenp = esitoFenp;
	}

	public Long getCodiceMotivoRifiutoFenp() {
		return codiceMotivoRifiutoFenp;
	}

	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}

	public String getCow2() {
		return cow2;
	}

	public void setCow2(String cow2) {
		this.cow2 = cow2;
	}

	/**
	 * Null for objects from the no-argument constructor; the other two constructors assign
	 * whatever value they receive.
	 */
	public Long getNroInviiFenp() {
		return nroInviiFenp;
	}

	public void setNroInviiFenp(Long nroInviiFenp) {
		this.nroInviiFenp = nroInviiFenp;
	}

	public String getTipoLinea() {
		return tipoLinea;
	}

	public void setTipoLinea(String tipoLinea) {
		this.tipoLinea = tipoLinea;
	}

	public String getFlagDacCrm() {
		return flagDacCrm;
	}

	public void setFlagDacCrm(String flagDacCrm) {
		this.flagDacCrm = flagDacCrm;
	}

	public String getFlagGnr() {
		return flagGnr;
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
		return codiceProgetto;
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
		return moduloPartner;
	}

	public void setModuloPartner(String moduloPartner) {
		this.moduloPartner = moduloPartner;
	}

	public String getProtocolloDms() {
		return protocolloDms;
	}

	public void setProtocolloDms(String protocolloDms) {
		this.protocolloDms = protocolloDms;
	}

	public Date getDataCreazioneSr() {
		return dataCreazioneSr;
	}

	public void setDataCreazioneSr(Date dataCreazioneSr) {
		this.dataCreazioneSr = dataCreazioneSr;
	}

	public String getIdPadre() {
		return idPadre;
	}

	public void setIdPadre(String idPadre) {
		this.idPadre = idPadre;
	}

	public String getCausaleKo() {
		return causaleKo;
	}

	public void setCausaleKo(String causaleKo) {
		this.causaleKo = causaleKo;
	}

	public Date getDataChiusuraCrm() {
		return dataChiusuraCrm;
	}

	public void setDataChiusuraCrm(Date dataChiusuraCrm) {
		this.dataChiusuraCrm = dataChiusuraCrm;
	}

	public Date getDataPrimaEsigenza() {
		return dataPrimaEsigenza;
	}

	public void setDataPrimaEsigenza(Date dataPrimaEsigenza) {
		this.dataPrimaEsigenza = dataPrimaEsigenza;
	}

	public String getFlagSky() {
		return flagSky;
	}

	public void setFlagSky(String flagSky) {
		this.flagSky = flagSky;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public String getFlagVerticalizzato() {
		return flagVerticalizzato;
	}

	public void setFlagVerticalizzato(String flagVerticalizzato) {
		this.flagVerticalizzato = flagVerticalizzato;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	/**
	 * Returns the raw stored value, which may be null or any integer; callers that want a yes or
	 * no use isDel35Multidonor instead.
	 */
	public Integer getIsMultidonor() {
		return isMultidonor;
	}

	public void setIsMultidonor(Integer isMultidonor) {
		this.isMultidonor = isMultidonor;
	}

	/**
	 * The null check runs first because comparing an Integer with the int literal 1 unboxes it,
	 * and unboxing null throws NullPointerException. Traced: null gives false without unboxing, 1
	 * gives true, and 0 or 2 give false. The boolean result is boxed into a Boolean that is never
	 * null.
	 */
	public Boolean isDel35Multidonor() {
		return isMultidonor != null && isMultidonor == 1;
	}

	/**
	 * Same rule as isDel35Multidonor, applied to isMonodonor: null, 0 or any value other than 1
	 * yields false, and only 1 yields true.
	 */
	public Boolean isDel35Monodonor() {
		return isMonodonor != null && isMonodonor == 1;
	}

	public Integer getIsMonodonor() {
		return isMonodonor;
	}

	/**
	 * Setting this leaves isMultidonor untouched, so keeping the two flags consistent with each
	 * other is up to the caller.
	 */
	public void setIsMonodonor(Integer isMonodonor) {
		this.isMonodonor = isMonodonor;
	}

	public String getIdCorrelazione() {
		return idCorrelazione;
	}

	/**
	 * The only way a value gets into idCorrelazione, because no constructor takes it.
	 */
	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}
}
