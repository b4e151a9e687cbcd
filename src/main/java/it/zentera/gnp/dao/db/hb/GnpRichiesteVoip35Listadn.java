/*
 * Holds one telephone number of a GnpRichiesteVoip35 request, with its classification and the FENP
 * send state for that number. That state covers the outcome, rejection code, send count, file
 * name, send dates and correlation fields. The DAO loads it as entity B in getVoipDel35, joined to
 * the request on ID_RICHIESTA, and getCodiceMotivoRifiuto reads the rejection code from its table.
 * Apart from the constructors, it is plain get and set access with no checks.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 *	Dto Q : elenco delle richieste voip 35 da inviare: uno per ogni numero associato ad ogni richiesta
 * 
 */
public class GnpRichiesteVoip35Listadn implements Serializable {

	/**
	 * Neither constructor sets it, so it stays null until setProgId or a load fills it.
	 */
	private Long progId;
	/**
	 * Link to the owning request; getVoipDel35 joins on ID_RICHIESTA, so several entries can share
	 * one request.
	 */
	private GnpRichiesteVoip35 gnpRichiesteVoip35;
	private String numTel;
	private String classificazione;
	private String donor;
	private String primario;
	private String radicale;
	private String esitoFenp;
	/**
	 * getCodiceMotivoRifiuto reads this table's CODICE_MOTIVO_RIFIUTO_FENP column as a Long, the
	 * same type as this field.
	 */
	private Long codiceMotivoRifiutoFenp;
	private Long numInviiFenp;
	private Long daInviare;
	private String nomeFileFenp;
	/**
	 * getVoipDel35 keeps only list rows whose DATA_INVIO_FENP falls within the last 60 days.
	 */
	private Date dataInvioFenp;
	private Date dataInvioCrm;
	private String idCorrelazione;
	private String subCorrelazione;
	private Long numTotRichieste;
	private Long numSubRichieste; 
	
	public GnpRichiesteVoip35Listadn() {
	}

	/**
	 * Minimal constructor that sets the request, number, classification, send count and daInviare.
	 * Every other field, progId included, stays null.
	 */
	public GnpRichiesteVoip35Listadn(
			GnpRichiesteVoip35 gnpRichiesteVoip35, String numTel,
			String classificazione, Long numInviiFenp, Long daInviare) {
		this.gnpRichiesteVoip35 = gnpRichiesteVoip35;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.numInviiFenp = numInviiFenp;	
		this.daInviare = daInviare;
	}

	/**
	 * Sets every field except progId, in declaration order. Adjacent parameters often share a type
	 * (String, Long, Date), so swapped arguments still compile.
	 */
	public GnpRichiesteVoip35Listadn(
			GnpRichiesteVoip35 gnpRichiesteVoip35, String numTel,
			String classificazione, String donor, String primario,
			String radicale, String esitoFenp, Long codiceMotivoRifiutoFenp,
			Long numInviiFenp, Long daInviare, String nomeFileFenp,
			Date dataInvioFenp, Date dataInvioCrm, String idCorrelazione,
			String subCorrelazione, Long numTotRichieste, Long numSubRichieste) {
		this.gnpRichiesteVoip35 = gnpRichiesteVoip35;
		this.numTel = numTel;
		this.classificazione = classificazione;
		this.donor = donor;
		this.primario = primario;
		this.radicale = radicale;
		this.esitoFenp = esitoFenp;
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
		this.numInviiFenp = numInviiFenp;
		this.daInviare = daInviare;
		this.nomeFileFenp = nomeFileFenp;
		this.dataInvioFenp = dataInvioFenp;
		this.dataInvioCrm = dataInvioCrm;
		this.idCorrelazione = idCorrelazione;
		this.subCorrelazione = subCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.numSubRichieste = numSubRichieste;
	}
	public Long getProgId() {
		return progId;
	}

	public void setProgId(Long progId) {
		this.progId = progId;
	}

	public GnpRichiesteVoip35 getGnpRichiesteVoip35() {
		return gnpRichiesteVoip35;
	}
	
	public void setGnpRichiesteVoip35(GnpRichiesteVoip35 gnpRichiesteVoip35) {
		this.gnpRichiesteVoip35 = gnpRichiesteVoip35;
	}
	
	public String getNumTel() {
		return numTel;
	}
	
	public void setNumTel(String numTel) {
		this.numTel = numTel;
	}
	
	public String getClassificazione() {
		return classificazione;
	}
	
	public void setClassificazione(String classificazione) {
		this.classificazione = classificazione;
	}
	
	public String getDonor() {
		return donor;
	}
	
	public void setDonor(String donor) {
		this.donor = donor;
	}
	
	public String getPrimario() {
		return primario;
	}
	
	public void setPrimario(String primario) {
		this.primario = primario;
	}
	
	public String getRadicale() {
		return radicale;
	}
	
	public void setRadicale(String radicale) {
		this.radicale = radicale;
	}
	
	public String getEsitoFenp() {
		return esitoFenp;
	}
	
	public void setEsitoFenp(String esitoFenp) {
		this.esitoFenp = esitoFenp;
	}
	
	public Long getCodiceMotivoRifiutoFenp() {
		return codiceMotivoRifiutoFenp;
	}
	
	public void setCodiceMotivoRifiutoFenp(Long codiceMotivoRifiutoFenp) {
		this.codiceMotivoRifiutoFenp = codiceMotivoRifiutoFenp;
	}
		
	public Long getNumInviiFenp() {
		return this.numInviiFenp;
	}
		
	public void setNumInviiFenp(Long numInviiFenp) {
		this.numInviiFenp = numInviiFenp;
	}
		
	public Long getDaInviare() {
		return this.daInviare;
	}
		
	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}
	
	public String getNomeFileFenp() {
		return this.nomeFileFenp;
	}
	
	public void setNomeFileFenp(String nomeFileFenp) {
		this.nomeFileFenp = nomeFileFenp;
	}
	
	public Date getDataInvioFenp() {
		return this.dataInvioFenp;
	}
	
	public void setDataInvioFenp(Date dataInvioFenp) {
		this.dataInvioFenp = dataInvioFenp;
	}
	
	public Date getDataInvioCrm() {
		return this.dataInvioCrm;
	}
	
	public void setDataInvioCrm(Date dataInvioCrm) {
		this.dataInvioCrm = dataInvioCrm;
	}
	
	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}
	
	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}
	
	public String getSubCorrelazione() {
		return this.subCorrelazione;
	}
	
	public void setSubCorrelazione(String subCorrelazione) {
		this.subCorrelazione = subCorrelazione;
	}

	public Long getNumTotRichieste() {
		return numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Long getNumSubRichieste() {
		return numSubRichieste;
	}

	public void setNumSubRichieste(Long numSubRichieste) {
		this.numSubRichieste = numSubRichieste;
	}
	
}
