package it.ixdevex.soa.customerlocationquery.x20150511;

import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Response_LineNumber;

import java.io.Serializable;

/**
 * Uses Response_LineNumber rather than Response_Type, alongside a ProcessData; both start null.
 */
public class RetrieveByLineNumberResponseMessage implements Serializable {
    
    private Response_LineNumber response;
    private ProcessData processData;

  
    /**
     * No-argument constructor needed for bean-style creation.
     */
    public RetrieveByLineNumberResponseMessage() {
    }


	/**
	 * @return the response
	 */
	public Response_LineNumber getResponse() {
		return response;
	}

	/**
	 * @param response the response to set
	 */
	public void setResponse(Response_LineNumber response) {
		this.response = response;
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
