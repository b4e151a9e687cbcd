/*
 * Adds one string property, idmsg, to the fields inherited from AbstractGnpCrmScartiIn.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

/**
 * GnpCrmaScartiIn entity: one row of GNP_CRMA_SCARTI_IN.
 */
public class GnpCrmaScartiIn extends AbstractGnpCrmScartiIn implements Serializable {

	/**
	 * Null until set.
	 */
	private String idmsg;

	public String getIdmsg() {
		return this.idmsg;
	}

	public void setIdmsg(String idmsg) {
		this.idmsg = idmsg;
	}

}
