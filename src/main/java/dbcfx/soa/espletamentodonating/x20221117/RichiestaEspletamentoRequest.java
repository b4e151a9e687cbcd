/*
 * Serializable holder of nine strings for a RichiestaEspletamento request, answered by
 * RichiestaEspletamentoResponse's COD_RISPOSTA and DESC_RISPOSTA. Each setter stores its argument
 * as is, with no parsing, trimming or cross-field checks, so a default instance has all nine
 * fields null.
 */
package dbcfx.soa.espletamentodonating.x20221117;

import java.io.Serializable;

public class RichiestaEspletamentoRequest implements Serializable {

	private String SISTEMA;
	private String CODICE_ORDINE;
	private String CODICE_PROGETTO;
	private String DN;
	private String DAC;
	/**
	 * Both DATA_ fields are Strings, so their format is whatever the caller puts in; nothing here
	 * parses or compares them.
	 */
	private String DATA_ESPLETAMENTO_ORDINE;
	private String DATA_INVIO_RICHIESTA;
	private String ID_CORRELAZIONE;
	/**
	 * Held as a String, so a value such as 3 stays the text 3; this class never parses it, and
	 * non-digit text is accepted.
	 */
	private String NUM_TOT_RICHIESTE;

	public String getSISTEMA() {
		return SISTEMA;
	}

	public void setSISTEMA(String SISTEMA) {
		this.SISTEMA = SISTEMA;
	}

	public String getCODICE_ORDINE() {
		return CODICE_ORDINE;
	}

	public void setCODICE_ORDINE(String CODICE_ORDINE) {
		this.CODICE_ORDINE = CODICE_ORDINE;
	}

	public String getCODICE_PROGETTO() {
		return CODICE_PROGETTO;
	}

	public void setCODICE_PROGETTO(String CODICE_PROGETTO) {
		this.CODICE_PROGETTO = CODICE_PROGETTO;
	}

	public String getDN() {
		return DN;
	}

	public void setDN(String DN) {
		this.DN = DN;
	}

	public String getDAC() {
		return DAC;
	}

	public void setDAC(String DAC) {
		this.DAC = DAC;
	}

	public String getDATA_ESPLETAMENTO_ORDINE() {
		return DATA_ESPLETAMENTO_ORDINE;
	}

	public void setDATA_ESPLETAMENTO_ORDINE(String DATA_ESPLETAMENTO_ORDINE) {
		this.DATA_ESPLETAMENTO_ORDINE = DATA_ESPLETAMENTO_ORDINE;
	}

	public String getDATA_INVIO_RICHIESTA() {
		return DATA_INVIO_RICHIESTA;
	}

	public void setDATA_INVIO_RICHIESTA(String DATA_INVIO_RICHIESTA) {
		this.DATA_INVIO_RICHIESTA = DATA_INVIO_RICHIESTA;
	}

	public String getID_CORRELAZIONE() {
		return ID_CORRELAZIONE;
	}

	public void setID_CORRELAZIONE(String ID_CORRELAZIONE) {
		this.ID_CORRELAZIONE = ID_CORRELAZIONE;
	}

	public String getNUM_TOT_RICHIESTE() {
		return NUM_TOT_RICHIESTE;
	}

	public void setNUM_TOT_RICHIESTE(String NUM_TOT_RICHIESTE) {
		this.NUM_TOT_RICHIESTE = NUM_TOT_RICHIESTE;
	}

}
