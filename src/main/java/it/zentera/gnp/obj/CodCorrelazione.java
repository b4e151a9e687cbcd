/*
 * Mutable holder pairing a codCorrelazione string with a numRichieste count; a new instance starts
 * with null and 0 until the setters run.
 */
package it.zentera.gnp.obj;

public class CodCorrelazione 
{
	private String codCorrelazione;
	private long numRichieste;
	
	public String getCodCorrelazione() {
		return codCorrelazione;
	}

	public void setCodCorrelazione(String codCorrelazione) {
		this.codCorrelazione = codCorrelazione;
	}

	public long getNumRichieste() {
		return numRichieste;
	}
	
	public void setNumRichieste(long numRichieste) {
		this.numRichieste = numRichieste;
	}

	
	public CodCorrelazione() {
		super();
	}
}
