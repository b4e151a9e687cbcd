package it.ixdevex.soa.customerlocationquery.x20150511;

import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Response_Type;

import java.io.Serializable;

/**
 * Response message pairing a Response_Type with a ProcessData; both start null and no field is
 * required.
 */
public class RetrieveByLineResponseMessage implements Serializable {
    
	private Response_Type response;
    private ProcessData processData;

  
    /**
     * No-argument constructor needed for bean-style creation.
     */
    public RetrieveByLineResponseMessage() {
    }



	/**
	 * @return the response
	 */
	public Response_Type getResponse() {
		return response;
	}



	/**
	 * @param response the response to set
	 */
	public void setResponse(Response_Type response) {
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
