/*
 * Response wrapper holding the ProcessData of this package, whose only field is a return code
 * string.
 */
package it.ixdevex.soa.wirelineoloportinordermgmt.x20161228;

import java.io.Serializable;

public class CeasedPortInResponse implements Serializable {

	private ProcessData processData;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

}
