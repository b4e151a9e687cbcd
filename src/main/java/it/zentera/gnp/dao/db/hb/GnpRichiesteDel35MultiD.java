/*
 * Holds one row of the multi-number request data. Each instance links a phone number to a parent
 * request through idRichiesta, and carries flags for whether it is the main row, whether it still
 * has to be sent, and whether it is being handled. GnpRichiesteDel35MultiDDao loads these objects
 * by idRichiesta and by the principale, daInviare and inGestione values, and saves or merges them
 * back. The class is a plain mutable bean with no checks, so any field may be null until it is
 * set.
 */
package it.zentera.gnp.dao.db.hb;

public class GnpRichiesteDel35MultiD {
	/**
	 * Own identifier of the row, distinct from idRichiesta, which several rows can share.
	 */
	private Long id;
	private Long idRichiesta;
	private String numeroTelefono;
	private Integer principale; //1 se richiesta principale, 0 altrimenti
	private Long stato;
	private Long daInviare; //1 se la RICHIESTA deve essere inviata a fenp, 0 altrimenti

	private String cow;
	private String processo;
	private java.util.Date dac;
	private java.util.Date dataSilenzioAssenso;
	/**
	 * Read by the DAO's getRichiestaPresaInCarico overloads, which unbox it with intValue(), so a
	 * loaded row with a null value there makes them throw NullPointerException instead of skipping
	 * the row.
	 */
	private Integer inGestione;
	private Long  esitoFenp;
	private Long codiceMotivoRifiutoFenp;
		
	
	
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCow() {
		return cow;
	}
	public void setCow(String cow) {
		this.cow = cow;
	}
	public Long getIdRichiesta() {
		return idRichiesta;
	}
	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	public String getNumeroTelefono() {
		return numeroTelefono;
	}
	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}
	public Integer getPrincipale() {
		return principale;
	}
	public void setPrincipale(Integer principale) {
		this.principale = principale;
	}
	public Long getStato() {
		return stato;
	}
	public void setStato(Long stato) {
		this.stato = stato;
	}
	public Long getDaInviare() {
		return daInviare;
	}
	public void setDaInviare(Long daInviare) {
		this.daInviare = daInviare;
	}
	public String getProcesso() {
		return processo;
	}
	public void setProcesso(String processo) {
		this.processo = processo;
	}
	public Integer getInGestione() {
		return inGestione;
	}
	public void setInGestione(Integer inGestione) {
		this.inGestione = inGestione;
	}
	public java.util.Date getDac() {
		return dac;
	}
	public void setDac(java.util.Date dac) {
		this.dac = dac;
	}
	public java.util.Date getDataSilenzioAssenso() {
		return dataSilenzioAssenso;
	}
	public void setDataSilenzioAssenso(java.util.Date dataSilenzioAssenso) {
		this.dataSilenzioAssenso = dataSilenzioAssenso;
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
	
	/**
	 * Prints every field in declaration order, with nulls shown as "null" and dates in Date's
	 * default string form.
	 */
	@Override
	public String toString() {
		return "GnpRichiesteDel35MultiD [id=" + id + ", idRichiesta=" + idRichiesta + ", numeroTelefono="
				+ numeroTelefono + ", principale=" + principale + ", stato=" + stato + ", daInviare=" + daInviare
				+ ", cow=" + cow + ", processo=" + processo + ", dac=" + dac + ", dataSilenzioAssenso="
				+ dataSilenzioAssenso + ", inGestione=" + inGestione + ", esitoFenp=" + esitoFenp
				+ ", codiceMotivoRifiutoFenp=" + codiceMotivoRifiutoFenp + "]";
	} 
	
	
}
