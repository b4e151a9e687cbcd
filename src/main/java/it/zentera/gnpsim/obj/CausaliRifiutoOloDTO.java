/*
 * Plain holder of four strings with no checks: each setter stores its argument as given and each
 * getter returns it, so every field starts null and empty text passes through.
 */
package it.zentera.gnpsim.obj;

/**
 * An OLO refusal reason of a communication type: the refusal cause, its reason code and text.
 */
public class CausaliRifiutoOloDTO {

	private String tipoComunicazione;
	private String codiceMotivo_rifiuto;
	private String causaleRifiuto;
	private String motivoRifiuto;

	public String getTipoComunicazione() {
		return tipoComunicazione;
	}

	public void setTipoComunicazione(String tipoComunicazione) {
		this.tipoComunicazione = tipoComunicazione;
	}

	/**
	 * Introspection reads this pair as property codiceMotivo_rifiuto, underscore kept, unlike the
	 * camel-case names of the others.
	 */
	public String getCodiceMotivo_rifiuto() {
		return codiceMotivo_rifiuto;
	}

	public void setCodiceMotivo_rifiuto(String codiceMotivo_rifiuto) {
		this.codiceMotivo_rifiuto = codiceMotivo_rifiuto;
	}

	public String getCausaleRifiuto() {
		return causaleRifiuto;
	}

	public void setCausaleRifiuto(String causaleRifiuto) {
		this.causaleRifiuto = causaleRifiuto;
	}

	public String getMotivoRifiuto() {
		return motivoRifiuto;
	}

	public void setMotivoRifiuto(String motivoRifiuto) {
		this.motivoRifiuto = motivoRifiuto;
	}
}
