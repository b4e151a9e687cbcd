/*
 * Single-number form of the CheckNP request: one AMBITO and one DIRECTORY_NUMBER as plain strings
 * with no list wrapper, stored exactly as set and null by default.
 */
package dbcfx.soa.checknpmgmtdbss.x20170329;

import java.io.Serializable;

public class CheckNPDBSSRequest implements Serializable {

	private String AMBITO;
	private String DIRECTORY_NUMBER;

	public String getAMBITO() {
		return AMBITO;
	}

	public void setAMBITO(String AMBITO) {
		this.AMBITO = AMBITO;
	}

	public String getDIRECTORY_NUMBER() {
		return DIRECTORY_NUMBER;
	}

	public void setDIRECTORY_NUMBER(String DIRECTORY_NUMBER) {
		this.DIRECTORY_NUMBER = DIRECTORY_NUMBER;
	}

}
