package it.ixdevex.soa.customerlocationquery.x20150511;

import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_Type;

import java.io.Serializable;

/**
 * Request message pairing a Request_Type with a ProcessData; both start null and are set
 * independently.
 */
public class RetrieveByCustomerRequestMessage implements Serializable {

    private Request_Type request;
    private ProcessData processData;

    /**
     * No-argument constructor needed for bean-style creation.
     */
    public RetrieveByCustomerRequestMessage() {
    }

    /**
	 * @return the request
	 */
	public Request_Type getRequest() {
		return request;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(Request_Type request) {
		this.request = request;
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
