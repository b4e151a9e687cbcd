/*
 * Holds the tipoEvento and esito pair built by CRMMap.getInfoNotifica; the constructor sets both
 * through the setters, and both stay mutable.
 */
package it.zentera.gnp.obj;

public class CRMMapInfo
{
	private String esito, tipoEvento;
	
	public CRMMapInfo(String tipoEvento, String esito)	
	{
		setTipoEvento(tipoEvento);
		setEsito(esito);
	}

	public String getEsito()
	{
		return esito;
	}

	public String getTipoEvento()
	{
		return tipoEvento;
	}

	public void setTipoEvento(String tipoEvento)
	{
		this.tipoEvento = tipoEvento;
	}

	public void setEsito(String esito)
	{
		this.esito = esito;
	}
}
