/*
 * Serializable concrete type that adds only a no-arg constructor to AbstractGnpCrmInRec.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbInRec extends AbstractGnpCrmInRec implements Serializable {

	public GnpCrmbInRec() {
	}

}
