/*
 * Serializable pair of strings, DIRECTORY_NUMBER and SISTEMA_NWS, used as one element of
 * ListaDNResponseTYPE's array; the setters store values unchecked, so either may be null or empty.
 */
package dbcfx.soa.checknpmgmt.x20160916;

import java.io.Serializable;

public class DN implements Serializable {

	private String DIRECTORY_NUMBER;
	private String SISTEMA_NWS;

	public String getDIRECTORY_NUMBER() {
		return DIRECTORY_NUMBER;
	}

	public void setDIRECTORY_NUMBER(String DIRECTORY_NUMBER) {
		this.DIRECTORY_NUMBER = DIRECTORY_NUMBER;
	}

	public String getSISTEMA_NWS() {
		return SISTEMA_NWS;
	}

	public void setSISTEMA_NWS(String SISTEMA_NWS) {
		this.SISTEMA_NWS = SISTEMA_NWS;
	}

}
