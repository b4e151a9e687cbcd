/*
 * Wraps a single Request_IDPDA as this request message and has no ProcessData slot. The field
 * stays null until setRequest stores the given reference.
 */
package it.ixdevex.soa.customerlocationquery.x20150511;

import it.ixdevex.soa.customerlocationquerycustomtypes.x20150511.Request_IDPDA;

import java.io.Serializable;

public class RetrieveByIDPDARequestMessage implements Serializable {

    private Request_IDPDA request;

    public RetrieveByIDPDARequestMessage() {
    }

	/**
	 * @return the request
	 */
	public Request_IDPDA getRequest() {
		return request;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(Request_IDPDA request) {
		this.request = request;
	}
    
}
