/*
 * Response wrapper holding a ProcessData that carries a return code and a return description.
 */
package it.ixdevex.soa.wirelineportoutordermgmt.x20150511;

import java.io.Serializable;

public class CeaseWirelineNotifyResponse implements Serializable {

	private ProcessData processData;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

}
