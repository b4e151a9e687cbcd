/*
 * Reply holder for RichiestaEspletamentoRequest: a COD_RISPOSTA string and a DESC_RISPOSTA string,
 * the same pair RichiestaAttivazioneResponse uses, both null until set.
 */
package dbcfx.soa.espletamentodonating.x20221117;

import java.io.Serializable;

public class RichiestaEspletamentoResponse implements Serializable {

	private String COD_RISPOSTA;
	private String DESC_RISPOSTA;

	public String getCOD_RISPOSTA() {
		return COD_RISPOSTA;
	}

	public void setCOD_RISPOSTA(String COD_RISPOSTA) {
		this.COD_RISPOSTA = COD_RISPOSTA;
	}

	public String getDESC_RISPOSTA() {
		return DESC_RISPOSTA;
	}

	public void setDESC_RISPOSTA(String DESC_RISPOSTA) {
		this.DESC_RISPOSTA = DESC_RISPOSTA;
	}

}
