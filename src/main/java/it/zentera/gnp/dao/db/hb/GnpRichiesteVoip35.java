/*
 * Carries one request record as a serializable bean: identifiers, customer and channel strings,
 * several dates, a Long state and a set of GnpRichiesteVoip35Listadn child objects, each reached
 * through a getter and setter pair. The short constructor fills thirteen values and keeps the
 * empty child set from the field initializer. The long one fills every field except idRichiesta
 * and installs the caller's set as given. Nothing is validated or derived, so counts, flags and
 * the child set stay consistent only if callers keep them so.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * equals and hashCode are not overridden, so two instances with identical field values are still
 * different objects in any collection.
 */
public class GnpRichiesteVoip35 implements Serializable {

	/**
	 * No constructor assigns this field; it remains null until setIdRichiesta is called.
	 */
	private Long idRichiesta;
	/**
	 * The Long fields here, including stato and numTotRichieste, may be null; unboxing a null one
	 * into a primitive throws NullPointerException.
	 */
	private Long daInviare;
	private String idEsigenza;
	private Date dataRicezione;
	private String piattaformaProvenienza;
	private String cow;
	private String nominativoCliente;
	private String codiceFiscalePartitaIva;
	private String recapitoAlternativo;
	/**
	 * Every Date field stores the caller's object by reference, so later mutation of that Date
	 * shows through the getter.
	 */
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
	private Long stato;
	private Long numTotRichieste;
	private Date dataSilenzioAssenso;
	/**
	 * The initializer gives every instance its own empty set, so the no-arg and short constructors
	 * never leave the collection null. Capacity 0 only sets the starting table size, and the set
	 * grows when the first child is added. The long constructor and the setter replace this set
	 * entirely.
	 */
	private Set<GnpRichiesteVoip35Listadn> gnpRichiesteVoip35Listadns = new HashSet<GnpRichiesteVoip35Listadn>(0);
	private String flagVerticalizzato;
	private String routingNumber;

	/**
	 * All scalar fields start null, while the child set starts empty but non-null.
	 */
	public GnpRichiesteVoip35() {
	}

	/**
	 * Fills thirteen fields; dataRicezione, rnb, routingNumber and the other unlisted values stay
	 * null, and the child set stays the empty one from the initializer.
	 */
	public GnpRichiesteVoip35(Long daInviare, String idEsigenza, String piattaformaProvenienza, String cow,
			String nominativoCliente, String codiceFiscalePartitaIva, String recapitoAlternativo, Date dac,
			Date dataOperazione, String idOlFittizio, String flagConsip, String flagGnr, Long stato) {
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

	/**
	 * Assigns every field except idRichiesta. Passing null for the child set leaves the field
	 * null, unlike the other constructors, so callers of the getter must then handle null.
	 */
	public GnpRichiesteVoip35(Long daInviare, String idEsigenza, Date dataRicezione,
			String piattaformaProvenienza, String cow, String nominativoCliente, String codiceFiscalePartitaIva,
			String recapitoAlternativo, Date dac, String rnb, Date dataOperazione, String codMarcaggioCliente,
			String codCanaleVendita, String idOlFittizio, String flagConsip, String codiceProgetto, String moduloCc,
			String moduloPartner, String protocolloDms, Date dataCreazioneSr, String idPadre, String causaleKoPdc,
			Date dataChiusuraSr, String flagGnr, Long stato, Long numTotRichieste, Date dataSilenzioAssenso,
			Set<GnpRichiesteVoip35Listadn> gnpRichiesteVoip35Listadns, String flagVerticalizzato,
			String routingNumber) {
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
		// Keeps the caller's set object, not a copy, so adds or removals made through either
		// reference are seen by both.
		this.gnpRichiesteVoip35Listadns = gnpRichiesteVoip35Listadns;
		this.flagVerticalizzato = flagVerticalizzato;
		this.routingNumber = routingNumber;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaInviare() {
		return daInviare;
	}

	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}

	public String getIdEsigenza() {
		return idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public Date getDataRicezione() {
		return dataRicezione;
	}

	public void setDataRicezione(Date dataRicezione) {
		this.dataRicezione = dataRicezione;
	}

	public String getPiattaformaProvenienza() {
		return piattaformaProvenienza;
	}

	public void setPiattaformaProvenienza(String piattaformaProvenienza) {
		this.piattaformaProvenienza = piattaformaProvenienza;
	}

	public String getCow() {
		return cow;
	}

	public void setCow(String cow) {
		this.cow = cow;
	}

	public String getNominativoCliente() {
		return nominativoCliente;
	}

	public void setNominativoCliente(String nominativoCliente) {
		this.nominativoCliente = nominativoCliente;
	}

	public String getCodiceFiscalePartitaIva() {
		return codiceFiscalePartitaIva;
	}

	public void setCodiceFiscalePartitaIva(String codiceFiscalePartitaIva) {
		this.codiceFiscalePartitaIva = codiceFiscalePartitaIva;
	}

	public String getRecapitoAlternativo() {
		return recapitoAlternativo;
	}

	public void setRecapitoAlternativo(String recapitoAlternativo) {
		this.recapitoAlternativo = recapitoAlternativo;
	}

	public Date getDac() {
		return dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public String getRnb() {
		return rnb;
	}

	public void setRnb(String rnb) {
		this.rnb = rnb;
	}

	public Date getDataOperazione() {
		return dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public String getCodMarcaggioCliente() {
		return codMarcaggioCliente;
	}

	public void setCodMarcaggioCliente(String codMarcaggioCliente) {
		this.codMarcaggioCliente = codMarcaggioCliente;
	}

	public String getCodCanaleVendita() {
		return codCanaleVendita;
	}

	public void setCodCanaleVendita(String codCanaleVendita) {
		this.codCanaleVendita = codCanaleVendita;
	}

	public String getIdOlFittizio() {
		return idOlFittizio;
	}

	public void setIdOlFittizio(String idOlFittizio) {
		this.idOlFittizio = idOlFittizio;
	}

	public String getFlagConsip() {
		return flagConsip;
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
		return moduloCc;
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

	public String getCausaleKoPdc() {
		return causaleKoPdc;
	}

	public void setCausaleKoPdc(String causaleKoPdc) {
		this.causaleKoPdc = causaleKoPdc;
	}

	public Date getDataChiusuraSr() {
		return dataChiusuraSr;
	}

	public void setDataChiusuraSr(Date dataChiusuraSr) {
		this.dataChiusuraSr = dataChiusuraSr;
	}

	public String getFlagGnr() {
		return flagGnr;
	}

	public void setFlagGnr(String flagGnr) {
		this.flagGnr = flagGnr;
	}

	/**
	 * Returns whatever Long was last stored; no range of states is enforced here.
	 */
	public Long getStato() {
		return stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	/**
	 * This total is held separately from the child set; it is not recomputed from the set's size.
	 */
	public Long getNumTotRichieste() {
		return numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Date getDataSilenzioAssenso() {
		return dataSilenzioAssenso;
	}

	public void setDataSilenzioAssenso(Date dataSilenzioAssenso) {
		this.dataSilenzioAssenso = dataSilenzioAssenso;
	}

	/**
	 * Returns the live set, so adding or removing through it changes this record's children
	 * directly; it is null if the long constructor or the setter received null.
	 */
	public Set<GnpRichiesteVoip35Listadn> getGnpRichiesteVoip35Listadns() {
		return gnpRichiesteVoip35Listadns;
	}

	/**
	 * Replaces the whole collection, dropping the reference to the previous set without touching
	 * its elements.
	 */
	public void setGnpRichiesteVoip35Listadns(Set<GnpRichiesteVoip35Listadn> gnpRichiesteVoip35Listadns) {
		this.gnpRichiesteVoip35Listadns = gnpRichiesteVoip35Listadns;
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

	/**
	 * Stores any string, including null or empty, with no format check.
	 */
	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}
}
