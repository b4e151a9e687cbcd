/*
 * Serializable bean of three strings stored and returned as given, null by default.
 */
package noNamespace;

import java.io.Serializable;

public class VerificaNumerazione implements Serializable {

	private String tipo_Comunicazione;
	private String codiceOrdine;
	private String idLinea;

	/**
	 * Introspection lowers only the first letter of Tipo_Comunicazione, so the property is
	 * tipo_Comunicazione, underscore kept.
	 */
	public String getTipo_Comunicazione() {
		return tipo_Comunicazione;
	}

	public void setTipo_Comunicazione(String tipo_Comunicazione) {
		this.tipo_Comunicazione = tipo_Comunicazione;
	}

	public String getCodiceOrdine() {
		return codiceOrdine;
	}

	public void setCodiceOrdine(String codiceOrdine) {
		this.codiceOrdine = codiceOrdine;
	}

	public String getIdLinea() {
		return idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

}
