/*
 * Serializable bean with seven fields, plain getters and setters, and no behaviour of its own.
 * Besides the empty constructor there are two value constructors, one taking three fields and one
 * taking five. Neither assigns idRichiesta or version, so both are null on a new instance until
 * their setters run.
 */
package it.zentera.gnp.dao.db.hb.homezone;

import java.io.Serializable;
import java.util.Date;

public class HzRichiesteRec implements Serializable 
{
	private Long idRichiesta;
	/**
	 * Held as a Long with its own getter and setter, but no constructor sets it.
	 */
	private Long version;
	private String idSolution;
	private String numeroTelefono;
	private Date det;
	private Long stato;
	private Date dataRicezioneRichiesta;

	public HzRichiesteRec() {
	}

	/**
	 * idSolution and det remain null here; the five-argument form sets them when they are known.
	 */
	public HzRichiesteRec(String numeroTelefono, Long stato, Date dataRicezioneRichiesta) {
		this.numeroTelefono = numeroTelefono;
		this.stato = stato;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	
	/**
	 * Sets the same fields as the three-argument form plus idSolution and det.
	 */
	public HzRichiesteRec(String idSolution, String numeroTelefono, Date det,
			Long stato, Date dataRicezioneRichiesta) {
		this.idSolution = idSolution;
		this.numeroTelefono = numeroTelefono;
		this.det = det;
		this.stato = stato;
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}

	public Long getIdRichiesta() {
		return idRichiesta;
	}

	public void setIdRichiesta(Long idRichiesta) {
		this.idRichiesta = idRichiesta;
	}
	
	public Long getVersion() {
		return version;
	}

	public void setVersion(Long version) {
		this.version = version;
	}
	
	public String getIdSolution() {
		return idSolution;
	}

	public void setIdSolution(String idSolution) {
		this.idSolution = idSolution;
	}

	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	public void setNumeroTelefono(String numeroTelefono) {
		this.numeroTelefono = numeroTelefono;
	}

	public Date getDet() {
		return det;
	}

	public void setDet(Date det) {
		this.det = det;
	}

	public Long getStato() {
		return stato;
	}

	public void setStato(Long stato) {
		this.stato = stato;
	}

	public Date getDataRicezioneRichiesta() {
		return dataRicezioneRichiesta;
	}

	public void setDataRicezioneRichiesta(Date dataRicezioneRichiesta) {
		this.dataRicezioneRichiesta = dataRicezioneRichiesta;
	}
	
}
