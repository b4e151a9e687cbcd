/*
 * Represents one outgoing record with a request id, dates, event strings and a package outcome,
 * and owns a set of per-number GnpCrmbVoip103ListdnOutRec rows. The set field starts as an empty
 * HashSet, so a new record can take rows at once through
 * getGnpCrmbVoip103ListdnOutRecs().add(...). The full constructor and the set setter replace that
 * set with the caller's own reference, stored as is, so later changes made through either
 * reference are seen by both.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GnpCrmbVoip103OutRec implements Serializable {

	/**
	 * Fixes the version id of the serialized form, so that recompiling the class does not by
	 * itself make earlier serialized instances unreadable; change it only when the serialized form
	 * is meant to break.
	 */
	private static final long serialVersionUID = -2020961558874209889L;
	/**
	 * No constructor sets this, so it stays null until setUniqueId is called.
	 */
	private Long uniqueId;
	private Long idRichiesta;
	private Long daScodare;
	private Date dataInvio;
	private String idEsigenza;
	private String tipoChiamata;
	private String tipoEvento;
	private Date dac;
	private Date dfsa;
	private Date dataOperazione;
	private String idOlFittizio;
	private String esitoPacchetto;
	private Date dfsa2;
	/**
	 * Membership uses the identity-based equals and hashCode inherited from Object, because the
	 * row class overrides neither, so two rows with identical field values are both kept.
	 */
	private Set<GnpCrmbVoip103ListdnOutRec> gnpCrmbVoip103ListdnOutRecs = new HashSet<GnpCrmbVoip103ListdnOutRec>(0);

	public GnpCrmbVoip103OutRec() {
	}

	/**
	 * Leaves idRichiesta, dataInvio, dfsa, dfsa2, dac, idOlFittizio and esitoPacchetto null, and
	 * keeps the empty row set.
	 */
	public GnpCrmbVoip103OutRec(Long daScodare, 
			String idEsigenza, String tipoChiamata, String tipoEvento,
			Date dataOperazione) {
		this.daScodare = daScodare;
		this.idEsigenza = idEsigenza;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.dataOperazione = dataOperazione;
	}

	/**
	 * Sets every field except uniqueId, dac and dfsa2; passing null as the last argument leaves
	 * the record with a null row set, not an empty one.
	 */
	public GnpCrmbVoip103OutRec(Long idRichiesta, Long daScodare, 
			Date dataInvio, String idEsigenza, String tipoChiamata,
			String tipoEvento, Date dfsa, Date dataOperazione,
			String idOlFittizio, String esitoPacchetto,
			Set<GnpCrmbVoip103ListdnOutRec> gnpCrmbVoip103ListdnOutRecs) {
		this.idRichiesta = idRichiesta;
		this.daScodare = daScodare;
		this.dataInvio = dataInvio;
		this.idEsigenza = idEsigenza;
		this.tipoChiamata = tipoChiamata;
		this.tipoEvento = tipoEvento;
		this.dfsa = dfsa;
		this.dataOperazione = dataOperazione;
		this.idOlFittizio = idOlFittizio;
		this.esitoPacchetto = esitoPacchetto;
		this.gnpCrmbVoip103ListdnOutRecs = gnpCrmbVoip103ListdnOutRecs;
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

	
	public Date getDataInvio() {
		return this.dataInvio;
	}

	public void setDataInvio(Date dataInvio) {
		this.dataInvio = dataInvio;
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

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}
	
	public Date getDfsa2() {
		return dfsa2;
	}

	public void setDfsa2(Date dfsa2) {
		this.dfsa2 = dfsa2;
	}

	public Date getDfsa() {
		return this.dfsa;
	}

	public void setDfsa(Date dfsa) {
		this.dfsa = dfsa;
	}

	public Date getDataOperazione() {
		return this.dataOperazione;
	}

	public void setDataOperazione(Date dataOperazione) {
		this.dataOperazione = dataOperazione;
	}

	public String getIdOlFittizio() {
		return this.idOlFittizio;
	}

	public void setIdOlFittizio(String idOlFittizio) {
		this.idOlFittizio = idOlFittizio;
	}

	public String getEsitoPacchetto() {
		return this.esitoPacchetto;
	}

	public void setEsitoPacchetto(String esitoPacchetto) {
		this.esitoPacchetto = esitoPacchetto;
	}

	public Set<GnpCrmbVoip103ListdnOutRec> getGnpCrmbVoip103ListdnOutRecs() {
		return this.gnpCrmbVoip103ListdnOutRecs;
	}

	public void setGnpCrmbVoip103ListdnOutRecs(Set<GnpCrmbVoip103ListdnOutRec> gnpCrmbVoip103ListdnOutRecs) {
		this.gnpCrmbVoip103ListdnOutRecs = gnpCrmbVoip103ListdnOutRecs;
	}

}
