/*
 * Pairs a communication type with a request state for one notification. The constructor takes the
 * type first, and setters let either field be replaced afterwards.
 */
package it.zentera.gnp.obj;

public class PitagoraXdslMapInfo {
	
	private String tipoComunicazione;
	private String statoRichiesta;
	
	
	public PitagoraXdslMapInfo(String tipoComunicazione, String statoRichiesta)
	{
		this.tipoComunicazione = tipoComunicazione;
		this.statoRichiesta = statoRichiesta;
	}


	public String getStatoRichiesta() {
		return statoRichiesta;
	}


	public void setStatoRichiesta(String statoRichiesta) {
		this.statoRichiesta = statoRichiesta;
	}


	public String getTipoComunicazione() {
		return tipoComunicazione;
	}


	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}
	
	
}
