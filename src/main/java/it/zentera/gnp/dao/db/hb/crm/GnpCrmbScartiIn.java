/*
 * Serializable concrete type that adds only a no-arg constructor to AbstractGnpCrmScartiIn.
 */
package it.zentera.gnp.dao.db.hb.crm;

import java.io.Serializable;

public class GnpCrmbScartiIn extends AbstractGnpCrmScartiIn implements Serializable {
	public GnpCrmbScartiIn() {
	}
}
