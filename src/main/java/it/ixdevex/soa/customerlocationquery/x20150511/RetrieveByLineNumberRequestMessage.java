/*
 * Wraps one Request_LineNumber and has no ProcessData slot. By contrast,
 * RetrieveByLineNumberResponseMessage carries both a Response_LineNumber and a ProcessData.
 */
package it.ixdevex.soa.customerlocationquery.x20150511;

import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_LineNumber;

import java.io.Serializable;

public class RetrieveByLineNumberRequestMessage implements Serializable {
    

    private Request_LineNumber request;

    public RetrieveByLineNumberRequestMessage() {
    }

	/**
	 * @return the request
	 */
	public Request_LineNumber getRequest() {
		return request;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(Request_LineNumber request) {
		this.request = request;
	}

}
