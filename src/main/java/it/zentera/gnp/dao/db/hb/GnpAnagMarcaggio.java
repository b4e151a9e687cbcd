/*
 * A Serializable bean holding one string, codice, which stays null until setCodice is called.
 */
package it.zentera.gnp.dao.db.hb;

import java.io.Serializable;

/**
 * GnpAnagMarcaggio entity: one row of GNP_ANAG_MARCAGGIO.
 */
public class GnpAnagMarcaggio implements Serializable {

	private String codice;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

}
