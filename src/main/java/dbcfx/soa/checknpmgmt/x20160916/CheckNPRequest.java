/*
 * Mutable serializable holder for a CheckNP request: one AMBITO string plus a ListaDNRequestTYPE
 * that carries the DN strings, both null until set.
 */
package dbcfx.soa.checknpmgmt.x20160916;

import java.io.Serializable;

public class CheckNPRequest implements Serializable {

	private String AMBITO;
	private ListaDNRequestTYPE LISTA_DN;

	public String getAMBITO() {
		return AMBITO;
	}

	public void setAMBITO(String AMBITO) {
		this.AMBITO = AMBITO;
	}

	public ListaDNRequestTYPE getLISTA_DN() {
		return LISTA_DN;
	}

	public void setLISTA_DN(ListaDNRequestTYPE LISTA_DN) {
		this.LISTA_DN = LISTA_DN;
	}

}
