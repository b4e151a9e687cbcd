/*
 * Represents one incoming request record: request and event identifiers, customer name and
 * tax-code strings, several dates and codes, and a set of GnpCrmbVoip35InRecListadn number
 * entries. Besides storing values, the full constructor and the set setter each walk the supplied
 * entry set and print one line per entry to standard output before keeping it. Both therefore take
 * time in proportion to the set size and write console output on every call. The set starts empty,
 * and any set a caller passes later is kept by reference and not copied.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class GnpCrmbVoip35InRec  implements Serializable{
	/**
	 * No constructor sets this, so it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	/**
	 * The full constructor's trace prints the incoming value of this beside each entry's own
	 * idRichiesta; nothing in the class requires the two to match.
	 */
	private Long idRichiesta;
	private Long daScodare;
	private String idEsigenza;
	private String tipoChiamata;
	private String tipoEvento;
	private String piattaformaProvenienza;
	private String cow;
	private String nominativoCliente;
	private String codiceFiscalePartivaIva;
	private String recapitoAlternativo;
	private Date dac;
	private String rnb;
	private Date dataOperazione;
	private String codMarcaggioCliente;
	private String codCanaleVendita;
	/**
	 * This is held as an independent count; nothing in this class compares it with the number of
	 * entries in the set.
	 */
	private Long numTotRichieste;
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
	/**
	 * Starts as an empty HashSet, so getGnpCrmbVoip35InRecListadns() returns a usable set on
	 * instances built by the no-arg or short constructor; the full constructor and the setter may
	 * replace it with null.
	 */
	private Set<GnpCrmbVoip35InRecListadn> gnpCrmbVoip35InRecListadns = new HashSet<GnpCrmbVoip35InRecListadn>(0);
	private String routingNumber;
	private Date dataCreazione;
	private String flagVerticalizzato;

	public GnpCrmbVoip35InRec() {
	}

	/**
	 * Sets thirteen fields; idRichiesta, rnb, the other code, module and SR fields, routingNumber,
	 * dataCreazione and flagVerticalizzato stay null, and no entries are traced or attached.
	 */
	public GnpCrmbVoip35InRec(Long daScodare, String idEsigenza,
			String tipoChiamata, String tipoEvento,
			String piattaformaProvenienza, String cow,
			String nominativoCliente, String codiceFiscalePartivaIva,
			String recapitoAlternativo, Date dac, Date dataOperazione,
			String idOlFittizio, String flagConsip) {
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dac = dac;
		this.dataOperazione = dataOperazione;
		this.idOlFittizio = idOlFittizio;
		this.flagConsip = flagConsip;
	}

	/**
	 * Sets every field except uniqueId. dataCreazione comes before routingNumber in the parameter
	 * list although the fields are declared the other way round, so callers passing arguments by
	 * position must follow this signature, not the field order.
	 */
	public GnpCrmbVoip35InRec(Long idRichiesta, Long daScodare, 
			String idEsigenza,
			String tipoChiamata, String tipoEvento,
			String piattaformaProvenienza, String cow,
			String nominativoCliente, String codiceFiscalePartivaIva,
			String recapitoAlternativo, Date dac, String rnb,
			Date dataOperazione, String codMarcaggioCliente,
			String codCanaleVendita, Long numTotRichieste, String idOlFittizio,
			String flagConsip, String codiceProgetto, String moduloCc,
			String moduloPartner, String protocolloDms, Date dataCreazioneSr,
			String idPadre, String causaleKoPdc, Date dataChiusuraSr,
			Date dataCreazione,
			String routingNumber,
			String flagVerticalizzato,
			Set<GnpCrmbVoip35InRecListadn> gnpCrmbVoip35InRecListadns) {
	    // Printed once on every call, even when the set is null or empty.
	    System.out.println("GnpCrmbVoip35InRec constr");
	    // debug trace of the incoming number list
	    if(gnpCrmbVoip35InRecListadns !=null) {
			Iterator<GnpCrmbVoip35InRecListadn> it1 = gnpCrmbVoip35InRecListadns.iterator();
			while(it1.hasNext()) {
				// Each getter is read into a local only to build the trace line; none of these
				// values affects what the constructor stores.
				GnpCrmbVoip35InRecListadn lista = it1.next();
				Long id = lista.getIdRichiesta();
				String classif = lista.getClassificazione();
				String donor = lista.getDonor();
				String radicale = lista.getRadicale();
				String numTel = lista.getNumTel();
				String primario = lista.getPrimario();
				// The second id printed is the constructor's idRichiesta argument, not the field,
				// which is assigned only after the loop; a null Long prints as the text null. For
				// example, with argument 42 and an entry whose id is 7, the line starts "id da
				// lista: 7 - id richiesta: 42".
				System.out.println( "id da lista: " + id +" - id richiesta: " + idRichiesta
									+ " - classificazione: " + classif
									+ " - donor: " + donor
									+ " - radicale: " + radicale
									+ " - numTel: " + numTel
									+ " - primario: " + primario);

			}
		}
		// The assignments come after the trace, so the printing sees only the argument values;
		// their order among themselves does not matter, because none of them reads another field.
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.piattaformaProvenienza = piattaformaProvenienza;
		this.cow = cow;
		this.nominativoCliente = nominativoCliente;
		this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
		this.recapitoAlternativo = recapitoAlternativo;
		this.dac = dac;
		this.rnb = rnb;
		this.dataOperazione = dataOperazione;
		this.codMarcaggioCliente = codMarcaggioCliente;
		this.codCanaleVendita = codCanaleVendita;
		this.numTotRichieste = numTotRichieste;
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
		// Stores the caller's set itself, so entries the caller adds to it later also appear here.
		this.gnpCrmbVoip35InRecListadns = gnpCrmbVoip35InRecListadns;
		this.routingNumber=routingNumber;
		this.dataCreazione=dataCreazione;
		this.flagVerticalizzato=flagVerticalizzato;
	}

	/**
	 * @return the uniqueId
	 */
	public Long getUniqueId() {
		return uniqueId;
	}

	/**
	 * @param uniqueId the uniqueId to set
	 */
	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public Long getDaScodare() {
		return this.daScodare;
	}

	public void setDaScodare(Long daScodare) {
		this.daScodare = daScodare;
	}

	
	public String getIdEsigenza() {
		return this.idEsigenza;
	}

	public void setIdEsigenza(String idEsigenza) {
		this.idEsigenza = idEsigenza;
	}

	public String getTipoChiamata() {
		return this.tipoChiamata;
	}

	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}

	public String getTipoEvento() {
		return this.tipoEvento;
	}

	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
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

	public String getCodiceFiscalePartivaIva() {
		return this.codiceFiscalePartivaIva;
	}

	public void setCodiceFiscalePartivaIva(String codiceFiscalePartivaIva) {
		this.codiceFiscalePartivaIva = codiceFiscalePartivaIva;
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

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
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

	public Set<GnpCrmbVoip35InRecListadn> getGnpCrmbVoip35InRecListadns() {
		return this.gnpCrmbVoip35InRecListadns;
	}

	public void setGnpCrmbVoip35InRecListadns(Set<GnpCrmbVoip35InRecListadn> gnpCrmbVoip35InRecListadns) {
		// Like the full constructor, the setter traces before it assigns and prints this marker
		// even for a null set.
		System.out.println("GNPCrmbVoip35InRec.setGnpCrmbVoip35InRecListadns");
		if(gnpCrmbVoip35InRecListadns !=null) {
			Iterator<GnpCrmbVoip35InRecListadn> it1 = gnpCrmbVoip35InRecListadns.iterator();
			while(it1.hasNext()) {
				GnpCrmbVoip35InRecListadn ric = it1.next();
				// Unlike the constructor trace, this line shows each entry's own idRichiesta with
				// primario, numTel and radicale, joined by " - "; classificazione and donor are
				// not printed.
				System.out.println( ric.getIdRichiesta() + " - " + ric.getPrimario() + " - " + ric.getNumTel() + " - " + ric.getRadicale());
			}
		}
		
		// Passing null clears the reference instead of emptying the set, so later calls to
		// getGnpCrmbVoip35InRecListadns() return null.
		this.gnpCrmbVoip35InRecListadns = gnpCrmbVoip35InRecListadns;
	}

	public String getRoutingNumber() {
		return this.routingNumber;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	
	public Date getDataCreazione() {
		return this.dataCreazione;
	}

	public void setDataCreazione(Date dataCreazione) {
		this.dataCreazione = dataCreazione;
	}

	public String getFlagVerticalizzato() {
		return this.flagVerticalizzato;
	}

	public void setFlagVerticalizzato(String flagVerticalizzato) {
		this.flagVerticalizzato = flagVerticalizzato;
	}

}
