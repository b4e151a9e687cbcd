/*
 * Holds one GnpRientroCCC in a property named id, with plain get and set access.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

public class GnpRientroCCCHB implements Serializable{
	private static final long serialVersionUID = 1L;
	private GnpRientroCCC id;

	public GnpRientroCCC getId() {
		return id;
	}

	public void setId(GnpRientroCCC id) {
		this.id = id;
	}	
}
