/*
 * Serializable bean holding one multilinea record: a correlation id, request counters, three
 * dates, a send flag and a version. Its fields match the GNP_MLINEA_MSEDE columns that
 * GnpMlineaMsedeDAO's native queries read. Identity rests on idCorrelazione alone.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;
import java.util.Date;

/**
 * GnpMlineaMsede entity.
 * 
 * @see it.zentera.gnp.dao.db.hb.GnpMlineaMsede
 */

public class GnpMlineaMsedeNPG35 implements Serializable
{

	private String	idCorrelazione;

	/**
	 * Both constructors leave this null.
	 */
	private Long	version;

	/**
	 * The DAO's send query compares acquisite plus scartate against this total to decide whether
	 * every request has been answered.
	 */
	private Long	numTotRichieste;
	private Long	acquisite;
	private Long	scartate;

	private Date	dac;
	private Date	dfw;
	private Date	dataMwInvio;

	private Long	daInviare;					// flag che indica come da inviare la multilinea quando ha i
												// requisiti per essere inviata

	@Override
	public boolean equals(Object obj)
	{
		// Equality and hashCode use only idCorrelazione, so it must be non-null before an instance
		// is compared or put in a hash collection. Counters, dates and version don't affect
		// identity.
		if (!(obj instanceof GnpMlineaMsedeNPG35))
			return false;
		else
			return this.idCorrelazione.equals(((GnpMlineaMsedeNPG35) obj).idCorrelazione);
	}

	@Override
	public int hashCode()
	{

		return this.idCorrelazione.hashCode();
	}

	/** default constructor */
	public GnpMlineaMsedeNPG35()
	{
	}

	/** minimal constructor */
	public GnpMlineaMsedeNPG35(String idCorrelazione, Long acquisite, Long scartate, Long daInviare)
	{
		// The minimal form leaves numTotRichieste and all three dates null.
		this.idCorrelazione = idCorrelazione;
		this.acquisite = acquisite;
		this.scartate = scartate;
		this.daInviare = daInviare;
	}

	/** full constructor */
	public GnpMlineaMsedeNPG35(String idCorrelazione, Long numTotRichieste, Long acquisite, Long scartate, Date dac, Date dfw, Date dataMwInvio, Long daInviare)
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

	public String getIdCorrelazione()
	{
		return this.idCorrelazione;
	}

	public void setIdCorrelazione(String idCorrelazione)
	{
		this.idCorrelazione = idCorrelazione;
	}

	public Long getVersion()
	{
		return this.version;
	}

	public void setVersion(Long version)
	{
		this.version = version;
	}

	public Long getNumTotRichieste()
	{
		return this.numTotRichieste;
	}

	public void setNumTotRichieste(Long numTotRichieste)
	{
		this.numTotRichieste = numTotRichieste;
	}

	public Long getAcquisite()
	{
		return this.acquisite;
	}

	public void setAcquisite(Long acquisite)
	{
		this.acquisite = acquisite;
	}

	public Long getScartate()
	{
		return this.scartate;
	}

	public void setScartate(Long scartate)
	{
		this.scartate = scartate;
	}

	public Date getDac()
	{
		return dac;
	}

	public void setDac(Date dac)
	{
		this.dac = dac;
	}

	public Date getDfw()
	{
		return dfw;
	}

	public void setDfw(Date dfw)
	{
		this.dfw = dfw;
	}

	public Date getDataMwInvio()
	{
		return dataMwInvio;
	}

	public void setDataMwInvio(Date dataMwInvio)
	{
		this.dataMwInvio = dataMwInvio;
	}

	public Long getDaInviare()
	{
		return daInviare;
	}

	/**
	 * The parameter is named inviato, but the value is stored as the daInviare flag.
	 */
	public void setDaInviare(Long inviato)
	{
		this.daInviare = inviato;
	}

}
