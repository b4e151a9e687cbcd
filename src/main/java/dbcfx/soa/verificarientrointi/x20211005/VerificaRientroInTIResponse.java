/*
 * Serializable reply holder of three strings, ESITO, CAUSALE and DATA_RISPOSTA, stored as given.
 */
package dbcfx.soa.verificarientrointi.x20211005;

import java.io.Serializable;

public class VerificaRientroInTIResponse implements Serializable {

	private String ESITO;
	private String CAUSALE;
	/**
	 * A String, so no format is parsed or enforced here, and an empty value is kept as empty.
	 */
	private String DATA_RISPOSTA;

	public String getESITO() {
		return ESITO;
	}

	public void setESITO(String ESITO) {
		this.ESITO = ESITO;
	}

	public String getCAUSALE() {
		return CAUSALE;
	}

	public void setCAUSALE(String CAUSALE) {
		this.CAUSALE = CAUSALE;
	}

	public String getDATA_RISPOSTA() {
		return DATA_RISPOSTA;
	}

	public void setDATA_RISPOSTA(String DATA_RISPOSTA) {
		this.DATA_RISPOSTA = DATA_RISPOSTA;
	}

}
