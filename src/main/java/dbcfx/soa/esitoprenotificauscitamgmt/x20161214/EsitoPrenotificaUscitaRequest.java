/*
 * Serializable holder of four strings, ORDER_ITEM_ID, CODICE_RICHIESTA, CODICE_ESITO and
 * DESCRIZIONE_ESITO. It has EsitoFrodiRequest's fields plus CODICE_RICHIESTA, and
 * EsitoPrenotificaUscitaResponse holds the matching acknowledgement.
 */
package dbcfx.soa.esitoprenotificauscitamgmt.x20161214;

import java.io.Serializable;

public class EsitoPrenotificaUscitaRequest implements Serializable {

	private String ORDER_ITEM_ID;
	/**
	 * Independent of ORDER_ITEM_ID: nothing here requires either one to be set, and both stay null
	 * until their setters run.
	 */
	private String CODICE_RICHIESTA;
	private String CODICE_ESITO;
	private String DESCRIZIONE_ESITO;

	public String getORDER_ITEM_ID() {
		return ORDER_ITEM_ID;
	}

	public void setORDER_ITEM_ID(String ORDER_ITEM_ID) {
		this.ORDER_ITEM_ID = ORDER_ITEM_ID;
	}

	public String getCODICE_RICHIESTA() {
		return CODICE_RICHIESTA;
	}

	public void setCODICE_RICHIESTA(String CODICE_RICHIESTA) {
		this.CODICE_RICHIESTA = CODICE_RICHIESTA;
	}

	public String getCODICE_ESITO() {
		return CODICE_ESITO;
	}

	public void setCODICE_ESITO(String CODICE_ESITO) {
		this.CODICE_ESITO = CODICE_ESITO;
	}

	public String getDESCRIZIONE_ESITO() {
		return DESCRIZIONE_ESITO;
	}

	public void setDESCRIZIONE_ESITO(String DESCRIZIONE_ESITO) {
		this.DESCRIZIONE_ESITO = DESCRIZIONE_ESITO;
	}

}
