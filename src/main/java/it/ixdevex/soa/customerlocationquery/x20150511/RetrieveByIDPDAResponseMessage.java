/*
 * This response message holds only a ProcessData reference and no response body field. The value
 * is null until setProcessData stores the given reference.
 */
package it.ixdevex.soa.customerlocationquery.x20150511;

import java.io.Serializable;

public class RetrieveByIDPDAResponseMessage implements Serializable {
    
	
    private ProcessData processData;

  
    public RetrieveByIDPDAResponseMessage() {
    }



	/**
	 * @return the processData
	 */
	public ProcessData getProcessData() {
		return processData;
	}

	/**
	 * @param processData the processData to set
	 */
	public void setProcessData(ProcessData processData) {
		this.processData = processData;
	}

}
