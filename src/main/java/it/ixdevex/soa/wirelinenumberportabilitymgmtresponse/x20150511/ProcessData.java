/*
 * Holds a return code string and an optional Parameters wrapper. The code is kept as text, with no
 * parsing or range check when it is set.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511;

import java.io.Serializable;

public class ProcessData implements Serializable {

	private String returnCode;
	private Parameters parameters;

	public String getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public Parameters getParameters() {
		return parameters;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

}
