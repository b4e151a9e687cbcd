/*
 * Serializable request bean whose whole content is a ProcessData of return code, description and
 * name/value parameters.
 */
package it.ixdevex.soa.retrieveadditionallines.x20201210;

import java.io.Serializable;

public class GetRequest implements Serializable {

	private ProcessData processData;

	public ProcessData getProcessData() {
		return processData;
	}

	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

}
