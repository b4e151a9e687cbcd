/*
 * Wraps an array of Parameter. The getter returns the held array itself, so edits to its elements
 * show here too.
 */
package it.ixdevex.soa.wirelinenumberportabilitymgmtresponse.x20150511;

import java.io.Serializable;

public class Parameters implements Serializable {

	private Parameter[] parameter;

	public Parameter[] getParameter() {
		return parameter;
	}

	public void setParameter(Parameter[] parameter) {
		this.parameter = parameter;
	}

}
