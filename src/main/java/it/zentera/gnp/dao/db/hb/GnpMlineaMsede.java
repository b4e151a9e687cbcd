package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

public class GnpMlineaMsede implements Serializable
{
	/**
	 * Equality and hash depend only on idCorrelazione; both throw NullPointerException while it is
	 * null, so the id must be set before the object goes into a hash-based collection or is
	 * compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		// A null argument fails instanceof, so equals(null) returns false even when idCorrelazione
		// is null.
		if(obj instanceof GnpMlineaMsede)
			return idCorrelazione.equals(((GnpMlineaMsede)obj).idCorrelazione);
		else
			return false;
	}
	
	@Override
	public int hashCode()
	{
		return idCorrelazione.hashCode();
	}
	
	/**
	 *  descrizione: per PK
	 */
	private String idCorrelazione;
	
	/**
	 *  descrizione: per lock ottimistico
	 */
	private Long version;
	/**
	 *  descrizione: Numero richieste che sono state inviate a MW
	 */
	private Long numTotRichieste;
	/**
	 *  descrizione: Numero richieste che sono state acquisite per l'inoltro
	 */
	private Long acquisite;
	/**
	 *  descrizione: Numero richieste che sono state scartate
	 */
	private Long scartate;
	/**
	 *  descrizione: Data acquisizione da parte di WP
	 */
	private Date dac;
	/**
	 *  descrizione: Data di ricezione da parte di WP del feedback MW
	 */
	private Date dfw;
	/**
	 *  descrizione: Data di invio a MW
	 */
	private Date dataMwInvio;
	/**
	 *  descrizione: numero di richieste da inviare a MW della stessa linea di mspese
	 */
	private Long daInviare;

	
	/**
	 * Leaves every field null, including idCorrelazione, which equals and hashCode require.
	 */
	public GnpMlineaMsede() 
	{
	}
	
	/**
	 * Leaves numTotRichieste, the dates and version null.
	 */
	public GnpMlineaMsede(String idCorrelazione, Long acquisite, Long scartate
			,Long daInviare)
	{
		this.idCorrelazione = idCorrelazione;
		this.acquisite = acquisite;
		this.scartate = scartate;
		this.daInviare = daInviare;
	}


	public GnpMlineaMsede(String idCorrelazione, Long numTotRichieste, Long acquisite, 
			Long scartate, Date dac, Date dfw, Date dataMwInvio, Long daInviare) 
	{
		this.idCorrelazione = idCorrelazione;
		this.numTotRichieste = numTotRichieste;
		this.acquisite = acquisite;
		this.scartate = scartate;
		this.dac = dac;
		this.dfw = dfw;
		this.dataMwInvio = dataMwInvio;
		this.daInviare = daInviare;
	}

	public String getIdCorrelazione() {
		return this.idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione) {
		this.idCorrelazione = idCorrelazione;
	}

	/**
	 * @return the version
	 */
	public Long getVersion() 
	{
		return version;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(Long version) 
	{
		this.version = version;
	}

	public Long getNumTotRichieste() {
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste) {
		this.numTotRichieste = numTotRichieste;
	}

	public Long getAcquisite() {
		return this.acquisite;
	}

	public void setAcquisite(Long acquisite) {
		this.acquisite = acquisite;
	}

	public Long getScartate() {
		return this.scartate;
	}

	public void setScartate(Long scartate) {
		this.scartate = scartate;
	}

	public Date getDac() {
		return this.dac;
	}

	public void setDac(Date dac) {
		this.dac = dac;
	}

	public Date getDfw() {
		return this.dfw;
	}

	public void setDfw(Date dfw) {
		this.dfw = dfw;
	}

	public Date getDataMwInvio() {
		return dataMwInvio;
	}

	public void setDataMwInvio(Date dataMwInvio) {
		this.dataMwInvio = dataMwInvio;
	}

	public Long getDaInviare() {
		return this.daInviare;
	}

	/**
	 * The parameter name differs from the field, but the value is stored as daInviare.
	 */
	public void setDaInviare(Long inviato) {
		this.daInviare = inviato;
	}

}
