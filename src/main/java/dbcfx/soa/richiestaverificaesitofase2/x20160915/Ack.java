/*
 * Serializable pair of strings, codice and descrizione; the getters define JavaBeans properties
 * named codice and descrizione, so renaming the getters changes those names.
 */
package dbcfx.soa.richiestaverificaesitofase2.x20160915;

import java.io.Serializable;

public class Ack implements Serializable {

	private String codice;
	private String descrizione;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

}
