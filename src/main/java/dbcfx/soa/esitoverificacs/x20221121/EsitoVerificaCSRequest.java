/*
 * Serializable holder of ORDER_ITEM_ID, CODICE_RICHIESTA and CODICE_ESITO strings, like
 * EsitoPrenotificaUscitaRequest without DESCRIZIONE_ESITO; EsitoVerificaCSResponse carries the
 * matching acknowledgement.
 */
package dbcfx.soa.esitoverificacs.x20221121;

import java.io.Serializable;

public class EsitoVerificaCSRequest implements Serializable {

	private String ORDER_ITEM_ID;
	private String CODICE_RICHIESTA;
	/**
	 * The outcome travels only as this code string, since no description field sits alongside it.
	 */
	private String CODICE_ESITO;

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

}
