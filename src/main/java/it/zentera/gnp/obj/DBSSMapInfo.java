/*
 * Holds the event label and OK/KO outcome that getInfoNotifica pairs. The constructor takes the
 * event first, and setters leave both fields changeable after creation.
 */
package it.zentera.gnp.obj;

public class DBSSMapInfo {

	private String esito;
	private String tipoEvento;
	
	
	public DBSSMapInfo (String tipoEvento, String esito) 
	{
		this.setTipoEvento(tipoEvento);
		this.setEsito(esito);
	}
	public String getEsito() {
		return esito;
	}
	public String getTipoEvento() {
		return tipoEvento;
	}
	public void setTipoEvento(String tipoEvento) {
		this.tipoEvento = tipoEvento;
	}
	public void setEsito(String esito) {
		this.esito = esito;
	}
	
	
}
