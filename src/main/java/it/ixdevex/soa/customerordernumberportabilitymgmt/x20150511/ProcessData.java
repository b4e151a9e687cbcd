/*
 * Serializable bean holding only a String return code, with no description or parameter list.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511;

import java.io.Serializable;

public class ProcessData implements Serializable {

	private String returnCode;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

}
