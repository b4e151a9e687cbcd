/*
 * Serializable holder of four strings, identificativoRichiestaOLO, codiceOrdineTI, idLinea and
 * richiesta_Aggiuntivi, carried inside Request.
 */
package dbcfx.soa.richiestaverificaesitofase2.x20160915;

import java.io.Serializable;

public class VerificaNumerazione implements Serializable {

	private String identificativoRichiestaOLO;
	private String codiceOrdineTI;
	private String idLinea;
	/**
	 * The bean property comes from getRichiesta_Aggiuntivi as richiesta_Aggiuntivi, underscore
	 * included; renaming the accessors renames the property, while renaming this field alone does
	 * not.
	 */
	private String richiesta_Aggiuntivi;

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

	public String getRichiesta_Aggiuntivi() {
		return richiesta_Aggiuntivi;
	}

	public void setRichiesta_Aggiuntivi(String richiesta_Aggiuntivi) {
		this.richiesta_Aggiuntivi = richiesta_Aggiuntivi;
	}

}
