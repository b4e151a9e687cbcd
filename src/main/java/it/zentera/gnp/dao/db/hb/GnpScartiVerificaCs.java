/*
 * Serializable value holder for one anomaly record tied to a request id and a file name, storing
 * identifiers, an insertion date and the anomaly type and description exactly as given. Instances
 * are either built empty and filled through the setters, or built all at once with the
 * nine-argument constructor. No member validates, converts or derives anything, so each getter
 * returns the last value stored, null included.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpScartiVerificaCs implements Serializable {

	/**
	 * Java serialization checks this fixed id on read, so serialized instances stay readable after
	 * a recompile while the fields stay compatible; changing the id makes older serialized data
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private Long uniqueId;
	private Long idRichiesta;
	private String nomeFile;
	private String dn;
	private Date dataInserimento;
	private Long tipoComunicazione;
	private String tipoAnomalia;
	private String descrizioneAnomalia;
	private String codiceSegreto;

	// Default Constructor
	public GnpScartiVerificaCs() {
	}

	// Constructor
	public GnpScartiVerificaCs(Long uniqueId, Long idRichiesta, String nomeFile, String dn, Date dataInserimento,
			Long tipoComunicazione, String tipoAnomalia, String descrizioneAnomalia, String codiceSegreto) {
		// All nine arguments, uniqueId included, go straight into their fields with no null or
		// range checks.
		this.uniqueId = uniqueId;
		this.idRichiesta = idRichiesta;
		this.nomeFile = nomeFile;
		this.dn = dn;
		this.dataInserimento = dataInserimento;
		this.tipoComunicazione = tipoComunicazione;
		this.tipoAnomalia = tipoAnomalia;
		this.descrizioneAnomalia = descrizioneAnomalia;
		this.codiceSegreto = codiceSegreto;
	}

	public Long getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(Long uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}

	public String getNomeFile() {
		return nomeFile;
	}

	public void setNomeFile(String nomeFile) {
		this.nomeFile = nomeFile;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that mutates it also changes
	 * this record's date.
	 */
	public Date getDataInserimento() {
		return dataInserimento;
	}

	public void setDataInserimento(Date dataInserimento) {
		this.dataInserimento = dataInserimento;
	}

	public Long getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(Long tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	public String getTipoAnomalia() {
		return tipoAnomalia;
	}

	public void setTipoAnomalia(String tipoAnomalia) {
		this.tipoAnomalia = tipoAnomalia;
	}

	public String getDescrizioneAnomalia() {
		return descrizioneAnomalia;
	}

	public void setDescrizioneAnomalia(String descrizioneAnomalia) {
		this.descrizioneAnomalia = descrizioneAnomalia;
	}

	public String getCodiceSegreto() {
		return codiceSegreto;
	}

	public void setCodiceSegreto(String codiceSegreto) {
		this.codiceSegreto = codiceSegreto;
	}
}
