/*
 * Serializable response bean holding only a ProcessData of the same package, which carries a
 * single return code.
 */
package it.ixdevex.soa.customerordernumberportabilitymgmt.x20150511;

import java.io.Serializable;

public class CommitPortOutResponse implements Serializable {

	private ProcessData processData;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

}
