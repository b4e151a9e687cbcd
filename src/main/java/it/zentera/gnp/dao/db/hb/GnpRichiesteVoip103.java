/*
 * Holds one request row and its set of GnpRichiesteVoip103Listadn children as a plain mutable
 * bean, which GnpRichiesteVoip103DAO reads and writes through Hibernate. Three constructors fill
 * different subsets of fields. Every property has a getter and setter with no checks, so any
 * value, including null, is accepted. The DAO names several properties by string (stato,
 * daInviare, dataRicezione, dataSilenzioAssenso, idEsigenza), so renaming those accessors also
 * means changing the DAO constants.
 */
package it.zentera.gnp.dao.db.hb;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GnpRichiesteVoip103 {

	/**
	 * No constructor assigns this, so it stays null until setIdRichiesta is called;
	 * GnpRichiesteVoip103DAO.getNextIdRichiesta returns a sequence number a caller can pass in,
	 * and findById looks rows up by this value.
	 */
	private Long idRichiesta;
	/**
	 * Kept as a Long rather than a boolean; getRichiesteDaInviareFenp picks a row only when this
	 * equals 1 and stato also equals 1.
	 */
	private Long daInviare;
	private String idEsigenza;
	/**
	 * getRichiesteDaInviareFenp and getRichiesteSilenzioAssenso sort their results by this
	 * property in ascending order, so the oldest rows come first.
	 */
	private Date dataRicezione;
	private String piattaformaProvenienza;
	private String cow;
	private String nominativoCliente;
	private String codiceFiscalePartitaIva;
	private String recapitoAlternativo;
	private Date dac;
	private String rnb;
	private Date dataOperazione;
	private String codMarcaggioCliente;
	private String codCanaleVendita;
	private String idOlFittizio;
	private String flagConsip;
	private String codiceProgetto;
	private String moduloCc;
	private String moduloPartner;
	private String protocolloDms;
	private Date dataCreazioneSr;
	private String idPadre;
	private String causaleKoPdc;
	private Date dataChiusuraSr;
	private String flagGnr;
	/**
	 * Numeric status code that the DAO queries filter on with the values 1, 3, 6 and 7, so the
	 * value set here decides which of those queries return the row.
	 */
	private Long stato;
	private Long numTotRichieste;
	/**
	 * getRichiesteSilenzioAssenso returns rows with stato 3 whose value here is earlier than the
	 * moment of the call; a null value never satisfies that comparison.
	 */
	private Date dataSilenzioAssenso;
	/**
	 * Starts as an empty HashSet with initial capacity 0, so the no-argument and minimal
	 * constructors always give a non-null empty set. The full constructor and the setter store
	 * whatever reference they are given, including null.
	 */
	private Set<GnpRichiesteVoip103Listadn> gnpRichiesteVoip103Listadns = new HashSet<GnpRichiesteVoip103Listadn>(
			0);
	private String flagVerticalizzato;
	private String routingNumber;

	// Constructors

	/** minimal constructor */
	public GnpRichiesteVoip103(Long daInviare, String idEsigenza,
			String piattaformaProvenienza, String cow,
			String nominativoCliente, String codiceFiscalePartitaIva,
			String recapitoAlternativo, Date dac,
			Date dataOperazione, String idOlFittizio, String flagConsip,
			String flagGnr, Long stato) {
		// Leaves dataRicezione, rnb, codMarcaggioCliente, codCanaleVendita, codiceProgetto, the
		// two modulo fields, protocolloDms, both SR dates, idPadre, causaleKoPdc, numTotRichieste,
		// dataSilenzioAssenso, flagVerticalizzato and routingNumber null, and keeps the empty
		// default child set.
		this.daInviare = daInviare;
		this.idEsigenza = idEsigenza;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dac = dac;
		this.dataOperazione = dataOperazione;
		this.idOlFittizio = idOlFittizio;
		this.flagConsip = flagConsip;
		this.flagGnr = flagGnr;
		this.stato = stato;
	}

	/** full constructor */
	public GnpRichiesteVoip103(Long daInviare, String idEsigenza,
			Date dataRicezione, String piattaformaProvenienza, String cow,
			String nominativoCliente, String codiceFiscalePartitaIva,
			String recapitoAlternativo, Date dac,
			String rnb, Date dataOperazione,
			String codMarcaggioCliente, String codCanaleVendita,
			String idOlFittizio, String flagConsip, String codiceProgetto,
			String moduloCc, String moduloPartner, String protocolloDms,
			Date dataCreazioneSr, String idPadre, String causaleKoPdc,
			Date dataChiusuraSr, String flagGnr, Long stato,
			Long numTotRichieste, Date dataSilenzioAssenso,
			Set<GnpRichiesteVoip103Listadn> gnpRichiesteVoip103Listadns,
			String flagVerticalizzato, String routingNumber) {
		// Assigns every field except idRichiesta. The child set is stored by reference and not
		// copied, so later changes to the caller's set show through this entity.
		this.daInviare = daInviare;
		this.idEsigenza = idEsigenza;
		this.dataRicezione = dataRicezione;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dac = dac;
		this.rnb = rnb;
		this.dataOperazione = dataOperazione;
		this.codMarcaggioCliente = codMarcaggioCliente;
		this.codCanaleVendita = codCanaleVendita;
		this.idOlFittizio = idOlFittizio;
		this.flagConsip = flagConsip;
		this.codiceProgetto = codiceProgetto;
		this.moduloCc = moduloCc;
		this.moduloPartner = moduloPartner;
		this.protocolloDms = protocolloDms;
		this.dataCreazioneSr = dataCreazioneSr;
		this.idPadre = idPadre;
		this.causaleKoPdc = causaleKoPdc;
		this.dataChiusuraSr = dataChiusuraSr;
		this.flagGnr = flagGnr;
		this.stato = stato;
		this.numTotRichieste = numTotRichieste;
		this.dataSilenzioAssenso = dataSilenzioAssenso;
		this.gnpRichiesteVoip103Listadns = gnpRichiesteVoip103Listadns;
		this.flagVerticalizzato = flagVerticalizzato;
		this.routingNumber = routingNumber;
	}

	/**
	 * Every field stays null except the empty child set; Hibernate creates instances through this
	 * constructor when it loads rows.
	 */
	public GnpRichiesteVoip103() {
	}

	// Property accessors

	public Long getIdRichiesta() {
		return this.idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public Date getDataRicezione() {
		// Returns the stored Date object itself, so changing the returned object also changes this
		// entity's field; the other Date getters behave the same way.
		return this.dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getPiattaformaProvenienza() {
		return this.piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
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

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getRnb() {
		return this.rnb;
	}

	public void setRnb(String rnb) {
		this.rnb = rnb;
	}

	public Date getDataOperazione() {
		return this.dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public String getCodMarcaggioCliente() {
		return this.codMarcaggioCliente;
	}

	public void setCodMarcaggioCliente(String codMarcaggioCliente) {
		this.codMarcaggioCliente = codMarcaggioCliente;
	}

	public String getCodCanaleVendita() {
		return this.codCanaleVendita;
	}

	public void setCodCanaleVendita(String codCanaleVendita) {
		this.codCanaleVendita = codCanaleVendita;
	}

	public String getIdOlFittizio() {
		return this.idOlFittizio;
	}

	public void setIdOlFittizio(String idOlFittizio) {
		this.idOlFittizio = idOlFittizio;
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

	public String getCausaleKoPdc() {
		return this.causaleKoPdc;
	}

	public void setCausaleKoPdc(String causaleKoPdc) {
		this.causaleKoPdc = causaleKoPdc;
	}

	public Date getDataChiusuraSr() {
		return this.dataChiusuraSr;
	}

	public void setDataChiusuraSr(Date dataChiusuraSr) {
		this.dataChiusuraSr = dataChiusuraSr;
	}

	public String getFlagGnr() {
		return this.flagGnr;
	}

	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}

	public Long getStato() {
		return this.stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Date getDataSilenzioAssenso() {
		return this.dataSilenzioAssenso;
	}

	public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
		this.dataSilenzioAssenso = dataSilenzioAssenso;
	}

	public Set<GnpRichiesteVoip103Listadn> getGnpRichiesteVoip103Listadns() {
		// Returns the live set, not a copy, so adding or removing elements changes this entity's
		// children directly.
		return this.gnpRichiesteVoip103Listadns;
	}

	public void setGnpRichiesteVoip103Listadns(
			Set<GnpRichiesteVoip103Listadn> gnpRichiesteVoip103Listadns) {
		// Replaces the whole set reference; passing null makes the getter return null instead of
		// an empty set.
		this.gnpRichiesteVoip103Listadns = gnpRichiesteVoip103Listadns;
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

}
