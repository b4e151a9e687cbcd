/*
 * Request bean with three identifier strings plus arrays of NumerazioniAccessoType and
 * VerificaFase2Type entries. Every field starts null, and the setters accept any value, including
 * null or empty arrays.
 */
package com.tim.now.xsd.rispostaverificaesitofase2;

import java.io.Serializable;

public class RispostaVerificaEsitoFase2_Request implements Serializable {

	private String identificativoRichiestaOLO;
	private String codiceOrdineTI;
	private String idLinea;
	/**
	 * Both array setters keep the caller's array rather than a copy, so editing that array later,
	 * or the one a getter returns, changes this request.
	 */
	private NumerazioniAccessoType[] numerazioniAccesso;
	private VerificaFase2Type[] verificaFase2;

	public String getIdentificativoRichiestaOLO() {
		return identificativoRichiestaOLO;
	}

	public void setIdentificativoRichiestaOLO(String identificativoRichiestaOLO) {
		this.identificativoRichiestaOLO = identificativoRichiestaOLO;
	}

	public String getCodiceOrdineTI() {
		return codiceOrdineTI;
	}

	public void setCodiceOrdineTI(String codiceOrdineTI) {
		this.codiceOrdineTI = codiceOrdineTI;
	}

	public String getIdLinea() {
		return idLinea;
	}

	public void setIdLinea(String idLinea) {
		this.idLinea = idLinea;
	}

	public NumerazioniAccessoType[] getNumerazioniAccesso() {
		return numerazioniAccesso;
	}

	public void setNumerazioniAccesso(NumerazioniAccessoType[] numerazioniAccesso) {
		this.numerazioniAccesso = numerazioniAccesso;
	}

	public VerificaFase2Type[] getVerificaFase2() {
		return verificaFase2;
	}

	public void setVerificaFase2(VerificaFase2Type[] verificaFase2) {
		this.verificaFase2 = verificaFase2;
	}

}
