/*
 * Mutable serializable holder for a CheckNP reply: ESITO and DESCRIZIONE_ESITO strings plus a
 * ListaDNResponseTYPE whose DN entries each pair a DIRECTORY_NUMBER with a SISTEMA_NWS.
 */
package dbcfx.soa.checknpmgmt.x20160916;

import java.io.Serializable;

public class CheckNPResponse implements Serializable {

	private String ESITO;
	private String DESCRIZIONE_ESITO;
	/**
	 * Null until set, and nothing here ties its entries to the request's DN list.
	 */
	private ListaDNResponseTYPE LISTA_DN;

	public String getESITO() {
		return ESITO;
	}

	public void setESITO(String ESITO) {
		this.ESITO = ESITO;
	}

	public String getDESCRIZIONE_ESITO() {
		return DESCRIZIONE_ESITO;
	}

	public void setDESCRIZIONE_ESITO(String DESCRIZIONE_ESITO) {
		this.DESCRIZIONE_ESITO = DESCRIZIONE_ESITO;
	}

	public ListaDNResponseTYPE getLISTA_DN() {
		return LISTA_DN;
	}

	public void setLISTA_DN(ListaDNResponseTYPE LISTA_DN) {
		this.LISTA_DN = LISTA_DN;
	}

}
